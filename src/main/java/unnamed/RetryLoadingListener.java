package unnamed;

/** Retry tap of the loading/error view (RecordLoadingView). */
public interface RetryLoadingListener {
    void onRetry();
}
