/*
 * Holds only the log tag used by SvgaParseErrorLogger.
 */
package com.yy.mobile.channelpk.ui.view

object RankResultAnimView {
    const val TAG = "RankResultAnimView"
}
