/*
 * Process-wide holders: a Lock instance usable as a monitor, and an RxJava PublishSubject that
 * relays each DataRefBase item to its current subscribers.
 */
package app.selratec;

public final class EventBus{
    public static final Lock lock = new Lock();
    public static final io.reactivex.rxjava3.subjects.PublishSubject<DataRefBase> subscribers = io.reactivex.rxjava3.subjects.PublishSubject.create();

    public static final class Lock {}
}
