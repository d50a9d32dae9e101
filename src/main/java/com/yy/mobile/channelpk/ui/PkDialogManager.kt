/*
 * Opens the PK dialogs in the room and reacts to PK notify events. The init block subscribes to
 * two PluginBus events. A PK request opens the invitation dialog on the posting thread. Each
 * notify is re-posted through the handler, so status changes and the be-invited dialog are handled
 * there. The stored dialog references let showAnchorPicInInviting reach the open invitation and
 * let clear dismiss whatever is still open after unsubscribing.
 */
package com.yy.mobile.channelpk.ui

import android.app.DialogFragment
import android.support.v4.app.FragmentActivity
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channelpk.ChannelpkController
import com.yy.mobile.channelpk.coremodule.event.ChannelPK_OnChannelPkNotify_EventArgs
import com.yy.mobile.channelpk.coremodule.event.ChannelPK_OnReqChannelPk_EventArgs
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo
import com.yy.mobile.channelpk.ui.pkavenger.dialog.PKAveBeInvitedDialog
import com.yy.mobile.channelpk.ui.pkavenger.dialog.PKAveInvitationDialog
import com.yy.mobile.channelpk.ui.pknor.pop.PKRankLevelComponent
import com.yy.mobile.plugin.pluginunionchannelpk.PluginBus
import com.yy.mobile.util.SafeDispatchHandler
import io.reactivex.disposables.CompositeDisposable

/**
 * Opens the PK dialogs and follows the PK server's notify on the main thread.
 */
class PkDialogManager(private val mAct: FragmentActivity, private val mHandler: SafeDispatchHandler) {
    private val mDisposable = CompositeDisposable()
    private var mInvitationDialog: PKAveInvitationDialog? = null
    private var mBeInvitedDialog: PKAveBeInvitedDialog? = null
    private var mWebDialog: DialogFragment? = null

    init {
        mDisposable.add(PluginBus.get().register(ChannelPK_OnReqChannelPk_EventArgs::class.java)
            .subscribe { reqPKConfig(it) })
        mDisposable.add(PluginBus.get().register(ChannelPK_OnChannelPkNotify_EventArgs::class.java)
            .subscribe { mHandler.post { onPkNotify(it.info) } })
    }

    fun reqPKConfig(args: ChannelPK_OnReqChannelPk_EventArgs) {
        // Only the newest invitation dialog is kept, so showAnchorPicInInviting and clear reach
        // that one.
        mInvitationDialog = PKAveInvitationDialog().also { it.show(mAct.fragmentManager, "PKAveInvitationDialog") }
    }

    fun showAnchorPicInInviting(url: String?) {
        // Does nothing when no invitation dialog has been opened yet.
        mInvitationDialog?.setAnchorPic(url)
    }

    fun showRankLevelWebDialog(uid: Long, from: Int) {
        mWebDialog = PKRankLevelComponent.show(mAct, uid, from)
    }

    private fun onPkNotify(info: ChannelPkNotifyInfo) {
        // Without a live controller the notify is dropped and nothing is updated.
        val controller = ChannelpkController.getInstance() ?: return
        when (info.status) {
            // Start and going both map to pkState 1 and end maps to 0, so status 2 gives 1 and
            // status 3 gives 0.
            1, 2 -> controller.pkState = 1
            3 -> controller.pkState = 0
            // Status 0 opens the be-invited dialog only for a nonzero inviter and a luid equal to
            // the signed-in uid. For example, iv_uid 3003 with luid 1001 opens it for uid 1001,
            // while luid 5005 does not.
            0 -> if (info.iv_uid != 0L && info.luid == LoginUtil.getUid()) {
                mBeInvitedDialog = PKAveBeInvitedDialog().also { it.show(mAct.fragmentManager, "PKAveBeInvitedDialog") }
            }
        }
        // Runs for every status, including ones with no branch, after pkState has been set.
        controller.updateUI()
    }

    fun clear() {
        mDisposable.clear()
        // dismissAllowingStateLoss does not throw if clear runs after the activity has saved its
        // state; a null reference is skipped.
        listOf(mInvitationDialog, mBeInvitedDialog, mWebDialog).forEach { it?.dismissAllowingStateLoss() }
    }
}
