// Stand-in for the host's channel core.
package com.yymobile.core.basechannel;

import com.yymobile.core.channel.ChannelInfo;

public interface IChannelLinkCore {
    /** 0 when no one is on the top mic. */
    long getCurrentTopMicId();

    long getChannelOwUid();

    ChannelInfo getCurrentChannelInfo();
}
