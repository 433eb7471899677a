/*
 * Shows one category of nearby places at a time in a paged list. A tab tap picks the category,
 * resets the page and builds a fresh adapter. load then fetches pages from D.getUrl, and the
 * adapter's load-more callback asks for each next one. type and page are the shared state, and
 * every response checks that it still belongs to the current type before touching the adapter.
 * Tapping a row starts RimContentActivity with the category and the row's ID.
 */
package com.gardatro.donggong.frament;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.gardatro.donggong.R;
import com.gardatro.donggong.activity.RimContentActivity;
import com.gardatro.donggong.adapter.RimAllAdapter;
import com.gardatro.donggong.base.BaseFragment;
import com.gardatro.donggong.bean.RimAllBean;
import com.gardatro.donggong.bean.XJson;
import com.gardatro.donggong.util.D;
import com.gardatro.donggong.util.T;
import com.gardatro.donggong.view.CustomLoadView;
import com.gardatro.donggong.view.VerticalItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The nearby tab: hotels, restaurants, sights, entertainment and shops (types 1 to 5), ten rows a
 * page; a row opens its detail page.
 */
public class RimFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Tab view ids in order; index i stands for category i + 1, so this order must match the type
     * numbers passed to D.getRimType.
     */
    private static final int[] TABS = {R.id.tv_rim_tab_1, R.id.tv_rim_tab_2, R.id.tv_rim_tab_3, R.id.tv_rim_tab_4, R.id.tv_rim_tab_5};
    private RecyclerView recyclerView;
    private View[] tabs = new View[TABS.length];
    private RimAllAdapter adapter;
    private List<RimAllBean.DsBean> data = new ArrayList<>();
    /**
     * Current category, 1 to 5; stale responses are recognised by comparing against it.
     */
    private int type = 1;
    /**
     * Next page to request, starting at 1; it only moves on after a non-empty response.
     */
    private int page = 1;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rim, container, false);
        ((TextView) view.findViewById(R.id.tv_head)).setText("周边");
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new VerticalItemDecoration(getContext(), 8, false, 0));
        // Only plain item taps are used; the other three callbacks are required by
        // SimpleClickListener and left empty.
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openRow(position);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        for (int i = 0; i < TABS.length; i++) {
            // Copied into a final local so each listener keeps its own category; the loop variable
            // cannot be captured.
            final int tabType = i + 1;
            tabs[i] = view.findViewById(TABS[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType(tabType);
                }
            });
        }
        return view;
    }

    @Override
    protected void initData() {
        // Starts on the first category, which also creates the first adapter; the views from
        // initViews must already exist.
        selectType(1);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    /** Shows the first page of one category. */
    private void selectType(final int newType) {
        type = newType;
        page = 1;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == type - 1);
        }
        // A new list and adapter per category keep the previous category's rows and load-more
        // state apart from the new one. Reselecting the same tab also reloads from page 1.
        data = new ArrayList<>();
        adapter = new RimAllAdapter(data, type);
        adapter.setLoadMoreView(new CustomLoadView(getContext()));
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        load();
    }

    private void load() {
        // Remembers which category this request was for, because the user may switch tabs before
        // the answer arrives.
        final int forType = type;
        OkHttpUtils.get().url(D.getUrl(D.getRimType(type), D.PAGE_SIZE, page)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (forType == type) {
                    T.show("加载失败");
                    // Marks the load-more footer as failed; page is unchanged, so the next request
                    // asks for the same page again.
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (forType != type) {
                    return;
                }
                List<RimAllBean.DsBean> rows = XJson.getJsonResult(response, RimAllBean.DsBean[].class);
                if (rows.isEmpty()) {
                    // No rows ends loading. On page 1 the argument is true, which hides the end
                    // footer for a category with nothing in it.
                    adapter.loadMoreEnd(page == 1);
                    return;
                }
                // Advanced before adding, so the next load-more asks for the following page.
                page++;
                adapter.addData(rows);
                // A short page is the last one: with D.PAGE_SIZE at 10, a page of 7 rows ends
                // loading, while 10 rows leave it open for another request.
                if (rows.size() < D.PAGE_SIZE) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        load();
    }

    /** Opens the detail page of the row at this position. */
    private void openRow(int position) {
        Intent intent = new Intent(getContext(), RimContentActivity.class);
        // The detail page gets the current category and the row's ID; position indexes data, the
        // list handed to this category's adapter.
        intent.putExtra("type", type);
        intent.putExtra("id", data.get(position).getID());
        startActivity(intent);
    }
}
