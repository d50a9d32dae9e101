/*
 * Closes plugins through the PluginCenterApi held by CoreApiManager. One method closes the plugin
 * with ChannelpkController's task id, and the other closes the plugin with id 101. Each checks
 * that the API is non-null, logs, then looks the API up again to call closePlugin.
 */
package com.yy.mobile.channelpk.utils

import com.yy.mobile.channelpk.ChannelpkController
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yymobile.liveapi.plugincenter.PluginCenterApi

object PluginUtils {
    private const val TAG = "[channelpk_main] "

    @JvmStatic
    fun closeChannelPkPlugin() {
        // If no PluginCenterApi is registered, nothing is logged or closed.
        if (CoreApiManager.getInstance().getApi(PluginCenterApi::class.java) != null) {
            MLog.info(TAG, "Close Channel Pk Plugin")
            CoreApiManager.getInstance().getApi(PluginCenterApi::class.java).closePlugin(ChannelpkController.TASK_ID)
        }
    }

    @JvmStatic
    fun closeGiftPkPlugin() {
        if (CoreApiManager.getInstance().getApi(PluginCenterApi::class.java) != null) {
            MLog.info(TAG, "Close GiftPk Plugin")
            CoreApiManager.getInstance().getApi(PluginCenterApi::class.java).closePlugin(101L)
        }
    }
}
