package app.feedback;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.widget.PopupWindow;
import android.widget.TextView;

import keyboard.settings.adapters.HintAdapter;
import keyboard.settings.adapters.LanguageAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The keyboard's shared state: the settings the screens store in the default SharedPreferences,
 * read back once when the process starts, and the views the keyboard and its panels share.
 */
public class KeyboardConfig {
    public static final int NOTIFICATION_ID = 1001;
    /** A reminder comes again one day after the last one. */
    public static final long DELAY_MILLIS = AlarmManager.INTERVAL_DAY;

    /** The themes' own key and preview text colours, one per theme. */
    public static final String[] keyTextColors = {"#FFFFFF", "#000000", "#FFFF00", "#00FFFF", "#FFFFFF", "#FF80C0", "#000080"};
    public static final String[] previewTextColors = {"#000000", "#FFFFFF", "#000080", "#800000", "#004000", "#4A148C", "#FFFF00"};
    public static final String[] hintColors = {"#FFFFFF", "#000000", "#FFFF00", "#00FFFF", "#FFFFFF", "#FF80C0", "#000080"};
    /** The colours chosen on the settings screen, one per theme. */
    public static final String[] keyTextColorsAlt = keyTextColors.clone();
    public static final String[] previewTextColorsAlt = previewTextColors.clone();
    /** Asset paths of TextFontActivity's fonts; entry 0 is the system default. */
    public static final String[] fontAssets = {"",
            "fonts/serif_regular.ttf", "fonts/serif_bold.ttf", "fonts/serif_italic.ttf", "fonts/serif_bolditalic.ttf",
            "fonts/pinyon.ttf", "fonts/riesling.ttf", "fonts/charming.ttf", "fonts/gentle_touch.ttf",
            "fonts/typewritter.ttf", "fonts/a_year_without_rain.ttf", "fonts/aa_typewritter.ttf", "fonts/abricos.ttf",
            "fonts/caesar.ttf", "fonts/king_richard.ttf", "fonts/alienoid_flux.ttf", "fonts/concrete_shoes.ttf",
            "fonts/maiden_orange.ttf", "fonts/marketing_script.ttf", "fonts/rechtman_script.ttf", "fonts/podkova.ttf",
            "fonts/play.ttf", "fonts/kg_only.ttf", "fonts/monitorica.ttf", "fonts/johanna_italic.ttf",
            "fonts/london.ttf", "fonts/calligraphia.ttf", "fonts/sloppy_joes.ttf", "fonts/my_handwriting.ttf",
            "fonts/rousseau.ttf", "fonts/twilight.ttf", "fonts/kenny.ttf", "fonts/redressed.ttf"};

    public static boolean suggestionEnabled = true, soundEnabled = true, vibrationEnabled = false;
    /** capsEnable, prevEnable. */
    public static boolean autoCapitalize = true, showPopupPreview = true;
    /** Sound level as a progress (0..100) and as a volume (0..1). */
    public static int soundProgress = 50;
    public static float soundLevel = 0.5f;
    /** Keyboard height in portrait and landscape (-1: none stored) and their slider steps. */
    public static int keyboardHeight = -1, keyboardHeightLand = -1, heightStep = 1, heightStepLand = 2;
    public static int currentFont = 0;
    public static int themeIndex = 0;
    public static boolean isPhotoSet = false, isPhotoSetLand = false;

    /** The language id of the current keyboard: the number after the dot in "English.0". */
    public static int layoutIndex = 0;
    public static int currentLayout = 0;
    public static int selectedLanguageIndex = 0;
    public static String languageName = "English";
    public static ArrayList<String> selectedLanguages = new ArrayList<String>();
    public static LanguageAdapter languageAdapter;
    public static int languagePanelMode = 0;

    public static boolean caseEnabled = true, lowerCase = true;
    public static boolean longPressHandled = false, wordStarted = false;
    public static boolean editorKeyboardShown = false, layoutMenuShown = false;
    public static boolean searchActive = false;
    public static PopupWindow previewPopup;
    public static TextView previewText;
    public static int screenWidth = 0, screenHeight = 0;

    /** Reminder: the first one comes a week after the photo is set, at 20:00. */
    public static long alarmDelayMillis = 7 * AlarmManager.INTERVAL_DAY;
    public static int alarmHour = 20, alarmMinute = 0, alarmMinuteOverride = 0;
    public static long shortIntervalMillis = 5 * 60 * 1000L;
    public static boolean shortIntervalMode = false, alarmUpdatePending = true;
    public static long baseTimeMillis = 0, nextNotificationTime = 0;

