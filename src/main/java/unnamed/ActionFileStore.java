package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** The recorded actions as JSON in one cache file, uploaded beside the recording. */
public class ActionFileStore {
    private static final ActionFileStore INSTANCE = new ActionFileStore();
    private String jsonPath;

    public static ActionFileStore getInstance() {
        return INSTANCE;
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).isFile();
    }

    /** Writes the JSON to cacheDir/actions.json; returns its path (null if it cannot be written). */
    public synchronized String save(Context context, String json) {
        File file = new File(context.getCacheDir(), "actions.json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
            jsonPath = file.getPath();
        } catch (IOException e) {
            jsonPath = null;
        }
        return jsonPath;
    }

    public synchronized String getJsonPath() {
        return jsonPath;
    }

    /** The JSON last saved, or null. */
    public synchronized String getJson() {
        return fileExists(jsonPath) ? AgeAndFileUtils.readFileToString(jsonPath) : null;
    }

    public synchronized void clear() {
        if (jsonPath != null) {
            new File(jsonPath).delete();
            jsonPath = null;
        }
    }
}
