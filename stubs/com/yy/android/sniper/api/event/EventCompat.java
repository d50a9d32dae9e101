// Stand-in for sniper's EventCompat.
package com.yy.android.sniper.api.event;

public interface EventCompat {
    void onEventBind();

    void onEventUnBind();
}
