/*
 * Lets the user pick a year and a month in a full-screen popup and reports the choice through
 * OnDateSelectListener. The year starts at the current year and the month at 0, meaning none
 * picked. The arrow and cell taps only change that state, and the sure and clear buttons report
 * it. Neither button closes the popup.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.welravel.review.R;
import com.welravel.review.databinding.PopupWindowDateBinding;

import java.util.Calendar;

/**
 * Month filter of the task list (popup_window_date): the arrows step the year (up to this year),
 * a cell picks the month, "sure" reports (true, year, month), "clear" reports (false, "", 0).
 */
public class DatePopupWindow extends PopupWindow {
    private final PopupWindowDateBinding binding;
    private final TextView[] months;
    /**
     * Read once at construction; it is both the starting year and the ceiling of the forward
     * arrow.
     */
    private final int thisYear = Calendar.getInstance().get(Calendar.YEAR);
    private int year = thisYear;
    private int month;

    public DatePopupWindow(Context context, OnDateSelectListener listener) {
        super(context);
        binding = PopupWindowDateBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cell i stands for month i + 1, so its label and the value passed to selectMonth are one
        // higher than its index.
        months = new TextView[]{binding.textViewA, binding.textViewB, binding.textViewC, binding.textViewD,
                binding.textViewE, binding.textViewF, binding.textViewG, binding.textViewH,
                binding.textViewI, binding.textViewJ, binding.textViewK, binding.textViewL};
        for (int i = 0; i < months.length; i++) {
            final int m = i + 1;
            months[i].setText(m + "月");
            months[i].setOnClickListener(v -> selectMonth(m));
        }
        binding.currentYearText.setText(String.valueOf(year));
        binding.dateArrowStart.setOnClickListener(v -> setYear(year - 1));
        // Math.min keeps the year from passing thisYear: at thisYear a tap sets the same year
        // again. The back arrow has no such limit.
        binding.dateArrowEnd.setOnClickListener(v -> setYear(Math.min(year + 1, thisYear)));
        binding.mainDateSure.setOnClickListener(v -> {
            // With no month picked, sure reports exactly what clear reports, with no year.
            if (month > 0) {
                listener.onSelected(true, String.valueOf(year), month);
            } else {
                listener.onSelected(false, "", 0);
            }
        });
        binding.mainDateClear.setOnClickListener(v -> {
            // Resetting to 0 paints every cell black before the listener hears of it; the year
            // shown is kept.
            selectMonth(0);
            listener.onSelected(false, "", 0);
        });
        binding.windowDateEmpty.setOnClickListener(v -> dismiss());
    }

    private void setYear(int year) {
        this.year = year;
        binding.currentYearText.setText(String.valueOf(year));
    }

    /**
     * Month 0 matches no cell, so every cell is painted black.
     */
    private void selectMonth(int month) {
        this.month = month;
        for (int i = 0; i < months.length; i++) {
            months[i].setTextColor(ResourcesCompat.getColor(months[i].getResources(),
                    i + 1 == month ? R.color.color_FF6555 : R.color.black, null));
        }
    }

    public interface OnDateSelectListener {
        void onSelected(boolean isCheck, String year, int month);
    }
}
