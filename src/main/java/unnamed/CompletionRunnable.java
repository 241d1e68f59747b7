/*
 * Adapts a NetApi callback to an RxJava Action: running it calls complete() on the callback, or
 * does nothing when the callback is null.
 */
package unnamed;

import io.reactivex.functions.Action;

public final class CompletionRunnable implements Action {
    public final NetApi.Callback<?> callback;

    public CompletionRunnable(NetApi.Callback<?> callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        NetApi.Callback<?> cb = this.callback;
        if (cb != null) {
            cb.complete();
        }
    }
}
