/*
 * Builds a vertical layout in code with a 200 by 200 px avatar at child 0 and the invite button at
 * child 1. onViewCreated keeps the avatar, so setAnchorPic can fill it later; before the view
 * exists, setAnchorPic does nothing. The button's clicks are throttled to one per 500 ms, and a
 * click that passes asks the PK core for go and then dismisses the dialog.
 */
package com.yy.mobile.channelpk.ui.pkavenger.dialog

import android.app.DialogFragment
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore
import com.yy.mobile.channelpk.utils.RxViewUtils
import com.yymobile.core.ICoreManagerBase

/**
 * The anchor's avatar and the invite button, which sends go.
 */
class PKAveInvitationDialog : DialogFragment() {
    private var mAvatar: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageView(context), 200, 200)
            addView(Button(context).apply { text = "邀请PK" })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAvatar = (view as ViewGroup).getChildAt(0) as ImageView
        RxViewUtils.clicks(view.getChildAt(1), 500).subscribe({
            ICoreManagerBase.getCore(IChannelPKCore::class.java).reqChannelPKGo()
            dismiss()
        }, InviteClickErrorConsumer)
    }

    fun setAnchorPic(url: String?) {
        mAvatar?.setImageURI(Uri.parse(url))
    }
}
