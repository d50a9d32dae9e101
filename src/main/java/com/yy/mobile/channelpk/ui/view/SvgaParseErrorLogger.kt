/*
 * Logs a parse failure's message as an error under RankResultAnimView's tag; a null message prints
 * as "null".
 */
package com.yy.mobile.channelpk.ui.view

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal object SvgaParseErrorLogger : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        MLog.error(RankResultAnimView.TAG, "parser error : ${it.message}")
    }
}
