/*
 * Connects a ChannelpkController to four event types on the plug-in's RxBus and later releases
 * those subscriptions together. bindEvent subscribes the controller's handlers and keeps every
 * Disposable in one CompositeDisposable. unBindEvent only has something to release after bindEvent
 * has run.
 */
package com.yy.mobile.channelpk;

import android.os.Looper;

import com.duowan.mobile.entlive.events.IPKClient_onStopPlay_EventArgs;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onAnchorStopLiveResult_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onLiveEndNotify_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionchannelpk.PluginBus;
import com.yy.mobile.util.SafeDispatchHandler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * What sniper's annotation processor generates for ChannelpkController's @BusEvent methods:
 * sync ones run on the posting thread, the others on the main looper.
 */
public class ChannelpkController$$EventBinder implements EventBinder<ChannelpkController> {
    /**
     * clear() disposes every subscription but leaves the container usable, so a later bindEvent
     * can add to it again; dispose() would not allow that.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void bindEvent(ChannelpkController target) {
        RxBus bus = PluginBus.INSTANCE.get();
        mDisposables.add(bus.register(IMobileLiveClient_onLiveEndNotify_EventArgs.class).subscribe(target::onLiveEndNotify));
        mDisposables.add(bus.register(IMobileLiveClient_onAnchorStopLiveResult_EventArgs.class).subscribe(target::onAnchorStopLiveResult));
        mDisposables.add(bus.register(IPKClient_onStopPlay_EventArgs.class).subscribe(target::onStopPlay));
        // Schedulers.from turns the handler's post into an Executor, so each user-info event is
        // queued as a main-looper message instead of being delivered inline.
        mDisposables.add(bus.register(IUserClient_onRequestDetailUserInfo_EventArgs.class)
                .observeOn(Schedulers.from(new SafeDispatchHandler(Looper.getMainLooper())::post))
                .subscribe(target::onRequestDetailUserInfo));
    }

    @Override
    public void unBindEvent() {
        mDisposables.clear();
    }
}
