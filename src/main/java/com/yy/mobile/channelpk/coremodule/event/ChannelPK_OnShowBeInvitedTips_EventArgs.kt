/*
 * Marker event with no data, posted by ShowBeInvitedTipsRunnable from the be-invited dialog.
 */
package com.yy.mobile.channelpk.coremodule.event

class ChannelPK_OnShowBeInvitedTips_EventArgs
