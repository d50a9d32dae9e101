// Stand-in for the host's ChannelInfo.
package com.yymobile.core.channel;

public class ChannelInfo {
    public long topSid;
    public long subSid;
}
