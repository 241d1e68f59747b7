package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/** The explanation lines of a knowledge point, one text row each. */
public class ClassKnowledgeAdapter extends ArrayAdapter<String> {

    public ClassKnowledgeAdapter(Context context, List<String> lines) {
        super(context, android.R.layout.simple_list_item_1, lines == null ? new ArrayList<>() : lines);
    }
}
