/*
 * Marker event with no data; the tests listen for it on PluginBus.
 */
package com.yy.mobile.channelpk.coremodule.event

class ChannelPK_OnShowInvitationTips_EventArgs
