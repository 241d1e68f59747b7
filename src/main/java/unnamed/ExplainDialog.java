/*
 * Shows a dialog holding a knowledge view and hands that view the bean to display through
 * setKnowledge.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.welravel.reviewed.R;
import com.welravel.reviewed.bean.ClassKnowLegerBean;
import com.welravel.reviewed.view.ClassKnowgerView;

/** Dialog explaining the task's knowledge point (title and explanation lines). */
public class ExplainDialog extends Dialog {
    private final ClassKnowgerView knowledgeView;

    public ExplainDialog(Context context) {
        super(context);
        // The layout is set here, so setKnowledge works whether it runs before or after show.
        setContentView(R.layout.class_knowleger_dialog_view);
        knowledgeView = findViewById(R.id.class_knowleger_layout);
    }

    public void setKnowledge(ClassKnowLegerBean bean) {
        knowledgeView.setBean(bean);
    }
}
