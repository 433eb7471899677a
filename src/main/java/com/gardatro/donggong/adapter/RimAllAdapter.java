/*
 * Fills one card per RimAllBean.DsBean with Chinese and English names, a type label, a star
 * picture and a full-width image with rounded top corners. When the adapter is built with id 1,
 * the type label is replaced by a level name and the fare is shown. In that mode the star picture
 * is also hidden for some levels. Any other id keeps getTypeName() as the label and leaves the
 * fare view untouched.
 */
package com.gardatro.donggong.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatro.donggong.R;
import com.gardatro.donggong.bean.RimAllBean;
import com.gardatro.donggong.util.D;
import com.gardatro.donggong.util.DensityUtil;
import com.gardatro.donggong.util.UtilScreen;
import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class RimAllAdapter extends BaseQuickAdapter<RimAllBean.DsBean, BaseViewHolder> {

    /**
     * Both arrays are indexed by getRecommend(), 0..7. Levels 6 and 7 have no star picture.
     */
    private String[] starLevel = {"酒店", "家庭式公寓家庭式公寓", "二星级", "三星级", "四星级", "五星级", "青年旅舍", "其他"};
    private int[] star = {R.drawable.star_1, R.drawable.star_1, R.drawable.star_2, R.drawable.star_3, R.drawable.star_4, R.drawable.star_5, 0, 0};
    private String picUrl;
    /**
     * Only the constructor taking an id sets this and picUrl; the other two leave id at 0 and
     * picUrl null.
     */
    private int id;

    public RimAllAdapter(int layoutResId, List<RimAllBean.DsBean> data) {
        super(layoutResId, data);
    }

    public RimAllAdapter(List<RimAllBean.DsBean> data) {
        this(R.layout.item_rim, data);
    }

    public RimAllAdapter(List<RimAllBean.DsBean> data, int id) {
        this(R.layout.item_rim, data);
        this.id = id;
        picUrl = D.getPicUrl(id);
    }

    @Override
    protected void convert(BaseViewHolder helper, RimAllBean.DsBean item) {
        // A level outside 0..7 throws ArrayIndexOutOfBoundsException at star[level] before
        // anything else is set.
        int level = item.getRecommend();
        helper.setText(R.id.tv_rim_cn, item.getCName())
                .setText(R.id.tv_rim_en, item.getEName())
                .setText(R.id.tv_rim_type, item.getTypeName())
                .setImageResource(R.id.iv_rim_rank, star[level]);
        if (id == 1) {
            helper.setText(R.id.tv_rim_type, starLevel[level]);
            helper.setText(R.id.tv_rim_money, item.getFare())
                    .setVisible(R.id.tv_rim_money, true);
            // Level 1 still maps to star_1 in the array but is hidden here along with 6 and 7.
            if (level == 1 || level == 7 || level == 6) {
                helper.setVisible(R.id.iv_rim_rank, false);
            }
            // An empty fare string hides the fare view that was made visible just above.
            if (item.getFare().equals("")) {
                helper.setVisible(R.id.tv_rim_money, false);
            }
        }
        ImageView iv = helper.getView(R.id.iv_rim);
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        int width = UtilScreen.getScreenWidth(mContext);

        params.width = width;
        // The image fills the screen width at 16:9; a 1080-pixel screen gives 1080*648/1152 = 607
        // after integer truncation.
        params.height = (width * 648) / 1152;
        Picasso.with(mContext)
                .load(picUrl + item.getImgPic())
                .transform(new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 5), 0,
                        RoundedCornersTransformation.CornerType.TOP))
                .into(iv);
    }
}
