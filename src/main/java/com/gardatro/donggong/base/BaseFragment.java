/*
 * Splits view creation in two: onCreateView builds the view with initViews and then calls initData
 * before returning it. Both run each time the fragment creates its view, including when it comes
 * back from the back stack, so initData must cope with being called again.
 */
package com.gardatro.donggong.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardatro.donggong.app.App;

/**
 * Base of the tab pages: builds the view with initViews, then loads with initData.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initViews(inflater, container, savedInstanceState);
        initData();
        return view;
    }

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void setDefaultFragmentTitle(String title);

    protected void setText(TextView tv, String text) {
        tv.setText(text == null ? "" : text);
    }

    /** True when the app holds a non-empty value under this key. */
    protected boolean getString(String key) {
        // Returns a flag, not the value: an unset key and one stored as an empty string both give
        // false.
        return !TextUtils.isEmpty(App.getString(key));
    }
}
