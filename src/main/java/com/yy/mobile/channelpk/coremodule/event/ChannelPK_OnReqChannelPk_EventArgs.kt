/*
 * Marker event with no data; PkDialogManager opens the invitation dialog when it arrives.
 */
package com.yy.mobile.channelpk.coremodule.event

class ChannelPK_OnReqChannelPk_EventArgs
