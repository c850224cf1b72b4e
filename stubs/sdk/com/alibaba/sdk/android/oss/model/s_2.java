/* Stand-in for the Alibaba OSS SDK's signer (obfuscated name kept): returns the Authorization value of a request from its parts. */
package com.alibaba.sdk.android.oss.model;

public abstract class s_2 {

    public abstract String a(String httpMethod, String contentMD5, String contentType, String date,
            String canonicalOSSHeaders, String canonicalResource);
}
