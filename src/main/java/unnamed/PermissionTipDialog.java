/*
 * Builds the PermissionX rationale dialog with a message and one row per permission. It hands
 * PermissionX its two buttons and the permissions to ask for. The list given at construction is
 * the one returned for the request.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.permissionx.guolindev.dialog.RationaleDialog;
import com.welravel.component.databinding.CommonDialogPermissionBinding;
import com.welravel.component.databinding.PermissionsItemBinding;
import com.welravel.review.R;

import java.util.List;

/**
 * PermissionX rationale / go-to-settings dialog (common_dialog_permission): the message, one
 * permissions_item row per permission, and the two buttons PermissionX wires up.
 */
public class PermissionTipDialog extends RationaleDialog {
    private final CommonDialogPermissionBinding binding;
    private final List<String> permissions;

    public PermissionTipDialog(Context context, String message, List<String> permissions) {
        super(context, R.style.public_dialog);
        this.permissions = permissions;
        binding = CommonDialogPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.messageText.setText(message);
        for (String permission : permissions) {
            TextView item = PermissionsItemBinding.inflate(getLayoutInflater(), binding.permissionsLayout, true).getRoot();
            // The row shows the text after the last dot: android.permission.CAMERA shows CAMERA. A
            // name without a dot is shown whole, because lastIndexOf gives -1 and the substring
            // starts at 0.
            item.setText(permission.substring(permission.lastIndexOf('.') + 1));
        }
    }

    @Override
    public View getPositiveButton() {
        return binding.positiveBtn;
    }

    @Override
    public View getNegativeButton() {
        return binding.negativeBtn;
    }

    @Override
    public List<String> getPermissionsToRequest() {
        // Returned as given, so the rows shown and the request cover the same permissions.
        return permissions;
    }
}
