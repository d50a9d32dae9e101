// Stand-in for sniper's EventBinder.
package com.yy.android.sniper.api.event;

public interface EventBinder<T> {
    void bindEvent(T target);

    void unBindEvent();
}
