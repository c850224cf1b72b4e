/* Stand-in for the Alibaba OSS SDK's signature type (obfuscated name kept): ORIGIN_AKSK signs each request through the signer. */
package com.alibaba.sdk.android.oss.model;

public enum b_2 {
    ORIGIN_AKSK
}
