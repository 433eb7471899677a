/*
 * Shows a grid of exhibition halls and opens JdContentActivity for the cell that is tapped. The
 * list comes from local storage: initData keeps stored entries of type 1 or 3 and, when there are
 * none, seeds storage with the fixed default list from getData. onCreate must call initData before
 * it creates the adapter, because the adapter is built over the data list.
 */
package com.gardatro.donggong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gardatro.donggong.R;
import com.gardatro.donggong.adapter.JdAdapter;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.bean.JdBean;
import com.gardatro.donggong.widget.MeasureGridView;

import java.util.ArrayList;
import java.util.List;

public class JdActivity extends BaseActivity {

    @Bind(R.id.gridview)
    MeasureGridView gv;


    private JdAdapter adapter;

    private List<JdBean> data;
    private List<Class> cls;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingdian);
        initData();
        adapter = new JdAdapter(this, data);
        gv.setAdapter(adapter);
        gv.setFocusable(false);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent it = new Intent(JdActivity.this, JdContentActivity.class);
                // The tapped grid position is sent as the extra position. It is the index into
                // data, which for a freshly seeded list matches each entry's stored position.
                it.putExtra("position",position);
                startActivity(it);
            }
        });
    }

    private void initClass() {
        cls = new ArrayList<>();

    }

    /**
     * Builds the default hall list in display order, pairing each drawable with a hall name.
     * Several names repeat with different images.
     */
    public List<JdBean> getData() {
        List<JdBean> list = new ArrayList<>();
        list.add(new JdBean(R.drawable.link_001, "拉斯特雷利长廊"));
        list.add(new JdBean(R.drawable.link_002, "主楼梯"));
        list.add(new JdBean(R.drawable.link_004, "入口大厅"));
        list.add(new JdBean(R.drawable.link_008, "陆军元帅大厅"));
        list.add(new JdBean(R.drawable.link_016, "彼得厅"));
        list.add(new JdBean(R.drawable.link_017, "国徽厅"));
        list.add(new JdBean(R.drawable.link_020, "卫国战争长廊"));
        list.add(new JdBean(R.drawable.link_030, "圣乔治大厅"));
        list.add(new JdBean(R.drawable.link_034, "阿波罗厅"));
        list.add(new JdBean(R.drawable.link_037, "中世纪西欧文化荟萃长廊"));
        list.add(new JdBean(R.drawable.link_040, "穿廊（冬宫-小艾尔米塔什）"));
        list.add(new JdBean(R.drawable.link_041, "厢房厅"));
        list.add(new JdBean(R.drawable.link_053, "议会阶梯厅"));
        list.add(new JdBean(R.drawable.link_057, "意大利艺术13-15世纪初"));
        list.add(new JdBean(R.drawable.link_061, "意大利艺术13-15世纪初"));
        list.add(new JdBean(R.drawable.link_064, "意大利艺术"));
        list.add(new JdBean(R.drawable.link_066, "乌釉陶瓷"));
        list.add(new JdBean(R.drawable.link_067, "安东尼奥《圣母和圣子》"));
        list.add(new JdBean(R.drawable.link_068, "意大利艺术13-15世纪初"));
        list.add(new JdBean(R.drawable.link_070, "意大利艺术13-15世纪初"));
        list.add(new JdBean(R.drawable.link_074, "达芬奇厅"));
        list.add(new JdBean(R.drawable.link_079, "厅"));
        list.add(new JdBean(R.drawable.link_081, "爱情戏"));
        list.add(new JdBean(R.drawable.link_082, "剧院阶梯"));
        list.add(new JdBean(R.drawable.link_084, "拉斐尔长廊"));
        list.add(new JdBean(R.drawable.link_087, "拉斐尔厅（乌釉陶器厅）"));
        list.add(new JdBean(R.drawable.link_089, "米开朗琪罗-卧虎藏龙的男孩"));
        list.add(new JdBean(R.drawable.link_091, "意大利小天窗厅"));
        list.add(new JdBean(R.drawable.link_099, "骑士厅"));
        list.add(new JdBean(R.drawable.link_100, "雕塑长廊"));
        list.add(new JdBean(R.drawable.link_110, "意大利大天窗厅"));
        list.add(new JdBean(R.drawable.link_112, "西班牙小天窗厅"));
        list.add(new JdBean(R.drawable.link_116, "赫尔斯特"));
        list.add(new JdBean(R.drawable.link_117, "荷兰肖像画-伦勃朗厅"));
        list.add(new JdBean(R.drawable.link_127, "议会阶梯"));
        list.add(new JdBean(R.drawable.link_131, "二十立柱大厅"));
        list.add(new JdBean(R.drawable.link_132, "珍宝室"));
        list.add(new JdBean(R.drawable.link_133, "大花瓶厅"));
        list.add(new JdBean(R.drawable.link_134, "木星大厅"));
        list.add(new JdBean(R.drawable.link_135, "狄俄尼索斯厅"));
        list.add(new JdBean(R.drawable.link_136, "古埃及厅"));

        // Each default entry is marked type 1, which initData's filter accepts, and given its
        // index as position. The first hall gets 0 and the last one, the 41st, gets 40.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setType(1);
            list.get(i).setPosition(i);
        }
        return list;
    }

    private void initData() {
        data = new ArrayList<>();
        // listAll returns every stored JdBean whatever its type, so the loop below does the
        // filtering.
        List<JdBean> beans = JdBean.listAll(JdBean.class);
        if (beans != null && beans.size() != 0) {
            data.clear();
            for (int i = 0; i < beans.size(); i++) {
                // Only types 1 and 3 belong in this grid. For example, stored rows with types 2,
                // 1, 3 and 2 leave two entries in data.
                if (beans.get(i).getType() == 3 || beans.get(i).getType() == 1) {
                    data.add(beans.get(i));
                }
            }
            // If storage held rows but none of type 1 or 3, the defaults are added and saved, so
            // the next start finds them through the type-1 filter.
            if (data != null && data.size() == 0) {
                data.addAll(getData());
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).save();
                }
            }
        } else {
            // When the result is null or empty, the defaults become data directly and each one is
            // saved, one write per entry.
            data = getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).save();
            }
        }
    }


}
