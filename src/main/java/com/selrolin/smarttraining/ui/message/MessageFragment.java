/*
 * Shows the user's message list in a RecyclerView with pull-to-refresh. It does not fetch the data
 * itself: refreshMessages() asks the hosting MainActivity, and the result comes back through
 * setMessageList(). That method computes a DiffUtil result on a worker thread and hands it to
 * mHandler, which swaps in the new list. Two static flags decide when to reload: firstLoad, shared
 * by every instance, and MainActivity.messagePending, which item clicks and other screens set.
 * Tapping a message opens one of two activities depending on its permission value. The header
 * offers a QR scan and an avatar popup, both handled by MainActivity.
 */
package com.selrolin.smarttraining.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.MessageAdapter;
import com.selrolin.smarttraining.model.MessageListDto;
import com.selrolin.smarttraining.model.UserInfoDto;
import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.util.Constanst;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.selrolin.smarttraining.util.diffcallback.MessageDiffCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageFragment extends UserBaseFragment {
    View view;
    
    /**
     * True until the first onFragmentVisibleChange call, which only records that the fragment has
     * been seen; reloads start from the second call.
     */
    boolean firstVisible = true;
    
    /**
     * Static, so it survives the fragment being recreated. It stays true until the first visible
     * reload and stops onResume from reloading before that one has happened.
     */
    public static boolean firstLoad = true;

    /**
     * The list the adapter currently shows; the handler replaces it by reference with mNewDatas.
     */
    List<MessageListDto.DataBean.MessageDTOListBean> datas = new ArrayList<>();

    MessageAdapter adapter;

    /**
     * Latest list received in setMessageList; read both by the diff thread and by the handler.
     */
    private List<MessageListDto.DataBean.MessageDTOListBean> mNewDatas;
    
    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.avatar_iv)
    ImageView avatarIv;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.f_scan_iv)
    ImageView fSacnIv;

    @BindView(R.id.role_tv)
    TextView roleTv;

    /**
     * Caches the activity because later code casts it to MainActivity, so this fragment only works
     * when hosted by MainActivity.
     */
    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        mContext = getContext();
        this.mActivity = mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, container, false);
        // Binding must happen before the bound fields such as recyclerview and refreshLayout are
        // used during initialisation.
        ButterKnife.bind(this, view);
        ImmersionBar.b(getActivity(), topView);
        startInit();
        return view;
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void init() {
        super.init();
        // The adapter starts with the same list object as datas; later updates go through
        // adapter.setData.
        adapter = new MessageAdapter(mContext, datas);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(adapter);
        // refreshLayout.setEnableLoadMore(false) turns off load-more; only pull-to-refresh reloads the list.
        refreshLayout.setEnableLoadMore(false);
        // QR scanner configuration
        qrConfig = new QrConfig.Builder()
                .q(false)
                .o(true)
                .n(true)
                .p(true)
                .u(Color.parseColor("#E42E30"))
                .t(Color.parseColor("#E42E30"))
                .s(3000)
                .w(1)
                .y(1)
                .x(13)
                .r(true)
                .s(true)
                .G(ResUtil.getString(R.string.what_to_place_QR_code))
                .v(Color.WHITE)
                .aW();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Pull-to-refresh only delegates to MainActivity; the spinner is stopped in setMessageList
        // when the data arrives.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshMessages();
            }

            // Left empty; load-more is switched off in init.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                
            }
            
        });
        // Marks messages as pending before navigating, so the next onResume reloads the list after
        // a read.
        adapter.setOnItemClickListener(new MessageAdapter.OnClickListener() {
            @Override
            public void onItemClick(MessageListDto.DataBean.MessageDTOListBean dataBean) {
                MainActivity.messagePending = true;
                String permission = dataBean.getPermission();
                int i = -1;
                // Switches on the hash and then checks equals, which is how a switch on a String
                // behaves: only "0" (hash 48) selects case 0, and every other value falls to
                // default. A null permission throws here.
                switch (permission.hashCode()) {
                    case 48:
                        if (permission.equals("0")) {
                            i = 0;
                            break;
                        }
                        break;
                }
                switch (i) {
                    case 0:
                        jumpActivityNotFinish(mContext, OtherMessageActivity.class);
                        break;
                    default:
                        try {
                            // Parses the permission as an index into msg_type1_list. For example,
                            // "2" needs at least three entries and then opens
                            // OtherMsgMessageActivity with type 2. A value such as "abc" or "-1",
                            // or an index past the end, throws and is caught, so the tap opens
                            // nothing.
                            int type = Integer.parseInt(dataBean.getPermission());
                            String[] stringArray = getResources().getStringArray(R.array.msg_type1_list);
                            List<String> otherList = Arrays.asList(stringArray);
                            String jumpClass = otherList.get(type);
                            Intent intent = new Intent(mContext, OtherMsgMessageActivity.class);
                            intent.putExtra("id", dataBean.getId());
                            intent.putExtra("title", dataBean.getName());
                            intent.putExtra("type", type);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initialize() {
        // init must run first because it creates the adapter and refreshLayout setup that loadView
        // attaches listeners to.
        this.init();
        this.initView();
        this.loadView();
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("lgh_message", "个人中心   onResume........."+firstLoad);
        // Requires firstLoad to be false, so no resume reload happens before the first visible
        // load. The flag is cleared before the request so a second resume does not repeat it.
        if (MainActivity.messagePending&&!firstLoad) {
            MainActivity.messagePending = false;
            refreshMessages();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        L.e("lgh_message", "个人中心 onFragmentVisibleChange........." + firstVisible);
        // Example: on the first call firstVisible is true, so nothing loads. On the next visible
        // call with firstLoad true, one refresh runs and messagePending is cleared, so the second
        // check does not refresh again. Later calls refresh only when something set
        // messagePending.
        if (isVisible && (!firstVisible)) {
            L.e("lgh_message", "个人中心 onFragmentVisibleChange........." +2+ isVisible);
            if(firstLoad){
                refreshMessages();
                MainActivity.messagePending = false;
                firstLoad = false;
            }
            if (MainActivity.messagePending) {
                refreshMessages();
            }
        }
        firstVisible = false;
        // Re-applied on every visibility change, so supplier accounts never see the avatar, scan
        // button or role text.
        if(MySp.getRoleName(mContext).equals(Constanst.supplierRole)){
            avatarIv.setVisibility(View.GONE);
            fSacnIv.setVisibility(View.GONE);
            roleTv.setVisibility(View.GONE);
        }
    }

    public void setRoleText(String role) {
        // May be called before the views are bound or after they are released, in which case the
        // text is dropped.
        if(roleTv==null){
            return;
        }
        roleTv.setText(role);
    }

    public void setUserInfo(UserInfoDto infoDto) {
        // Unlike setRoleText there is no null check, so this must only be called while the views
        // are bound. Only teacher accounts see the avatar and scan buttons.
        avatarIv.setVisibility(MySp.isTeacher(mContext)?View.VISIBLE:View.GONE);
        fSacnIv.setVisibility(MySp.isTeacher(mContext)?View.VISIBLE:View.GONE);
        GlideUtil.setImageCircle(mContext,infoDto.getData().getUser().getAvatarUrl(),avatarIv,R.mipmap.ic_launcher_round);
        refreshMessages();
    }

    /**
     * All reloads go through the hosting MainActivity; this fragment creates no action of its own.
     */
    private void refreshMessages() {
        ((MainActivity) mActivity).onDataLoaded();
    }

    public void setMessageList(MessageListDto dto) {
        // This log reads element 0, so it runs only when the message list has entries.
        if (!dto.getData().getMessageDTOList().isEmpty())
            L.e("lgh", dto.getData().getMessageDTOList().get(0).getName());
        loadDiss();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        mNewDatas = dto.getData().getMessageDTOList();
        L.e("lgh_data", "mNewDatas  = " + mNewDatas.size());
        L.e("lgh_data", "mDatas  = " + datas.size());
        if (getActivity() == null)
            return;
        // A count of zero or less leaves MyApp.count at its previous value.
        if ((dto.getData().getMessageCount()) > 0) {
            MyApp.count = dto.getData().getMessageCount();
        }
        
        if(MySp.getRoleName(getActivity()).equals(Constanst.supplierRole)){
            avatarIv.setVisibility(View.GONE);
            fSacnIv.setVisibility(View.GONE);
            roleTv.setVisibility(View.GONE);
        }
        // Compute the diff off the main thread; mHandler applies it
        new Thread(new Runnable() {
            @Override
            public void run() {
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MessageDiffCallBack(datas, mNewDatas), true);
                Message msg = mHandler.obtainMessage(1);
                msg.obj = diffResult;
                msg.sendToTarget();
            }
            
        }).start();
    }

    /**
     * Created without a Looper argument, so it uses the Looper of the thread that constructs the
     * fragment, and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // A reply that arrives before init has created the adapter is discarded.
                if (adapter == null) {
                    return;
                }
                DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) msg.obj;
                // The list is swapped and redrawn in full: a second reply's diff was computed
                // against the same old list, so dispatching both would not match the adapter.
                datas = mNewDatas;
                adapter.setData(datas);
                adapter.notifyDataSetChanged();
            }
        }
    };
    @Override
    protected BaseAction createAction() {
        return null;
    }

    @Override
    protected void onFragmentFirstVisible() {
        L.e("xx", "个人中心 onFragmentFirstVisible........." );
    }
    /**
     * Built in init and reused for every scan started from onViewClicked.
     */
    QrConfig qrConfig ;

    @OnClick({R.id.f_scan_iv, R.id.avatar_iv})
    public void onViewClicked(View view) {
        // The raw ids match those bound in MessageFragment_ViewBinding: 2131296603 is avatarIv and
        // 2131296507 is fSacnIv. The avatar opens MainActivity's popup anchored to it and dims the
        // window to 0.7. The scan result string is passed to MainActivity.submitCode.
        switch (view.getId()) {
            case 2131296603:
                ((MainActivity) mActivity).show(avatarIv);
                ((MainActivity) mActivity).setWindowAlpha(0.7f);
                break;
            case 2131296507:
                QrManager.getInstance().init(qrConfig).startScan(mActivity, new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String data) {
                        ((MainActivity) mActivity).submitCode(data);
                    }
                });
                break;
            default:
                break;

        }
    }
}
