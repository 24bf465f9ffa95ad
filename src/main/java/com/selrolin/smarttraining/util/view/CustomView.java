/*
 * A list-style row that inflates one item layout and exposes its label, two text fields, an edit
 * box and a divider. setType takes an integer type and decides which of these show. It also
 * records the type and title and wires a row click that reports the type and current index to a
 * CustomClickListener. getData later reads the value back from whichever field that type uses.
 * setIndex and the listener can be set before or after setType, because the click reads both when
 * it fires.
 */
package com.selrolin.smarttraining.util.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bertsir.zbar.R;

public class CustomView extends RelativeLayout {
    String title;
    EditText editText;
    TextView labelView;
    TextView text1;
    TextView valueView;
    TextView titleView;
    int type;
    View divider;
    View view;
    CustomClickListener clickListener;
    int index;

    public void setCustomClickListener(CustomClickListener customClickListener) {
        this.clickListener = customClickListener;
    }

    public CustomView(Context context) {
        super(context);
        // The lookups below search this layout's children, so they must come after addView.
        view = View.inflate(context, R.layout.list_item_personal_material_item, null);
        this.addView(view);
        labelView = (TextView) findViewById(R.id.label);
        text1 = (TextView) findViewById(R.id.text1);
        valueView = (TextView) findViewById(R.id.text2);
        titleView = (TextView) findViewById(R.id.title);
        editText = (EditText) findViewById(R.id.ed_txt);
        divider = findViewById(R.id.divider);
    }

    public void setMargins(int margin) {
        // The cast holds because view was added to this RelativeLayout without explicit params, so
        // it got RelativeLayout params. Only the top margin is set; the other three become 0.
        RelativeLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.setMargins(0, margin, 0, 0);
        view.setLayoutParams(params);
    }

    public String getTitle() {
        return title;
    }

    public void setEditTextType(int inputType) {
        editText.setInputType(inputType);
    }

    /**
     * Maps type codes to visible fields (label, text1, edit box). 0 shows label and edit box, 1
     * shows label and text1, 2 shows the edit box only, 3 and 4 show text1 only, 5 and 6 show
     * label and text1, and 7 shows text1 only. Types 4 to 7 also clear text1's compound drawables.
     * valueView is hidden for every listed type. Any other code leaves visibility alone but still
     * installs the click listener, and each call replaces the previous one.
     */
    public void setType(final int itemType, String title) {
        this.type = itemType;
        this.title = title;
        titleView.setText(title);
        switch (itemType) {
            case 0:
                applyVisibility(true, false, false, true);
                break;
            case 1:
                applyVisibility(true, true, false, false);
                break;
            case 2:
                applyVisibility(false, false, false, true);
                break;
            case 3:
                applyVisibility(false, true, false, false);
                break;
            case 4:
                applyVisibility(false, true, false, false);
                text1.setCompoundDrawables(null,null,null,null);
                break;
            case 5:
                applyVisibility(true, true, false, false);
                text1.setCompoundDrawables(null,null,null,null);
                break;
            case 6:
                applyVisibility(true, true, false, false);
                text1.setCompoundDrawables(null,null,null,null);
                break;
            case 7:
                applyVisibility(false, true, false, false);
                text1.setCompoundDrawables(null,null,null,null);
                break;
        }
        // itemType is fixed when this listener is created, while index and clickListener are read
        // at click time.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(itemType, index);
                }
            }
        });
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private void applyVisibility(boolean isLabelVisible, boolean isText1Visible,
                                 boolean isText2Visible,
                                 boolean isEditTextVisible) {
        labelView.setVisibility(isLabelVisible ? View.VISIBLE : View.GONE);
        text1.setVisibility(isText1Visible ? View.VISIBLE : View.GONE);
        valueView.setVisibility(isText2Visible ? View.VISIBLE : View.GONE);
        editText.setVisibility(isEditTextVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns null instead of an empty string: "" gives null, "abc" gives "abc".
     */
    public String getEditText() {
        return TextUtils.isEmpty(editText.getText().toString()) ? null : editText.getText().toString();
    }

    public EditText getEdit() {
        return editText;
    }

    public void hideDivider() {
        divider.setVisibility(GONE);
    }

    public void setText1(String t) {
        text1.setText(t);
    }

    public String getText1() {
        String value = text1.getText().toString();
        return value;
    }

    public void setText2(String t) {
        valueView.setText(t);
    }

    public void setTextcolor(int c) {
        valueView.setTextColor(c);
    }

    public void setEditText(String t) {
        editText.setText(t);
    }

    /**
     * Reads the field the current type shows: the edit box for 0 and 2, text1 for 1, 3, 4 and 5.
     * Before setType runs, type is 0, so the edit box is read. Types 6, 7 and any other code give
     * null. Unlike getEditText, an empty field here gives "" rather than null.
     */
    public String getData() {
        String value = null;
        switch (type) {
            case 0:
            case 2:
                value = editText.getText().toString();
                break;
            case 1:
            case 3:
            case 4:
            case 5:
                value = text1.getText().toString();
                break;
            default:
                value = null;
                break;
        }
        return value;
    }


    /**
     * Receives the type passed to setType and the index passed to setIndex.
     */
    public interface CustomClickListener {
        void onItemClick(int type, int index);
    }
}
