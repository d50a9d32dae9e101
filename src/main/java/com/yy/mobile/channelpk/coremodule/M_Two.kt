/*
 * Reads three flags from the PK core's current info, looking the core up on each call so replaced
 * info is seen.
 */
package com.yy.mobile.channelpk.coremodule

import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore
import com.yymobile.core.ICoreManagerBase

object M_Two {
    private fun info() = ICoreManagerBase.getCore(IChannelPKCore::class.java).channelPkInfo

    fun isRankForPkBar() = info().twoRankForPkBar

    fun isRevenge() = info().revenge

    fun isNextMatchRevenge() = info().nextMatchRevenge
}
