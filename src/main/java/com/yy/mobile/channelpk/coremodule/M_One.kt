/*
 * Reads flags of the PK core's current notify info, looking the core up anew on each call.
 */
package com.yy.mobile.channelpk.coremodule

import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore
import com.yymobile.core.ICoreManagerBase

object M_One {
    private fun info() = ICoreManagerBase.getCore(IChannelPKCore::class.java).channelPkInfo

    fun isMvp() = info().mvp

    fun isRankForPkBar() = info().oneRankForPkBar
}
