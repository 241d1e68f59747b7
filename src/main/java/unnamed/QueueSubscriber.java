package unnamed;

import io.reactivex.Observer;
import io.reactivex.annotations.Nullable;
import io.reactivex.internal.observers.BasicIntQueueDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public class QueueSubscriber<T> extends BasicIntQueueDisposable<T> {

  private static final long serialVersionUID = -5502432239815349361L;

  /**
   * The state is stored as one of these values at a time, never OR-ed together, so equality checks
   * such as state == REQUESTED hold. The masks only test several states at once.
   */
  public static final int TERMINATED = 1 << 1;
  public static final int DISPOSED = 1 << 2;
  public static final int REQUESTED = 1 << 3;
  public static final int HAS_VALUE = 1 << 4;
  public static final int CONSUMED = 1 << 5;

  public final Observer<? super T> downstream;

  public T value;

  public QueueSubscriber(Observer<? super T> downstream) {
    this.downstream = downstream;
  }

  /**
   * Completes the downstream unless this is already terminated, disposed,
   * holding a value or consumed.
   */

  public final void complete() {
    int state = get();
    if ((state & (TERMINATED | DISPOSED | HAS_VALUE | CONSUMED)) != 0) {
      return;
    }
    lazySet(TERMINATED);

    downstream.onComplete();
  }

  /**
   * Emits the value and then completes the downstream unless disposed meanwhile.
   * @param value the value
   */
  public final void onNext(T value) {
    int state = get();
    if ((state & (TERMINATED | DISPOSED | HAS_VALUE | CONSUMED)) != 0) {
      return;
    }

    Observer<? super T> a = this.downstream;
    // REQUESTED is set only by requestFusion with bit 2. The value is then kept for poll, and onNext(null)
    // just signals its arrival.
    if (state == REQUESTED) {
      this.value = value;
      lazySet(HAS_VALUE);
      a.onNext(null);
    } else {
      lazySet(TERMINATED);
      a.onNext(value);
    }

    // onComplete is skipped only if the downstream disposed during onNext.
    if (get() != DISPOSED) {
      a.onComplete();
    }
  }

  /**
   * Propagates an error, or if this is already terminated, disposed,
   * holding a value or consumed, passes it to the global error handler.
   * @param t the error to propagate
   */
  public final void error(Throwable t) {
    int state = get();
    if ((state & (TERMINATED | DISPOSED | HAS_VALUE | CONSUMED)) != 0) {
      RxJavaPlugins.onError(t);
      return;
    }
    lazySet(TERMINATED);
    downstream.onError(t);
  }

  @Override
  public final void clear() {
    lazySet(CONSUMED);
    value = null;
  }

  @Override
  public void dispose() {
    set(DISPOSED);
    value = null;
  }

  /**
   * Disposes and returns whether this was not disposed before.
   */
  public final boolean tryDispose() {
    // Returns true only for the call that first moves the state to DISPOSED.
    return getAndSet(DISPOSED) != DISPOSED;
  }

  @Override
  public final boolean isDisposed() {
    return get() == DISPOSED;
  }

  @Override
  public final boolean isEmpty() {
    // Empty unless a value is held, including after poll or clear.
    return get() != HAS_VALUE;
  }

  @Override
  public final int requestFusion(int mode) {
    // Only bit 2 of mode is accepted, answered with 2. Otherwise 0 is returned and values go
    // straight through onNext.
    if ((mode & 2) != 0) {
      lazySet(REQUESTED);
      return 2;
    }
    return 0;
  }

  @Nullable
  @Override
  public final T poll() throws Exception {
    if (get() == HAS_VALUE) {
      T v = value;
      value = null;
      lazySet(CONSUMED);
      return v;
    }
    return null;
  }
}
