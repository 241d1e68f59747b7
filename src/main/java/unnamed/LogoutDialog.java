/*
 * Asks the user to confirm logout in a styled dialog and reports the answer to an optional
 * listener. Either button closes the dialog before the listener runs.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.welravel.review.R;
import com.welravel.review.databinding.MainDialogLogoutBinding;

/** The main screen's logout confirmation (main_dialog_logout): sure confirms, cancel closes. */
public class LogoutDialog extends Dialog {
    /**
     * May be set after construction; with none set, the buttons only close the dialog.
     */
    private OnActionListener listener;

    public LogoutDialog(Context context) {
        super(context, R.style.public_dialog);
        MainDialogLogoutBinding binding = MainDialogLogoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.mainDialogLogoutSure.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        // Closing with the back key or an outside tap calls neither listener method.
        binding.mainDialogLogoutCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public interface OnActionListener {
        void onConfirm();

        void cancel();
    }
}
