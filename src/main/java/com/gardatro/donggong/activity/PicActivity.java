/*
 * Shows a paged grid of picture entries fetched as JSON from a remote service, with a button that
 * appends more pages. onCreate reads the launch intent, builds the views, then requests page 1;
 * onDownSucc receives that result, installs the adapter and dismisses the spinner. Each later
 * click fetches page pageindex and appends it to the shared data list until its size reaches
 * imgNum, when the button is hidden.
 */
package com.gardatro.donggong.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardatro.donggong.R;
import com.gardatro.donggong.adapter.PicAdapter;
import com.gardatro.donggong.bean.PicBean;
import com.gardatro.donggong.bean.XJson;
import com.gardatro.donggong.processbtn.ActionProcessButton;
import com.gardatro.donggong.util.DownUtil;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.UtilState;

import java.util.ArrayList;
import java.util.List;

public class PicActivity extends Activity implements DownUtil.onDownResult {
	private GridView gridView;
	private ActionProcessButton btn;
	private PicAdapter adapter;
	private Intent it;
	private String type;
	private int id;
	private String picUrl;
	/**
	 * The first page replaces this list and each later page is appended to it.
	 */
	private List<PicBean.DsBean> data = new ArrayList<>();
	private int imgNum;
	private int pagesize = 10;
	/**
	 * The next page to request; it starts at 1 because onCreate fetches page 1 itself.
	 */
	private int pageindex = 1;
	private TextView tv;
	private long startTime;
	private ProgressDialog dialog;
	private int pictype;
	private String idtype;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic);
		dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);
		dialog.setMessage("正在加载中...");
		dialog.show();
		startTime = System.currentTimeMillis();
		// Must run before initView and the URL below, because type and id come from the intent,
		// and initView sets idtype.
		initIntent();
		UtilState.setStateColor(this);
		initView();
		DownUtil.downJson(
				"https://gl.service.example/WinterService.asmx/" + type + "?"
						+idtype+"=" + id + "&pagesize=10&pageindex=1", this);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stays disabled until the response arrives, so repeated taps cannot request the
				// same page twice.
				btn.setEnabled(false);
				btn.setProgress(50);
				// load the next page and append it to the grid
				DownUtil.downJson("https://gl.service.example/WinterService.asmx/" + type + "?" +idtype+"=" + id
						+ "&pagesize=10&pageindex=" + pageindex, new DownUtil.onDownResult() {

					@Override
					public void onDownSucc(String url, Object obj) {
						L.d("picAcitivy", (String) obj);
						L.d("picAcitivy", url);
						if (obj != null) {

							List<PicBean.DsBean> newData = XJson
									.getJsonResult((String) obj, PicBean.DsBean[].class);
							data.addAll(newData);
							// With imgNum 25 and pages of 10, page 2 brings data to 20, so the
							// button stays; page 3 adds 5, reaching 25, and the button is hidden.
							if (data.size() >= imgNum) {
								btn.setVisibility(View.GONE);
							}
							adapter.setData(data);
							gridView.smoothScrollByOffset(data.size());
							pageindex++;
							Toast.makeText(PicActivity.this, "加载完毕", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(PicActivity.this, "加载失败，请先检查网络!", Toast.LENGTH_SHORT).show();
						}
						// Reset on both success and failure so the user can try again.
						btn.setProgress(0);
						btn.setEnabled(true);
					}
				});
			}
		});
	}

	private void initIntent() {
		it = getIntent();
		type = it.getStringExtra("type");
		picUrl = it.getStringExtra("picUrl");
		// A missing count defaults to 0, so any successful first page hides the button.
		imgNum = it.getIntExtra("imgNum", 0);
		id = it.getIntExtra("id", 1);
	}

	@Override
	public void onDownSucc(String url, Object obj) {
		L.d("picAcitivy", (String) obj);
		L.d("picAcitivy", url);
		if (obj != null) {
			data = XJson.getJsonResult((String) obj,
					PicBean.DsBean[].class);
			// Moves on to page 2 only when more entries remain.
			if (data.size() >= imgNum) {
				btn.setVisibility(View.GONE);
			} else {
				btn.setVisibility(View.VISIBLE);
				pageindex++;
			}
		}

		// Runs even when obj is null, so the grid gets the current list and the spinner is still
		// dismissed.
		initGridView();
	}

	private void initGridView() {
		adapter = new PicAdapter(this, data, picUrl,
				getIntent().getIntExtra("pictype", 0));
		gridView.setAdapter(adapter);
		dialog.dismiss();
	}

	/**
	 * Returns true when the adapter is missing or empty. Otherwise the last visible position must
	 * be within one of the last item (for 10 items, position 8 or 9). The child at that position,
	 * clamped to the attached children, must also end at or above the grid's bottom.
	 */
	protected boolean isLastItemVisible(GridView gv) {
		final Adapter adapter = gv.getAdapter();

		if (null == adapter || adapter.isEmpty()) {
			return true;
		}

		final int lastItemPosition = adapter.getCount() - 1;
		final int lastVisiblePosition = gv.getLastVisiblePosition();

		if (lastVisiblePosition >= lastItemPosition - 1) {
			final int childIndex = lastVisiblePosition
					- gv.getFirstVisiblePosition();
			final int childCount = gv.getChildCount();
			final int index = Math.min(childIndex, childCount - 1);
			final View lastVisibleChild = gv.getChildAt(index);
			if (lastVisibleChild != null) {
				return lastVisibleChild.getBottom() <= gv.getBottom();
			}
		}

		return false;
	}
	private void initView() {
		gridView = (GridView) findViewById(R.id.gv_pic);
		btn = (ActionProcessButton) findViewById(R.id.btn_pic);
		tv = (TextView) findViewById(R.id.tv_pic);
		tv.setText(getIntent().getStringExtra("name"));
		pictype = getIntent().getIntExtra("pictype",0);
		// A pictype of 1 sends the id as the appid query parameter; any other value sends it as
		// id.
		if(pictype==1){
			idtype="appid";
		}else{
			idtype="id";
		}

	}
}
