package com.sytenia.keyboardtheme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import app.feedback.KeyboardConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The app's screens, opened and tapped as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    <T extends Activity> T open(Class<T> screen, String flag) {
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra(flag, false)).setup().get();
    }

    static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Opens the screen's overflow menu and taps a row. */
    static Intent menu(Activity a, int row) {
        a.findViewById(R.id.btnkeyboardSetting).performClick();
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView1);
        list.performItemClick(null, row, row);
        return shadowOf(a).getNextStartedActivity();
    }

    static void touch(View v, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertMarket(Intent i) {
        assertEquals("market://details?id=com.sytenia.keyboardtheme", i.getDataString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mainOpensScreensSettingsMenuAndPromo() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity s = shadowOf(a);
        assertEquals(SETKeypadService.class.getName(), s.getNextStartedService().getComponent().getClassName());
        int[] ids = {R.id.btnTheme, R.id.btnFont, R.id.btnLanguage, R.id.btnPhoto, R.id.btnSearch};
        Class<?>[] screens = {ThemeActivity.class, TextFontActivity.class, LanguageActivity.class, MonSetImageActivity.class, SearchActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Intent opened = tap(a, ids[i]);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertFalse(opened.getBooleanExtra("flgbool", false) || opened.getBooleanExtra("fontflg", false));
            Robolectric.buildActivity((Class<Activity>) screens[i], opened).setup();
        }
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, tap(a, R.id.btnEnable).getAction());
        tap(a, R.id.btnChoose);
        assertEquals(SettingKeypadActivity.class.getName(), menu(a, 0).getComponent().getClassName());
        assertMarket(menu(a, 2));
        ShadowPausedAsyncTask.overrideExecutor(r -> { }); // the click counter reaches no server here
        assertMarket(tap(a, R.id.btnCornerPromo));
    }

    @Test
    public void settingsStoreTogglesLevelsAndColours() {
        KeyboardConfig.themeIndex = 2;
        KeyboardConfig.autoCapitalize = true;
        SettingKeypadActivity a = open(SettingKeypadActivity.class, "backflg");
        a.capsCheckBox.performClick();
        assertFalse(KeyboardConfig.autoCapitalize || prefs.getBoolean("capsEnable", true));
        for (SeekBar bar : new SeekBar[] {a.soundLevelSeekBar, a.keyboardHeightSeekBar}) {
            bar.setProgress(3);
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        }
        assertEquals(0.03f, prefs.getFloat("soundLevel", 0), 0);
        assertEquals(KeyboardConfig.keyboardHeight, prefs.getInt("keyboardHeight", 0));
        assertEquals(a.portraitKeyboardHeight + KeyboardConfig.dpToPx(a, 110), KeyboardConfig.keyboardHeight);

        a.findViewById(R.id.textColorBtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        View hue = dialog.findViewById(R.id.hueStrip), yard = dialog.findViewById(R.id.colorYard);
        touch(hue, 1, hue.getHeight() / 2f);
        touch(yard, yard.getWidth(), 0);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0xFF00FFFF, ((GradientDrawable) a.textColorView.getBackground()).getColor().getDefaultColor());
        KeyboardConfig.keyTextColorsAlt[2] = "#FFFF00";
        KeyboardConfig.load(a);
        assertEquals("#00FFFF", KeyboardConfig.keyTextColorsAlt[2]);

        a.findViewById(R.id.ChngePreviewColorBtn).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        touch(dialog.findViewById(R.id.colorYard), 0, 0);
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("#000080", KeyboardConfig.previewTextColorsAlt[2]);
        assertFalse(prefs.contains("previewTextColor2"));

        assertEquals(Intent.ACTION_VIEW, tap(a, R.id.FaceBookFollowerButton).getAction());
        assertEquals(Intent.ACTION_CHOOSER, menu(a, 0).getAction());
        assertMarket(menu(a, 1));
    }

    @Test
    public void themeScreenAppliesThemeAndAsksWhenPhotoSet() {
        KeyboardConfig.isPhotoSet = KeyboardConfig.isPhotoSetLand = false;
        ThemeActivity a = open(ThemeActivity.class, "flgbool");
        assertEquals(7, a.listView.getAdapter().getCount());
        a.listView.performItemClick(null, 3, 3);
        assertEquals(3, KeyboardConfig.themeIndex);
        assertEquals(3, prefs.getInt("theme_no", 0));

        KeyboardConfig.isPhotoSet = true;
        a.listView.performItemClick(null, 5, 5);
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(KeyboardConfig.isPhotoSet);
        assertEquals(5, KeyboardConfig.themeIndex);
        a.listView.performItemClick(null, 6, 6);
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(KeyboardConfig.isPhotoSet || prefs.getBoolean("isPhotoSet", true));
        assertEquals(6, prefs.getInt("theme_no", 0));
        assertEquals(SettingKeypadActivity.class.getName(), menu(a, 0).getComponent().getClassName());
    }

    @Test
    public void fontScreenStoresChosenFont() {
        TextFontActivity a = open(TextFontActivity.class, "fontflg");
        a.fontList.getAdapter().getView(5, null, a.fontList).performClick();
        assertEquals(5, KeyboardConfig.currentFont);
        assertEquals(5, prefs.getInt("CurrFontStyle", 0));
        assertMarket(menu(a, 2));
    }

    @Test
    public void languageScreenTicksLanguagesButKeepsTheLast() {
        LanguageActivity a = open(LanguageActivity.class, "");
        assertEquals("[English.0, English(AZERTY).1, English(QWERTZ).2]", KeyboardConfig.selectedLanguages.toString());
        for (int row : new int[] {3, 0, 1, 2, 3}) {
            a.languageList.getAdapter().getView(row, null, a.languageList).performClick();
        }
        assertEquals("[\"Arabic.3\"]", prefs.getString("SelectedLanguages", ""));
        assertEquals(3, KeyboardConfig.layoutIndex);
        assertEquals(1, KeyboardConfig.languageAdapter.getCount());
        assertMarket(menu(a, 2));
    }

    @Test
    public void photoIsPickedFittedAndSaved() throws Exception {
        MonSetImageActivity a = open(MonSetImageActivity.class, "NotificationFlg");
        Intent pick = tap(a, R.id.btnLandscape);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(a).getNextStartedActivity());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new java.awt.image.BufferedImage(400, 600, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(tap(a, R.id.btnPortrait), Activity.RESULT_OK, new Intent().setData(uri));
        Intent fit = shadowOf(a).getNextStartedActivity();
        assertFalse(fit.getBooleanExtra("flg", true));
        assertEquals(png.size(), MonSetImageActivity.tempPhotoFile.length());

        ProductActivity p = Robolectric.buildActivity(ProductActivity.class, fit).setup().get();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        p.findViewById(R.id.save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(p.getFilesDir(), "keyboard_image.png").length() > 0);
        assertTrue(KeyboardConfig.isPhotoSet && prefs.getBoolean("isPhotoSet", false));
        assertFalse(MonSetImageActivity.tempPhotoFile.exists());
        assertNotNull(shadowOf((AlarmManager) p.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        assertTrue(p.isFinishing());
    }

    @Test
    public void searchWindowIsActiveOnlyWhileOpen() {
        SearchActivity a = Robolectric.setupActivity(SearchActivity.class);
        assertTrue(KeyboardConfig.searchActive && a.searchInput.hasFocus());
        a.findViewById(R.id.DoneBtn).performClick();
        assertFalse(KeyboardConfig.searchActive);
        assertTrue(a.isFinishing());
        a = Robolectric.setupActivity(SearchActivity.class);
        a.onBackPressed();
        assertFalse(KeyboardConfig.searchActive);
        assertTrue(a.isFinishing());
    }

    @Test
    public void bootStartsTheReminderService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(start.getBooleanExtra("boot", false));
        assertTrue(com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited());
        Activity boot = Robolectric.buildActivity(OpeningBootActivity.class, start).setup().get();
        assertEquals(SETKeypadService.class.getName(), shadowOf(boot).getNextStartedService().getComponent().getClassName());
        assertTrue(boot.isFinishing());
    }
}
