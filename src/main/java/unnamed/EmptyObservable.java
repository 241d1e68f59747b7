package unnamed;

public final class EmptyObservable extends n50<Object> {
    public static final n50<Object> INSTANCE = new EmptyObservable();

    private EmptyObservable() {
    }

    @Override
    public void subscribeActual(u50<? super Object> observer) {
        // Only onSubscribe reaches the observer; no item, error or completion follows.
        observer.onSubscribe(e80.NEVER);
    }
}
