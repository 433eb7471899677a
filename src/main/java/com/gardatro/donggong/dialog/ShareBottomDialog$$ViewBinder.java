/*
 * Copies eight share-row views from the inflated source into ShareBottomDialog's LinearLayout
 * fields in bind, and nulls the same fields in unbind. ShareBottomDialog.onCreateView triggers
 * bind through ButterKnife.bind, and setUiBeforShow then reads the fields.
 */
package com.gardatro.donggong.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.gardatro.donggong.R;

/**
 * Bind View for ShareBottomDialog
 */
public class ShareBottomDialog$$ViewBinder<T extends ShareBottomDialog> implements ButterKnife.ViewBinder<T>{
    @Override
    public void unbind(T target){
      // Clears every field that bind sets, so the dialog holds no row views after unbinding.
      target.llSina = null;
      target.llTencent = null;
      target.llZone = null;
      target.llWeixin = null;
      target.mLlWechatCircle = null;
      target.mLlWechatCollect = null;
      target.mLlQq = null;
      target.llDouban = null;
    }
    
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source){
      View view;
  
      // Each field takes two steps. findRequiredView fails with the quoted field name when the id
      // is missing from source. castView fails the same way if the view is not a LinearLayout. So
      // bind never finishes with one of these fields left unset.
      view = finder.findRequiredView(source, R.id.ll_sina_friend_circle, "field 'llSina'");
      target.llSina = finder.castView(view, R.id.ll_sina_friend_circle, "field 'llSina'");
      view = finder.findRequiredView(source, R.id.ll_tencent_weibo, "field 'llTencent'");
      target.llTencent = finder.castView(view, R.id.ll_tencent_weibo, "field 'llTencent'");
      view = finder.findRequiredView(source, R.id.ll_qzone, "field 'llZone'");
      target.llZone = finder.castView(view, R.id.ll_qzone, "field 'llZone'");
      view = finder.findRequiredView(source, R.id.ll_weixin_friend, "field 'llWeixin'");
      target.llWeixin = finder.castView(view, R.id.ll_weixin_friend, "field 'llWeixin'");
      view = finder.findRequiredView(source, R.id.ll_wechat_circle, "field 'mLlWechatCircle'");
      target.mLlWechatCircle = finder.castView(view, R.id.ll_wechat_circle, "field 'mLlWechatCircle'");
      view = finder.findRequiredView(source, R.id.ll_wechat_collect, "field 'mLlWechatCollect'");
      target.mLlWechatCollect = finder.castView(view, R.id.ll_wechat_collect, "field 'mLlWechatCollect'");
      view = finder.findRequiredView(source, R.id.ll_qq, "field 'mLlQq'");
      target.mLlQq = finder.castView(view, R.id.ll_qq, "field 'mLlQq'");
      view = finder.findRequiredView(source, R.id.ll_douban, "field 'llDouban'");
      target.llDouban = finder.castView(view, R.id.ll_douban, "field 'llDouban'");
    }
}
