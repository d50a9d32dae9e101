/*
 * Each run posts a new ChannelPK_OnShowBeInvitedTips_EventArgs on the PluginBus, so repeated runs
 * post repeated events.
 */
package com.yy.mobile.channelpk.ui.pkavenger.dialog

import com.yy.mobile.channelpk.coremodule.event.ChannelPK_OnShowBeInvitedTips_EventArgs
import com.yy.mobile.plugin.pluginunionchannelpk.PluginBus

internal object ShowBeInvitedTipsRunnable : Runnable {
    override fun run() {
        PluginBus.get().post(ChannelPK_OnShowBeInvitedTips_EventArgs())
    }
}
