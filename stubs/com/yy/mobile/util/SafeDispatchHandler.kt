// Stand-in for the host's SafeDispatchHandler.
package com.yy.mobile.util

import android.os.Handler
import android.os.Looper

class SafeDispatchHandler(looper: Looper) : Handler(looper)