    /** Reads the stored settings; called once when the process starts. */
    public static void load(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        suggestionEnabled = prefs.getBoolean("suggestionEnable", suggestionEnabled);
        soundEnabled = prefs.getBoolean("soundEnable", soundEnabled);
        vibrationEnabled = prefs.getBoolean("vibEnable", vibrationEnabled);
        showPopupPreview = prefs.getBoolean("prevEnable", showPopupPreview);
        autoCapitalize = prefs.getBoolean("capsEnable", autoCapitalize);
        soundProgress = prefs.getInt("progress", soundProgress);
        soundLevel = prefs.getFloat("soundLevel", soundLevel);
        keyboardHeight = prefs.getInt("keyboardHeight", keyboardHeight);
        keyboardHeightLand = prefs.getInt("keyboardHeightLand", keyboardHeightLand);
        heightStep = prefs.getInt("progressDefault", heightStep);
        heightStepLand = prefs.getInt("progressDefaultLand", heightStepLand);
        currentFont = prefs.getInt("CurrFontStyle", currentFont);
        themeIndex = prefs.getInt("theme_no", themeIndex);
        isPhotoSet = prefs.getBoolean("isPhotoSet", isPhotoSet);
        isPhotoSetLand = prefs.getBoolean("isPhotoSetLand", isPhotoSetLand);
        layoutIndex = prefs.getInt("CurrLang", layoutIndex);
        selectedLanguageIndex = prefs.getInt("SelectLang", selectedLanguageIndex);
        currentLayout = prefs.getInt("layout", currentLayout);
        baseTimeMillis = prefs.getLong("CurrentMiliSeconds", baseTimeMillis);
        for (int i = 0; i < keyTextColors.length; i++) {
            keyTextColorsAlt[i] = prefs.getString("keyTextColor" + i, keyTextColors[i]);
            previewTextColorsAlt[i] = prefs.getString("previewTextColor" + i, previewTextColors[i]);
        }
        selectedLanguages.clear();
        try {
            JSONArray stored = new JSONArray(prefs.getString("SelectedLanguages", "[]"));
            for (int i = 0; i < stored.length(); i++) {
                selectedLanguages.add(stored.getString(i));
            }
        } catch (JSONException e) {
            // a damaged list starts empty, as on the first start
        }
        languageAdapter = new LanguageAdapter(context.getApplicationContext(), selectedLanguages);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** Stores the chosen languages and rebuilds the keyboard's language list. */
    public static void updateLanguages(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("SelectedLanguages", new JSONArray(selectedLanguages).toString()).commit();
        languageAdapter = new LanguageAdapter(context.getApplicationContext(), selectedLanguages);
    }

    /** Stores a colour chosen for the current theme: the key text's, or the preview's. */
    public static void storeColor(Context context, boolean keyText, String color) {
        String[] colors = keyText ? keyTextColorsAlt : previewTextColorsAlt;
        colors[themeIndex] = color;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString((keyText ? "keyTextColor" : "previewTextColor") + themeIndex, color).commit();
    }

    /** Whether the current language has capital letters. */
    public static boolean supportsCase() {
        switch (layoutIndex) {
            case 3: case 13: case 16: case 17: case 21: case 22: case 23: case 27: case 37: case 41: case 43: case 44: case 45:
                return false;
            default:
                return true;
        }
    }

    public static HintAdapter createLevelAdapter(Context context, ArrayList<String> items, int colorIndex, int width) {
        return new HintAdapter(context, items, colorIndex, width);
    }

    /** The keyboard takes the theme's colours and background the next time it shows. */
    public static void applyTheme(Context context, int theme) {
        applyPortraitTheme(context, theme);
        applyLandscapeTheme(context, theme);
    }

    public static void applyPortraitTheme(Context context, int theme) {
        themeIndex = theme;
    }

    public static void applyLandscapeTheme(Context context, int theme) {
        themeIndex = theme;
    }

    /** After a reminder: the next one follows the stored schedule, set again by SETKeypadService. */
    public static void resetNotification(Context context) {
        baseTimeMillis = PreferenceManager.getDefaultSharedPreferences(context).getLong("tomorrowMili", System.currentTimeMillis());
        alarmUpdatePending = true;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
