/*
 * Base class for the app's fragments: it inflates the subclass layout, binds views with
 * ButterKnife, then calls initView and initData once the host activity exists. Subclasses switch
 * child fragments in a container through pushFragment, which shows one tagged fragment and hides
 * and caps the rest. Network calls go through request, which is bound to this fragment's destroy
 * event, runs on an IO thread, delivers on the main thread and unwraps ResponseObject results into
 * an OnHttpListener. When no login user id is stored, request instead posts a login URL event on
 * EventBus, and only if this fragment is registered there.
 */
package com.obneno.allclean.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.obneno.allclean.R;
import com.obneno.allclean.bean.EventBean;
import com.obneno.allclean.bean.ResponseObject;
import com.obneno.allclean.net.OnHttpListener;
import com.obneno.allclean.util.SPUtils;
import com.obneno.allclean.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends RxFragment {

    /**
     * Set in onAttach and read by request for the login check, so it is null until the fragment is
     * attached.
     */
    protected Context mContext;
    protected View root;
    /**
     * Released in onDestroy rather than onDestroyView, so bound view fields stay set until the
     * fragment itself is destroyed.
     */
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root = inflater.inflate(getLayoutResourceId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initView can use the ButterKnife-bound fields, and initData
        // follows so loading starts on a prepared view.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment whose onCreateView never ran, so nothing was bound.
        if (unbinder != null) unbinder.unbind();
    }


    protected abstract int getLayoutResourceId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 添加fragment
     * <p>
     * 调用该方法，当前容器内的fragment都会暂停。将要添加到容器内的fragment会添加到容器内。
     *
     * @param containerViewId 容器ID
     * @param fragment        要添加的fragment
     * @param tag             当前fragment的tag
     */

    void pushFragment(int containerViewId, Fragment fragment, String tag) {
        // Defaults to not adding the transaction to the back stack.
        pushFragment(containerViewId, fragment, tag, false);
    }

    /**
     * 添加fragment
     * <p>
     * 调用该方法，当前容器内的fragment都会暂停。将要添加到容器内的fragment会添加到容器内。
     *
     * @param containerViewId 容器ID
     * @param fragment        要添加的fragment
     * @param tag             当前fragment的tag
     * @param addToBackStack  是否添加到返回栈结构中
     */

    void pushFragment(int containerViewId, Fragment fragment, String tag, boolean addToBackStack) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // If a child with this tag already exists, the passed-in instance is dropped and the
        // existing one is shown, so repeated pushes with one tag never add duplicates.
        Fragment mFragment = manager.findFragmentByTag(tag);
        if (mFragment == null) {
            fragmentTransaction.add(containerViewId, fragment, tag);
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(tag);
            }
        } else {
            fragment = mFragment;
        }

        // Every other visible child is hidden and capped at STARTED, so only the shown fragment
        // reaches RESUMED; pushing tag "b" while "a" is visible hides "a" and pauses it.
        for (Fragment f : manager.getFragments()) {
            if (!TextUtils.equals(f.getTag(), tag)) {
                if (!f.isHidden()) {
                    fragmentTransaction.hide(f);
                    fragmentTransaction.setMaxLifecycle(f, Lifecycle.State.STARTED);
                }
            }
        }

        fragmentTransaction.show(fragment);
        fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        // Allowing state loss lets the switch commit even after the host saved its state, at the
        // cost that the change may be missing after a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    <R, T> void request(Observable<R> observable, OnHttpListener<T> onHttpListener) {
        // Defaults isTokenEnable to true, so the login check applies.
        request(observable, onHttpListener, true);
    }

    <R, T> void request(Observable<R> observable, OnHttpListener<T> onHttpListener, boolean isTokenEnable) {
        // With isTokenEnable false the stored id is not consulted; with a stored id of zero or
        // less the observable is never subscribed and the listener gets no callback.
        if (isTokenEnable && SPUtils.init(mContext).getLoginUserId() <= 0) {
            postLoginEvent();
            return;
        }
        // Binding to DESTROY ends the stream when the fragment is destroyed, so no callback
        // arrives on a dead fragment.
        observable.compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<R>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull R combine) {
                        // Only ResponseObject values reach the listener; success is the error code
                        // "0000", whose getDatas is cast unchecked to T, and any other code sends
                        // the information text to onFailure.
                        if (combine instanceof ResponseObject) {
                            ResponseObject o = (ResponseObject) combine;
                            if (o.getError().equals("0000")) {
                                onHttpListener.onSuccess((T) o.getDatas());
                            } else {
                                onHttpListener.onFailure(o.getInformation());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport and parsing failures pass only the throwable's message, which
                        // can be null.
                        onHttpListener.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Asks the page listening on EventBus to load the login route.
     */
    protected void postLoginEvent() {
        postEvent("event_load_url", "?#/login");
    }


    protected void postEvent(String event, String url) {
        EventBean eventBean = new EventBean();
        eventBean.setEvent(event);
        eventBean.setUrl(url);
        // The event is posted only when this fragment is registered with the default bus;
        // otherwise a debug toast is shown and the event is dropped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().post(eventBean);
        } else {
            ToastUtil.ToastDebugMessage("eventbus当前页面未注册");
        }
    }

    /**
     * Uses a black status bar with white text, fits system windows and pans the window instead of
     * resizing it when the soft keyboard opens.
     */
    void showStatusBarEnableKeyboard() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .flymeOSStatusBarFontColor(R.color.white)
                .fitsSystemWindows(true)
                .fullScreen(false)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
    }

}
