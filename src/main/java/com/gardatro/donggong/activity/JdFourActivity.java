/*
 * Shows a grid of exhibit entries and opens JdFourContentActivity for the tapped one, passing its
 * grid index as the position extra. initData fills data from stored JdBean rows of type 2 or 3. If
 * the store is empty or holds none of those types, initData uses the built-in list from getData
 * and saves each entry, so later launches read the rows back. The adapter and click listener go
 * onto gv, which the ViewBinder fills from the gridview id.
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

public class JdFourActivity extends BaseActivity {
    @Bind(R.id.gridview)
    MeasureGridView gv;
    private List<JdBean> data;
    private JdAdapter adapter;
    private List<Class> cls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingdian);
        initData();
        // Built after initData because the adapter takes the filled list.
        adapter = new JdAdapter(this, data);
        gv.setAdapter(adapter);
        gv.setFocusable(false);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	Intent it = new Intent(JdFourActivity.this, JdFourContentActivity.class);
            	it.putExtra("position", position);
            	startActivity(it);
            }
        });
    }

    private void initClass() {
        cls = new ArrayList<>();
    }

    /**
     * Builds the forty-two default entries, each an image and a name; the loop marks every one
     * type 2 and sets its position to its list index, 0 to 41, which are the values initData
     * filters on and saves.
     */
    public List<JdBean> getData() {
        List<JdBean> list = new ArrayList<>();
        list.add(new JdBean(R.drawable.link_001, "拉斯特雷利长廊"));
        list.add(new JdBean(R.drawable.link_002, "主楼梯"));
        list.add(new JdBean(R.drawable.link_004, "入口大厅"));
        list.add(new JdBean(R.drawable.link_008, "陆军元帅大厅"));
        list.add(new JdBean(R.drawable.line_001, "俄罗斯文化-罗曼诺夫家族肖像走廊"));
        list.add(new JdBean(R.drawable.line_020, "俄罗斯文化-东方走廊"));
        list.add(new JdBean(R.drawable.line_036, "圆厅（宫殿内饰）"));
        list.add(new JdBean(R.drawable.line_038, "法国挂毯长廊"));
        list.add(new JdBean(R.drawable.line_042, "俄罗斯文化-阿兰布拉"));
        list.add(new JdBean(R.drawable.line_043, "俄罗斯文化"));
        list.add(new JdBean(R.drawable.line_046, "俄罗斯文化"));
        list.add(new JdBean(R.drawable.line_049, "俄罗斯文化-18世纪下半叶的文化与艺术"));
        list.add(new JdBean(R.drawable.line_057, "俄罗斯文化"));
        list.add(new JdBean(R.drawable.line_060, "俄罗斯文化"));
        list.add(new JdBean(R.drawable.line_061, "俄罗斯文化"));
        list.add(new JdBean(R.drawable.line_065, "俄罗斯文化"));
        list.add(new JdBean(R.drawable.line_071, "走廊"));
        list.add(new JdBean(R.drawable.line_072, "远东与中亚文化"));
        list.add(new JdBean(R.drawable.line_074, "远东与中亚文化"));
        list.add(new JdBean(R.drawable.line_078, "远东与中亚文化"));
        list.add(new JdBean(R.drawable.line_085, "远东与中亚文化"));
        list.add(new JdBean(R.drawable.line_090, "远东与中亚文化"));
        list.add(new JdBean(R.drawable.line_092, "远东与中亚文化"));
        list.add(new JdBean(R.drawable.line_102, "远东与中亚文化"));
        list.add(new JdBean(R.drawable.line_107, "远东与中亚文化"));
        list.add(new JdBean(R.drawable.line_108, "远东与中亚文化-17~18世纪的中国艺术"));
        list.add(new JdBean(R.drawable.line_119, "远东与中亚文化-日本艺术"));
        list.add(new JdBean(R.drawable.line_128, "穿廊"));
        list.add(new JdBean(R.drawable.line_130, "19~20世纪的法国艺术"));
        list.add(new JdBean(R.drawable.line_150, "19~20世纪的法国艺术-毕加索厅"));
        list.add(new JdBean(R.drawable.line_169, "19~20世纪的法国艺术-毕加索厅"));
        list.add(new JdBean(R.drawable.line_181, "20世纪初的法国艺术"));
        list.add(new JdBean(R.drawable.line_196, "20世纪初的法国艺术"));
        list.add(new JdBean(R.drawable.line_209, "19~20世纪的法国艺术-版画艺术"));
        list.add(new JdBean(R.drawable.line_223, "19~20世纪的法国艺术-版画艺术"));
        list.add(new JdBean(R.drawable.line_228, "20世纪初的法国艺术"));
        list.add(new JdBean(R.drawable.line_232, "穿廊"));
        list.add(new JdBean(R.drawable.line_234, "19~20世纪的法国艺术"));
        list.add(new JdBean(R.drawable.line_245, "19~20世纪的法国艺术"));
        list.add(new JdBean(R.drawable.line_250, "19~20世纪的法国艺术"));
        list.add(new JdBean(R.drawable.line_254, "19~20世纪的法国艺术"));
        list.add(new JdBean(R.drawable.line_257, "由此下一楼"));


        for (int i = 0; i < list.size(); i++) {
            list.get(i).setType(2);
            list.get(i).setPosition(i);
        }
        return list;
    }

    private void initData() {
    	data = new ArrayList<>();
        List<JdBean> beans = JdBean.listAll(JdBean.class);
        if (beans != null && beans.size() != 0) {
            data.clear();
            for(int i=0;i<beans.size();i++) {
                JdBean bean = beans.get(i);
                // Keeps only types 2 and 3; getData creates type 2, so rows of other types never
                // reach this grid.
                if (bean.getType() == 3 || bean.getType() == 2) {
                    data.add(bean);
                }
            }
            // Stored rows exist but none is of type 2 or 3, so the defaults are added and saved to
            // keep the grid from being empty.
            if(data!=null&&data.size()==0){
                data.addAll(getData());
                for (int i=0;i<data.size();i++){
                    data.get(i).save();
                }
            }
        } else {
            // Nothing is stored yet, so the defaults become the list and are saved; the next
            // launch then finds them and takes the branch above.
            data = getData();
            for (int i=0;i<data.size();i++){
                data.get(i).save();
            }
        }
    }
}
