package unnamed;

import android.view.View;

/** Clicks of the ReviewedToolsBar buttons; the clicked button's id tells which. */
public interface ToolsBarListener {
    void onClick(View view);
}
