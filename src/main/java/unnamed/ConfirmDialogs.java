/*
 * Shows a two-button confirmation in the shared dialog style and reports the choice to a Callback;
 * nothing is kept between calls, so each call builds a fresh dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.welravel.component.databinding.MainDialogCommonBinding;
import com.welravel.review.R;

/** The re-comment confirmation of a task row (main_dialog_common). */
public class ConfirmDialogs {

    public static void show(Context context, Callback callback) {
        Dialog dialog = new Dialog(context, R.style.public_dialog);
        MainDialogCommonBinding binding = MainDialogCommonBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // Both buttons close the dialog before the callback runs; leaving it any other way, such
        // as with the back key, calls neither method.
        binding.sureBtn.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onConfirm();
        });
        binding.cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onCancel();
        });
        dialog.show();
    }

    public interface Callback {
        void onConfirm();

        void onCancel();
    }
}
