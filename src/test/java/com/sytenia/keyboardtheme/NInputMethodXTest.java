package com.sytenia.keyboardtheme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import app.feedback.KeyboardConfig;

import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

import keyboard.settings.adapters.EmojiGridAdapter;

@RunWith(RobolectricTestRunner.class)
public class NInputMethodXTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private EditText field;
    private NInputMethodX ime;
    private EditorInfo info;

    /** The keyboard as the system starts it on an EditText. */
    @Before
    public void start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(activity);
        activity.setContentView(field);
        field.requestFocus();
        info = new EditorInfo();
        ime = Robolectric.buildService(NInputMethodX.class).create().get();
        ime.onCreateInputView();
        ime.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(info), info);
        ime.onStartInputView(info, false);
    }

    @After
    public void restoreConfig() {
        KeyboardConfig.layoutIndex = KeyboardConfig.currentLayout = KeyboardConfig.themeIndex = 0;
        KeyboardConfig.keyboardHeight = KeyboardConfig.keyboardHeightLand = -1;
        KeyboardConfig.vibrationEnabled = KeyboardConfig.isPhotoSet = false;
        KeyboardConfig.soundLevel = 0.5f;
        KeyboardConfig.autoCapitalize = KeyboardConfig.suggestionEnabled = true;
        KeyboardConfig.previewPopup = null;
    }

    private void type(int... codes) {
        for (int code : codes) {
            ime.onPress(code);
            ime.onKey(code, new int[]{code});
            ime.onRelease(code);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String text() {
        return field.getText().toString();
    }

    private Keyboard.Key key(int code) {
        for (Keyboard.Key key : ime.keyboardView.getKeyboard().getKeys()) {
            if (key.codes[0] == code) return key;
        }
        return null;
    }

    private View click(int id) {
        View view = ime.inputView.findViewById(id);
        view.performClick();
        return view;
    }

    /** Records the volume of the key sounds. */
    @Implements(AudioManager.class)
    public static class SoundShadow extends ShadowAudioManager {
        static float volume;

        @Implementation
        protected void playSoundEffect(int effect, float level) {
            volume = level;
        }
    }

    @Test
    @Config(shadows = SoundShadow.class)
    public void typesWithTheKeys() {
        KeyboardConfig.vibrationEnabled = true;
        KeyboardConfig.soundLevel = 0.3f;
        ime.onStartInputView(info, false);
        assertEquals(33, ime.keyboardView.getKeyboard().getKeys().size());
        type('h', 'i', '.', ' ', 'o');
        assertEquals("Hi. O", text());
        type(-2831);
        assertNotNull(key('@'));
        type('1', -2830, -5, ' ', -1, 'a', -1, -1, 'b', 'c', -1, 'd', -4);
        assertEquals("Hi. O ABCd\n", text());

        ime.onPress('w');
        assertTrue(KeyboardConfig.previewPopup.isShowing());
        assertEquals("w", KeyboardConfig.previewText.getText().toString());
        ime.onRelease('w');
        assertEquals(0.3f, SoundShadow.volume, 0);
        assertEquals(40, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        ime.keyboardView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(216, View.MeasureSpec.EXACTLY));
        ime.keyboardView.layout(0, 0, 320, 216);
        ime.keyboardView.draw(new Canvas(Bitmap.createBitmap(320, 216, Bitmap.Config.ARGB_8888)));
        ime.keyboardView.onLongPress(key('q'));
        ime.onStartInputView(info, false);
        type('x', 'y');
        assertEquals("Hi. O ABCd\n1xy", text());
    }

    private void touch(Keyboard.Key key, long hold) {
        long now = SystemClock.uptimeMillis();
        float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
        ime.keyboardView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(hold, java.util.concurrent.TimeUnit.MILLISECONDS);
        ime.keyboardView.dispatchTouchEvent(MotionEvent.obtain(now, now + hold, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A long press types the key's hint alone, each time; touches follow the drawn text keys. */
    @Test
    public void longPressAndTouchesFollowTheKeys() {
        KeyboardConfig.autoCapitalize = false;
        ime.onStartInputView(info, false);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(ime.inputView);
        ime.keyboardView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(216, View.MeasureSpec.EXACTLY));
        ime.keyboardView.layout(0, 0, 320, 216);
        Keyboard.Key q = key('q');
        q.label = null;
        q.icon = new android.graphics.drawable.ColorDrawable(Color.BLUE);
        ime.keyboardView.draw(new Canvas(Bitmap.createBitmap(320, 216, Bitmap.Config.ARGB_8888)));
        touch(key('w'), 50);
        assertEquals("w", ime.keyboardView.typedWord);
        touch(key('e'), 2000);
        touch(key('e'), 2000);
        assertEquals("w33", text());
    }

    @Test
    public void eachShowingReadsTheSettings() throws Exception {
        KeyboardConfig.keyboardHeight = 300;
        KeyboardConfig.themeIndex = 2;
        ime.onStartInputView(info, false);
        assertEquals(300, ime.keyboardView.getKeyboard().getHeight());
        assertEquals(Color.parseColor(KeyboardConfig.keyTextColorsAlt[2]), ime.keyboardView.keyPaint.getColor());
        assertEquals(120, ((BitmapDrawable) ime.inputView.getBackground()).getBitmap().getWidth());

        Bitmap photo = Bitmap.createBitmap(7, 3, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(app.getFilesDir() + "/keyboard_image.png")) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        KeyboardConfig.isPhotoSet = true;
        KeyboardConfig.autoCapitalize = false;
        ime.onStartInputView(info, false);
        assertEquals(7, ((BitmapDrawable) ime.inputView.getBackground()).getBitmap().getWidth());
        type('a');
        assertEquals("a", text());

        KeyboardConfig.keyboardHeightLand = 150;
        RuntimeEnvironment.setQualifiers("+land");
        ime.onStartInputView(info, false);
        assertEquals(150, ime.keyboardView.getKeyboard().getHeight());
    }

    @Test
    public void toolbarOpensTheScreensAndSetsTheTranslator() {
        assertEquals(View.GONE, ime.optionsBar.getVisibility());
        click(R.id.optionsKey);
        assertEquals(View.VISIBLE, ime.optionsBar.getVisibility());
        int[] buttons = {R.id.optionSetting, R.id.optionTheme, R.id.optionFont};
        Class<?>[] screens = {SettingKeypadActivity.class, ThemeActivity.class, TextFontActivity.class};
        for (int i = 0; i < 3; i++) {
            click(buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        click(R.id.optionTranslate);
        assertEquals("en-US", ime.translateClient.translator.language.toLanguageTag());
    }

    @Test
    public void languagePanelSwitchesTheKeyboard() {
        KeyboardConfig.selectedLanguages.clear();
        KeyboardConfig.selectedLanguages.addAll(Arrays.asList("English.0", "Russian.31"));
        KeyboardConfig.updateLanguages(app);
        click(R.id.optionsKey);
        click(R.id.optionLanguage);
        assertEquals(View.VISIBLE, ime.languagePanel.getVisibility());
        assertSame(KeyboardConfig.languageAdapter, ime.languageList.getAdapter());
        KeyboardConfig.currentLayout = 1;
        KeyboardConfig.languageAdapter.getView(1, null, ime.languageList).performClick();
        assertEquals(40, ime.keyboardView.getKeyboard().getKeys().size());
        assertEquals(View.GONE, ime.languagePanel.getVisibility());
        assertEquals(View.VISIBLE, ime.keyboardView.getVisibility());
        assertEquals(31, PreferenceManager.getDefaultSharedPreferences(app).getInt("CurrLang", 0));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("SelectLang", 0));
        type(ime.keyboardView.getKeyboard().getKeys().get(0).codes[0], 'ф');
        assertEquals("Йф", text());
    }

    private GridView openChooser() {
        click(R.id.optionsKey);
        assertEquals(View.VISIBLE, ime.optionsBar.getVisibility());
        click(R.id.optionLayout);
        assertEquals(View.VISIBLE, ime.popupContainer.getVisibility());
        assertEquals(View.GONE, ime.keyboardView.getVisibility());
        return (GridView) ((android.view.ViewGroup) ime.popupContainer.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void layoutChooserLoadsEachLayout() {
        int[] keys = {33, 43, 34, 44, 45};
        for (int layout = 0; layout < 5; layout++) {
            GridView grid = openChooser();
            assertEquals(5, grid.getAdapter().getCount());
            grid.getAdapter().getView(layout, null, grid).findViewById(R.id.GridItemButton).performClick();
            assertEquals(keys[layout], ime.keyboardView.getKeyboard().getKeys().size());
            assertEquals(View.GONE, ime.popupContainer.getVisibility());
            assertEquals(layout, PreferenceManager.getDefaultSharedPreferences(app).getInt("layout", -1));
        }
        openChooser();
        click(R.id.optionsKey);
        click(R.id.optionLayout);
        assertEquals(View.GONE, ime.popupContainer.getVisibility());
        assertEquals(View.VISIBLE, ime.keyboardView.getVisibility());

        KeyboardConfig.layoutIndex = 31;
        assertEquals(2, openChooser().getAdapter().getCount());
        click(R.id.optionsKey);
        click(R.id.optionLayout);
        KeyboardConfig.layoutIndex = 3;
        assertEquals(1, openChooser().getAdapter().getCount());
    }

    @Test
    public void editorKeysMoveSelectCutCopyAndPaste() {
        KeyboardConfig.autoCapitalize = false;
        ime.onStartInputView(info, false);
        type('a', 'b', -4, 'c', 'd');
        click(R.id.optionsKey);
        click(R.id.optionEditor);
        assertNotNull(key(NInputMethodX.LEFT));
        type(NInputMethodX.UP, NInputMethodX.LEFT, NInputMethodX.SELECT, NInputMethodX.RIGHT, NInputMethodX.DOWN);
        assertEquals(1, field.getSelectionStart());
        assertEquals(5, field.getSelectionEnd());
        type(NInputMethodX.CUT);
        assertEquals("a", text());
        type(NInputMethodX.PASTE, NInputMethodX.PASTE);
        assertEquals("ab\ncdb\ncd", text());
        type(NInputMethodX.SELECT_ALL, NInputMethodX.COPY);
        assertEquals("ab\ncdb\ncd", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void emojiPanelTypesEachCategory() {
        type(NInputMethodX.EMOJI);
        assertSame(ime.rootLayout, ime.extraContainer.getParent());
        ((android.view.ViewGroup) ime.extraContainer.findViewById(R.id.emojiTabs)).getChildAt(2).performClick();
        GridView grid = ime.extraContainer.findViewById(R.id.emojiGrid);
        assertEquals(2, ((EmojiGridAdapter) grid.getAdapter()).mode);
        long now = SystemClock.uptimeMillis();
        grid.getAdapter().getView(1, null, grid).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("\uD83C\uDF3B", text());
        ime.extraContainer.findViewById(R.id.emojiAbc).performClick();
        assertNull(ime.extraContainer.getParent());
        assertEquals(View.VISIBLE, ime.keyboardView.getVisibility());
    }

    @Test
    public void suggestionStripOffersAndReplacesWords() {
        type('w', 'o');
        TextView first = ime.levelList.getChildAt(0).findViewById(R.id.hint_item);
        assertEquals("Word", first.getText().toString());
        assertEquals(View.GONE, ime.levelHint.getVisibility());
        ime.levelList.getChildAt(0).performClick();
        assertEquals("Word ", text());

        KeyboardConfig.suggestionEnabled = false;
        ime.onStartInputView(info, false);
        type('w', 'o');
        assertEquals(0, ime.levelList.getChildCount());
    }
}
