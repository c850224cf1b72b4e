/* Stand-in for the Alibaba OSS SDK's task types (obfuscated name kept): what a queued request does. */
package com.alibaba.sdk.android.oss.model;

public enum k_2 {
    GETBYTES, GETFILE, SAVEBYTES, SAVEBYTESWITHSERVERCALLBACK, SAVEFILE, SAVEFILEWITHSERVERCALLBACK, META
}
