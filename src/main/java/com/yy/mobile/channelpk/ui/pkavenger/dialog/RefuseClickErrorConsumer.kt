/*
 * Ignores every Throwable it is given, including null, doing nothing.
 */
package com.yy.mobile.channelpk.ui.pkavenger.dialog

import io.reactivex.functions.Consumer

internal object RefuseClickErrorConsumer : Consumer<Throwable?> {
    override fun accept(it: Throwable?) {}
}
