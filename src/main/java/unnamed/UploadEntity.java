package unnamed;

/**
 * One file for OssUploader.uploadList: its local path and the suffix its object key ends with.
 */
public class UploadEntity {

    private final String path;
    private final String suffix;

    public UploadEntity(String path, String suffix) {
        this.path = path;
        this.suffix = suffix;
    }

    public String getPath() {
        return path;
    }

    public String getSuffix() {
        return suffix;
    }
}
