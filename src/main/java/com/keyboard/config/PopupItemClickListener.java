package com.keyboard.config;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.sytenia.keyboardtheme.ThemeActivity;

/** SKELETON: replaced by the real menu listener. */
public class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public PopupItemClickListener(ThemeActivity activity, PopupWindow popup, Context context) {}
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
}
