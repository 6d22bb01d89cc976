// Stands in for Flexbox's FlexDirection constants.
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
