/*
 * Abstract activity base that fixes the creation order for its subclasses, shows tagged fragments
 * in a container, and runs Rx requests whose results arrive on the main thread. onCreate sets a
 * translucent window format, calls beforeSetContentView, inflates the layout from getResourceId,
 * binds views with ButterKnife, then calls initView and initData; the unbinder it keeps is
 * released in onDestroy. pushFragment adds a fragment only when its tag is new and hides every
 * other visible one, capping hidden fragments at STARTED so only the shown one is resumed. request
 * ties the stream to the DESTROY event, so results stop once the activity is destroyed.
 */
package com.obneno.allclean.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.obneno.allclean.R;
import com.obneno.allclean.bean.ResponseObject;
import com.obneno.allclean.net.OnHttpListener;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseActivity extends RxFragmentActivity {

    private Unbinder unbinder;

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The hook runs before the layout is inflated, so window settings such as orientation
        // apply before any content exists.
        beforeSetContentView();
        setContentView(getResourceId());
        // Binding must follow setContentView because ButterKnife looks up views in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        // initView runs before initData, and both run after binding, so @BindView fields are
        // already set in both.
        initView();
        initData();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder stays null if onCreate did not reach the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Empty by default; override it to change the window before setContentView, as WebActivity
     * does for orientation.
     */
    protected void beforeSetContentView() {

    }

    /**
     * Layout resource id passed to setContentView in onCreate.
     */
    protected abstract int getResourceId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Pushes without a back-stack entry, so popFragment has no entry to go back to for this
     * change.
     */
    void pushFragment(int id, Fragment fragment, String tag) {
        pushFragment(id, fragment, tag, false);
    }

    void pushFragment(int id, Fragment fragment, String tag, boolean isBackStack) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // An existing fragment with the same tag is reused and the passed instance is ignored, so
        // pushing the same tag twice only shows the first one again.
        Fragment target = manager.findFragmentByTag(tag);
        if (target == null) { // 不存在则添加Fragment
            target = fragment;
            transaction.add(id, target, tag);
            // A back-stack entry is recorded only on the first add; showing an existing tag again
            // adds none.
            if (isBackStack) {
                transaction.addToBackStack(tag);
            }
        }
        // 隐藏其它Fragment
        List<Fragment> fragments = manager.getFragments();
        for (Fragment child : fragments) {
            // TextUtils.equals handles null, so an untagged fragment counts as different from a
            // non-null tag and is hidden.
            if (!TextUtils.equals(child.getTag(), tag) && !child.isHidden()) {
                transaction.hide(child);
                // Capping at STARTED pauses each hidden fragment, so only the shown fragment
                // receives onResume.
                transaction.setMaxLifecycle(child, Lifecycle.State.STARTED);
            }
        }
        // 显示当前Fragment
        transaction.show(target);
        transaction.setMaxLifecycle(target, Lifecycle.State.RESUMED);
        // commit only schedules the transaction, and the manager applies it later; calling it
        // after state has been saved throws IllegalStateException.
        transaction.commit();
    }

    /**
     * @return 是否成功消耗事件
     */
    boolean popFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // Returns false when the back stack is empty, so the caller can fall back to the default
        // back handling.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }

    /**
     * 显示状态栏
     */
    void showStatusBar() {
        // Black status bar with white Flyme font colour, content laid out below the bar, and the
        // window panned rather than resized when the keyboard opens.
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .flymeOSStatusBarFontColor(R.color.white)
                .fitsSystemWindows(true)
                .fullScreen(false)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
    }

    /**
     * 全屏显示
     */
    protected void fullScreen() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    /**
     * 请求数据
     *
     * @param observable 网络请求
     * @param listener   请求结果监听
     * @param <R>        请求数据类型
     * @param <T>        返回数据类型
     */
    <R, T> void request(Observable<R> observable, final OnHttpListener<T> listener) {
        // Work is subscribed on the io scheduler and delivered on the main thread, so listener
        // callbacks can touch views.
        observable.compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<R>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(R r) {
                        // Results of any other type call no listener method.
                        if (r instanceof ResponseObject) {
                            ResponseObject response = (ResponseObject) r;
                            // An error field equal to "0000" goes to onSuccess with the data cast
                            // to T; any other value goes to onFailure with the information text.
                            if (response.getError().equals("0000")) {
                                listener.onSuccess((T) response.getDatas());
                            } else {
                                listener.onFailure(response.getInformation());
                            }
                            // onComplete follows both branches and receives the same data.
                            listener.onComplete((T) response.getDatas());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors, such as network failures, reach onFailure with the
                        // throwable message, and listener.onComplete is not called on this path.
                        listener.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
