/*
 * Declares a Flowable subscriber that also offers a per-element test predicate.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;

public interface FilterableSource<T> extends FlowableSubscriber<T> {

    boolean test(T element);
}
