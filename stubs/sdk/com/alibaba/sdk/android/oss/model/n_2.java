/* Stand-in for the Alibaba OSS SDK's task options (obfuscated name kept): the app sets none. */
package com.alibaba.sdk.android.oss.model;

public class n_2 {
}
