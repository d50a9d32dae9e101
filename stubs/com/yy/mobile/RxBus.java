// Stand-in for the host's RxJava 2 event bus.
package com.yy.mobile;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public void post(Object event) { mBus.onNext(event); }

    public void postDelay(Object event, long ms) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> post(event), ms);
    }

    public <T> Observable<T> register(Class<T> type) { return mBus.ofType(type); }
}
