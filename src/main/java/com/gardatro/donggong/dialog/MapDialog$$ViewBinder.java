/*
 * Copies the view with id listview into MapDialog.listView in bind and sets that field back to
 * null in unbind. MapDialog's constructor relies on the field being set once ButterKnife.bind
 * returns.
 */
package com.gardatro.donggong.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.gardatro.donggong.R;

/**
 * Bind View for MapDialog
 */
public class MapDialog$$ViewBinder<T extends MapDialog> implements ButterKnife.ViewBinder<T>{
    @Override
    public void unbind(T target){
      target.listView = null;
    }
    
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source){
      View view;
  
      view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
      target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    }
}
