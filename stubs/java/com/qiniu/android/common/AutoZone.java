// Stands in for the Qiniu SDK's AutoZone: the upload zone; uploads here go to the URL in the token instead.
package com.qiniu.android.common;

public class AutoZone {
    public static final AutoZone autoZone = new AutoZone();
}
