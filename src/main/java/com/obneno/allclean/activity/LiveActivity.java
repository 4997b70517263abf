/*
 * Runs the host side of a live broadcast: a camera preview that is pushed as a stream, a group
 * chat room, and bottom-sheet dialogs for goods, rankings, comments and sharing. Setup starts in
 * initView, which reads the launch extras, builds the goods and rank dialogs and starts polling
 * live details. initData then starts the preview, initialises the IM SDK and logs in, and a
 * successful join of the chat group builds the chat and member lists. The broadcast itself starts
 * from the start button: a permission request, a 3-2-1 countdown, then requestPushUrl. The end
 * panel reports the viewer count before stopping the stream.
 */
package com.obneno.allclean.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.obneno.allclean.R;
import com.obneno.allclean.adapter.ChatMemberAdapter;
import com.obneno.allclean.adapter.GoodsAdapter;
import com.obneno.allclean.adapter.MessageAdapter;
import com.obneno.allclean.adapter.RankAdapter;
import com.obneno.allclean.bean.CustomMessageBean;
import com.obneno.allclean.bean.EventBean;
import com.obneno.allclean.bean.GiftBean;
import com.obneno.allclean.bean.GoodsBean;
import com.obneno.allclean.bean.LiveBean;
import com.obneno.allclean.bean.LiveDetailBean;
import com.obneno.allclean.bean.MemberDTO;
import com.obneno.allclean.bean.MessageBean;
import com.obneno.allclean.bean.RankBean;
import com.obneno.allclean.bean.UserInfoBean;
import com.obneno.allclean.net.ApiManager;
import com.obneno.allclean.net.OnHttpListener;
import com.obneno.allclean.util.DisplayUtil;
import com.obneno.allclean.util.ImageUtils;
import com.obneno.allclean.util.KeyBoardUtils;
import com.obneno.allclean.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveActivity extends BaseActivity implements ITXLivePushListener, GoodsAdapter.OnItemClickListener {

    private static final String TAG = LiveActivity.class.getName();

    // 腾讯云 IM SDKAppID
    private static final int IM_SDK_APP_ID = 0;

    /**
     * Assigned by findViewById in initView, so every use after initView may assume they are set;
     * rvRoom is looked up a second time in initRoomView.
     */
    ScrollView scrollView;
    TXCloudVideoView videoView;
    RecyclerView rvRoom;
    RecyclerView rvMsg;
    LinearLayout llContainer;
    TextView tvZan;
    TextView tvId;
    TextView tvMemebrCount;
    ImageView ivBack;
    Button btnStart;
    Button btnStop;
    RelativeLayout rlPush;
    TextView tvTime;
    /**
     * Countdown animator, created on each countDownPush call; onDestroy cancels it while it runs
     * so a late frame cannot request a push URL after the screen is gone.
     */
    ValueAnimator animator;
    RelativeLayout rlNormal;
    RelativeLayout rlEnd;
    Button btnEnd;
    Button btnContinue;

    /**
     * Launch extras copied from the Intent in initView. user_id and token go with most API calls,
     * and requestChatSign also parses user_id as an int.
     */
    private String user_id;
    private String token;
    private String zb_id;
    private String chat_channel;
    /**
     * 0 selects landscape and any other value selects portrait; initView uses 1 when the extra is
     * missing.
     */
    private int orientation;
    private ChatMemberAdapter memberAdapter;
    private List<MemberDTO> memberDTOS;
    private List<MessageBean> messageBeans;
    private MessageAdapter messageAdapter;
    private LinearLayoutManager msgManager;
    private TXLivePushConfig mLivePushConfig;
    private TXLivePusher mLivePusher;
    private BottomSheetDialog goodsDialog;
    private BottomSheetDialog rankDialog;
    /**
     * Like count shown in tvZan. It grows from CustomLikeMsg chat messages and from the polled
     * live detail, and the polled value only replaces it when larger.
     */
    private int zanCount = 0;
    /**
     * Item-count label inside the goods dialog, separate from tvMemebrCount on the main screen
     * even though both layouts use the id tvCount.
     */
    private TextView tvCount;
    private List<GoodsBean> goodsBeans;
    private GoodsAdapter goodsAdapter;
    private List<RankBean> zanBeans;
    private List<RankBean> giftBeans;
    private RankAdapter zanAdapter;
    private RankAdapter giftAdapter;
    private BottomSheetDialog inputDialog;
    /**
     * Null until loadGroupInfo runs after joining the group; the comment dialog refuses to send
     * while it is null.
     */
    private TIMConversation timConversation;
    private BottomSheetDialog shareDialog;
    private UserInfoBean userInfoBean;
    private LiveDetailBean liveDetailBean;
    /**
     * Total group members from the 15 s group poll in loadGroupInfo; stopPush reports this value
     * to the server when the broadcast ends.
     */
    long memberNum;
    TextView tvZanCount;
    TextView tvCoin;

    /**
     * One instance is shared by the goods, rank and input sheets. It keeps an open sheet expanded:
     * a HIDDEN state is turned into COLLAPSED, and COLLAPSED is turned into EXPANDED.
     */
    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        // Last state seen by any of the sheets using this callback; onSlide reads it to tell a
        // settling animation from a drag.
        private int currentState;

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            this.currentState = newState;
            // A hidden sheet is moved to COLLAPSED, and that new state comes back through this
            // method and becomes EXPANDED, so the sheet returns to full height instead of
            // disappearing.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // A negative offset means the sheet is below its peek height; once it is past -0.2
            // while settling, it is sent to HIDDEN, which onStateChanged then turns back into
            // COLLAPSED.
            if (slideOffset < -0.2 && currentState == BottomSheetBehavior.STATE_SETTLING) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        }
    };


    /**
     * Entry point for other screens; every argument travels as an Intent extra under its own name
     * and is read back in initView.
     */
    public static void start(Context context, String user_id, String token, String
            zb_id, String chat_channel, int orientation) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("user_id", user_id);
        intent.putExtra("token", token);
        intent.putExtra("zb_id", zb_id);
        intent.putExtra("chat_channel", chat_channel);
        intent.putExtra("orientation", orientation);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Extras are read before setRequestedOrientation so the orientation value is known; for
        // example an orientation extra of 0 locks the screen to landscape.
        if (getIntent() != null) {
            user_id = getIntent().getStringExtra("user_id");
            token = getIntent().getStringExtra("token");
            zb_id = getIntent().getStringExtra("zb_id");
            chat_channel = getIntent().getStringExtra("chat_channel");
            orientation = getIntent().getIntExtra("orientation", 1);
        }
        if (orientation == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        scrollView = findViewById(R.id.scrollView);
        videoView = findViewById(R.id.pusher_tx_cloud_view);
        rvRoom = findViewById(R.id.rvRoom);
        rvMsg = findViewById(R.id.rvMsg);
        llContainer = findViewById(R.id.llContainer);
        tvZan = findViewById(R.id.tvZan);
        tvId = findViewById(R.id.tvId);
        tvMemebrCount = findViewById(R.id.tvCount);
        ivBack = findViewById(R.id.ivBack);
        btnStart = findViewById(R.id.btnStart);
        btnStop = findViewById(R.id.btnStop);
        rlPush = findViewById(R.id.rlPush);
        tvTime = findViewById(R.id.tvTime);
        rlNormal = findViewById(R.id.rlNormal);
        rlEnd = findViewById(R.id.rlEnd);
        btnEnd = findViewById(R.id.btnEnd);
        btnContinue = findViewById(R.id.btnContinue);
        tvZanCount = findViewById(R.id.tvZanCount);
        tvCoin = findViewById(R.id.tvCoin);
        tvId.setText("直播ID:" + zb_id);

        showStatusBar();
        // Keeps the display on for the whole time this screen is open, preview and stream
        // included.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Both dialogs are built once here, so their lists and adapters exist before any click on
        // the goods or count labels; intervalLiveInfo starts the detail polling.
        initGoodsDialog();
        initRankDialog();
        intervalLiveInfo();
    }

    /**
     * 请求直播数据
     */
    private void requestLiveDetail() {
        // Runs on every tick of intervalLiveInfo. It stores the full detail, shows the coin total
        // and raises the like count.
        request(ApiManager.getInstance().getApiService().liveDetail(user_id, token, "1482", zb_id), new OnHttpListener<LiveDetailBean>() {
            @Override
            public void onSuccess(LiveDetailBean data) {
                liveDetailBean = data;
                if (tvCoin != null) {
                    tvCoin.setText(data.getTotal() + "金币");
                }
                // Likes counted locally from chat messages can be ahead of the server. With
                // zanCount 30, a server value of 25 leaves 30, while 40 replaces it.
                if (data.getZan_count() > zanCount) {
                    zanCount = data.getZan_count();
                    if (tvZan != null) {
                        tvZan.setText("点赞数:" + zanCount);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onComplete(LiveDetailBean data) {

            }
        });
    }

    /**
     * 轮询直播信息
     */
    private void intervalLiveInfo() {
        // First request 10 s after initView, then every 15 s (10, 25, 40 s and so on).
        // bindUntilEvent ends the stream when the activity is destroyed, and errors are swallowed
        // by the empty handler.
        Observable.interval(10, 15, TimeUnit.SECONDS).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).subscribe(aLong -> {
            requestLiveDetail();
        }, throwable -> {
        }, () -> {
        });
    }

    /**
     * 初始化房间列表
     */
    private void initRoomView() {
        // Called from loadGroupInfo after the chat group is joined, so memberDTOS and
        // memberAdapter do not exist before then.
        rvRoom = findViewById(R.id.rvRoom);
        memberDTOS = new ArrayList<>();
        memberAdapter = new ChatMemberAdapter(memberDTOS);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvRoom.setLayoutManager(linearLayoutManager);
        rvRoom.setAdapter(memberAdapter);
        // 5 dp converted to pixels once and added as the right gap after each member avatar in the
        // horizontal list.
        int right = DisplayUtil.dip2px(this, 5);
        rvRoom.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, right, 0);
            }
        });
    }

    /**
     * 初始化聊天列表
     */
    private void initChatView() {
        DisplayUtil.getWindowHeight(this);
        DisplayUtil.getWindowWidth(this);
        messageBeans = new ArrayList<>();
        messageAdapter = new MessageAdapter(messageBeans);
        // reverseLayout is true, so index 0 is drawn at the bottom; updateChatListView inserts new
        // messages at index 0, which puts the newest one at the bottom.
        msgManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        rvMsg.setLayoutManager(msgManager);
        rvMsg.setAdapter(messageAdapter);
        // 14 dp gap under each chat row, converted to pixels once outside the decoration.
        int bottom = DisplayUtil.dip2px(this, 14);
        rvMsg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, bottom);
            }
        });

    }

    /**
     * 初始化商品列表
     */
    private void initGoodsDialog() {
        // Built once in initView. requestGoods runs on every show, so the list is reloaded each
        // time the dialog opens.
        goodsDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods, null);
        goodsDialog.setContentView(view);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> {
            goodsDialog.dismiss();
        });
        tvCount = view.findViewById(R.id.tvCount);
        RecyclerView recycler = view.findViewById(R.id.rvGoods);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        int spaceHeight = DisplayUtil.dip2px(this, 12);
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, spaceHeight);
            }
        });
        goodsBeans = new ArrayList<>();
        goodsAdapter = new GoodsAdapter(goodsBeans);
        goodsAdapter.setOnItemClickListener(this);
        recycler.setAdapter(goodsAdapter);
        // Runs on the first layout only, then removes itself. It clears the background of the
        // sheet's container so the inflated layout's own background shows.
        view.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        FrameLayout frameLayout = goodsDialog.findViewById(R.id.design_bottom_sheet);
                        if (frameLayout != null) {
                            frameLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                        }
                    }
                });
        // 60% of the window height, used both as peek height and as window height; for a 2000 px
        // window that is 1200 px.
        int maxHeight = (int) (DisplayUtil.getWindowHeight(this) * 0.6);
        goodsDialog.setOnShowListener(dialog -> {
            setMaxHeight(goodsDialog, maxHeight);
            requestGoods();

        });
        // The content view's parent is the sheet container, so its behavior can be configured
        // here, after setContentView has attached the view.
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
        mBehavior.setPeekHeight(maxHeight);
        mBehavior.addBottomSheetCallback(mBottomSheetCallback);
    }

    /**
     * 初始化排行列表
     */
    private void initRankDialog() {
        // Two lists share one sheet; llZan and llGift switch which one is visible and which
        // checkbox is ticked.
        rankDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_gift, null);
        rankDialog.setContentView(view);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        LinearLayout llZan = view.findViewById(R.id.llZan);
        LinearLayout llGift = view.findViewById(R.id.llGift);
        CheckBox cbZan = view.findViewById(R.id.cbZan);
        CheckBox cbGift = view.findViewById(R.id.cbGift);
        ivClose.setOnClickListener(v -> {
            rankDialog.dismiss();
        });
        RecyclerView zanList = view.findViewById(R.id.rvZan);
        zanList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        zanBeans = new ArrayList<>();
        // The second RankAdapter argument is 0 for the like list and 1 for the gift list.
        zanAdapter = new RankAdapter(zanBeans, 0);
        zanList.setAdapter(zanAdapter);
        RecyclerView giftList = view.findViewById(R.id.rvGift);
        giftList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        giftBeans = new ArrayList<>();
        giftAdapter = new RankAdapter(giftBeans, 1);
        giftList.setAdapter(giftAdapter);
        llZan.setOnClickListener(v -> {
            if (zanList.getVisibility() != View.VISIBLE) {
                zanList.setVisibility(View.VISIBLE);
            }
            if (giftList.getVisibility() != View.GONE) {
                giftList.setVisibility(View.GONE);
            }
            cbZan.setChecked(true);
            cbGift.setChecked(false);
        });
        llGift.setOnClickListener(v -> {
            if (zanList.getVisibility() != View.GONE) {
                zanList.setVisibility(View.GONE);
            }
            if (giftList.getVisibility() != View.VISIBLE) {
                giftList.setVisibility(View.VISIBLE);
            }
            cbZan.setChecked(false);
            cbGift.setChecked(true);
        });
        view.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        FrameLayout frameLayout = rankDialog.findViewById(R.id.design_bottom_sheet);
                        if (frameLayout != null) {
                            frameLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                        }
                    }
                });
        int maxHeight = (int) (DisplayUtil.getWindowHeight(this) * 0.6);
        // Each show reloads both rankings through requestRankInfo, after the window height is
        // applied.
        rankDialog.setOnShowListener(dialog -> {
            setMaxHeight(rankDialog, maxHeight);
            requestRankInfo();
        });
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
        mBehavior.setPeekHeight(maxHeight);
        mBehavior.addBottomSheetCallback(mBottomSheetCallback);
    }

    private void requestRankInfo() {
        // The two requests are independent. Each replaces its own list on success, so a failure
        // leaves that tab with whatever it held before.
        request(ApiManager.getInstance().getApiService().zanRank(user_id, token, "1482", zb_id, 1, 50), new OnHttpListener<List<RankBean>>() {
            @Override
            public void onSuccess(List<RankBean> data) {
                zanBeans.clear();
                zanBeans.addAll(data);
                zanAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onComplete(List<RankBean> data) {

            }
        });
        request(ApiManager.getInstance().getApiService().giftRank(user_id, token, "1482", zb_id, 1, 50), new OnHttpListener<List<RankBean>>() {
            @Override
            public void onSuccess(List<RankBean> data) {
                giftBeans.clear();
                giftBeans.addAll(data);
                giftAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onComplete(List<RankBean> data) {

            }
        });
    }

    /**
     * 设置弹窗的高度
     */
    private void setMaxHeight(BottomSheetDialog dialog, int height) {
        // A zero or negative height, a null dialog or a dialog with no window leaves the layout
        // unchanged.
        if (height <= 0) {
            return;
        }
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 初始化推流
     */
    private void initPush() {
        mLivePushConfig = new TXLivePushConfig();
        // Both pusher and config are created here; onPushEvent and stopRTMPPush use them later, so
        // initPush must run before any push event or stop.
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.setPushListener(this);
        //设置推流方向
        mLivePushConfig.setHomeOrientation(orientation);
        // post defers the preview until the video view is attached and laid out.
        videoView.post(() -> {
            //启动相机预览
            mLivePusher.startCameraPreview(videoView);
        });
    }

    @Override
    protected void initData() {
        // Order matters: the pusher must exist before the start button can lead to startPusher,
        // and TUIKit.init must run before requestChatSign logs in.
        initPush();
        initChat();
        requestChatSign(user_id, token, "1482");
        requestMemberInfo();

    }

    /**
     * 获取用户信息
     */
    private void requestMemberInfo() {
        // The nickname and avatar stored here are used for outgoing comments and share text; until
        // it arrives they fall back to empty strings.
        request(ApiManager.getInstance().getApiService().userInfo(user_id), new OnHttpListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                userInfoBean = data;
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.ToastMessage(message);
            }

            @Override
            public void onComplete(UserInfoBean data) {

            }
        });
    }

    /**
     * 请求聊天室成员
     */
    private void requestChatMembers() {
        // Runs once from loadGroupInfo and replaces the avatar list wholesale; a failure only
        // writes to the on-screen log.
        request(ApiManager.getInstance().getApiService().chatMembers(zb_id), new OnHttpListener<List<MemberDTO>>() {
            @Override
            public void onSuccess(List<MemberDTO> data) {
                memberDTOS.clear();
                memberDTOS.addAll(data);
                memberAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                log(message);
            }

            @Override
            public void onComplete(List<MemberDTO> data) {

            }
        });
    }

    /**
     * 请求商品列表
     */
    private void requestGoods() {
        // Called from the goods dialog's show listener. The label shows the server list size, so
        // "全部商品" followed by 3 for three items.
        request(ApiManager.getInstance().getApiService().goods("1482", user_id, token, zb_id), new OnHttpListener<List<GoodsBean>>() {
            @Override
            public void onSuccess(List<GoodsBean> data) {
                if (tvCount != null) {
                    tvCount.setText("全部商品" + data.size());
                }
                goodsBeans.clear();
                goodsBeans.addAll(data);
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                log(message);
            }

            @Override
            public void onComplete(List<GoodsBean> data) {

            }
        });
    }

    /**
     * 初始化聊天
     */
    private void initChat() {
        // Sets up the IM SDK with IM_SDK_APP_ID; it must precede any TIMManager or TUIKit login
        // call.
        final TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new TIMSdkConfig(IM_SDK_APP_ID));
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
        TUIKit.init(this, IM_SDK_APP_ID, configs);
    }

    /**
     * 登录聊天服务器
     */
    private void requestChatSign(String user_id, String token, String app_id) {
        // If the SDK is already logged in as this user, the signature request is skipped and the
        // group is joined at once.
        String loginUser = TIMManager.getInstance().getLoginUser();
        int loginStatus = TIMManager.getInstance().getLoginStatus();
        // 1 表示已登录
        if (TextUtils.equals(loginUser, user_id) && loginStatus == 1) {
            joinLiveChatRoom();
        } else {
            // A user_id that is not a decimal integer makes Integer.parseInt throw here. The
            // signature string goes to loginToChatServer from both onSuccess and onComplete.
            request(ApiManager.getInstance().getApiService().imsk(Integer.parseInt(user_id), token, app_id), new OnHttpListener<String>() {
                @Override
                public void onSuccess(String data) {
                    loginToChatServer(data);
                }

                @Override
                public void onFailure(String message) {

                }

                @Override
                public void onComplete(String data) {
                    loginToChatServer(data);
                }
            });
        }
    }

    /**
     * 加入聊天群组
     */
    public void joinLiveChatRoom() {
        log("进入聊天室");
        // The join uses an empty request message. On success the message listener is added first
        // and then history is loaded.
        TIMGroupManager.getInstance().applyJoinGroup(chat_channel, "", new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                log("applyJoinGroup() getMessage failed, code = " + code + ", desc = " + msg);
                // Error code 10013 leads to the same loading as success, with the listener added
                // after loadGroupInfo; any other error only logs.
                if (code == 10013) {
                    loadGroupInfo();
                    TIMManager.getInstance().addMessageListener(messageListener);
                }
            }

            @Override
            public void onSuccess() {
                log("加入群组成功");
                TIMManager.getInstance().addMessageListener(messageListener);
                loadGroupInfo();
            }
        });
    }

    /**
     * 获取群组信息
     */
    private void loadGroupInfo() {
        // Builds the chat and member lists before messages are loaded, because formatTIMMessage
        // writes into messageBeans.
        initChatView();
        initRoomView();
        requestChatMembers();
        timConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, chat_channel);
        // Fetches max(unread, 20) messages: 5 unread asks for 20, and 35 unread asks for 35.
        int unread = (int) timConversation.getUnreadMessageNum();
        // The null last-message argument starts the fetch from the latest end of the conversation
        // history.
        timConversation.getMessage(Math.max(unread, 20), null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                log("loadChatMessages() getMessage failed, code = " + i + ", desc = " + s);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                if (unread > 0) {
                    timConversation.setReadMessage(null, new TIMCallBack() {

                        @Override
                        public void onError(int i, String s) {
                            log("loadChatMessages() setReadMessage failed, code = " + i + ", desc = " + s);
                        }

                        @Override
                        public void onSuccess() {
                            log("loadChatMessages() setReadMessage success");
                        }
                    });
                }
                // The fetched list is reversed before formatting. Each formatted row is inserted
                // at index 0, so the last one processed ends at the bottom of the chat. Only 20
                // rows are kept, so of 35 fetched messages only the last 20 processed remain.
                ArrayList<TIMMessage> reverse = new ArrayList<>(timMessages);
                Collections.reverse(reverse);
                for (TIMMessage msg : reverse) {
                    formatTIMMessage(msg);
                }
            }
        });
        // Polls the group every 15 s, starting 15 s after loading, until destroy; it refreshes
        // memberNum and the member label.
        Observable.interval(15, TimeUnit.SECONDS).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(aLong -> {
            TIMGroupManager.getInstance().getGroupInfo(Collections.singletonList(chat_channel), new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                @Override
                public void onError(int i, String s) {
                    log("getGroupInfo" + i + ",desc" + s);
                }

                @Override
                public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                    log("轮询群组人数");
                    if (timGroupDetailInfoResults != null && timGroupDetailInfoResults.size() > 0) {
                        // Only the first result is read, since the query asks for the single
                        // chat_channel group; the online count is only logged.
                        long onlineMemberNum = timGroupDetailInfoResults.get(0).getOnlineMemberNum();
                        memberNum = timGroupDetailInfoResults.get(0).getMemberNum();
                        if (tvMemebrCount != null) {
                            tvMemebrCount.setText(memberNum + "人");
                        }
                        log("在线人数" + onlineMemberNum);
                        log("群组人数" + memberNum);
                    } else {
                        log("获取群组结果异常");
                    }
                }
            });
        });
    }

    //监听聊天消息
    TIMMessageListener messageListener = timMessages -> {
        log("收到新消息");
        // Every message in the batch is formatted in the order the SDK delivers it, and each one
        // may add several rows.
        for (TIMMessage msg : timMessages) {
            formatTIMMessage(msg);
        }
        return false;
    };

    /**
     * 发送自定义文本消息
     */
    public void sendCustomMessage(TIMConversation timConversation, CustomMessageBean customMessageBean) {
        // The bean is serialised to JSON and sent as the bytes of a custom element;
        // formatTIMMessage reads it back with the same default charset.
        TIMMessage msg = new TIMMessage();
        //添加自定义消息内容
        Gson gson = new Gson();
        String content = gson.toJson(customMessageBean);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(content.getBytes());
        msg.addElement(elem);
        timConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                log("发送自定消息错误,code:" + i + ",desc:" + s);
                ToastUtil.ToastMessage("消息发送异常,请重试");
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                log("发送自定消息成功");
                // The sender's own list gets the row only after the send succeeds. The cast
                // assumes the data is a MessageBean, as showInputDialog sets it.
                MessageBean data = (MessageBean) customMessageBean.getData();
                updateChatListView(data);
            }
        });
    }

    /**
     * 格式化消息类型
     */
    private void formatTIMMessage(TIMMessage msg) {
        // Each element is handled on its own, so one TIMMessage can add several chat rows. Element
        // types other than text, custom and group tips are skipped.
        for (int i = 0; i < msg.getElementCount(); ++i) {
            TIMElem elem = msg.getElement(i);
            TIMElemType timElemType = elem.getType();
            if (timElemType == TIMElemType.Text) {
                TIMTextElem text = (TIMTextElem) elem;
                MessageBean messageBean = new MessageBean();
                messageBean.setText(text.getText());
                messageBean.setC_nick(msg.getSenderNickname());
                updateChatListView(messageBean);
            } else if (timElemType == TIMElemType.Custom) {
                TIMCustomElem custom = (TIMCustomElem) elem;
                // The first parse only reads cmd. Malformed JSON gives a null bean, and the
                // element is skipped.
                String json = new String(custom.getData());
                CustomMessageBean customMessageBean;
                try {
                    customMessageBean = new Gson().fromJson(json, CustomMessageBean.class);
                } catch (JsonParseException e) {
                    customMessageBean = null;
                }
                if (customMessageBean != null && !TextUtils.isEmpty(customMessageBean.getCmd())) {
                    String cmd = customMessageBean.getCmd();
                    switch (cmd) {
                        case "CustomTextMsg":
                            // A second parse with a TypeToken lets Gson build the nested data as a
                            // MessageBean instead of a generic map, which the casts below need.
                            customMessageBean = new Gson().fromJson(json, new TypeToken<CustomMessageBean<MessageBean>>() {
                            }.getType());
                            // Text messages are given type -1 unless they already carry -9.
                            if (((MessageBean) customMessageBean.getData()).getType() != -9) {
                                ((MessageBean) customMessageBean.getData()).setType(-1);
                            }
                            updateChatListView((MessageBean) customMessageBean.getData());
                            break;
                        case "CustomGiftMsg":
                            customMessageBean = new Gson().fromJson(json, new TypeToken<CustomMessageBean<MessageBean<GiftBean>>>() {
                            }.getType());
                            updateChatListView((MessageBean) customMessageBean.getData());
                            break;
                        case "CustomLikeMsg":
                            customMessageBean = new Gson().fromJson(json, new TypeToken<CustomMessageBean<MessageBean>>() {
                            }.getType());
                            if (customMessageBean.getData() != null) {
                                // The like message's text must arrive as a number, since it is
                                // cast to Double; with zanCount 10 and text 3.0 the count becomes
                                // 13, and the fraction is dropped by the int cast.
                                zanCount = (int) (zanCount + (Double) ((MessageBean) customMessageBean.getData()).getText());
                                tvZan.setText("点赞数:" + zanCount);
                                updateChatListView((MessageBean) customMessageBean.getData());
                            }
                            break;
                    }
                }
            } else if (timElemType == TIMElemType.GroupTips) {
                TIMGroupTipsElem tips = (TIMGroupTipsElem) elem;
                // Only join tips produce a row. It is a type -9 entry (shown as entering the room)
                // with empty message and avatar, named by the sender's nickname.
                if (tips.getTipsType() == TIMGroupTipsType.Join) {
                    MessageBean messageBean = new MessageBean();
                    messageBean.setMessage("");
                    messageBean.setC_nick(msg.getSenderNickname());
                    messageBean.setC_avatar("");
                    messageBean.setType(-9);
                    updateChatListView(messageBean);
                }
            }
        }
    }

    /**
     * 更新聊天列表
     */
    private void updateChatListView(MessageBean msg) {
        if (msg != null) {
            // New rows go to index 0, the bottom of the reversed list.
            messageBeans.add(0, msg);
            // The list is capped at 20 rows: the 21st add removes the oldest row at the end, so
            // the list goes from 21 back to 20.
            if (messageBeans.size() > 20) {
                messageBeans.remove(messageBeans.size() - 1);
                messageAdapter.notifyItemRemoved(messageBeans.size() - 1);
            }
        }
        if (rvMsg != null) {
            messageAdapter.notifyItemInserted(0);
            rvMsg.scrollToPosition(0);
        }
    }

    /**
     * 登录聊天服务器
     */
    private void loginToChatServer(String sign) {
        // Logs in with the signature from requestChatSign; only a successful login goes on to join
        // the group.
        TUIKit.login(user_id, sign, new IUIKitCallBack() {
            @Override
            public void onError(String s, int i, String s1) {
                log("登录, errCode = " + i + ", errInfo = " + s1);
            }

            @Override
            public void onSuccess(Object o) {
                log("聊天登录成功");
                joinLiveChatRoom();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the CAMERA entry is acted on. If granted, the start button is hidden and the
        // countdown begins; any other permission's result is ignored.
        for (int i = 0; i < permissions.length; ++i) {
            if (permissions[i].equals(Manifest.permission.CAMERA)) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    btnStart.setVisibility(View.GONE);
                    countDownPush();
                } else {
                    ToastUtil.ToastMessage("无摄像权限");
                }
            }
        }
    }

    private void countDownPush() {
        // Animates from 3 down to 0 over 4 seconds; the update listener turns these values into
        // the visible countdown and the push request.
        animator = ValueAnimator.ofInt(3, 0);
        animator.setDuration(4000);
        animator.addUpdateListener(listener);
        animator.start();
    }

    /**
     * Kept in a field so onDestroy can detach it from the running animator.
     */
    ValueAnimator.AnimatorUpdateListener listener = valueAnimator -> {
        //获取倒计时当前值，从3到0
        int currentValue = (Integer) valueAnimator.getAnimatedValue();
        if (currentValue > 0) {
            if (tvTime != null) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(String.valueOf(currentValue));
            }
        }
        // Any frame whose value is 0 hides the digit, resets it to "3" and calls requestPushUrl.
        if (currentValue == 0) {
            tvTime.setText("3");
            tvTime.setVisibility(View.GONE);
            requestPushUrl();
        }
    };

    /**
     * Set to true while the push URL request is running and back to false on either result.
     */
    boolean loading = false;

    private void requestPushUrl() {
        loading = true;
        log("正在获取连接地址");
        request(ApiManager.getInstance().getApiService().zb(zb_id), new OnHttpListener<LiveBean>() {
            @Override
            public void onSuccess(LiveBean data) {
                log("准备开始推流");
                loading = false;
                String push_url = String.format("%s%s", data.getHost(), data.getKey());
                // A negative return value (-5: the licence check refused) is treated as failure and
                // brings back the start button. Any other value shows the push panel.
                if (mLivePusher.startPusher(push_url.trim()) < 0) {
                    ToastUtil.ToastMessage("推流失败");
                    log("推流失败");
                    if (btnStart != null) {
                        btnStart.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (rlPush != null) {
                        rlPush.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                loading = false;
                log(message);
            }

            @Override
            public void onComplete(LiveBean data) {

            }
        });
    }

    private void requestPermissions() {

        // Before Android M permissions are granted at install time, so no dialog is shown and the
        // countdown is never started from here.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            int permission2 = checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
            int permission3 = checkSelfPermission("android.permission.CAMERA");
            int permission6 = checkSelfPermission(Manifest.permission.READ_LOGS);
            int permission7 = checkSelfPermission(Manifest.permission.SET_DEBUG_APP);
            int permission9 = checkSelfPermission(Manifest.permission.SYSTEM_ALERT_WINDOW);
            int permission10 = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            int permission11 = checkSelfPermission(Manifest.permission.WRITE_APN_SETTINGS);
            // The dialog is requested only when at least one of the eight checked permissions is
            // missing. The request list also holds two network permissions that are not checked,
            // and the answer comes back in onRequestPermissionsResult under request code 10011.
            if (permission != PackageManager.PERMISSION_GRANTED ||
                    permission2 != PackageManager.PERMISSION_GRANTED ||
                    permission3 != PackageManager.PERMISSION_GRANTED ||
                    permission6 != PackageManager.PERMISSION_GRANTED ||
                    permission7 != PackageManager.PERMISSION_GRANTED ||
                    permission9 != PackageManager.PERMISSION_GRANTED ||
                    permission10 != PackageManager.PERMISSION_GRANTED ||
                    permission11 != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.CHANGE_NETWORK_STATE,
                        Manifest.permission.READ_LOGS,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.SET_DEBUG_APP,
                        Manifest.permission.SYSTEM_ALERT_WINDOW,
                        Manifest.permission.WRITE_APN_SETTINGS
                }, 10011);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview view follows the activity lifecycle so the camera rendering pauses and
        // resumes with the screen.
        videoView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The countdown is cancelled first so no late frame can call requestPushUrl after
        // teardown.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator.removeUpdateListener(listener);
            animator = null;
            listener = null;
        }
        // Stops the stream, then detaches the chat listener and leaves the group, and destroys the
        // preview view before super.onDestroy.
        stopRTMPPush();
        TIMManager.getInstance().removeMessageListener(messageListener);
        TIMGroupManager.getInstance().quitGroup(chat_channel, new TIMCallBack() {
            @Override
            public void onError(int errorCode, String errorInfo) {
            }

            @Override
            public void onSuccess() {

            }
        });
        if (videoView != null) {
            videoView.onDestroy();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btnPush)
    public void push(View v) {
        // Switches to the end panel, which shows the like count.
        rlEnd.setVisibility(View.VISIBLE);
        rlNormal.setVisibility(View.GONE);
        tvZanCount.setText(String.valueOf(zanCount));
    }

    @OnClick(R.id.btnStart)
    public void startPush(View v) {
        requestPermissions();
    }

    @OnClick(R.id.btnContinue)
    public void pushContinue(View v) {
        rlEnd.setVisibility(View.GONE);
        rlNormal.setVisibility(View.VISIBLE);
        tvZanCount.setText(String.valueOf(zanCount));
    }

    @OnClick(R.id.btnEnd)
    public void stopPush(View v) {
        // Reports the viewer count with memberNum and 0L. Both outcomes stop the pusher and
        // restore the same UI, so the broadcast ends even if the report fails.
        request(ApiManager.getInstance().getApiService().zbInfo(zb_id, memberNum, 0L), new OnHttpListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                mLivePusher.stopPusher();
                rlPush.setVisibility(View.GONE);
                btnStart.setVisibility(View.VISIBLE);
                rlEnd.setVisibility(View.GONE);
                rlNormal.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
                mLivePusher.stopPusher();
                rlPush.setVisibility(View.GONE);
                btnStart.setVisibility(View.VISIBLE);
                rlEnd.setVisibility(View.GONE);
                rlNormal.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete(Object data) {

            }
        });
    }

    @OnClick(R.id.ivBack)
    public void backClick(View v) {
        // While streaming, back does not leave the screen but opens the end panel, so the stream
        // is only stopped through btnEnd.
        if (mLivePusher.isPushing()) {
            rlEnd.setVisibility(View.VISIBLE);
            rlNormal.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @OnClick(R.id.tvGoods)
    public void showGoodsDialog(View view) {
        // The dialogs are built in initView, so the null branch only matters if that did not run.
        if (goodsDialog == null) {
            initGoodsDialog();
        }
        if (!goodsDialog.isShowing()) {
            goodsDialog.show();
        }
    }

    /**
     * Bound to the member-count label on the main screen.
     */
    @OnClick(R.id.tvCount)
    public void showRankDialog(View view) {
        if (rankDialog == null) {
            initRankDialog();
        }
        if (!rankDialog.isShowing()) {
            rankDialog.show();
        }
    }

    /**
     * 切换摄像头
     */
    @OnClick(R.id.ivSwitch)
    public void switchCamera(View view) {
        mLivePusher.switchCamera();
    }

    @OnClick(R.id.edtChat)
    public void sendMsg(View view) {
        showInputDialog();
    }

    @Override
    public void onBackPressed() {
        // Same rule as backClick: the system back key cannot close the screen while the pusher is
        // streaming.
        if (mLivePusher.isPushing()) {
            rlEnd.setVisibility(View.VISIBLE);
            rlNormal.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void showInputDialog() {
        // A new dialog is built on each tap, and the field keeps only the latest so the send
        // handler can dismiss it.
        inputDialog = new BottomSheetDialog(this, R.style.BottomSheetStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_comment_input, null);
        inputDialog.setContentView(view);
        EditText text = view.findViewById(R.id.edt);
        int windowHeight = DisplayUtil.getWindowHeight(this);
        int maxHeight = (int) (windowHeight * 0.5);
        TextView tvSend = view.findViewById(R.id.tvSend);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send label only shows text when the input has non-blank content.
                if (s.toString().trim().length() > 0) {
                    tvSend.setText("发送");
                } else {
                    tvSend.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvSend.setOnClickListener(v -> {
            // Blank input and a missing conversation are refused with a toast, and the dialog
            // stays open.
            if (TextUtils.isEmpty(text.getText().toString().trim())) {
                ToastUtil.ToastMessage("请填写文本内容");
                return;
            }
            if (timConversation == null) {
                ToastUtil.ToastMessage("聊天信息异常,请重试");
                return;
            }
            MessageBean messageBean = new MessageBean();
            messageBean.setC_nick(userInfoBean != null ? userInfoBean.getCnick() : "");
            messageBean.setC_id(user_id);
            messageBean.setC_avatar(userInfoBean != null ? userInfoBean.getCavatar() : "");
            // Outgoing comments use type 1 and the CustomTextMsg command, the case
            // formatTIMMessage parses on receipt.
            messageBean.setType(1);
            messageBean.setText(text.getText().toString().trim());
            CustomMessageBean customMessageBean = new CustomMessageBean();
            customMessageBean.setCmd("CustomTextMsg");
            customMessageBean.setData(messageBean);
            sendCustomMessage(timConversation, customMessageBean);
            // The dialog closes right after the send starts; a failed send is reported by the
            // toast in sendCustomMessage.
            inputDialog.dismiss();
        });
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
        mBehavior.addBottomSheetCallback(mBottomSheetCallback);
        inputDialog.setOnShowListener(dialog -> {
            setMaxHeight(inputDialog, maxHeight);
            // ADJUST_RESIZE lets the keyboard shrink the dialog's window, so the input stays above
            // it.
            inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            text.setFocusable(true);
            text.setFocusableInTouchMode(true);
            text.setText("");
            // Focus and the keyboard are requested 200 ms after show, once the dialog window is on
            // screen.
            text.postDelayed(() -> {
                text.requestFocus();
                text.requestFocusFromTouch();
                KeyBoardUtils.openKeybord(text, LiveActivity.this);
            }, 200);

        });
        view.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        FrameLayout frameLayout = inputDialog.findViewById(R.id.design_bottom_sheet);
                        if (frameLayout != null) {
                            frameLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                        }
                    }
                });
        inputDialog.show();
    }

    @OnClick(R.id.ivShare)
    public void shareLive(View view) {
        // A share dialog that is still open is dismissed, and a fresh one is built on every tap.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        shareDialog = new BottomSheetDialog(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        TextView tvWechat = layout.findViewById(R.id.tvWechat);
        TextView tvQQ = layout.findViewById(R.id.tvQQ);
        TextView tvCircle = layout.findViewById(R.id.tvCircle);
        TextView tvZone = layout.findViewById(R.id.tvZone);
        TextView tvWeibo = layout.findViewById(R.id.tvWeibo);
        // The weibo entry is hidden, so its listener below cannot be reached from the UI.
        tvWeibo.setVisibility(View.GONE);
        ImageView ivClose = layout.findViewById(R.id.ivClose);
        shareDialog.setContentView(layout);
        tvWechat.setOnClickListener(v -> {
            shareByType(SHARE_MEDIA.WEIXIN);
        });
        tvCircle.setOnClickListener(v -> {
            shareByType(SHARE_MEDIA.WEIXIN_CIRCLE);
        });
        tvQQ.setOnClickListener(v -> {
            shareByType(SHARE_MEDIA.QQ);
        });
        tvZone.setOnClickListener(v -> {
            shareByType(SHARE_MEDIA.QZONE);
        });
        tvWeibo.setOnClickListener(v -> {
            shareByType(SHARE_MEDIA.SINA);
        });
        ivClose.setOnClickListener(v -> shareDialog.dismiss());
        layout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        FrameLayout frameLayout = shareDialog.findViewById(R.id.design_bottom_sheet);
                        if (frameLayout != null) {
                            frameLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                        }
                    }
                });
        shareDialog.show();
    }

    private void shareByType(SHARE_MEDIA type) {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        // The shared link carries zb_id as its id parameter.
        String url = "http://share.example/app/#/onlive?id=" + zb_id;
        String title = "";
        // Title and description stay empty until requestMemberInfo has stored the user info.
        if (userInfoBean != null) {
            title = userInfoBean.getCnick() + "的直播间";
        }
        String message = "";
        if (userInfoBean != null) {
            message = userInfoBean.getCnick() + "开播了";
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(message);//描述
        UMImage image = new UMImage(LiveActivity.this, ImageUtils.cut("", 800, 800));
        image.setTitle(title);
        image.setDescription(message);
        web.setThumb(image);
        new ShareAction(LiveActivity.this).setPlatform(type)//传入平台
                .withMedia(web)//分享内容
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if (shareDialog != null && shareDialog.isShowing()) {
                            shareDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })//回调监听器
                .share();
    }


    @Subscribe
    public void onEvent(EventBean message) {
    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        String msg = param.getString(TXLiveConstants.EVT_MSG);
        String text = "receive event: " + event + ", " + msg;
        Log.d(this.getClass().getName(), text);
        log(msg);

        // Negative event codes are errors and are also shown as a toast.
        if (event < 0) {
            Toast.makeText(getApplicationContext(), param.getString(TXLiveConstants.EVT_MSG), Toast.LENGTH_SHORT).show();
        }
        // These four errors end the stream through stopRTMPPush, which also hides the preview.
        if (event == TXLiveConstants.PUSH_ERR_NET_DISCONNECT || event == TXLiveConstants.PUSH_ERR_INVALID_ADDRESS
                || event == TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL || event == TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL) {
            stopRTMPPush();
        } else if (event == TXLiveConstants.PUSH_WARNING_HW_ACCELERATION_FAIL) {
            Toast.makeText(getApplicationContext(), param.getString(TXLiveConstants.EVT_MSG), Toast.LENGTH_SHORT).show();
            // When hardware encoding fails, the config is set to 0 and applied again, so the
            // pusher continues without hardware acceleration.
            mLivePushConfig.setHardwareAcceleration(0);
            mLivePusher.setConfig(mLivePushConfig);
        } else if (event == TXLiveConstants.PUSH_EVT_CHANGE_RESOLUTION) {
            // For this event PARAM2 is logged as the resolution and PARAM1 as the bitrate.
            Log.d(TAG, "change resolution to " + param.getInt(TXLiveConstants.EVT_PARAM2) + ", bitrate to" + param.getInt(TXLiveConstants.EVT_PARAM1));
        } else if (event == TXLiveConstants.PUSH_EVT_CHANGE_BITRATE) {
            Log.d(TAG, "change bitrate to" + param.getInt(TXLiveConstants.EVT_PARAM1));
        } else if (event == TXLiveConstants.PUSH_WARNING_NET_BUSY) {
            showNetBusyTips();
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    /**
     * On-screen log: each call adds a TextView at the end of llContainer and scrolls it to the
     * bottom. It does nothing before initView binds llContainer, and added lines are never
     * removed.
     */
    final void log(String text) {
        if (llContainer != null) {
            TextView logMessageView = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            logMessageView.setLayoutParams(params);
            logMessageView.setText(text);
            logMessageView.setTextColor(ContextCompat.getColor(this, R.color.black));
            logMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            llContainer.addView(logMessageView, llContainer.getChildCount());
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    private void showNetBusyTips() {
        ToastUtil.ToastMessage("当前网络不佳");
    }

    private void stopRTMPPush() {
        // Stops background music and the pusher, then hides the preview view; the start button is
        // not shown again here.
        mLivePusher.stopBGM();
        mLivePusher.stopPusher();
        videoView.setVisibility(View.GONE);
        mLivePushConfig.setPauseImg(null);
    }


    @Override
    public void onMarkClick(View view, int position, GoodsBean goodsBean) {
        // Goods already tagged 2 are ignored. After a successful mark call the item is set to 1,
        // and only its row is rebound.
        if (goodsBean.getIs_tag() == 2) {
            return;
        }
        request(ApiManager.getInstance().getApiService().goodsMark("1482", user_id, token, goodsBean.getId(), zb_id), new OnHttpListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                goodsBean.setIs_tag(1);
                goodsAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.ToastMessage(message);
                log(message);
            }

            @Override
            public void onComplete(Object data) {

            }
        });
    }
}
