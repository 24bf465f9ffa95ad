/*
 * A filter row with a name label and one of three inputs chosen by configure: a free-text box, a
 * tappable text field, or a start and end time pair. configure stores the type, shows the matching
 * container and routes taps to an OnClcikListener tagged with the row index. getData then reads
 * the value back according to the same type. The fields are bound with ButterKnife in the
 * constructor, and configure and the getters rely on that binding.
 */
package com.selrolin.smarttraining.util.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.smarttraining.R;

public class ScreenView extends LinearLayout {
    View view;
    @BindView(R.id.screen_name)
    TextView screenNameTv;
    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    @BindView(R.id.ed)
    EditText editText;
    @BindView(R.id.textview)
    TextView textview;

    int type;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    /**
     * Optional. Every tap handler checks it for null, so it can be set before or after configure.
     */
    OnClcikListener clickListener;

    public void setOnClcikListener(OnClcikListener clcikListener) {
        this.clickListener = clcikListener;
    }

    public ScreenView(Context context) {
        super(context);
        // Inflated with this as the parent for layout params but not attached, then added
        // explicitly; the fields are bound from it afterwards.
        view = LayoutInflater.from(context).inflate(R.layout.screen_view_layout, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Both containers are hidden first, then the one for the type is shown: 0 shows the box, 1 the
     * text field (both inside linearLayout) and 2 the time pair. Any other type leaves only the
     * name visible. Tap listeners go on all three targets whatever the type, and a later call
     * replaces them.
     */
    public void configure(final int type, String name, final int index) {
        this.type = type;
        screenNameTv.setText(name);
        linearLayout.setVisibility(View.GONE);
        timeLl.setVisibility(View.GONE);
        switch (type) {
            case 0:
                linearLayout.setVisibility(View.VISIBLE);
                editText.setVisibility(View.VISIBLE);
                break;
            case 1:
                linearLayout.setVisibility(View.VISIBLE);
                textview.setVisibility(View.VISIBLE);
                break;
            case 2:
                timeLl.setVisibility(View.VISIBLE);
                break;
        }

        textview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onTextClick(type, index);
                }
            }
        });
        startTimeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // onTimeClick receives 0 for the start time and 1 for the end time, not the
                    // row type.
                    clickListener.onTimeClick(0, index);
                }
            }
        });
        endTimeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onTimeClick(1, index);
                }
            }
        });
    }

    public int getType() {
        return type;
    }

    public void setTextview(String select) {
        textview.setText(select);
    }

    public TextView getTextview() {
        return textview;
    }

    public void setStartTime(String time) {
        startTimeTv.setText(time);
    }

    public void setEndTime(String time) {
        endTimeTv.setText(time);
    }

    public String getData() {
        String data = null;
        switch (this.type) {
            case 0:
                data = editText.getText().toString();
                break;
            case 1:
                data = textview.getText().toString();
                break;
            case 2:
                // The two times are joined with a dash: "9:00" and "10:00" give "9:00-10:00", and
                // two empty fields give "-". Any type outside 0 to 2 gives null.
                data = startTimeTv.getText().toString() + "-" + endTimeTv.getText().toString();
                break;
        }
        return data;
    }

    public String getStartTimeTv() {
        return startTimeTv.getText().toString();
    }

    public String getEndTimeTv() {
        return endTimeTv.getText().toString();
    }

    /**
     * Empties every input whatever the type, so after clearing, a type 2 row's getData returns
     * "-".
     */
    public void clearInputs() {
        editText.setText("");
        textview.setText("");
        startTimeTv.setText("");
        endTimeTv.setText("");
    }

    public interface OnClcikListener {
        void onTextClick(int type, int index);

        void onTimeClick(int type, int index);
    }
}
