/*
 * Bottom sheet that hands the configured title, text, link and image to whichever ShareSDK
 * platform the user picks. The constructors initialise ShareSDK, onCreateView inflates and binds
 * the rows, and setUiBeforShow attaches one click listener per row. Each listener reads the
 * content fields at tap time, builds that platform's ShareParams, registers this dialog as
 * PlatformActionListener, starts the share and dismisses the sheet. The result callbacks post a
 * message code to handler, which shows a toast; actions chooses between the auth codes and the
 * share codes.
 */
package com.gardatro.donggong.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.douban.Douban;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.flyco.animation.FlipEnter.FlipVerticalSwingEnter;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.gardatro.donggong.R;

import java.util.HashMap;

public class ShareBottomDialog extends BottomBaseDialog<ShareBottomDialog> implements PlatformActionListener {

    @Bind(R.id.ll_sina_friend_circle)
    LinearLayout llSina;
    @Bind(R.id.ll_tencent_weibo)
    LinearLayout llTencent;
    @Bind(R.id.ll_qzone)
    LinearLayout llZone;
    @Bind(R.id.ll_weixin_friend)
    LinearLayout llWeixin;
    @Bind(R.id.ll_wechat_circle)
    LinearLayout mLlWechatCircle;
    @Bind(R.id.ll_wechat_collect)
    LinearLayout mLlWechatCollect;
    @Bind(R.id.ll_qq)
    LinearLayout mLlQq;
    @Bind(R.id.ll_douban)
    LinearLayout llDouban;

    /**
     * A value of 1 makes the callbacks report authorization results; any other value, including
     * the initial 0, makes them report share results.
     */
    private int actions = 0;
    /**
     * Message codes sent from the PlatformActionListener callbacks to handler: 1 to 3 form the
     * auth set and 4 to 6 the share set.
     */
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;
    private static final int MSG_SHARE_CANCEL = 4;//取消分享
    private static final int MSG_SHARE_ERROR = 5;//分享失败
    private static final int MSG_SHARE_COMPLETE = 6;//分享成功
    // title 标题
    private String title = "莫斯科旅游攻略";
    // text内容
    private String text ="@\"我在@四海游记 发现了一个非常棒的自助游APP《莫斯科旅游攻略》，信息非常齐全，是莫斯科自助游必备APP，大家一起下来用吧！\"";
    // url 分享的链接
    private String url = "http://app.tourguide.example/moscow.html";
    // site 站点名称，QQ分享使用
    private String site = "四海游记";
    // siteUrl 站点链接，QQ分享使用
    private String siteUrl = "http://app.tourguide.example/moscow.html";
    // imageUrl 网络图片地址
    private String imageUrl = "https://gl.tourguide.example/appweb/Upload/apps/big/201412301022302300.png";
    // 本地图片路径，为空时新浪微博分享使用网络图片
    private String imagePath;
    private int imagePic;

    /**
     * Built while the dialog is constructed, so it delivers on that thread's looper. The callbacks
     * send codes here instead of showing toasts themselves, whatever thread they run on. Codes
     * outside 1 to 6 match no case and show nothing.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTH_CANCEL: {
                    Toast.makeText(mContext, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                }
                break;
                case MSG_AUTH_ERROR: {
                    Toast.makeText(mContext, R.string.auth_error, Toast.LENGTH_SHORT).show();
                }
                break;
                case MSG_AUTH_COMPLETE: {
                    Toast.makeText(mContext, R.string.auth_complete, Toast.LENGTH_SHORT).show();
                }
                break;

                case MSG_SHARE_CANCEL: //分享取消
                    Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
                    break;

                case MSG_SHARE_ERROR: //分享失败
                    Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
                    break;

                case MSG_SHARE_COMPLETE: //分享成功
                    Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Used for toasts, inflation and platform lookups, and set in both constructors before
     * ShareSDK.initSDK.
     */
    private Context mContext;

    public ShareBottomDialog(Context context) {
        super(context);
        mContext = context;
        // ShareSDK is initialised here, before any row listener calls ShareSDK.getPlatform.
        ShareSDK.initSDK(mContext);
    }

