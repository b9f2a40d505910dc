package com.umeng.update;

/**
 * Stand-in for Umeng's update service, whose server can't be had here: the newest versionCode is
 * the system property umeng.update.versionCode, which a run or a test sets; without it there is
 * no update.
 */
public final class UmengUpdateAgent {
    private UmengUpdateAgent() {
    }

    public static int getLatestVersionCode() {
        return Integer.getInteger("umeng.update.versionCode", 0);
    }
}
