/*
 * Mutable settings for one download request: the URL, extra headers, a cache flag, a scale factor,
 * a cancel flag, a target directory and a MIME type. All fields are public, and each getter or
 * setter only reads or writes its own field, with no checks or side effects.
 */
package unnamed;

import java.io.File;
import java.util.Map;

public class RequestConfig {
    public String url;
    /**
     * 方便自定义 Header
     */
    public Map<String, String> headers;
    /**
     * 是否使用缓存 Header
     */
    public boolean useCache;
    /**
     * 设置缩放比例
     */
    public float scale = 1f;
    /**
     * 取消下载的标识
     */
    public boolean cancelled;

    /**
     * 指定下载的路径
     */
    public File directory;

    public String mimeType;

    /**
     * Every field must be supplied here, so the 1f default for scale is always replaced; the
     * headers map and the directory are stored as the same references that were passed in.
     */
    public RequestConfig(String url, Map<String, String> headers, boolean useCache, float scale, boolean cancelled, File directory, String mimeType) {
        this.url = url;
        this.headers = headers;
        this.useCache = useCache;
        this.scale = scale;
        this.cancelled = cancelled;
        this.directory = directory;
        this.mimeType = mimeType;
    }

    public File getDirectory() {
        return directory;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMimeType() {
        return mimeType;
    }

    public float getScale() {
        return scale;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isUseCache() {
        return useCache;
    }

    /**
     * Only stores the flag; this class takes no action when it changes.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setDirectory(File directory) {
        this.directory = directory;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
