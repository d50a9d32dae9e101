package com.yy.mobile.channelpk.ui.manager.model

import com.yy.mobile.channelpk.coremodule.M_One
import com.yy.mobile.channelpk.coremodule.M_Two
import kotlin.properties.Delegates

class ModelRank {
    // -1 until the first update, then 1 while a rank is shown for the PK bar and 0 otherwise
    private var mCurrentState: Int by Delegates.observable(-1) { _, oldValue, newValue -> }

    /**
     * 开始处理数据逻辑
     */
    fun onModelChange() {
        // Either source alone is enough to give 1; 0 only when neither M_One nor M_Two reports a
        // rank for the PK bar.
        mCurrentState =
            if (M_One.isRankForPkBar() || M_Two.isRankForPkBar()) {
                1
            } else {
                0
            }
    }
}
