/*
 * Supplies ClassWordsBean titles to an AdapterView. setData replaces the list and clears the
 * selection, setSelectedPosition moves the highlight, and both redraw through
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravel.reviewed.R;
import com.welravel.reviewed.bean.ClassWordsBean;

import java.util.ArrayList;
import java.util.List;

/** The word list of the GIF panel; the selected row is highlighted. */
public class WordAdapter extends BaseAdapter {
    private final Context context;
    private List<ClassWordsBean> words = new ArrayList<>();
    /**
     * -1 means no row is highlighted; any value outside 0 to count-1 has the same effect.
     */
    private int selectedPosition = -1;

    public WordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ClassWordsBean> data) {
        // The caller's list is kept as it is, so later changes to it show after the next redraw;
        // null becomes an empty list.
        words = data == null ? new ArrayList<>() : data;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public ClassWordsBean getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused instead of being inflated again.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.class_chinese_word_item, parent, false);
        TextView text = view.findViewById(R.id.class_chinese_word_item_txt);
        ClassWordsBean bean = words.get(position);
        text.setText(bean.title);
        boolean selected = position == selectedPosition;
        // Both colours are set on every call because a recycled row may still carry the highlight
        // from its earlier position.
        text.setTextColor(selected ? Color.parseColor("#FF6555") : Color.parseColor("#666666"));
        return view;
    }
}
