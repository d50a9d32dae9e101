// Stand-in for the host's plugin center.
package com.yymobile.liveapi.plugincenter;

import android.view.View;

public interface PluginCenterApi {
    void addView(String tag, int priority, View view, PluginViewParams params);

    void removeView(String tag);

    void closePlugin(long pluginId);
}
