package app.selratec;

public final class EventBus{
    /**
     * Lock has no state. This final instance is one shared object for the whole process.
     */
    public static final Lock lock = new Lock();
    public static final w3.a_2<DataRefBase> subscribers = new w3.a_2<>();

    public static final class Lock {}
}
