/*
 * A month calendar built entirely in code. The constructor sets the chosen day to today at
 * midnight and the shown month to that month's first day, builds a header, a row of weekday names
 * and 42 day cells, then fills them. showMonth rewrites every cell from month and chosen and
 * records each cell's date in cellDays. The arrows move month and refill the cells. A tap on a day
 * stores its date in chosen, refills the cells so the highlight moves, and then calls the
 * listener. Only days of the shown month can be tapped.
 */
package com.selrolin.smarttraining.util.view.clendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A month calendar: a header with the month and ‹ › to page through months, a row of weekday
 * names (Monday first) and six rows of seven days. Today is chosen at the start. Tapping a day of
 * the shown month chooses it and calls the listener with a {@link ClendarInfo} and the day's cell
 * index (0-41).
 */
public class ClendarView extends LinearLayout {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;
    private static final String[] WEEKDAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_OTHER_MONTH = 0xFFCCCCCC;
    private static final int COLOR_CHOSEN = 0xFF1E88E5;

    /**
     * cells and cellDays run in parallel by index. showMonth fills cellDays, and choose reads from
     * it, so it must run before any cell can be tapped.
     */
    private final TextView[] cells = new TextView[ROWS * COLUMNS];
    private final Calendar[] cellDays = new Calendar[ROWS * COLUMNS];
    private TextView monthTitle;
    /** First day of the month shown. */
    private final Calendar month = Calendar.getInstance();
    /**
     * chosen is kept at midnight, like the cell dates, so that showMonth can find it by comparing
     * exact milliseconds.
     */
    private final Calendar chosen = Calendar.getInstance();
    private CallBackListener listener;

    public ClendarView(Context context) {
        this(context, null);
    }

    public ClendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        toMidnight(chosen);
        // month is copied from chosen after the time has been cleared, so every cell date is at
        // midnight too.
        month.setTimeInMillis(chosen.getTimeInMillis());
        month.set(Calendar.DAY_OF_MONTH, 1);
        buildViews();
        showMonth();
    }

    public void setCallBackListener(CallBackListener listener) {
        this.listener = listener;
    }

    private void buildViews() {
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = cell("‹");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Day of month is 1, so adding months never overflows into the next month.
                month.add(Calendar.MONTH, -1);
                showMonth();
            }
        });
        monthTitle = cell("");
        TextView next = cell("›");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                showMonth();
            }
        });
        // Weights 1:5:1 give the arrows narrow cells on either side of a wide title.
        header.addView(previous, new LayoutParams(0, dp(40), 1f));
        header.addView(monthTitle, new LayoutParams(0, dp(40), 5f));
        header.addView(next, new LayoutParams(0, dp(40), 1f));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout names = new LinearLayout(getContext());
        for (String name : WEEKDAYS) {
            TextView nameView = cell(name);
            nameView.setTextColor(0xFF999999);
            names.addView(nameView, new LayoutParams(0, dp(32), 1f));
        }
        addView(names, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int row = 0; row < ROWS; row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int column = 0; column < COLUMNS; column++) {
                // Row-major index, 0 to 41. choose receives it and passes it to the listener as
                // pos.
                final int index = row * COLUMNS + column;
                TextView day = cell("");
                day.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(index);
                    }
                });
                cells[index] = day;
                line.addView(day, new LayoutParams(0, dp(40), 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Fills the cells with the shown month, from the Monday on or before its first day. */
    private void showMonth() {
        monthTitle.setText(new SimpleDateFormat("yyyy-MM").format(month.getTime()));
        Calendar day = (Calendar) month.clone();
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. (d + 5) % 7 turns that into days since
        // Monday: Monday (2) gives 0 and Sunday (1) gives 6. A month starting on a Wednesday (4)
        // gives 9 % 7 = 2, so the grid starts two days earlier.
        int offset = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        day.add(Calendar.DAY_OF_MONTH, -offset);
        // 42 cells always cover the month, because at most 6 leading days plus 31 days is 37.
        for (int i = 0; i < cells.length; i++) {
            cellDays[i] = (Calendar) day.clone();
            TextView cell = cells[i];
            cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            // Days outside the shown month are greyed out and disabled here. A disabled view does
            // not perform a click, so only the shown month's days reach choose.
            boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            boolean isChosen = day.getTimeInMillis() == chosen.getTimeInMillis();
            cell.setSelected(isChosen);
            cell.setBackgroundColor(isChosen ? COLOR_CHOSEN : Color.TRANSPARENT);
            cell.setTextColor(isChosen ? Color.WHITE : inMonth ? COLOR_TEXT : COLOR_OTHER_MONTH);
            cell.setEnabled(inMonth);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void choose(int index) {
        // The date is copied, not shared. The cellDays entries are replaced on the next refill.
        chosen.setTimeInMillis(cellDays[index].getTimeInMillis());
        showMonth();
        if (listener != null) {
            // A new ClendarInfo and Date are built each time, so the listener gets a snapshot that
            // later taps do not change.
            listener.onCallBack(new ClendarInfo(chosen.getTime()), index);
        }
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(COLOR_TEXT);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel. For example, 40 dp at density 1.5 gives 60.5, which becomes
        // 60.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static void toMidnight(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /** Told the chosen day: data is its ClendarInfo, pos its cell index. */
    public interface CallBackListener {
        /**
         * data is declared as Object. ClendarView always passes a ClendarInfo, so a listener casts
         * it.
         */
        void onCallBack(Object data, int pos);
    }
}
