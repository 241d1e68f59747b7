package unnamed;

/** Result of SubmitReviewRequest. */
public interface SubmitCallback {
    void onSuccess();

    void onFailure();
}
