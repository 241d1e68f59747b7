/*
 * Base for QueueSubscription types that keep a long counter by extending AtomicLong; both offer
 * overloads are final and throw UnsupportedOperationException, so nothing can be enqueued through
 * them.
 */
package unnamed;

import io.reactivex.internal.fuseable.QueueSubscription;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractAtomicQueue<T> extends AtomicLong implements QueueSubscription<T> {

	private static final long serialVersionUID = -6671519529404341862L;
	
	@Override
	public final boolean offer(T first, T second) {
		throw new UnsupportedOperationException("Should not be called!");
	}
	
	@Override
	public final boolean offer(T e) {
		throw new UnsupportedOperationException("Should not be called!");
	}
}
