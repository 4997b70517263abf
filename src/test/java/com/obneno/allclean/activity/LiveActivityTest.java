/*
 * Drives LiveActivity under Robolectric against the shared BackendServer and the IM classes that
 * IMService controls. setUp clears IMService and swaps RxJava's computation scheduler for a
 * TestScheduler, so timed requests fire only when a test advances clock. tearDown destroys the
 * activity and restores the schedulers. Tests open the room with launch or open, inject chat
 * traffic with IMService.join and deliver, tap views with click, and read dialog rows laid out by
 * row. Server answers arrive on other threads, which waitFor covers by idling the main looper
 * until a condition holds.
 */
package com.obneno.allclean.activity;

import static com.obneno.allclean.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.obneno.allclean.R;
import com.obneno.allclean.TestBackend;
import com.tencent.imsdk.IMService;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.rtmp.TXLiveConstants;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    /**
     * The chat group id passed as chat_channel; every join and delivery in these tests targets
     * this room.
     */
    private static final String ROOM = "@TGS#room88";
    /**
     * Once installed as the computation scheduler, this clock runs timed RxJava work only when a
     * test calls advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    private BackendServer server;
    private ActivityController<LiveActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Clearing the IM state keeps one test's joins and messages out of the next.
        IMService.reset();
        server = TestBackend.get();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy(); // drops answers still on their way
        }
        RxJavaPlugins.reset();
    }

    private LiveActivity launch(String userId, int orientation) {
        // Extras for user 1001 with its token, live id 88, the chat room and an orientation flag;
        // the tests expect 1 to request portrait and 0 landscape.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("user_id", userId).putExtra("token", "tok-1001-7f3a").putExtra("zb_id", "88")
                .putExtra("chat_channel", ROOM).putExtra("orientation", orientation);
        // The controller is kept so that tearDown can pause, stop and destroy the activity.
        controller = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        return controller.get();
    }

    /** Opens the room as the host and waits until the chat is joined and the members listed. */
    private LiveActivity open(int orientation) throws InterruptedException {
        LiveActivity a = launch("1001", orientation);
        // Three rows in the member list mean the member request has answered. Checking getAdapter
        // for null first keeps the condition from throwing before the adapter is set.
        waitFor(() -> a.rvRoom.getAdapter() != null && a.rvRoom.getAdapter().getItemCount() == 3);
        return a;
    }

    /** Clicks, then lets a frame pass (the click debouncing is lifted by a posted task). */
    private static void click(View v) {
        v.performClick();
        // The 50 ms of looper time run the posted task that re-enables clicks, so the next click()
        // is not swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays out a dialog and returns the view of one list row. */
    private static View row(Dialog d, RecyclerView rv, int position) {
        // Dialog views have no size until measured, and findViewHolderForAdapterPosition only
        // finds rows that are laid out, hence the fixed 1080x1920 pass. A position outside the
        // laid-out area returns null, and itemView then throws.
        View decor = d.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TIMMessage textMsg(String s) {
        TIMMessage m = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText(s);
        m.addElement(e);
        return m;
    }

    private static TIMMessage customMsg(String cmd, String data) {
        TIMMessage m = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        // data is inserted raw, so it must already be JSON: customMsg("CustomLikeMsg",
        // "{...\"text\":5}") is a like of 5, while data "{" makes the whole payload invalid.
        e.setData(("{\"cmd\":\"" + cmd + "\",\"data\":" + data + "}").getBytes());
        m.addElement(e);
        return m;
    }

    @Test
    public void openRoomShowsRoomChatAndPolledCounts() throws Exception {
        // A second member joins and sends two texts before the host opens the room, so these reach
        // the activity only as history.
        IMService.join(ROOM, "2001", "Bob");
        IMService.deliver(ROOM, "2001", "Bob", textMsg("hello"));
        IMService.deliver(ROOM, "2001", "Bob", textMsg("bye"));
        LiveActivity a = open(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals("直播ID:88", a.tvId.getText().toString());
        assertEquals("1001", TIMManager.getInstance().getLoginUser());
        // history, newest first: the host's own join, bye, hello, Bob's join
        assertEquals(4, a.rvMsg.getAdapter().getItemCount());
        assertEquals("Bob:bye", text(a.rvMsg.findViewHolderForAdapterPosition(1).itemView, R.id.tvContent));
        assertEquals("Bob:hello", text(a.rvMsg.findViewHolderForAdapterPosition(2).itemView, R.id.tvContent));

        // Ten seconds of clock time trigger the first timed request; its answer arrives on another
        // thread, hence the waitFor before the coin text is read.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        waitFor(() -> "128.5金币".equals(a.tvCoin.getText().toString()));
        assertEquals("点赞数:36", a.tvZan.getText().toString());
        // A like adds its text value to the shown count: 36 from the poll plus 5 gives 41. The
        // assertion needs no wait, so the update is visible as soon as deliver returns.
        IMService.deliver(ROOM, "2001", "Bob", customMsg("CustomLikeMsg", "{\"c_nick\":\"Bob\",\"type\":1,\"text\":5}"));
        assertEquals("点赞数:41", a.tvZan.getText().toString());

        // At 15 seconds the member count is expected to show two: the host and the other member.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        assertEquals("2人", a.tvMemebrCount.getText().toString());

        // Clearing the coin text lets waitFor tell the second answer apart from the first.
        a.tvCoin.setText("");
        clock.advanceTimeBy(10, TimeUnit.SECONDS); // second poll: the server's 36 does not lower 41
        waitFor(() -> "128.5金币".equals(a.tvCoin.getText().toString()));
        assertEquals("点赞数:41", a.tvZan.getText().toString());
    }

    @Test
    public void startPushCountsDownThenRefusedPushAndEndPanel() throws Exception {
        LiveActivity a = open(1);
        ShadowChoreographer.setPaused(true); // frames only as the clock is advanced
        // Tapping start is expected to ask for camera permission with request code 10011 before
        // anything is pushed.
        click(a.btnStart);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(10011, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        // Calling onRequestPermissionsResult directly stands in for the user's grant; the start
        // button is then expected to hide while a countdown shows.
        a.onRequestPermissionsResult(10011, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, a.btnStart.getVisibility());
        Set<String> shown = new LinkedHashSet<>();
        // Samples the countdown every 100 ms of looper time, for up to 4.5 s, while it is visible.
        // The LinkedHashSet keeps each text once in the order shown, so the result reads 3, 2, 1.
        for (int ms = 0; ms <= 4500 && a.tvTime.getVisibility() == View.VISIBLE; ms += 100) {
            shown.add(a.tvTime.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(Arrays.asList("3", "2", "1"), new ArrayList<>(shown));
        assertEquals(View.GONE, a.tvTime.getVisibility());
        // The push is then expected to fail here: the start button comes back and a failure toast
        // is shown.
        waitFor(() -> a.btnStart.getVisibility() == View.VISIBLE);
        assertEquals("推流失败", ShadowToast.getTextOfLatestToast());

        // A like of 7 is the only like in this test, so the end panel is expected to show 7.
        IMService.deliver(ROOM, "2001", "Bob", customMsg("CustomLikeMsg", "{\"c_nick\":\"Bob\",\"type\":1,\"text\":7}"));
        click(a.btnStop);
        assertEquals(View.VISIBLE, a.rlEnd.getVisibility());
        assertEquals(View.GONE, a.rlNormal.getVisibility());
        assertEquals("7", a.tvZanCount.getText().toString());
        click(a.btnContinue);
        assertEquals(View.GONE, a.rlEnd.getVisibility());
        assertEquals(View.VISIBLE, a.rlNormal.getVisibility());

        clock.advanceTimeBy(15, TimeUnit.SECONDS); // member count polled: the host alone
        // The report count is taken before ending, so the new report is found by its index
        // whatever earlier tests sent to the shared server.
        int reports = server.endReports().size();
        click(a.btnStop);
        click(a.btnEnd);
        waitFor(() -> a.rlEnd.getVisibility() == View.GONE);
        // The end report carries the live id as v_id and the polled member count, 1 here, as num.
        Map<String, String> report = server.endReports().get(reports);
        assertEquals("88", report.get("v_id"));
        assertEquals("1", report.get("num"));
        assertEquals(View.VISIBLE, a.rlNormal.getVisibility());
        assertEquals(View.VISIBLE, a.btnStart.getVisibility());

        click(a.ivBack);
        assertTrue(a.isFinishing());
        // resetIsFinishing clears the flag set by the back icon, so the next check shows that the
        // back key alone also finishes the activity.
        shadowOf(a).resetIsFinishing();
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void goodsSheetListsGoodsAndMarksOne() throws Exception {
        LiveActivity a = open(1);
        click(a.findViewById(R.id.tvGoods));
        Dialog d = ShadowDialog.getLatestDialog();
        waitFor(() -> "全部商品4".equals(text(d.getWindow().getDecorView(), R.id.tvCount)));
        RecyclerView rv = d.findViewById(R.id.rvGoods);
        // The expected texts come from the backend's goods for live 88: the price follows a
        // currency sign with two decimals, and the purchase count carries a suffix.
        View first = row(d, rv, 0);
        assertEquals("Ceramic Vase", text(first, R.id.tvTitle));
        assertEquals("￥199.00", text(first, R.id.tvPrice));
        assertEquals("10笔购买", text(first, R.id.tvBuyCount));
        // Rows 0, 1 and 2 show the marks for is_tag 0, 1 and 2; row 2 is goods 503, which the
        // server keeps at 2.
        assertEquals("待讲解", text(first, R.id.tvMark));
        assertEquals("讲解中", text(row(d, rv, 1), R.id.tvMark));
        assertEquals("已讲解", text(row(d, rv, 2), R.id.tvMark));

        click(row(d, rv, 2).findViewById(R.id.tvMark)); // is_tag 2: nothing sent
        click(row(d, rv, 3).findViewById(R.id.tvMark)); // goods 504 (is_tag 0)
        // The tap on a tag-0 row is expected to send the change and show the tag-1 mark once the
        // answer is back. The server then holds 1 for 504 and still 2 for 503, which shows the
        // earlier tap sent nothing.
        waitFor(() -> "讲解中".equals(text(row(d, rv, 3), R.id.tvMark)));
        assertEquals(1, server.goodsTag("88", "504"));
        assertEquals(2, server.goodsTag("88", "503"));
        assertEquals("已讲解", text(row(d, rv, 2), R.id.tvMark));
    }

    @Test
    public void rankSheetShowsBothRankingsWithMedals() throws Exception {
        // Flag 0 is expected to request landscape, the other branch of the flag checked in the
        // first test.
        LiveActivity a = open(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        click(a.findViewById(R.id.tvRank));
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView zan = d.findViewById(R.id.rvZan);
        RecyclerView gift = d.findViewById(R.id.rvGift);
        // Both lists fill from server answers, so the wait requires five rows in each.
        waitFor(() -> zan.getAdapter().getItemCount() == 5 && gift.getAdapter().getItemCount() == 5);
        List<String> likes = Arrays.asList("Carol", "Dave", "Frank", "Bob", "Eve");
        int[] medals = {R.drawable.rank1, R.drawable.rank2, R.drawable.rank3};
        // Only the first four like rows are checked: places 1 to 3 show a medal image with empty
        // rank text, and place 4 shows "4" as text.
        for (int i = 0; i < 4; i++) {
            View r = row(d, zan, i);
            assertEquals(likes.get(i), text(r, R.id.tvName));
            assertEquals(i < 3 ? "" : "4", text(r, R.id.tvRank));
            if (i < 3) {
                ImageView medal = r.findViewById(R.id.ivRank);
                // getCreatedFromResId tells which drawable the medal view holds, so rank1, rank2
                // and rank3 must match places 1 to 3.
                assertEquals(medals[i], shadowOf(medal.getDrawable()).getCreatedFromResId());
            }
        }
        assertEquals("15", text(row(d, zan, 0), R.id.tvNum));
        // The like list shows its top count 15 with one unit text, and the gift list shows 60 with
        // another, so the unit follows the list.
        assertEquals("赞", text(row(d, zan, 0), R.id.tvUnit));

        click(d.findViewById(R.id.llGift));
        assertEquals(View.VISIBLE, gift.getVisibility());
        assertEquals(View.GONE, zan.getVisibility());
        assertTrue(((CheckBox) d.findViewById(R.id.cbGift)).isChecked());
        assertFalse(((CheckBox) d.findViewById(R.id.cbZan)).isChecked());
        List<String> gifts = Arrays.asList("Dave", "Bob", "Eve", "Carol", "Frank");
        for (int i = 0; i < 5; i++) {
            assertEquals(gifts.get(i), text(row(d, gift, i), R.id.tvName));
        }
        assertEquals("60", text(row(d, gift, 0), R.id.tvNum));
        assertEquals("金币", text(row(d, gift, 0), R.id.tvUnit));
    }

    @Test
    public void chatSendsTextAndShowsIncomingNewestFirstCappedAt20() throws Exception {
        // Because the join answers 10013 here, the rest of this test shows that the activity still
        // treats the chat as joined, both for sending and receiving.
        IMService.join(ROOM, "1001", "Host Lin"); // already a member: joining answers 10013
        LiveActivity a = open(1);
        RecyclerView.Adapter<?> msgs = a.rvMsg.getAdapter();
        int before = msgs.getItemCount();
        click(a.findViewById(R.id.tvMsg));
        Dialog input = ShadowDialog.getLatestDialog();
        // An empty box is expected to be refused with a toast and add no row.
        click(input.findViewById(R.id.tvSend));
        assertEquals("请填写文本内容", ShadowToast.getTextOfLatestToast());
        ((TextView) input.findViewById(R.id.edt)).setText("  Hello all ");
        // The text is trimmed before sending, so "  Hello all " goes out as "Hello all", and the
        // host's own message is expected to add one row at once.
        click(input.findViewById(R.id.tvSend));
        assertEquals(before + 1, msgs.getItemCount());
        String[] sent = new String[1];
        // Reads the newest message of the group conversation to see what went out: a custom
        // element whose JSON has cmd CustomTextMsg and the trimmed text.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, ROOM).getMessage(1, null,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> list) {
                        sent[0] = new String(((TIMCustomElem) list.get(0).getElement(0)).getData());
                    }
                });
        assertTrue(sent[0], sent[0].contains("\"cmd\":\"CustomTextMsg\"") && sent[0].contains("\"text\":\"Hello all\""));

        IMService.deliver(ROOM, "2001", "Bob", textMsg("hey"));
        IMService.deliver(ROOM, "2002", "Carol", customMsg("CustomTextMsg", "{\"c_nick\":\"Carol\",\"type\":1,\"text\":\"hi\"}"));
        IMService.deliver(ROOM, "2003", "Ann", customMsg("CustomGiftMsg",
                "{\"c_nick\":\"Ann\",\"type\":1,\"text\":{\"gift_name\":\"Rose\",\"showImg\":\"\"}}"));
        IMService.deliver(ROOM, "2001", "Bob", customMsg("CustomLikeMsg", "{\"c_nick\":\"Bob\",\"type\":1,\"text\":5}"));
        IMService.join(ROOM, "2004", "Dave");
        IMService.deliver(ROOM, "2001", "Bob", customMsg("CustomTextMsg", "{")); // no valid JSON: ignored
        // Counted from before the host's send: that row, plus five from here (text, custom text,
        // gift, like and join), with the invalid message dropped.
        assertEquals(before + 6, msgs.getItemCount());
        assertEquals("点赞数:5", a.tvZan.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Newest first: a join shows the name plus a suffix, a like shows the name, " x ", the
        // count and trailing spaces, a gift shows the name and the gift name, and a text shows
        // name:text. The spaces must match exactly.
        String[] expected = {"Dave进入直播间", "Bob  x  5  ", "Ann送出了Rose  ", "Carol:hi", "Bob:hey"};
        for (int i = 0; i < expected.length; i++) {
            View r = a.rvMsg.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i], text(r, R.id.tvContent));
        }

        for (int i = 0; i < 25; i++) { // all in one main-loop turn, as a long history is fed
            IMService.deliver(ROOM, "2001", "Bob", textMsg("m" + i));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // After 25 more messages the list holds 20 rows, so the oldest rows are dropped once the
        // cap is reached.
        assertEquals(20, msgs.getItemCount());
        // The holder is created and bound by hand because row 0 need not be laid out after the
        // burst; it is expected to show the last message sent, m24.
        RecyclerView.ViewHolder newest = msgs.createViewHolder(a.rvMsg, 0);
        ((RecyclerView.Adapter) msgs).bindViewHolder(newest, 0);
        assertEquals("Bob:m24", text(newest.itemView, R.id.tvContent));
    }

    @Test
    public void sendBeforeChatJoinedToastsError() {
        LiveActivity a = launch("1002", 1); // unknown user: no sign, no chat
        click(a.findViewById(R.id.tvMsg));
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.edt)).setText("hi");
        input.findViewById(R.id.tvSend).performClick();
        assertEquals("聊天信息异常,请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraShareAndPushEvents() throws Exception {
        LiveActivity a = open(1);
        // no camera here: the preview's camera error stops the push and hides the preview
        assertEquals(View.GONE, a.videoView.getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("打开摄像头失败"));
        click(a.findViewById(R.id.tvCamera));
        a.onPushEvent(TXLiveConstants.PUSH_WARNING_NET_BUSY, new Bundle());
        assertEquals("当前网络不佳", ShadowToast.getTextOfLatestToast());

        // Registers an app that answers WeChat's plain-text share intent, so the share dialog's
        // WeChat option has a target to start.
        Intent wechat = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mm");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.tencent.mm";
        info.activityInfo.name = "com.tencent.mm.Share";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(wechat, info);
        // Waits until the activity's private userInfoBean is filled from the server, since the
        // share subject is built from the user's nick.
        waitFor(() -> ReflectionHelpers.getField(a, "userInfoBean") != null);
        click(a.findViewById(R.id.tvShare));
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, share.findViewById(R.id.tvWeibo).getVisibility());
        click(share.findViewById(R.id.tvWechat));
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("Host Lin的直播间", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("#/onlive?id=88"));
    }
}
