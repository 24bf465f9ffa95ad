/*
 * Reads an NFC tag, sends the text of its first NDEF record to NfcAction and, on a successful
 * answer, opens SmartControlActivity for the returned device. A tag can arrive in the launching
 * intent, handled in initView, or later through foreground dispatch, which onResume turns on and
 * onPause turns off. The single-top pending intent makes tags caught while this screen is on top
 * arrive in onNewIntent. Leaving by the back arrow or the back key first starts MainActivity or
 * LoginActivity when Constanst.currentActivity is null.
 */
package com.selrolin.smarttraining.ui.nfc;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.NfcAction;
import com.selrolin.smarttraining.model.nfc.NfcDto;
import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.ui.impl.NfcView;
import com.selrolin.smarttraining.ui.login.LoginActivity;
import com.selrolin.smarttraining.ui.work.workschedule.smartdevice.SmartControlActivity;
import com.selrolin.smarttraining.util.Constanst;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.MySp;
import com.selrolin.smarttraining.util.nfc.NdefMessageParser;
import com.selrolin.smarttraining.util.nfc.NfcUtil;
import com.selrolin.smarttraining.util.nfc.ParsedNdefRecord;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class NfcActivity extends UserBaseActivity implements NfcView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tvMsg)
    TextView tvMsg;

    /**
     * Null on a device without NFC; every use below checks it first.
     */
    private NfcAdapter nfcAdapter;
    /**
     * Targets this same activity, so dispatched tags come back to this instance instead of
     * starting another screen.
     */
    private PendingIntent foregroundIntent;

    @Override
    protected BaseAction createAction() {
        return createNfcAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .cm(R.id.top_view).V(false).a(true,0.2f)
                .bF("NfcActivity")
                .init();
    }

    @Override
    public int intiLayout() {
        return 2131492956;
    }

    protected NfcAction createNfcAction() {
        return new NfcAction(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The launch intent is processed before the adapter is looked up, so a tag that started
        // this screen is handled even when NFC is switched off. In that case onNewIntent would
        // skip later tags.
        processIntent(getIntent());
        /** 获取NfcAdapter对象 */
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        foregroundIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        if (nfcAdapter == null) {
            showNormalToast(ResUtil.getString(2131690325));
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When Constanst.currentActivity is null, the screen chosen by MySp.isLoggedIn is
                // started with "isLead" set to true, and then this one finishes.
                if (Constanst.currentActivity == null) {
                    Intent intent = new Intent(mContext, MySp.isLoggedIn(mContext) ? MainActivity.class : LoginActivity.class);
                    intent.putExtra("isLead", true);
                    startActivity(intent);
                    isNeedAnim = false;
                }
                finish();
            }
        });
    }

    private void processIntent(Intent intent) {
        // A null result is skipped here; an empty array is stopped in processNdefMessages.
        NdefMessage[] msgs =  NfcUtil.getNdefMessages(intent);
        if (msgs != null) {
            processNdefMessages(msgs);
        }
    }

    @SuppressLint("SetTextI18n")
    private void processNdefMessages(NdefMessage[] msgs) {
        if (msgs == null || msgs.length == 0) return;
        // Only the first message is parsed, and only the first record's text is sent as the code;
        // every record is logged.
        List<ParsedNdefRecord> records = NdefMessageParser.parse(msgs[0]);
        final int size = records.size();
        for (int i = 0; i < size; i++) {
            Log.e("信息", records.get(i).getText());
        }
        requestDeviceByNfcCode(records.get(0).getText());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((NfcAction)mAction).registerBus();
        // 当该Activity显示在前台时，触发此方法，开启前台调度系统
        if (null != nfcAdapter) {
            // With null filters and tech lists, foreground dispatch sends every discovered tag to
            // this activity while it is in front.
            if (nfcAdapter.isEnabled()) {
                nfcAdapter.enableForegroundDispatch(this, foregroundIntent, null, null);
            } else {
                showNormalToast(ResUtil.getString(2131690326));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new tag intent, both here and for any later caller.
        setIntent(intent);
        // 调用processIntent处理NFC事件
        if (null != nfcAdapter) {
            if (nfcAdapter.isEnabled()) {
                processIntent(getIntent());
            } else {
                showNormalToast(ResUtil.getString(2131690326));
            }
        }
    }

    private void requestDeviceByNfcCode(String nfcCode) {
        // Offline, nothing is sent and no dialog or message appears.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog(ResUtil.getString(2131690328));
            Log.e("信息", "getNfcDataCall：nfcCode:" + nfcCode);
            ((NfcAction)mAction).openDoorByNfc(nfcCode);
        }
    }

    @Override
    public void showNfc(NfcDto dto) {
        loadDiss();
        // Only a result of 1 counts as success; any other value just closes the dialog and leaves
        // the screen waiting for another tag.
        if (dto.getResult() == 1) {
            showNormalToast(dto.getData().getMessage());
            Log.d("信息", "getNfcDataSuccess：deviceId:" + dto.getData().getId());
            Intent intent = new Intent(mContext, SmartControlActivity.class);
            intent.putExtra("deviceId", dto.getData().getId());//设备的id
            intent.putExtra("type", 1);
            intent.putExtra("isOpen", 1);
            // The device id is passed along with type, isOpen and scanStatus, all three set to 1.
            intent.putExtra("scanStatus", 1);
            startActivity(intent);
            isNeedAnim = false;
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Pairs with registerBus in onResume. Turning dispatch off here matches the enable call
        // there.
        super.onPause();
        ((NfcAction)mAction).unregisterBus();
        // 停用前台调度系统
        if (null != nfcAdapter)
            nfcAdapter.disableForegroundDispatch(this);
    }

    @Override
    public void onError(String msg, int code) {
        loadDiss();
        showToast(msg);
        // Zeroes the stored last-click time after a failed request.
        IsFastClick.lastClickTime = 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key repeats the back arrow's routing, then still passes the event to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Constanst.currentActivity == null) {
                Intent intent = new Intent(mContext, MySp.isLoggedIn(mContext) ? MainActivity.class : LoginActivity.class);
                intent.putExtra("isLead", true);
                startActivity(intent);
                isNeedAnim = false;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
