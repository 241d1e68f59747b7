/*
 * Static shortcuts for permissions: wrap a Fragment or FragmentActivity in a PermissionX
 * PermissionMediator for making requests, or check a single permission that is already held.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionMediator;

public class PermissionHelper {

    public static PermissionMediator forFragment(Fragment fragment) {
        return new PermissionMediator(fragment);
    }

    public static PermissionMediator forActivity(FragmentActivity activity) {
        return new PermissionMediator(activity);
    }

    /**
     * Returns true only when the permission is currently granted; denied yields false.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }
}