    /**
     * 携带View的构造器
     *
     * @param context  上下文
     * @param animateView 执行动画的View(一般为你点击的View,执行对话框出现消失动画)
     */
    public ShareBottomDialog(Context context, View animateView) {
        super(context, animateView);
        mContext = context;
        ShareSDK.initSDK(mContext);
    }

    @Override
    public View onCreateView() {
        // The animations are set on the base dialog before the view is returned. bind runs on the
        // new view so the row fields exist when this method returns, which setUiBeforShow relies
        // on.
        showAnim(new FlipVerticalSwingEnter());
        dismissAnim(null);
        View inflate = View.inflate(mContext, R.layout.dialog_share, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * 不修改分享内容，使用默认值
     */
    public void setShareContent() {

    }

    /**
     * 设置分享内容
     *
     * @param title 分享的标题
     * @param text 分享的文本
     * @param url  分享的链接
     */
    public void setShareContent(String title, String text, String url) {
        // A null argument keeps the current value, so setShareContent(null, "hi", null) changes
        // only text and leaves title and url as they were.
        if (title != null) {
            this.title = title;
        }
        if (text != null) {
            this.text = text;
        }
        if (url != null) {
            this.url = url;
        }
    }
    /**
     * 设置分享内容及图片地址
     *
     * @param imageUrl 图片地址
     * @param title    分享的标题
     * @param text     分享的文本
     * @param url      分享的链接
     */
    public void setShareContent(String imageUrl, String title, String text, String url) {
        // Same null rule as the three-argument form, with imageUrl added as the first parameter.
        if (imageUrl != null) {
            this.imageUrl = imageUrl;
        }
        if (title != null) {
            this.title = title;
        }
        if (text != null) {
            this.text = text;
        }
        if (url != null) {
            this.url = url;
        }
    }

    public void setImageUrl(String url) {
        // Null is ignored, so the previous image address stays.
        if (url != null) {
            imageUrl = url;
        }
    }

    /**
     * 显示dialog之前可以做的一些ui操作比如：可以给某个按钮设置点击事件
     */
    @Override
    public void setUiBeforShow() {
        // 新浪微博分享
        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so setShareContent calls made before the tap
                // take effect. The network image is used only while imagePath is null.
                Platform wb = ShareSDK.getPlatform(mContext, SinaWeibo.NAME);

                SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                sp.setTitle(title);
                sp.setText(text);
                sp.setTitleUrl(url);
                if (imagePath == null) {
                    sp.setImageUrl(imageUrl);
                }
                // The listener is registered before share so that the result reaches onComplete,
                // onError or onCancel.
                wb.setPlatformActionListener(ShareBottomDialog.this); // 设置分享事件回调
                wb.share(sp);// 执行分享
                // dismiss only closes the sheet. The platform still holds this dialog as its
                // listener, so the result toast appears afterwards.
                dismiss();
            }
        });
        // 腾讯微博分享
        llTencent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the private ShareSDK helper, which registers the listener and then
                // shares, in that order. Unlike the Sina row, this row passes the link with setUrl
                // and always sends the image.
                TencentWeibo.ShareParams sp = new TencentWeibo.ShareParams();
                sp.setTitle(title);
                sp.setText(text);
                sp.setImageUrl(imageUrl);
                sp.setUrl(url);
                ShareSDK(ShareSDK.getPlatform(TencentWeibo.NAME), sp);
                dismiss();
            }
        });
        // QQ空间分享
        llZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QZone takes the link through setTitleUrl, as the Sina row does.
                Platform qq = ShareSDK.getPlatform(mContext, QZone.NAME);
                QZone.ShareParams sp = new QZone.ShareParams();
                sp.setTitle(title);
                sp.setTitleUrl(url);
                sp.setText(text);
                sp.setImageUrl(imageUrl);
                qq.setPlatformActionListener(ShareBottomDialog.this); // 设置分享事件回调
                qq.share(sp);  // 执行分享事件
                dismiss();
            }
        });
        //微信好友分享内容
        llWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three Wechat-family rows send the same fields and differ only in platform
                // name. WechatFavorite does the listener and share steps inline instead of through
                // the helper.
                Wechat.ShareParams sp = new Wechat.ShareParams();
                sp.setShareType(4);
                sp.setTitle(title);
                sp.setText(text);
                sp.setImageUrl(imageUrl);
                sp.setUrl(url);
                ShareSDK(ShareSDK.getPlatform(Wechat.NAME), sp);
                dismiss();
            }
        });
        /*
         *微信朋友圈分享
         */
        mLlWechatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                sp.setShareType(4);
                sp.setTitle(title);
                sp.setText(text);
                sp.setImageUrl(imageUrl);
                sp.setUrl(url);
                ShareSDK(ShareSDK.getPlatform(WechatMoments.NAME), sp);
                dismiss();
            }
        });
        /*
         * 微信收藏分享
         */
        mLlWechatCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform weixin = ShareSDK.getPlatform(mContext, WechatFavorite.NAME);
                WechatFavorite.ShareParams sp = new WechatFavorite.ShareParams();
                sp.setShareType(4);
                sp.setUrl(url);
                sp.setText(text);
                sp.setTitle(title);
                sp.setImageUrl(imageUrl);
                weixin.setPlatformActionListener(ShareBottomDialog.this);
                weixin.share(sp);
                dismiss();
            }
        });
        /*
         * QQ好友分享
         */
        mLlQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this row sends site and siteUrl; the other rows ignore those two fields.
                QQ.ShareParams sp = new QQ.ShareParams();
                sp.setTitle(title);
                sp.setText(text);
                sp.setImageUrl(imageUrl);
                sp.setTitleUrl(url);
                sp.setSite(site);
                sp.setSiteUrl(siteUrl);
                ShareSDK(ShareSDK.getPlatform(QQ.NAME), sp);
                dismiss();
            }
        });
        llDouban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Douban.ShareParams sp = new Douban.ShareParams();
                sp.setTitle(title);
                sp.setText(text);
                sp.setImageUrl(imageUrl);
                sp.setUrl(url);
                ShareSDK(ShareSDK.getPlatform(Douban.NAME), sp);
                dismiss();

            }
        });
    }

    private void LoginSDK(Platform plat) {

        // Sets this dialog as listener before authorize, so the authorization result arrives
        // through the same three callbacks as shares; they report it as auth only while actions is
        // 1.
        plat.setPlatformActionListener(this); // 设置监听器
        plat.SSOSetting(false);
        plat.authorize();  // 获取应用的授权信息
    }

    //分享
    private void ShareSDK(Platform plat, Platform.ShareParams sp) {
        // Java tells this private method apart from the ShareSDK class by the call form:
        // ShareSDK(...) calls this method, and ShareSDK.getPlatform calls the library.
        plat.setPlatformActionListener(ShareBottomDialog.this); // 设置分享事件回调
        plat.share(sp); // 执行分享
    }

    private void OneKeyShare() {
        // Opens the library's own share panel with fixed content; none of the dialog's title,
        // text, url or image fields are used.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        oks.setTitle("mob");//设置标题
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://www.mob.com");
        oks.setText("ShareSDK");//设置文本
        oks.setImageUrl("https://ss2.baidu.com/6ONYsjip0QIZ8tyhnq/it/u=3956038193,2397454070&fm=58&s=0614EE22C7E05D030C5498D40000C0B3");//网络图片的URL
        oks.setUrl("http://www.mob.com");
        // comment是对这条分享的评论
        oks.setComment("我是测试评论文本");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://www.mob.com");
        //启动分享界面
        oks.show(mContext);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // All three callbacks dispatch the same way: actions picks the auth or share code, and
        // handler shows the matching toast.
        if (actions == 1) {
            handler.sendEmptyMessage(MSG_AUTH_CANCEL);
        } else {
            handler.sendEmptyMessage(MSG_SHARE_CANCEL);
        }
        System.out.print("onCancel :: onCancel");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (actions == 1) {
            handler.sendEmptyMessage(MSG_AUTH_COMPLETE);
        } else {
            handler.sendEmptyMessage(MSG_SHARE_COMPLETE);
        }
        System.out.print("onComplete :: onComplete");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (actions == 1) {
            handler.sendEmptyMessage(MSG_AUTH_ERROR);
        } else {
            handler.sendEmptyMessage(MSG_SHARE_ERROR);
        }
        // The throwable is only printed here; the toast carries no error detail.
        System.out.print("share :: " + throwable.toString());
    }
}
