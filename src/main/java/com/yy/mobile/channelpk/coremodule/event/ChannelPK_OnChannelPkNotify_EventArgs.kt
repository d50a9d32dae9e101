/*
 * Carries the notify info posted on PluginBus after the core stores it.
 */
package com.yy.mobile.channelpk.coremodule.event

import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo

class ChannelPK_OnChannelPkNotify_EventArgs(val info: ChannelPkNotifyInfo)
