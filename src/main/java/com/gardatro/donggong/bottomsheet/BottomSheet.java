/*
 * Builds a bottom-anchored dialog in code: a title above a GridView whose cells are TextViews with
 * the item's icon over its text. The Builder collects title, items, column setting and listener;
 * build hands the Builder itself to the dialog, which reads it in onCreate on first show. A tap on
 * a cell reports the item's id, not its position, to the listener and then dismisses the sheet.
 */
package com.gardatro.donggong.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of items at the bottom of the screen, in a grid, with a title. The items and the
 * listener may be added to the Builder after build(): the sheet reads them when it shows.
 */
public class BottomSheet extends Dialog {

    private final Builder builder;

    /**
     * Private, so sheets come only from Builder.build.
     */
    private BottomSheet(Builder builder) {
        super(builder.activity);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // These paddings are raw pixels, not dp, so they shrink on dense screens.
        root.setPadding(16, 16, 16, 16);
        TextView title = new TextView(getContext());
        title.setText(builder.title);
        title.setPadding(16, 16, 16, 16);
        root.addView(title);
        GridView grid = new GridView(getContext());
        // With grid the column count comes from the integer resource given to limit, so grid needs
        // limit, or getInteger is asked for id 0 and throws; without grid the sheet is one column.
        grid.setNumColumns(builder.grid ? builder.activity.getResources().getInteger(builder.limit) : 1);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Counts the Builder's own list, so items added after build but before the first
                // show still appear.
                return builder.items.size();
            }

            @Override
            public Object getItem(int position) {
                return builder.items.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The item id doubles as the row id, so the AdapterView passes it as the id of
                // clicks too.
                return builder.items.get(position).id;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell may carry another item, so every property is set again.
                TextView tv = convertView == null ? new TextView(getContext()) : (TextView) convertView;
                Item item = builder.items.get(position);
                tv.setText(item.title);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(8, 8, 8, 8);
                // A null icon leaves the cell text only.
                tv.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null);
                return tv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (builder.listener != null) {
                    // The listener gets the item's id as its which argument: sheet(7, …) reports 7
                    // wherever it sits.
                    builder.listener.onClick(BottomSheet.this, builder.items.get(position).id);
                }
                // Dismisses even with no listener, so every tap closes the sheet.
                dismiss();
            }
        });
        root.addView(grid);
        setContentView(root);
        // Bottom gravity, full width and a height that fits the content pin the dialog to the
        // screen's bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static class Item {
        final int id;
        final Drawable icon;
        final CharSequence title;

        Item(int id, Drawable icon, CharSequence title) {
            this.id = id;
            this.icon = icon;
            this.title = title;
        }
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Shared by reference with the shown sheet's adapter.
         */
        private final List<Item> items = new ArrayList<>();
        private boolean grid;
        private int limit;
        private CharSequence title;
        private DialogInterface.OnClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder grid() {
            grid = true;
            return this;
        }

        /** The integer resource holding the grid's column count. */
        public Builder limit(int integerRes) {
            limit = integerRes;
            return this;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Items show in the order added; ids need not be unique, but the listener cannot tell
         * items with the same id apart.
         */
        public Builder sheet(int id, Drawable icon, CharSequence text) {
            items.add(new Item(id, icon, text));
            return this;
        }

        public Builder listener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog over the same Builder, so sheets from one Builder share its
         * items and listener.
         */
        public BottomSheet build() {
            return new BottomSheet(this);
        }
    }
}
