package com.yy.mobile.channelpk.coremodule.core;

import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;

/**
 * The current PK info, and the requests to the PK server.
 */
public interface IChannelPKCore {
    ChannelPkNotifyInfo getChannelPkInfo();

    void resetData();

    void reqChannelPKLoad();

    void reqPkMvpSeatInfo(long topSid, long subSid);

    void reqChannelPKGo();

    void reqChannelPKGoSimpleVer();

    void reqChannelPKAccept(long inviterUid);

    void reqChannelPKQuit();

    void reqChannelPKQuitSimpleVer();

    /** The PK server's notify: stored, and posted on the plug-in bus. */
    void onChannelPkNotify(ChannelPkNotifyInfo info);
}
