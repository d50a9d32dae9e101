// Stand-in for the host's DrawableUtil.
package com.yy.mobile.memoryrecycle.drawablerecycle;

import android.app.ActivityThread;
import android.graphics.drawable.Drawable;

public class DrawableUtil {
    public static Drawable getDrawable(int resId) {
        return ActivityThread.currentApplication().getDrawable(resId);
    }
}
