// Stand-in for the host's stop-live result event.
package com.yy.mobile.plugin.main.events

class IMobileLiveClient_onAnchorStopLiveResult_EventArgs
