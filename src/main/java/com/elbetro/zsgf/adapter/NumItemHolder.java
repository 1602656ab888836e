/*
 * Holds a row's name and number TextViews, so that NumberAdapter.getView looks them up once per
 * inflated view.
 */
package com.elbetro.zsgf.adapter;

import android.widget.TextView;

/**
 * 列表项的存储
 */
public final class NumItemHolder {
        final NumberAdapter adapter;
        TextView nameView;
        TextView numView;


        public NumItemHolder(NumberAdapter numberAdapter) {
                adapter = numberAdapter;
        }
}
