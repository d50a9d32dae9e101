// Stand-in for the host's UserInfo.
package com.yymobile.core.user;

public class UserInfo {
    public String iconUrl_100_100;
}
