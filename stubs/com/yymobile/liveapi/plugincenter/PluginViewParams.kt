// Stand-in for the host's PluginViewParams.
package com.yymobile.liveapi.plugincenter

class PluginViewParams {
    @JvmField var porrait: ViewParamsconfig? = null
    @JvmField var lanscape: ViewParamsconfig? = null

    class ViewParamsconfig(
        @JvmField val width: Int, @JvmField val height: Int,
        marginLeft: Int, marginTop: Int, marginRight: Int, marginBottom: Int,
        alignLeft: Boolean, alignTop: Boolean, alignRight: Boolean, alignBottom: Boolean)
}
