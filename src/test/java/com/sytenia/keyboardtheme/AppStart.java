package com.sytenia.keyboardtheme;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

/**
 * The app's start under Robolectric (README): launches MainActivity, then the keyboard on a text
 * field, and prints what each shows. Not part of the test run; started by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        System.out.println("== MainActivity shows:");
        print(screen, "  ");
        save(screen, "main_activity");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(host);
        host.setContentView(field);
        EditorInfo info = new EditorInfo();
        NInputMethodX ime = Robolectric.buildService(NInputMethodX.class).create().get();
        View input = ime.onCreateInputView();
        ime.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(info), info);
        ime.onStartInputView(info, false);
        System.out.println("== The keyboard shows:");
        StringBuilder keys = new StringBuilder("  keys:");
        for (Keyboard.Key key : ime.keyboardView.getKeyboard().getKeys()) {
            keys.append(' ').append(key.label != null ? key.label : "[" + key.codes[0] + "]");
        }
        System.out.println(keys);
        for (char c : "hello".toCharArray()) {
            ime.onKey(c, new int[] {c});
        }
        System.out.println("  typed \"hello\": the field holds \"" + field.getText() + "\"");
        input.measure(View.MeasureSpec.makeMeasureSpec(input.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        input.layout(0, 0, input.getMeasuredWidth(), input.getMeasuredHeight());
        save(input, "keyboard");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        } else if (!(view instanceof ViewGroup)) {
            System.out.println(indent + view.getClass().getSimpleName());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /** Saves a PNG where the machine draws natively (README's start asks for it on x86_64). */
    private static void save(View view, String name) throws Exception {
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  saved " + out.getPath());
    }
}
