package com.yy.mobile.channelpk.ui.manager.model

import com.yy.mobile.channelpk.coremodule.M_Two
import kotlin.properties.Delegates

class ModelRevenge {
    // -1 until the first update, then 1 for a current or next revenge match and 0 otherwise
    private var mCurrentState: Int by Delegates.observable(-1) { _, oldValue, newValue -> }

    fun onModelChange() {
        // A revenge in the next match counts the same as a current one, so the state is 1 before
        // that match starts.
        mCurrentState =
            if (M_Two.isRevenge() || M_Two.isNextMatchRevenge()) {
                1
            } else {
                0
            }
    }
}
