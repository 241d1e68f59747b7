package unnamed;

public final class SchedulerDisposeCompletable extends o40 {
  public final u40 source;
  public final v50 scheduler;

  public SchedulerDisposeCompletable(u40 source, v50 scheduler) {
    this.source = source;
    this.scheduler = scheduler;
  }

  @Override
  public void I0(r40 s) {
    // Each subscriber is wrapped so that disposing it moves the upstream disposal onto the
    // scheduler.
    source.b(new DisposingObserver(s, scheduler));
  }

  public static final class DisposingObserver
  implements r40, t60, Runnable {
    public final r40 downstream;
    public final v50 scheduler;
    public t60 upstream;
    public volatile boolean disposed;
    public DisposingObserver(r40 downstream, v50 scheduler) {
      this.downstream = downstream;
      this.scheduler = scheduler;
    }

    // The upstream is disposed on the scheduler, through run()
    @Override
    public void dispose() {
      // The flag is set first, so signals arriving before run() executes are dropped: errors go to
      // gx0.Y and completion is ignored.
      disposed = true;
      scheduler.e(this);
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }

    @Override
    public void onSubscribe(t60 d) {
      if (d80.h(this.upstream, d)) {
        this.upstream = d;
        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onError(Throwable e) {
      if (!disposed) {
        downstream.onError(e);
      } else {
        gx0.Y(e);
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
      // onSubscribe must have set upstream before this runs, or this line throws
      // NullPointerException.
      upstream.dispose();
      upstream = d80.DISPOSED;
    }
  }
}
