package com.obneno.allclean.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obneno.allclean.R;

/**
 * Wires ten click targets in a LiveActivity layout to its handler methods and removes them again
 * on unbind. Each view is looked up by id, kept in its own field, and given a
 * DebouncingOnClickListener that passes the clicked view to the matching method on target. unbind
 * clears target first, then removes every listener and drops the view references, so a second
 * unbind throws IllegalStateException.
 */
public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and doubles as the check for an unbind that has already happened.
   */
  private LiveActivity target;

  /**
   * Each View field keeps one bound view only so that unbind can remove its listener.
   */
  private View btnStopView;

  private View btnStartView;

  private View btnContinueView;

  private View btnEndView;

  private View ivBackView;

  private View tvGoodsView;

  private View tvRankView;

  private View tvCameraView;

  private View tvMsgView;

  private View tvShareView;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // Binds against the whole window decor view, so every id must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and its message names the handler
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.btnStop, "method 'push'");
    btnStopView = view;
    // The debouncing listener drops further clicks until the main thread's next loop, so a double
    // tap calls push once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.push(p0);
      }
    });
    // The names do not line up: btnStop calls push, while btnEnd below calls stopPush.
    view = Utils.findRequiredView(source, R.id.btnStart, "method 'startPush'");
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPush(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinue, "method 'pushContinue'");
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pushContinue(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEnd, "method 'stopPush'");
    btnEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopPush(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'backClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoods, "method 'showGoodsDialog'");
    tvGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGoodsDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRank, "method 'showRankDialog'");
    tvRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRankDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCamera, "method 'switchCamera'");
    tvCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCamera(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMsg, "method 'sendMsg'");
    tvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'shareLive'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLive(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared here, which is why a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener holds the activity through the captured target, so it is removed to keep the
    // views from keeping the activity reachable.
    btnStopView.setOnClickListener(null);
    btnStopView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    btnEndView.setOnClickListener(null);
    btnEndView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGoodsView.setOnClickListener(null);
    tvGoodsView = null;
    tvRankView.setOnClickListener(null);
    tvRankView = null;
    tvCameraView.setOnClickListener(null);
    tvCameraView = null;
    tvMsgView.setOnClickListener(null);
    tvMsgView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
