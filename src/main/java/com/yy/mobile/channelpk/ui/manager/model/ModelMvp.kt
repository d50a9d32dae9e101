package com.yy.mobile.channelpk.ui.manager.model

import com.yy.mobile.channelpk.coremodule.M_One
import kotlin.properties.Delegates

class ModelMvp {
    // -1 until the first update, then 1 while MVP is shown and 0 otherwise
    var mCurrentState: Int by Delegates.observable(-1) { _, oldValue, newValue ->
    }

    /**
     * 开始处理数据逻辑
     */
    fun onModelChange() {
        // Recomputed on every call from M_One alone, so the value never keeps a result from an
        // earlier call.
        mCurrentState = if (M_One.isMvp()) {
            1
        } else {
            0
        }
    }
}
