// Stand-in for the host's stop-play event.
package com.duowan.mobile.entlive.events;

public class IPKClient_onStopPlay_EventArgs {
}
