package com.yy.mobile.channelpk.utils;

import android.view.View;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class RxViewUtils {
    /**
     * The view's clicks, taking the first of each ms window.
     */
    public static Observable<Object> clicks(View view, long ms) {
        return Observable.create(emitter -> {
            view.setOnClickListener(emitter::onNext);
            emitter.setCancellable(() -> view.setOnClickListener(null));
        }).throttleFirst(ms, TimeUnit.MILLISECONDS);
    }
}
