package com.yy.mobile.plugin.pluginunionchannelpk

import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import com.yy.mobile.channelpk.ChannelpkController
import com.yy.mobile.channelpk.coremodule.core.ChannelPKCoreImpl
import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore
import com.yymobile.core.CoreFactory

/**
 * The host starts the plug-in in its live room and stops it when the room closes.
 */
object ChannelPkPlugin {
    fun start(act: FragmentActivity, parent: ViewGroup) {
        CoreFactory.registerCore(IChannelPKCore::class.java, ChannelPKCoreImpl())
        ChannelpkController.init(act).apply {
            addPkComponent(parent)
            reqChannelPKLoad()
        }
    }

    fun stop() = ChannelpkController.clear()
}
