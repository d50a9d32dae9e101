package com.yy.mobile.channelpk.ui.module.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates its layout into the container with id onViewAttach().
 */
abstract class LayoutModule {
    protected lateinit var mRootView: View

    /** The portrait width of the screen, its short side. */
    @JvmField
    protected var screenWidth = 0

    /** The video's width to height ratio. */
    @JvmField
    protected var mRatio = 16f / 9

    /** Set by onOrientationChanged. */
    private var mIsLandscape = false

    abstract fun onViewAttach(): Int

    abstract fun onGetLayoutResId(): Int

    fun attach(parent: ViewGroup) {
        val container = parent.findViewById<ViewGroup>(onViewAttach())!!
        val metrics = parent.resources.displayMetrics
        screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels)
        mRootView = LayoutInflater.from(parent.context).inflate(onGetLayoutResId(), container, false)
        container.addView(mRootView)
        onViewCreated(mRootView)
    }

    open fun onViewCreated(view: View) {}

    open fun onOrientationChanged(isLandscape: Boolean) {
        mIsLandscape = isLandscape
    }

    fun isLandScape() = mIsLandscape

    open fun onPkStart() {}

    open fun onPkGoing() {}

    open fun onPkEnd() {}

    open fun onDestroy() {}
}
