/* Stand-in for the Alibaba OSS SDK's bucket ACL (obfuscated name kept). */
package com.alibaba.sdk.android.oss.model;

public enum a_2 {
    PRIVATE
}
