/*
 * Lists the stored JdBean records whose ismIsCheck flag is set and opens a detail screen when one
 * is tapped. The data list is shared with the adapter: initData refills it in place, and onResume
 * passes it again with setData, so changes made on detail screens show when the user returns.
 */
package com.gardatro.donggong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.gardatro.donggong.R;
import com.gardatro.donggong.adapter.ScenicAdapter;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.bean.JdBean;
import com.gardatro.donggong.widget.ScrollListView;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {
    @Bind(R.id.tv_head)
    TextView tv;
    @Bind(R.id.lv_jd)
    ScrollListView slv;

    private List<JdBean> data = new ArrayList<>();

    private ScenicAdapter adapter;
    private Intent it;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scenic);
        tv.setText("收藏夹");
        initData();
        View view = findViewById(R.id.ll_collect);
        // The ll_collect view is shown in place of the list while it has no items.
        slv.setEmptyView(view);
        adapter = new ScenicAdapter(this, data);
        slv.setAdapter(adapter);
        slv.addFooterView(new ViewStub(this));
        initListener();
    }

    private void initListener() {
        slv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Types 1 and 3 share JdContentActivity, and type 2 uses JdFourContentActivity.
                if (data.get(position).getType() == 1 || data.get(position).getType() == 3) {
                    it = new Intent(CollectActivity.this, JdContentActivity.class);
                }
                if (data.get(position).getType() == 2) {
                    it = new Intent(CollectActivity.this, JdFourContentActivity.class);
                }
                // The record's own stored position, not its index in this filtered list, tells the
                // detail screen which item to show.
                it.putExtra("position", data.get(position).getPosition());
                startActivity(it);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
        adapter.setData(data);
    }

    private void initData() {
        List<JdBean> jbData = JdBean.listAll(JdBean.class);
        if (jbData != null && jbData.size() > 0) {
            // Cleared only when the table has rows, so an empty or null result leaves the previous
            // list in place.
            data.clear();
            for (int i = 0; i < jbData.size(); i++) {
                if (jbData.get(i).ismIsCheck()) {
                    data.add(jbData.get(i));
                }
            }
        }
    }
}
