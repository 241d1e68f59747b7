package unnamed;

/**
 * Taps of the record button views (ReviewedSubBtnView, ReviewedSubVideoBtnView): begin (host runs
 * the countdown, then starts recording), finish, preview, retry (confirmed) and submit (confirmed,
 * with the recorded length in ms).
 */
public interface ReviewedBtnClickListener {
    void onBeginClick();

    void onRecordFinish();

    void onPreviewClick();

    void onRetry();

    void onSubmit(long time);
}
