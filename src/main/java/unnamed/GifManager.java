/*
 * Downloads GIFs named by URL into one cache folder on an IO thread, skipping any file already
 * there. One instance per process holds the folder. Each download is written to a .part file and
 * renamed to its final name only when complete.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Local cache of the word GIFs: cacheDir/gif. setGifUrls fetches the ones not yet there in the
 * background, so later loads can come from the file (name = last part of the URL).
 */
public class GifManager {
    private static GifManager instance;
    private final File cacheDir;

    private GifManager(Context context) {
        cacheDir = new File(context.getApplicationContext().getCacheDir(), "gif");
        cacheDir.mkdirs();
    }

    /**
     * Later calls ignore their context and return the first instance.
     */
    public static synchronized GifManager getInstance(Context context) {
        if (instance == null) {
            instance = new GifManager(context);
        }
        return instance;
    }

    public String getCachePath() {
        return cacheDir.getPath();
    }

    public void setGifUrls(List<String> urls) {
        if (urls == null) return;
        // The list is emitted on one IO thread and fetched there one URL at a time; errors inside
        // a download are caught in fetch.
        Observable.fromIterable(urls)
                .subscribeOn(Schedulers.io())
                .subscribe(this::fetch, e -> LogUtils.e("GifManager", String.valueOf(e)));
    }

    private void fetch(String url) {
        File file = new File(cacheDir, AgeAndFileUtils.getFileName(url));
        // An existing file means a finished download, since only complete ones are renamed to this
        // name.
        if (url == null || url.isEmpty() || file.exists()) return;
        File part = new File(cacheDir, file.getName() + ".part");
        try (Response response = RxNetClient.getHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A failed status leaves no file behind, so the URL is tried again on a later call.
            if (!response.isSuccessful() || response.body() == null) return;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            // Renaming only after the whole body is written keeps a half-written GIF from ever
            // sitting at the final name.
            part.renameTo(file);
        } catch (Exception e) {
            // On any failure the partial file is removed, so a later attempt starts from nothing.
            part.delete();
            LogUtils.e("GifManager", url + ": " + e);
        }
    }
}
