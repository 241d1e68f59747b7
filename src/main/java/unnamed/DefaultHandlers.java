package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The app-wide handler of RxJava errors that reach no subscriber: they are logged, not thrown.
 */
public class DefaultHandlers {

    public static Consumer<Throwable> create() {
        return throwable -> LogUtils.e("RxJava", String.valueOf(throwable));
    }
}
