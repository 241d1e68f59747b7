package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.welravel.component.base.BaseApplication;

import java.io.File;

/**
 * Opens the system installer for a downloaded apk, given DownloadManager's COLUMN_LOCAL_URI.
 * A file:// uri is handed on through the app's FileProvider (authority "<package>.fileprovider").
 */
public class ApkInstaller {
    private static final ApkInstaller INSTANCE = new ApkInstaller();

    public static ApkInstaller getInstance() {
        return INSTANCE;
    }

    public void install(String localUri) {
        Context context = BaseApplication.getInstance();
        Uri uri = Uri.parse(localUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && "file".equals(uri.getScheme())) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(uri.getPath()));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
