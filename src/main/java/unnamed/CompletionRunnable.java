package unnamed;

public final class CompletionRunnable implements i70 {
    public final TaskCompletion.Listener callback;

    public CompletionRunnable(TaskCompletion.Listener callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A null callback makes run a no-op; this is the only check.
        TaskCompletion.Listener cb = this.callback;
        if (cb != null) {
            cb.complete();
        }
    }
}
