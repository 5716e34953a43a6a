package com.telnonia.hongyantub2b.http.rx;

import rx.Subscriber;

/**
 * Rx Subscriber whose callers only implement _onNext and _onError; completion needs no handling.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        _onError(e);
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    public abstract void _onNext(T t);

    public abstract void _onError(Throwable e);
}
