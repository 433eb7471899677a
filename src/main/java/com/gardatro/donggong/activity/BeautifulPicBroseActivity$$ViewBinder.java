/*
 * Binds BeautifulPicBroseActivity's pager and page-counter text to the views vp_pic and tv_number
 * in the source, and nulls both fields on unbind so the activity no longer holds them.
 */
package com.gardatro.donggong.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardatro.donggong.R;

public class BeautifulPicBroseActivity$$ViewBinder<T extends BeautifulPicBroseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_pic, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_pic, "field 'mViewPager'");
    // The counter field is named tv although its id is tv_number; the quoted name appears in
    // lookup errors.
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv_number, "field 'tv'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.tv = null;
  }
}
