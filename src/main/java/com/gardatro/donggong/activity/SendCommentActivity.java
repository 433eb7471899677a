/*
 * Shows one comment with fixed content: a round avatar, text built by UtilHtml.getComment from a
 * title and a body, and an image grid. The six image URLs become ImageInfo entries that use the
 * same URL for the thumbnail and the full image. NineGridViewClickAdapter then feeds them to the
 * grid and handles taps on its cells.
 */
package com.gardatro.donggong.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.gardatro.donggong.R;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.data.Connect;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.UtilHtml;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class SendCommentActivity extends BaseActivity {
    @Bind(R.id.iv_username) ImageView ivUser;
    @Bind(R.id.tv_user_content) TextView tvContent;
    @Bind(R.id.nineGrid) NineGridView mNineGridView;
    private List<String> imageUrls = new ArrayList<>();
    private List<ImageInfo> imageInfo;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_comment);
        Picasso.with(this).load(R.drawable.username).transform(new CropCircleTransformation()).into(ivUser);
        tvContent.setText(UtilHtml.getComment("主楼梯", "冬宫好美，非常值得一看！" +
                "冬宫好美，非常值得一看！" + "冬宫好美，非常值得一看！" +
                "冬宫好美，非常值得一看！"));
        // Each file name goes through Connect.getAppImg before it is stored, and the returned
        // strings are what the grid loads.
        imageUrls.add(Connect.getAppImg("201603261438125420.png"));
        imageUrls.add(Connect.getAppImg("201603261421168131.png"));
        imageUrls.add(Connect.getAppImg("201607261357165732.png"));
        imageUrls.add(Connect.getAppImg("201412051650348793.png"));
        imageUrls.add(Connect.getAppImg("201406041442234441.png"));
        imageUrls.add(Connect.getAppImg("201406041441349242.png"));
        imageInfo = new ArrayList<>();
        for (String url : imageUrls) {
            L.d("url", url);
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(url);
            info.setBigImageUrl(url);
            imageInfo.add(info);
        }
        // The adapter is set only after all six entries are added, so the grid gets the full list
        // at once.
        mNineGridView.setAdapter(new NineGridViewClickAdapter(this, imageInfo));
    }
}
