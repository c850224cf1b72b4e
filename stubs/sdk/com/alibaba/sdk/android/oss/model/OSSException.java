/* Stand-in for the Alibaba OSS SDK's OSSException: a failed OSS request, with the request and host ids of its answer. */
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {

    public OSSException(String requestId, String hostId, Throwable cause) {
        super("OSS request failed (requestId " + requestId + ", hostId " + hostId + "): " + cause, cause);
    }
}
