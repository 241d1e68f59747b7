package unnamed;

/**
 * Result of one OssUploader transfer: progress in percent, the object's URL on success, or a code
 * (HTTP status, 999 for a thrown error) and message on failure.
 */
public interface OssCallback {

    void onProgress(int percent);

    void onSuccess(String url);

    void onFailure(int code, String message);
}
