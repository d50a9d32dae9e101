// Stand-in for the host's live-end event.
package com.yy.mobile.plugin.main.events

class IMobileLiveClient_onLiveEndNotify_EventArgs(val infos: Map<String, String>?)
