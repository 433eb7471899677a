/*
 * Shows a grid of tour stops, each a drawable with a caption, and opens a detail screen for the
 * tapped stop. onCreate calls initData first. initData fills data from the beans already stored
 * through JdBean, or from the built-in list in getData when none of type 2 or 3 exist, and saves
 * those defaults. The same list goes to JdAdapter for the grid. The item click sends only the
 * tapped index to JdFourContentActivity, so that index names the same stop only while data keeps
 * the getData order.
 */
package com.gardatro.donggong.save;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gardatro.donggong.R;
import com.gardatro.donggong.activity.JdFourContentActivity;
import com.gardatro.donggong.adapter.JdAdapter;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.bean.JdBean;
import com.gardatro.donggong.widget.MeasureGridView;

import java.util.ArrayList;
import java.util.List;

public class JdFourActivity_playtime extends BaseActivity {

    private JdAdapter adapter;
    @Bind(R.id.gridview)
    MeasureGridView gv;
    /**
     * Beans shown in the grid, built once in initData and then handed to the adapter.
     */
    private List<JdBean> data;
    private List<Class> cls;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingdian);
        // initData must run before the adapter is built, because JdAdapter receives data here. gv
        // must already be assigned by the generated binder, or setAdapter throws a
        // NullPointerException.
        initData();
        adapter = new JdAdapter(this, data);
        gv.setAdapter(adapter);
        gv.setFocusable(false);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(JdFourActivity_playtime.this, JdFourContentActivity.class);
                // Passes the grid index, not the bean. For the default list, index i holds the
                // bean whose position was set to i in getData; for example, index 27 is the
                // line_128 stop.
                it.putExtra("position", position);
                startActivity(it);
            }
        });
    }
    private void initClass() {
        cls = new ArrayList<>();
    }
    /**
     * Builds a fresh, unsaved list of 42 default stops on every call and tags each with type 2 and
     * its index as position. Calling it twice gives separate bean objects for the same stops.
     */
    public List<JdBean> getData(){
        List<JdBean> listG = new ArrayList<>();
        listG.add(new JdBean(R.drawable.link_001, "拉斯特雷利长廊"));
        listG.add(new JdBean(R.drawable.link_002, "主楼梯"));
        listG.add(new JdBean(R.drawable.link_004, "入口大厅"));
        listG.add(new JdBean(R.drawable.link_008, "陆军元帅大厅"));

        listG.add(new JdBean(R.drawable.line_001, "俄罗斯文化-罗曼诺夫家族肖像走廊"));
        listG.add(new JdBean(R.drawable.line_020, "俄罗斯文化-东方走廊"));
        listG.add(new JdBean(R.drawable.line_036, "圆厅（宫殿内饰）"));
        listG.add(new JdBean(R.drawable.line_038, "法国挂毯长廊"));
        listG.add(new JdBean(R.drawable.line_042, "俄罗斯文化-阿兰布拉"));
        listG.add(new JdBean(R.drawable.line_043, "俄罗斯文化"));
        listG.add(new JdBean(R.drawable.line_046, "俄罗斯文化"));
        listG.add(new JdBean(R.drawable.line_049, "俄罗斯文化-18世纪下半叶的文化与艺术"));
        listG.add(new JdBean(R.drawable.line_057, "俄罗斯文化"));
        listG.add(new JdBean(R.drawable.line_060, "俄罗斯文化"));
        listG.add(new JdBean(R.drawable.line_061, "俄罗斯文化"));
        listG.add(new JdBean(R.drawable.line_065, "俄罗斯文化"));
        listG.add(new JdBean(R.drawable.line_071, "走廊"));

        listG.add(new JdBean(R.drawable.line_072, "远东与中亚文化"));
        listG.add(new JdBean(R.drawable.line_074, "远东与中亚文化"));
        listG.add(new JdBean(R.drawable.line_078, "远东与中亚文化"));
        listG.add(new JdBean(R.drawable.line_085, "远东与中亚文化"));
        listG.add(new JdBean(R.drawable.line_090, "远东与中亚文化"));
        listG.add(new JdBean(R.drawable.line_092, "远东与中亚文化"));
        listG.add(new JdBean(R.drawable.line_102, "远东与中亚文化"));
        listG.add(new JdBean(R.drawable.line_107, "远东与中亚文化"));
        listG.add(new JdBean(R.drawable.line_108, "远东与中亚文化-17~18世纪的中国艺术"));
        listG.add(new JdBean(R.drawable.line_119, "远东与中亚文化-日本艺术"));

        listG.add(new JdBean(R.drawable.line_128, "穿廊"));
        listG.add(new JdBean(R.drawable.line_130, "19~20世纪的法国艺术"));
        listG.add(new JdBean(R.drawable.line_150, "19~20世纪的法国艺术-毕加索厅"));
        listG.add(new JdBean(R.drawable.line_169, "19~20世纪的法国艺术-毕加索厅"));
        listG.add(new JdBean(R.drawable.line_181, "20世纪初的法国艺术"));
        listG.add(new JdBean(R.drawable.line_196, "20世纪初的法国艺术"));
        listG.add(new JdBean(R.drawable.line_209, "19~20世纪的法国艺术-版画艺术"));
        listG.add(new JdBean(R.drawable.line_223, "19~20世纪的法国艺术-版画艺术"));
        listG.add(new JdBean(R.drawable.line_228, "20世纪初的法国艺术"));
        listG.add(new JdBean(R.drawable.line_232, "穿廊"));
        listG.add(new JdBean(R.drawable.line_234, "19~20世纪的法国艺术"));
        listG.add(new JdBean(R.drawable.line_245, "19~20世纪的法国艺术"));
        listG.add(new JdBean(R.drawable.line_250, "19~20世纪的法国艺术"));
        listG.add(new JdBean(R.drawable.line_254, "19~20世纪的法国艺术"));
        listG.add(new JdBean(R.drawable.line_257, "由此下一楼"));
        // Positions run from 0 to 41 in insertion order, so inserting a stop shifts the position
        // of every stop after it.
        for (int i = 0; i < listG.size(); i++) {
            listG.get(i).setType(2);
            listG.get(i).setPosition(i);
        }
        return listG;
    }
    private void initData() {
        data = new ArrayList<>();

        // Use the stored beans of types 2 and 3; seed the store with the defaults when there are none
        List<JdBean> listA =  JdBean.listAll(JdBean.class);
        // Only a completely empty store reaches this branch. data is replaced by the defaults and
        // each bean is saved, so the next launch takes the else branch.
        if(listA == null||listA.size()==0){
            data=getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).save();
            }
        }else {
            data.clear();
            for (int i = 0; i < listA.size(); i++) {
                JdBean bean = listA.get(i);
                // Beans of any other type stay in storage but are left out of the grid. The order
                // returned by listAll is kept.
                if(bean.getType() == 3||bean.getType() == 2){
                    data.add(bean);
                }
            }


            // Reached when the store holds beans but none of type 2 or 3, for example only type 1
            // beans. The defaults are then added and saved alongside them.
            if(data!=null&&data.size()==0){
                data.addAll(getData());
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).save();
                }
            }
        }
    }
}
