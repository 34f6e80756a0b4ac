package com.sytenia.keyboardtheme;

import android.app.Activity;

import java.io.File;

/** SKELETON: replaced by the real screen. */
public class MonSetImageActivity extends Activity {
    public static File tempPhotoFile;
}
