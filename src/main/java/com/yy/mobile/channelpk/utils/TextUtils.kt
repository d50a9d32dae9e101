/*
 * Truncates strings longer than maxLen to maxLen-1 characters plus "..."; for example, "abcdef"
 * with 4 becomes "abc...".
 */
package com.yy.mobile.channelpk.utils

object TextUtils {
    fun handleMaxText(str: String, maxLen: Int): String {
        // A longer string with maxLen below 1 makes substring throw.
        return if (str.length > maxLen) {
            StringBuilder().append(
                str.substring(0, maxLen - 1)
            ).append("...").toString()
        } else str
    }
}
