package unnamed;

/**
 * OSS settings shared by every OssUploader: the largest object downloadObject writes to a file.
 */
public class OssConfig {

    private static final OssConfig INSTANCE = new OssConfig();

    private long maxDownloadSize = 100L * 1024 * 1024;

    public static OssConfig getInstance() {
        return INSTANCE;
    }

    public long getMaxDownloadSize() {
        return maxDownloadSize;
    }
}
