/*
 * Connects RimContentActivity to its layout. bind looks up each id under source, casts the view to
 * the type of the matching field and stores it on the target, then attaches click listeners that
 * call back into the activity. unbind clears the stored fields later. Every lookup here is
 * required, so bind fails when any of these ids is absent from the layout. The quoted strings only
 * name the field or method in the error raised for a missing view or a wrong cast.
 */
package com.gardatro.donggong.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.WearMapView;
import com.gardatro.donggong.R;

public class RimContentActivity$$ViewBinder<T extends RimContentActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. After each pair of calls it still points to the
        // view just found, so each listener call that follows attaches to that view.
        View view;
        view = finder.findRequiredView(source, R.id.iv_rim_top, "field 'ivTop' and method 'onPic'");
        target.ivTop = finder.castView(view, R.id.iv_rim_top, "field 'ivTop'");
        // DebouncingOnClickListener drops a click that arrives before its posted re-enable has run
        // on the main thread, so a quick double tap opens the gallery once. doClick gets the
        // clicked view, but onPic takes no argument and ignores it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPic();
            }
        });
        // ivRank and the views bound after it up to tvBook get no listener; the activity fills
        // their content.
        view = finder.findRequiredView(source, R.id.iv_rim_rank, "field 'ivRank'");
        target.ivRank = finder.castView(view, R.id.iv_rim_rank, "field 'ivRank'");
        view = finder.findRequiredView(source, R.id.tv_rim_pic, "field 'tvPicNum'");
        target.tvPicNum = finder.castView(view, R.id.tv_rim_pic, "field 'tvPicNum'");
        view = finder.findRequiredView(source, R.id.tv_rim_cname, "field 'tvCName'");
        target.tvCName = finder.castView(view, R.id.tv_rim_cname, "field 'tvCName'");
        view = finder.findRequiredView(source, R.id.tv_rim_ename, "field 'tvEName'");
        target.tvEName = finder.castView(view, R.id.tv_rim_ename, "field 'tvEName'");
        view = finder.findRequiredView(source, R.id.tv_rim_area, "field 'tvArea'");
        target.tvArea = finder.castView(view, R.id.tv_rim_area, "field 'tvArea'");
        view = finder.findRequiredView(source, R.id.tv_rim_cuisine, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_rim_cuisine, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_rim_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_rim_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_rim_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_rim_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_rim_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_rim_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tv_rim_eaddress, "field 'tvEAddress'");
        target.tvEAddress = finder.castView(view, R.id.tv_rim_eaddress, "field 'tvEAddress'");
        view = finder.findRequiredView(source, R.id.tv_rim_traffic, "field 'tvTraffic'");
        target.tvTraffic = finder.castView(view, R.id.tv_rim_traffic, "field 'tvTraffic'");
        view = finder.findRequiredView(source, R.id.tv_rim_introduct1, "field 'tvIntroduct1'");
        target.tvIntroduct1 = finder.castView(view, R.id.tv_rim_introduct1, "field 'tvIntroduct1'");
        view = finder.findRequiredView(source, R.id.tv_rim_introduct, "field 'tvIntroduct'");
        target.tvIntroduct = finder.castView(view, R.id.tv_rim_introduct, "field 'tvIntroduct'");
        view = finder.findRequiredView(source, R.id.tv_rim_book, "field 'tvBook' and method 'onClick'");
        target.tvBook = finder.castView(view, R.id.tv_rim_book, "field 'tvBook'");
        // tvBook and the share icon both route to the same onClick, which branches on the view's
        // id, so p0 is passed through here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_rim_point, "field 'tvPoint'");
        target.tvPoint = finder.castView(view, R.id.tv_rim_point, "field 'tvPoint'");
        view = finder.findRequiredView(source, R.id.tv_cuisine, "field 'tvCuisineName'");
        target.tvCuisineName = finder.castView(view, R.id.tv_cuisine, "field 'tvCuisineName'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvConsume'");
        target.tvConsume = finder.castView(view, R.id.tv_money, "field 'tvConsume'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvOpenTime'");
        target.tvOpenTime = finder.castView(view, R.id.tv_time, "field 'tvOpenTime'");
        view = finder.findRequiredView(source, R.id.iv_rim_introduct, "field 'ivIntroduct'");
        target.ivIntroduct = finder.castView(view, R.id.iv_rim_introduct, "field 'ivIntroduct'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
        target.webView = finder.castView(view, R.id.webview, "field 'webView'");
        view = finder.findRequiredView(source, R.id.ll_introduct, "field 'llIntroduct'");
        target.llIntroduct = finder.castView(view, R.id.ll_introduct, "field 'llIntroduct'");
        view = finder.findRequiredView(source, R.id.wearmapview, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.wearmapview, "field 'mapView'");
        view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
        target.fl = finder.castView(view, R.id.fl, "field 'fl'");
        // The share icon has no field in the activity, so its view is looked up only to attach the
        // listener and does not appear in unbind.
        view = finder.findRequiredView(source, R.id.iv_rim_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Sets all 24 fields assigned in bind back to null, so code in the activity that reads
        // them after unbind gets null. The listeners attached in bind stay on the views.
        target.ivTop = null;
        target.ivRank = null;
        target.tvPicNum = null;
        target.tvCName = null;
        target.tvEName = null;
        target.tvArea = null;
        target.tvType = null;
        target.tvTime = null;
        target.tvMoney = null;
        target.tvAddress = null;
        target.tvEAddress = null;
        target.tvTraffic = null;
        target.tvIntroduct1 = null;
        target.tvIntroduct = null;
        target.tvBook = null;
        target.tvPoint = null;
        target.tvCuisineName = null;
        target.tvConsume = null;
        target.tvOpenTime = null;
        target.ivIntroduct = null;
        target.webView = null;
        target.llIntroduct = null;
        target.mapView = null;
        target.fl = null;
    }
}
