/*
 * Handles WebPopComponent refresh clicks with an empty body, so clicks have no effect.
 */
package com.yy.mobile.channelpk.ui.pknor.pop

import com.yy.mobile.channelpk.ui.pknor.ui.WebPopComponent

internal object IgnoreRefreshClickListener : WebPopComponent.OnRefreshClickListener {
    override fun onRefreshClick() {
    }
}
