package app.ossinit;

import app.ossclient.OssClient;

/**
 * Makes the shared OssClient before its first use.
 */
public class OssInitializer {

    public static void initialize() {
        OssClient.getInstance();
    }
}
