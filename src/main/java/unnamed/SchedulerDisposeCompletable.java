/*
 * Wraps a CompletableSource so that disposing stops delivery at once but runs the upstream's
 * dispose on the given scheduler. subscribeActual subscribes the source with a DisposingObserver,
 * which hands itself downstream as the Disposable in onSubscribe. Its dispose sets a flag that
 * onComplete and onError check, then schedules run, which disposes the upstream.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class SchedulerDisposeCompletable extends Completable {
  public final CompletableSource source;
  public final Scheduler scheduler;

  public SchedulerDisposeCompletable(CompletableSource source, Scheduler scheduler) {
    this.source = source;
    this.scheduler = scheduler;
  }

  @Override
  protected void subscribeActual(CompletableObserver s) {
    source.subscribe(new DisposingObserver(s, scheduler));
  }

  public static final class DisposingObserver
  implements CompletableObserver, Disposable, Runnable {
    public final CompletableObserver downstream;
    public final Scheduler scheduler;
    public Disposable upstream;
    /**
     * Volatile because dispose may be called on a different thread from the one delivering
     * onComplete or onError.
     */
    public volatile boolean disposed;
    public DisposingObserver(CompletableObserver downstream, Scheduler scheduler) {
      this.downstream = downstream;
      this.scheduler = scheduler;
    }

    // The upstream is disposed on the scheduler, through run()
    @Override
    public void dispose() {
      // The flag is set first, so signals arriving before run() executes are dropped: errors go to
      // RxJavaPlugins.onError and completion is ignored.
      disposed = true;
      scheduler.scheduleDirect(this);
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }

    @Override
    public void onSubscribe(Disposable d) {
      // validate rejects a second onSubscribe and keeps the first upstream, so run disposes the
      // one actually subscribed.
      if (DisposableHelper.validate(this.upstream, d)) {
        this.upstream = d;
        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onError(Throwable e) {
      if (!disposed) {
        downstream.onError(e);
      } else {
        RxJavaPlugins.onError(e);
      }
    }

    @Override
    public void onComplete() {
      if (!disposed) {
        downstream.onComplete();
      }
    }

    @Override
    public void run() {
      // Downstream only obtains this Disposable in onSubscribe, after upstream is assigned, so
      // upstream is set by the time run executes.
      upstream.dispose();
      upstream = DisposableHelper.DISPOSED;
    }
  }
}
