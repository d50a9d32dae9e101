/*
 * Formats pk_rank_level_url with the uid and from value and opens it in a WebPopComponent whose
 * refresh does nothing. It returns the dialog it showed.
 */
package com.yy.mobile.channelpk.ui.pknor.pop

import android.app.Activity
import com.yy.mobile.channelpk.ui.pknor.ui.WebPopComponent
import com.yy.mobile.plugin.pluginunionchannelpk.R

/**
 * The rank-level page of one anchor.
 */
object PKRankLevelComponent {
    fun show(act: Activity, uid: Long, from: Int): WebPopComponent = WebPopComponent().apply {
        url = act.getString(R.string.pk_rank_level_url, uid, from)
        onRefreshClickListener = IgnoreRefreshClickListener
        show(act.fragmentManager, "PKRankLevelComponent")
    }
}
