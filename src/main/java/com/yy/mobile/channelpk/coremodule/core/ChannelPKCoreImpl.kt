/*
 * Keeps the latest PK notify info and forwards each PK request to the registered
 * ChannelPkServerApi as a request name plus arguments. onChannelPkNotify replaces the stored info
 * before posting it on PluginBus, so a subscriber that reads getChannelPkInfo sees the new values.
 * resetData swaps in a fresh all-default instance rather than clearing fields, so an info object
 * returned earlier keeps its old values.
 */
package com.yy.mobile.channelpk.coremodule.core

import com.yy.mobile.channelpk.coremodule.event.ChannelPK_OnChannelPkNotify_EventArgs
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo
import com.yy.mobile.plugin.pluginunionchannelpk.PluginBus
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yymobile.liveapi.channelpk.ChannelPkServerApi

class ChannelPKCoreImpl : IChannelPKCore {
    private var mInfo = ChannelPkNotifyInfo()

    override fun getChannelPkInfo() = mInfo

    override fun resetData() {
        mInfo = ChannelPkNotifyInfo()
    }

    override fun reqChannelPKLoad() = send("load")

    override fun reqPkMvpSeatInfo(topSid: Long, subSid: Long) = send("mvpSeat", topSid, subSid)

    override fun reqChannelPKGo() = send("go")

    override fun reqChannelPKGoSimpleVer() = send("goSimple")

    override fun reqChannelPKAccept(inviterUid: Long) = send("accept", inviterUid)

    override fun reqChannelPKQuit() = send("quit")

    override fun reqChannelPKQuitSimpleVer() = send("quitSimple")

    override fun onChannelPkNotify(info: ChannelPkNotifyInfo) {
        mInfo = info
        PluginBus.get().post(ChannelPK_OnChannelPkNotify_EventArgs(info))
    }

    private fun send(request: String, vararg args: Any) {
        CoreApiManager.getInstance().getApi(ChannelPkServerApi::class.java).send(request, *args)
    }
}
