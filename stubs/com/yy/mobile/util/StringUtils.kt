// Stand-in for the host's StringUtils.
package com.yy.mobile.util

object StringUtils {
    @JvmStatic
    fun safeParseLong(s: String?) = s?.trim()?.toLongOrNull() ?: 0L
}
