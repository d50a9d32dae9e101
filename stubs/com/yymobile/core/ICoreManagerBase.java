// Stand-in for the host's ICoreManagerBase.
package com.yymobile.core;

import com.yy.android.sniper.api.event.EventCompat;
import com.yymobile.core.basechannel.IChannelLinkCore;

public class ICoreManagerBase {
    public static <T> T getCore(Class<T> type) { return CoreFactory.getCore(type); }

    public static IChannelLinkCore getChannelLinkCore() { return getCore(IChannelLinkCore.class); }

    public static void addClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventBind();
        }
    }

    public static void removeClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventUnBind();
        }
    }
}
