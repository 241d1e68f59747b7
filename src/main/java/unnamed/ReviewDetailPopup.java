package unnamed;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welravel.reviewed.R;

/**
 * The popup showing the chosen comment words (built by DialogPopupHelper.createRealReviewPopup).
 * While not editable (during recording) its "choose again" link is hidden.
 */
public class ReviewDetailPopup extends PopupWindow {
    private final TextView contentText;
    private final View retryTip;

    public ReviewDetailPopup(View contentView, int width, int height) {
        super(contentView, width, height);
        contentText = contentView.findViewById(R.id.detail_window_content);
        retryTip = contentView.findViewById(R.id.detail_window_retry_tip);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    public void setEditable(boolean editable) {
        retryTip.setEnabled(editable);
        retryTip.setVisibility(editable ? View.VISIBLE : View.GONE);
    }
}
