/*
 * Builds the PK layout modules inside the live room, keeps them told of orientation changes, and
 * drives them with the PK status stored in the PK core. addPkComponent adds a RelativeLayout
 * container to the parent and attaches each module. updateUI first refreshes the three models,
 * then turns status 1, 2 or 3 into a phase callback on every module. clear undoes all of this,
 * unregistering the activity callbacks that the constructor registered.
 */
package com.yy.mobile.channelpk.ui

import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.RelativeLayout
import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore
import com.yy.mobile.channelpk.ui.manager.model.ModelMvp
import com.yy.mobile.channelpk.ui.manager.model.ModelRank
import com.yy.mobile.channelpk.ui.manager.model.ModelRevenge
import com.yy.mobile.channelpk.ui.module.PKRevengeIconModule
import com.yy.mobile.channelpk.ui.module.base.LayoutModule
import com.yy.mobile.plugin.pluginunionchannelpk.R
import com.yy.mobile.util.SafeDispatchHandler
import com.yymobile.core.ICoreManagerBase

/**
 * The PK modules in the live room, the models behind them and the PK phase.
 */
class PkComponentManager(private val mAct: FragmentActivity, handler: SafeDispatchHandler) {
    private val mModules = mutableListOf<LayoutModule>()
    private val mModelMvp = ModelMvp()
    private val mModelRank = ModelRank()
    private val mModelRevenge = ModelRevenge()
    private var mContainer: ViewGroup? = null

    private val mCallbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            // Only ORIENTATION_LANDSCAPE counts; portrait and undefined orientations are both
            // passed on as false.
            val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
            mModules.forEach { it.onOrientationChanged(isLandscape) }
        }

        override fun onLowMemory() {}
    }

    init {
        // Registered at construction, so the activity holds this manager through its callbacks
        // until clear() unregisters them.
        mAct.registerComponentCallbacks(mCallbacks)
    }

    fun addPkComponent(parent: ViewGroup) {
        val container = RelativeLayout(mAct)
        // LayoutModule.attach looks its container up by id under the parent. The id must therefore
        // be set, and the container added, before any module attaches.
        container.id = R.id.module_pk_revenge_icon
        parent.addView(container, MATCH_PARENT, MATCH_PARENT)
        mContainer = container
        mModules.add(PKRevengeIconModule().apply { attach(parent) })
    }

    fun updateUI() {
        mModelMvp.onModelChange()
        mModelRank.onModelChange()
        mModelRevenge.onModelChange()
        val status = ICoreManagerBase.getCore(IChannelPKCore::class.java).channelPkInfo.status
        for (module in mModules) {
            // Any other status, such as 0, reaches no module callback, although the models above
            // were still refreshed.
            when (status) {
                1 -> module.onPkStart()
                2 -> module.onPkGoing()
                3 -> module.onPkEnd()
            }
        }
    }

    fun clear() {
        mAct.unregisterComponentCallbacks(mCallbacks)
        // Modules are destroyed before the list is emptied, so a later updateUI reaches none of
        // them.
        mModules.forEach { it.onDestroy() }
        mModules.clear()
        (mContainer?.parent as? ViewGroup)?.removeView(mContainer)
    }
}
