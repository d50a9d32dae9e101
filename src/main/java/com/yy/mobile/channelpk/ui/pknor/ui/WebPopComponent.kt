/*
 * Builds a vertical layout in code, with the refresh button at child 0 and the WebView at child 1.
 * url is read only when the view is created, so it must be set before the dialog is shown;
 * changing it later does not reload. Refresh clicks reach the listener only if one is set.
 */
package com.yy.mobile.channelpk.ui.pknor.ui

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout

/**
 * A WebView on url, under a refresh control.
 */
class WebPopComponent : DialogFragment() {
    interface OnRefreshClickListener {
        fun onRefreshClick()
    }

    var url = ""
    var onRefreshClickListener: OnRefreshClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                text = "刷新"
                setOnClickListener { onRefreshClickListener?.onRefreshClick() }
            })
            addView(WebView(context).apply { loadUrl(this@WebPopComponent.url) })
        }
}
