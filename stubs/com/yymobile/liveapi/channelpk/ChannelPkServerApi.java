// Stand-in for the host's link to the PK server.
package com.yymobile.liveapi.channelpk;

public interface ChannelPkServerApi {
    void send(String request, Object... args);
}
