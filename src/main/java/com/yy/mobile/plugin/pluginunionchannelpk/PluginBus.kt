/*
 * Every get() returns the same RxBus, created once with this object.
 */
package com.yy.mobile.plugin.pluginunionchannelpk

import com.yy.mobile.RxBus

/**
 * 插件内的事件总线。
 */
object PluginBus {
    private val bus = RxBus()

    fun get(): RxBus = bus
}
