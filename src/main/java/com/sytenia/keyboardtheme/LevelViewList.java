package com.sytenia.keyboardtheme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** SKELETON: replaced by the keyboard's real class. */
public class LevelViewList extends ListView {
    public LevelViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
