package com.sytenia.keyboardtheme;

import android.app.Activity;

import java.util.ArrayList;

/** SKELETON: replaced by the real screen. */
public class MainActivity extends Activity {
    public ArrayList<String> promoPackages = new ArrayList<String>();

    public class CornerPromo {
        public MainActivity mainActivity = MainActivity.this;
    }
}
