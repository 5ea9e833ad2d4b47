/* Stand-in for the Umeng share SDK's PlatformConfig, which no registry serves. */
package com.umeng.socialize;

public class PlatformConfig {

    public static String[] weixin, sinaWeibo, qqZone;

    public static void setWeixin(String appId, String appSecret) {
        weixin = new String[]{appId, appSecret};
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        sinaWeibo = new String[]{appKey, appSecret, redirectUrl};
    }

    public static void setQQZone(String appId, String appKey) {
        qqZone = new String[]{appId, appKey};
    }
}
