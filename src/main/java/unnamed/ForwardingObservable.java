package unnamed;

public final class ForwardingObservable<T> extends hl0<T, T> {

    public ForwardingObservable(n50<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(u50<? super T> observer) {
        // Subscribes the superclass field a_3 with the downstream observer wrapped in a new ax0.
        a_3.subscribe(new ax0<>(observer));
    }
}
