package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Image files: where a task picture is kept locally, and EXIF rotation before an upload. */
public class ImageUtils {

    /** The local copy of an image (cacheDir/image/<last URL part>) when there is one, else the URL. */
    public static String resolveImagePath(Context context, String url) {
        File file = new File(new File(context.getCacheDir(), "image"), AgeAndFileUtils.getFileName(url));
        return file.exists() ? file.getPath() : url;
    }

    /** True when the file is missing or empty, so there is nothing to rotate. */
    public static boolean shouldSkipRotation(String path) {
        File file = new File(path);
        return !file.isFile() || file.length() == 0;
    }

    /** Degrees (0, 90, 180, 270) the picture must be turned by, from its EXIF orientation. */
    public static int getOrientation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotate(int degrees, Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static void saveBitmap(String path, Bitmap bitmap) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
