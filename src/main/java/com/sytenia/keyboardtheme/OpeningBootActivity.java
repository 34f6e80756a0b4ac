package com.sytenia.keyboardtheme;

import android.app.Activity;

/** SKELETON: replaced by the real screen. */
public class OpeningBootActivity extends Activity {
}
