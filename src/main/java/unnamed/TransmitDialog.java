/*
 * A confirmation dialog with two buttons. Each tap closes the dialog first and then reports the
 * choice to the listener, if one was set before the tap.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.welravel.review.R;
import com.welravel.review.databinding.MainDialogTipsBinding;

/** Asks before a task is handed on to another teacher (main_dialog_tips). */
public class TransmitDialog extends Dialog {
    /**
     * This is null until setOnConfirmListener is called; until then a tap only dismisses the
     * dialog.
     */
    private OnConfirmListener listener;

    public TransmitDialog(Context context) {
        super(context, R.style.public_dialog);
        MainDialogTipsBinding binding = MainDialogTipsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.mainDialogLogoutSure.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        binding.mainDialogLogoutCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                // The cancel button reports its tap too; closing the dialog by other means, such
                // as back, calls neither method.
                listener.cancel();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();

        void cancel();
    }
}
