// Stands in for Flexbox's FlexWrap constants.
package com.google.android.flexbox;

public interface FlexWrap {
    int WRAP = 1;
}
