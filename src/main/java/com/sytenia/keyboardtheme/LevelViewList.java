package com.sytenia.keyboardtheme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** The suggestion strip: a row of its adapter's views, each tap going to itemClick. */
public class LevelViewList extends LinearLayout {
    public OnClickListener itemClick;

    public LevelViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
            getChildAt(i).setOnClickListener(itemClick);
        }
    }
}
