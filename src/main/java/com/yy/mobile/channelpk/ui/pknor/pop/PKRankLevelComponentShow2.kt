package com.yy.mobile.channelpk.ui.pknor.pop

import com.yy.mobile.channelpk.ui.pknor.ui.WebPopComponent

internal object PKRankLevelComponentShow2 : WebPopComponent.OnRefreshClickListener {
    /**
     * Refresh clicks are accepted and have no effect.
     */
    override fun onRefreshClick() {
    }
}
