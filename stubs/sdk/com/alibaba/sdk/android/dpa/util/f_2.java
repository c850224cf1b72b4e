/* Stand-in for the Alibaba OSS SDK's argument checks (obfuscated name kept). */
package com.alibaba.sdk.android.dpa.util;

public class f_2 {

    public static void b(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void c(String value, String message) {
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException(message);
        }
    }
}
