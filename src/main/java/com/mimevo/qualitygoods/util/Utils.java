/*
 * Checks mobile numbers and passwords against whole-string regular expressions, and rejects null
 * or empty input first.
 */
package com.mimevo.qualitygoods.util;

import android.text.TextUtils;

/**
 * 输入校验
 */
public class Utils {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    public static boolean isPhone(String mobile) {
        // matches() needs the whole string to fit, so "13800000000" passes while the 10-digit
        // "1380000000" fails.
        return !TextUtils.isEmpty(mobile) && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 密码：6-16 位字母或数字
     */
    public static boolean isPwd(String pwd) {
        return !TextUtils.isEmpty(pwd) && pwd.matches("[A-Za-z0-9]{6,16}");
    }
}
