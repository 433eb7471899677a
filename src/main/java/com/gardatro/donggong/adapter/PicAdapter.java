/*
 * Backs a list or grid of picture thumbnails and opens a full-screen preview when one is tapped.
 * The constructor and setData each build a URL per bean. Each URL is picUrl plus getPicname() when
 * pictype is 1, or plus getImgPic() for any other pictype. They keep two parallel lists of these
 * URLs. pic is read by getView to load thumbnails, and imageInfo is handed whole to
 * MImagePreviewActivity. Both lists must stay in step with data, since getView indexes pic by the
 * same position that getCount counts.
 */
package com.gardatro.donggong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gardatro.donggong.R;
import com.gardatro.donggong.app.MImagePreviewActivity;
import com.gardatro.donggong.bean.PicBean;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.UtilScreen;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends BaseAdapter {
    private Context mContext;
    private List<PicBean.DsBean> data;
    private String picUrl;
    private int pictype;
    /**
     * Half the screen width in pixels, fixed at construction; every thumbnail is drawn at this
     * width.
     */
    private int width;
    private ArrayList<String> pic;
    /**
     * Scratch value reused by the URL-building loops; after a loop it holds only the last URL
     * built.
     */
    private String imgurl;
    private List<ImageInfo> imageInfo;

    public PicAdapter(Context mContext, List<PicBean.DsBean> data, String picUrl, int pictype) {
        this.mContext = mContext;
        this.data = data;
        this.picUrl = picUrl;
        this.pictype = pictype;
        width = UtilScreen.getScreenWidth(mContext) / 2;
        pic = new ArrayList<>();
        imageInfo = new ArrayList<>();
        // A null list leaves pic and imageInfo empty, and getCount then reports 0, so getView
        // never indexes them.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (pictype == 1) {
                    imgurl = picUrl + data.get(i).getPicname();
                } else {
                    imgurl = picUrl + data.get(i).getImgPic();
                }
                pic.add(imgurl);
                ImageInfo img = new ImageInfo();
                img.setThumbnailUrl(imgurl);
                img.setBigImageUrl(imgurl);
                imageInfo.add(img);
            }
        }
    }

    public void setData(List<PicBean.DsBean> data) {
        this.data = data;
        this.notifyDataSetChanged();
        pic.clear();
        imageInfo.clear();
        // Unlike the constructor, this loop has no null check, so data must be non-null here.
        for (int i = 0; i < data.size(); i++) {
            if (pictype == 1) {
                imgurl = picUrl + data.get(i).getPicname();
            } else {
                imgurl = picUrl + data.get(i).getImgPic();
            }
            pic.add(imgurl);
            ImageInfo img = new ImageInfo();
            img.setThumbnailUrl(imgurl);
            img.setBigImageUrl(imgurl);
            imageInfo.add(img);
        }
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder clickHolder;
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_pic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        clickHolder = holder;
        L.d("picAdapter", pic.get(position));

        // The thumbnail is resized to width by width*648/1152, a 16:9 box; on a 1080-pixel screen
        // width is 540 and the height 540*648/1152 truncates to 303. Tagging with mContext groups
        // these requests by screen, and RGB_565 stores two bytes per pixel instead of four.
        Picasso.with(mContext)
                .load(pic.get(position))
                .placeholder(R.drawable.mrp1)
                .error(R.drawable.mrp1)
                .resize(width, width * 648 / 1152)
                .tag(mContext)
                .config(Bitmap.Config.RGB_565)
                .into(clickHolder.iv);
        // The view is given the same box as the resize above, so the view and the loaded bitmap
        // share one size.
        clickHolder.iv.getLayoutParams().width = width;
        clickHolder.iv.getLayoutParams().height = width * 648 / 1152;


        clickHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every ImageInfo receives the tapped thumbnail's size and window position, not
                // bounds of its own.
                for (int i = 0; i < imageInfo.size(); i++) {
                    ImageInfo info = imageInfo.get(i);
                    info.imageViewWidth = clickHolder.iv.getWidth();
                    info.imageViewHeight = clickHolder.iv.getHeight();
                    int[] pos = new int[2];
                    clickHolder.iv.getLocationInWindow(pos);
                    info.imageViewX = pos[0];
                    //获得的locationY是包含手机上状态栏的高度，这里要把状态栏的高度减去
                    info.imageViewY = pos[1] - UtilScreen.getStatusHeight(mContext);
                }

                Intent intent = new Intent(mContext, MImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                // imageInfo is always built as an ArrayList, which is why the Serializable cast
                // holds; CURRENT_ITEM makes the preview start at the tapped picture.
                bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, (Serializable) imageInfo);
                bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, position);
                intent.putExtras(bundle);
                // mContext must be an Activity, because after starting the preview it is cast to
                // Activity to turn off the transition animation.
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(0, 0);
            }
        });


        return convertView;
    }

    class ViewHolder {
        ImageView iv;


        public ViewHolder(View convertView) {
            iv = (ImageView) convertView.findViewById(R.id.iv_pic);
            // Each inflated row hides its tv_pic view, so only the image shows.
            convertView.findViewById(R.id.tv_pic).setVisibility(View.GONE);
        }
    }
}
