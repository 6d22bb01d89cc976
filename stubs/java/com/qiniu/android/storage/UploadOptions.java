// Stands in for the Qiniu SDK's UploadOptions: extra upload settings (none are used; callers pass null).
package com.qiniu.android.storage;

public final class UploadOptions {
}
