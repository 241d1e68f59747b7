package unnamed;

import android.content.Context;

import java.io.File;

/** Files of the review screens: the recordings' folder and deletion. */
public class FileUtils {

    /** filesDir/record, created when missing. */
    public static String getRecordDir(Context context) {
        File dir = new File(context.getFilesDir(), "record");
        dir.mkdirs();
        return dir.getPath();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteDir(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
