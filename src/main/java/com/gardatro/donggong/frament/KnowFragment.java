/*
 * Shows the visitor notes page. The view is inflated and bound, and the WebView is configured. An
 * asynchronous GET then fetches the notes, and when it answers, the first record's introduction is
 * rendered as HTML in the WebView. A failed request only shows a toast.
 */
package com.gardatro.donggong.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gardatro.donggong.R;
import com.gardatro.donggong.base.BaseFragment;
import com.gardatro.donggong.bean.KnowBean;
import com.gardatro.donggong.bean.XJson;
import com.gardatro.donggong.util.T;
import com.gardatro.donggong.util.UtilHtml;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class KnowFragment extends BaseFragment {

    @Bind(R.id.tv_head)
    TextView tvHead;
    @Bind(R.id.tv_konw)
    TextView tvKnow;
    @Bind(R.id.webview)
    WebView webView;
    private KnowBean.DsBean bean;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_know,null);
        ButterKnife.bind(this,view);
        // The settings are applied before any content loads, so the first page already renders
        // with JavaScript, UTF-8 as the default encoding, narrow columns and a default font size
        // of 14.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setDefaultFontSize(14);

        setText(tvHead,"游览须知");
        // The request starts on every view creation. Its callback assigns bean and fills the
        // WebView later, after initViews has already returned the view.
        OkHttpUtils
                .get()
                .url("https://gl.service.example/WinterService.asmx/Gettravelnote?appid=1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        T.show("加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is parsed as an array of records, and only the first
                        // element is kept.
                        bean = XJson.getJsonResult(response, KnowBean.DsBean[].class).get(0);
                        // The HTML comes from UtilHtml wrapping the introduce text and is loaded
                        // as UTF-8 text/html, with empty base and history URLs.
                        webView.loadDataWithBaseURL("", UtilHtml.getHtmlContent(bean.getIntroduce()), "text/html", "UTF-8", "");
                    }
                });

        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

}
