/*
 * Lets the user paste or type asset codes, one per line, and submits them for a terminal inventory
 * check. The submit button is enabled only while the trimmed input is non-empty. Pressing it opens
 * a confirmation dialog. Confirming splits the text into lines, cuts each code at its last "-",
 * removes duplicates, and passes the comma-joined result with the intent's "id" to
 * TerminalAction.checkAssets. The action is registered in onResume and unregistered in onPause. A
 * successful result arrives through showTerminal, which opens TerminalResultActivity and finishes
 * this screen.
 */
package com.selrolin.smarttraining.ui.work.inventory.terminal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.TerminalAction;
import com.selrolin.smarttraining.model.TerminalDto;
import com.selrolin.smarttraining.ui.impl.TerminalView;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.dialog.InventoryDialog;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * description：终端盘点
 */
public class TerminalActivity extends UserBaseActivity implements TerminalView {

    @BindView(R.id.et_value)
    EditText etValue;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Target id for the check, read from the "id" intent extra in init() and sent with every
     * checkAssets call.
     */
    int id;
    private InventoryDialog inventoryDialog;

    @Override
    protected BaseAction createAction() {
        return createTerminalAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(TerminalActivity.this));
        initActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((TerminalAction) baseAction).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((TerminalAction) baseAction).unregister();
    }

    @Override
    protected void init() {
        super.init();

        mActicity = TerminalActivity.this;
        mContext = TerminalActivity.this;

        // Defaults to 0 when the starter put no "id" extra.
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("TerminalActivity").init();
    }

    protected TerminalAction createTerminalAction() {
        return new TerminalAction(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts disabled because the field is empty at first; afterTextChanged re-enables it on
        // every edit.
        tvSubmit.setEnabled(false);
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed here only, so input made only of spaces or line breaks counts as empty;
                // the text actually submitted is not trimmed.
                String pro = s.toString().trim();
                tvSubmit.setBackgroundColor(ResUtil.getColor( StringUtil.isNotEmpty(pro) ?  R.color.public_app :  R.color.sr_divider));
                tvSubmit.setEnabled(StringUtil.isNotEmpty(pro));
            }
        });
    }

    private void submitInput() {
        final String str = this.etValue.getText().toString();
        // Each line becomes one code. String.split drops trailing empty strings, so "A-1\nB\n"
        // gives ["A-1", "B"], but a blank line in the middle stays as an empty entry.
        String[] myCodes = str.split("\n");
        submitCodes(myCodes);
    }

    private void submitCodes(String[] codes) {
        // Strip the suffix after the last "-" and remove duplicate codes
        Map coMap = new HashMap();
        // Receives the unique codes collected from coMap's keys.
        List list1 = new ArrayList();
        for (int i = 0; i < codes.length; i++) {
            String serialNum = codes[i];

            if (codes[i].contains("-")) {
                // Keeps everything before the last "-" and trims it, e.g. "AB-12-3" becomes
                // "AB-12"; a code without "-" is kept as-is and untrimmed.
                serialNum = codes[i].substring(0, codes[i].lastIndexOf("-")).trim();
            }
            // Keying each code by itself collapses duplicates, e.g. "X-1" and "X-2" both become
            // one "X". HashMap order means the sent list may not follow input order.
            coMap.put(serialNum, serialNum);
        }
        Iterator iter2 = coMap.keySet().iterator();
        while (iter2.hasNext()) {
            list1.add(coMap.get((String) iter2.next()));
        }
        String nam = StringUtil.listToString(list1, ",");
        Log.e("信息", "code:" + nam);
        // Checked again after the dialog's own check; when offline nothing is sent and this method
        // shows nothing.
        if (CheckNetwork.checkNetwork2(mContext)) {
            ((TerminalAction) baseAction).checkAssets(id, nam);
        }
    }

    @OnClick({R.id.tv_submit, R.id.tv_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // 提交
                showInventoryDialog();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    private void showInventoryDialog() {
        // A new dialog is built on every submit press, and the field holds only the latest one so
        // the listener can dismiss it.
        inventoryDialog = new InventoryDialog(mContext);
        inventoryDialog.setTitle(ResUtil.getString(R.string.public_dialog_submitinfo));
        inventoryDialog.setInventoryClickListener(new InventoryDialog.onClickListener() {
            @Override
            public void onConfirm(String str) {
                if (CheckNetwork.checkNetwork2(mContext)) {
                    submitInput();
                }
                // Dismissed whether or not the network check passed.
                inventoryDialog.dismiss();
            }
        });
        inventoryDialog.show();
    }

    @Override
    public int intiLayout() {
        return R.layout.ac_terminal;
    }


    @Override
    public void onError(String message, int code) {
        loadDiss();
        showToast(message);
        // Resets the shared last-click time to 0 after a failed request.
        IsFastClick.lastClickTime = 0;
    }

    @Override
    public void showTerminal(TerminalDto json) {
        Log.e("信息", json.toString());
        Intent intent = new Intent(TerminalActivity.this, TerminalResultActivity.class);
        // Sent under the "data" key, which TerminalResultActivity reads back with
        // getSerializableExtra.
        intent.putExtra("data", json.getData());
        startActivity(intent);
        isNeedAnim = false;
        finish();
    }

}
