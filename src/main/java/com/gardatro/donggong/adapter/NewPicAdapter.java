/*
 * Shows pictures sized to half the screen width and opens a full-screen preview when one is
 * tapped. For every data row it builds a URL from picUrl plus a name field: getPicname when
 * pictype is 1, getImgPic otherwise. Two lists stay parallel to the adapter data: plain URLs in
 * pic for loading, and ImageInfo objects for the preview. The constructor and setNewData rebuild
 * both lists and addData appends to them, so each entry's index matches the row position that
 * convert uses.
 */
package com.gardatro.donggong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatro.donggong.R;
import com.gardatro.donggong.app.MImagePreviewActivity;
import com.gardatro.donggong.bean.PicBean;
import com.gardatro.donggong.util.UtilScreen;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewPicAdapter extends BaseQuickAdapter<PicBean.DsBean,BaseViewHolder>{
    /**
     * Half the screen width in pixels; each cell and its loaded bitmap are sized from it.
     */
    private int width;
    private String picUrl;
    private int pictype;
    private ArrayList<String> pic;
    private List<ImageInfo> imageInfo;
    /**
     * Scratch value reused by each loop; it holds the last URL built.
     */
    private String imgurl;

    public NewPicAdapter(Context mContext, List<PicBean.DsBean> data,String picUrl,int pictype) {
        super(R.layout.item_pic, data);
        this.picUrl = picUrl;
        this.pictype = pictype;
        width = UtilScreen.getScreenWidth(mContext) / 2;
        pic = new ArrayList<>();
        imageInfo = new ArrayList<>();

        // With no data, both lists stay empty.
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            if (pictype == 1){
                imgurl = picUrl + data.get(i).getPicname();
            }else {
                imgurl = picUrl + data.get(i).getImgPic();
            }
            pic.add(imgurl);
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(imgurl);
            info.setBigImageUrl(imgurl);
            imageInfo.add(info);
        }

    }

    @Override
    public void setNewData(List<PicBean.DsBean> data) {
        super.setNewData(data);
        // Both lists are replaced, so they restart at index 0 together with the new rows.
        pic = new ArrayList<>();
        imageInfo = new ArrayList<>();

        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            if (pictype == 1){
                imgurl = picUrl + data.get(i).getPicname();
            }else {
                imgurl = picUrl + data.get(i).getImgPic();
            }
            pic.add(imgurl);
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(imgurl);
            info.setBigImageUrl(imgurl);
            imageInfo.add(info);
        }
    }

    @Override
    public void addData(List<PicBean.DsBean> data) {
        super.addData(data);
        // Appending here keeps entry i aligned with adapter row i after more rows are added.
        for (int i = 0; i < data.size(); i++) {
            if (pictype == 1){
                imgurl = picUrl + data.get(i).getPicname();
            }else {
                imgurl = picUrl + data.get(i).getImgPic();
            }
            pic.add(imgurl);
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(imgurl);
            info.setBigImageUrl(imgurl);
            imageInfo.add(info);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, PicBean.DsBean item) {
        // This position indexes pic and is also the preview's starting item.
        final int position = holder.getPosition();
        final ImageView iv = holder.getView(R.id.iv_pic);
        iv.getLayoutParams().width = width;
        // Height keeps a 1152:648 (16:9) shape: a width of 540 gives 540*648/1152 = 303 after
        // integer division.
        iv.getLayoutParams().height = width * 648 / 1152;
        holder.setVisible(R.id.tv_pic,false);

        Picasso.with(mContext)
                .load(pic.get(position))
                .placeholder(R.drawable.mrp1)
                .error(R.drawable.mrp1)
                .resize(width, width * 648 / 1152)
                .tag(mContext)
                .config(Bitmap.Config.RGB_565)
                .into(iv);

        //点击浏览图片
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every ImageInfo gets the tapped cell's size and window position, so the preview
                // opens from this cell whichever picture it shows.
                for (int i = 0; i < imageInfo.size(); i++) {

                    ImageInfo info = imageInfo.get(i);
                    info.imageViewWidth = iv.getWidth();
                    info.imageViewHeight = iv.getHeight();
                    int location[] = new int[2];
                    iv.getLocationInWindow(location);   //获取在当前窗口内的绝对坐标
                    info.imageViewX = location[0];
                    // The window y coordinate is shifted up by the status bar height.
                    info.imageViewY = location[1] - UtilScreen.getStatusHeight(mContext);

                }
                Intent intent = new Intent(mContext, MImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                // The full list goes with the tapped position, so the viewer starts at this
                // picture and can page through the rest.
                bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, (Serializable) imageInfo);
                bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, position);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                // The context must be an Activity; overriding the pending transition with 0, 0
                // turns off the default activity animation.
                Activity activity = (Activity) mContext;
                activity.overridePendingTransition(0, 0);
            }
        });
    }
}
