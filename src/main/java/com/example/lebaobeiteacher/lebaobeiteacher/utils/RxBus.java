package com.example.lebaobeiteacher.lebaobeiteacher.utils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. Events sent reach the subscribers present at that moment, on the sender's
 * thread.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    /** Every event. */
    public Flowable<Object> toFlowable() {
        return bus.toFlowable(BackpressureStrategy.BUFFER);
    }

    /** Only the events of the given type. */
    public <T> Flowable<T> toFlowable(Class<T> type) {
        return toFlowable().ofType(type);
    }
}
