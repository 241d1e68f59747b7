/*
 * Declares a single method for subscribing a MaybeObserver to a source.
 */
package unnamed;

import io.reactivex.MaybeObserver;
import io.reactivex.annotations.NonNull;

public interface Subscribable<T> {

  void subscribe(@NonNull MaybeObserver<? super T> subscriber);
}
