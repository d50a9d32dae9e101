// Stand-in for the host's app id config.
package com.yy.mobile.uniondif;

public class AppIdConfig {
    private static final AppIdConfig sAppIds = new AppIdConfig();

    public static AppIdConfig getAppIds() { return sAppIds; }

    public long getPkPluginCenterId() { return 100L; }
}
