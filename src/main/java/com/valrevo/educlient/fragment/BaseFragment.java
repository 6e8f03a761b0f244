/*
 * Base for the app's fragments: it builds the content view once through the subclass's createView,
 * keeps it in rootView, and calls lazyLoad only when the view exists and the fragment has been
 * marked visible. Both setUserVisibleHint and onCreateView go through loadIfReady, so whichever of
 * the two flags is set second starts the load. It also styles the status bar with ImmersionBar and
 * releases that state along with the view.
 */
package com.valrevo.educlient.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.valrevo.educlient.R;
import com.valrevo.educlient.utils.LogUtil;

public abstract class BaseFragment extends SimpleImmersionFragment {

    protected Context context;
    protected View rootView;
    private boolean userVisible;          //Fragment对用户可见的标记
    private boolean viewReady;            //Fragment的View加载完毕的标记

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Runs on every hint change, and the flags are never cleared, so lazyLoad fires again each
        // time the hint turns true after the view is ready.
        loadIfReady();
    }

    protected Gson gson;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the cached view without rebuilding it and without calling loadIfReady
        // from here.
        if (null == rootView) {
            // Set before createView because subclasses inflate their layout with this context.
            context = getContext();
            rootView = createView();
            viewReady = true;                //onCreateView()方法执行完成后，设置View加载完毕的标记为true
            loadIfReady();
        }
        // Assigned after loadIfReady, so on first creation a lazyLoad started just above still
        // sees gson as null.
        if (null == gson) {
            gson = new Gson();
        }
        return rootView;

    }

    /**
     * Fragment的View加载完毕的标记 && Fragment对用户可见的标记
     */
    protected void loadIfReady() {
        if (userVisible && viewReady) {
            LogUtil.isE("加载的当前类是：" + this.getClass().getName());
            //加载数据的操作
            lazyLoad();
        }
    }

    /**
     * 创建View
     */
    protected abstract View createView();

    /**
     * 延迟加载
     * 子类必须重写此方法
     */
    protected abstract void lazyLoad();

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (rootView != null) {
            rootView.destroyDrawingCache();
        }
        // Releases the ImmersionBar state set up in initImmersionBar.
        ImmersionBar.destroy(this);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.bg_white)
                .statusBarDarkFont(true)
                .init();

    }
}
