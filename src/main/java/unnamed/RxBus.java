package unnamed;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide bus of tagged events: post(tag, value) reaches every toObservable(tag, type) subscriber.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Subject<Object[]> subject = PublishSubject.<Object[]>create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(String tag, Object value) {
        subject.onNext(new Object[]{tag, value});
    }

    /** Values posted under tag that are of the given type, delivered on the main thread. */
    public <T> Observable<T> toObservable(String tag, Class<T> type) {
        return subject.filter(event -> tag.equals(event[0]) && type.isInstance(event[1]))
                .map(event -> type.cast(event[1]))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void unregister(Disposable... subscriptions) {
        for (Disposable subscription : subscriptions) {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }
}
