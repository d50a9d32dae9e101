/*
 * Builds the dialog's view in code, with accept at child 0 and refuse at child 1; onViewCreated
 * and the tests rely on these indexes. A click acts only after passing RxViewUtils' 500 ms
 * throttle, and errors go to consumers that ignore them. view.post runs ShowBeInvitedTipsRunnable
 * once the view is attached, so each creation of the view posts one tips event.
 */
package com.yy.mobile.channelpk.ui.pkavenger.dialog

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.yy.mobile.channelpk.ChannelpkController
import com.yy.mobile.channelpk.utils.RxViewUtils

/**
 * Accept moves the PK to state 5, refuse closes it.
 */
class PKAveBeInvitedDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(activity).apply {
            addView(Button(context).apply { text = "接受" })
            addView(Button(context).apply { text = "拒绝" })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RxViewUtils.clicks((view as ViewGroup).getChildAt(0), 500).subscribe({
            ChannelpkController.getInstance()?.pkState = 5
            dismiss()
        }, AcceptClickErrorConsumer)
        RxViewUtils.clicks(view.getChildAt(1), 500).subscribe({ dismiss() }, RefuseClickErrorConsumer)
        view.post(ShowBeInvitedTipsRunnable)
    }
}
