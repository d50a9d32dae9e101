// Sign-in stand-in: the uid the host signed in.
package com.yy.mobile.bizmodel.login;

public class LoginUtil {
    private static long sUid;

    public static long getUid() { return sUid; }

    public static void setUid(long uid) { sUid = uid; }
}
