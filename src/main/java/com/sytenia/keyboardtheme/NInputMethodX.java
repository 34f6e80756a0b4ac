package com.sytenia.keyboardtheme;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.feedback.CustomKeyboard;
import app.feedback.EditorKeyboardClickListener;
import app.feedback.FontOpenClickListener;
import app.feedback.KeyboardConfig;
import app.feedback.KeyboardRefreshClickListener;
import app.feedback.LanguageClickListener;
import app.feedback.PopupToggleClickListener;
import app.feedback.SettingOpenClickListener;
import app.feedback.ThemeOpenClickListener;
import app.translate.TranslateClient;
import keyboard.settings.EmojiData;
import keyboard.settings.adapters.EmojiGridAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The keyboard: the current language's keys in a MonKeyboardLook under a suggestion strip and a
 * toolbar, with the language panel, the layout chooser, the editor keys and the emoji panel.
 */
public class NInputMethodX extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    public static InputMethodService instance;
    /** Key codes of the keyboards' own keys (res/xml). */
    public static final int LETTERS = -2830, SYMBOLS = -2831, EMOJI = -6002, OPTIONS = -6003, LEFT = -1762, RIGHT = -1763,
            UP = -1764, DOWN = -1765, SELECT = -97890, SELECT_ALL = -9789001, CUT = -978901, COPY = -978902, PASTE = -9789020;
    public static final int[] LAYOUTS = {R.xml.keyboard_layout0, R.xml.keyboard_layout1, R.xml.keyboard_layout2,
            R.xml.keyboard_layout3, R.xml.keyboard_layout4};
    public boolean capsLock, shifted, shiftLocked, languageSwitched, layoutMenuOpen, layoutMenuShowing, toolbarActive;
    public boolean panelShown, secondaryMode, suggestionsActive, suggestionsEnabled, selecting;
    public Drawable deleteIcon, enterIcon, shiftIcon, spaceIcon;
    /** The layout chooser is popupContainer, layoutChooser and panelOverlay; the emoji panel is
     * extraContainer, overlayView and panelContent, laid over the keyboard in rootLayout. */
    public RelativeLayout rootLayout, popupContainer, layoutChooser, extraContainer;
    public View inputView, optionsBar, overlayView, secondOverlayView, thirdOverlayView, settingsView;
    public View languagePanel, panelView, panelContent, panelOverlay, levelPanel, levelHint;
    public ListView languageList;
    public LevelViewList levelList;
    public ArrayList<String> levelItems = new ArrayList<>(), words = new ArrayList<>();
    /** The word before the cursor, which the strip's suggestions replace. */
    public String word = "";
    public int levelSource, keyboardMode;
    public CustomKeyboard keyboard;
    public MonKeyboardLook keyboardView;
    public TranslateClient translateClient = new TranslateClient();
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        shiftIcon = getDrawable(R.drawable.key_shift);
        enterIcon = getDrawable(R.drawable.key_enter);
        deleteIcon = getDrawable(R.drawable.key_delete);
        spaceIcon = getDrawable(R.drawable.key_space);
        Scanner scanner = null;
        try {
            scanner = new Scanner(getAssets().open("words/en.txt"));
            while (scanner.hasNext()) words.add(scanner.next());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            if (scanner != null) scanner.close();
        }
    }

    @Override
    public View onCreateInputView() {
        inputView = getLayoutInflater().inflate(R.layout.keyboard_input, null);
        rootLayout = inputView.findViewById(R.id.keyboardFrame);
        keyboardView = inputView.findViewById(R.id.keyboardView);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setPreviewEnabled(false);
        optionsBar = inputView.findViewById(R.id.optionsBar);
        levelPanel = inputView.findViewById(R.id.levelPanel);
        levelHint = inputView.findViewById(R.id.levelHint);
        levelList = inputView.findViewById(R.id.levelList);
        levelList.itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickSuggestion(((TextView) v.findViewById(R.id.hint_item)).getText());
            }
        };
        popupContainer = layoutChooser = inputView.findViewById(R.id.popupContainer);
        panelOverlay = popupContainer;
        languagePanel = panelView = settingsView = inputView.findViewById(R.id.languagePanel);
        extraContainer = new RelativeLayout(this);
        overlayView = panelContent = extraContainer;
        inputView.findViewById(R.id.optionsKey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(OPTIONS, null);
            }
        });
        inputView.findViewById(R.id.optionSetting).setOnClickListener(new SettingOpenClickListener(this));
        inputView.findViewById(R.id.optionTheme).setOnClickListener(new ThemeOpenClickListener(this));
        inputView.findViewById(R.id.optionFont).setOnClickListener(new FontOpenClickListener(this));
        inputView.findViewById(R.id.optionTranslate).setOnClickListener(new LanguageClickListener(this));
        inputView.findViewById(R.id.optionLanguage).setOnClickListener(new KeyboardRefreshClickListener(this));
        inputView.findViewById(R.id.optionLayout).setOnClickListener(new PopupToggleClickListener(this));
        settingsView.findViewById(R.id.setKeyboardLay2Btn).setOnClickListener(new PopupToggleClickListener(this));
        inputView.findViewById(R.id.optionEditor).setOnClickListener(new EditorKeyboardClickListener(this));
        return inputView;
    }

    /** Re-reads the settings the screens change while the keyboard is hidden, and shows the letters. */
    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        suggestionsEnabled = KeyboardConfig.suggestionEnabled;
        suggestionsActive = suggestionsEnabled && KeyboardConfig.layoutIndex == 0;
        levelSource = KeyboardConfig.themeIndex;
        keyboardView.setupPaints();
        keyboardView.hidePreview();
        keyboardView.inflatePreview();
        inputView.setBackground(background());
        toolbarActive = false;
        optionsBar.setVisibility(View.GONE);
        onKey(LETTERS, null);
        languagePanel.getLayoutParams().height = keyboard.getHeight();
    }

    /** The photo set for this orientation, else the theme's background (assets/background, in ThemeActivity's order). */
    private Drawable background() {
        boolean land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (land ? KeyboardConfig.isPhotoSetLand : KeyboardConfig.isPhotoSet) {
            return Drawable.createFromPath(getFilesDir() + (land ? "/keyboard_image_land.png" : "/keyboard_image.png"));
        }
        try {
            return Drawable.createFromStream(getAssets().open("background/" + getAssets().list("background")[KeyboardConfig.themeIndex]), null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds the current language's keyboard (KeyboardConfig.layoutIndex) in the current layout. */
    public void loadKeyboard() {
        keyboard = new CustomKeyboard(this, LAYOUTS[KeyboardConfig.currentLayout], keyboardMode, 1);
        setIcons();
        KeyboardConfig.editorKeyboardShown = false;
    }

    /** The layout chooser's first and second buttons: that layout's keyboard, stored under "layout". */
    public void applyFirstLayout() {
        applyLayout(0);
    }

    public void applySecondLayout() {
        applyLayout(1);
    }

    private void applyLayout(int layout) {
        KeyboardConfig.currentLayout = layout;
        prefs.edit().putInt("layout", layout).commit();
        onKey(LETTERS, null);
    }

    private void setIcons() {
        for (Keyboard.Key key : keyboard.getKeys()) {
            if (key.codes[0] == Keyboard.KEYCODE_SHIFT) key.icon = shiftIcon;
            else if (key.codes[0] == Keyboard.KEYCODE_DONE) key.icon = enterIcon;
            else if (key.codes[0] == Keyboard.KEYCODE_DELETE) key.icon = deleteIcon;
            else if (key.codes[0] == 32) key.icon = spaceIcon;
        }
    }

    /** Shows shift or caps lock on the keys, and MonKeyboardLook draws the labels in that case. */
    public void updateShiftState() {
        KeyboardConfig.lowerCase = !(shifted || capsLock);
        keyboardView.setShifted(shifted || capsLock);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        switch (primaryCode) {
            case Keyboard.KEYCODE_SHIFT: // shift, a second press locks the capitals, a third frees them
                if (capsLock) capsLock = shifted = false;
                else if (shifted) capsLock = true;
                else shifted = true;
                shiftLocked = capsLock;
                updateShiftState();
                return;
            case Keyboard.KEYCODE_DELETE:
                if (TextUtils.isEmpty(ic.getSelectedText(0))) ic.deleteSurroundingText(1, 0);
                else ic.commitText("", 1);
                break;
            case Keyboard.KEYCODE_DONE:
                if (!sendDefaultEditorAction(true)) ic.commitText("\n", 1);
                break;
            case LETTERS: // the letters again, with the panels over them closed
                secondaryMode = layoutMenuOpen = layoutMenuShowing = selecting = false;
                rootLayout.removeView(extraContainer);
                popupContainer.setVisibility(View.GONE);
                languagePanel.setVisibility(View.GONE);
                keyboardView.setVisibility(View.VISIBLE);
                keyboardView.reloadKeys();
                break;
            case SYMBOLS:
                secondaryMode = true;
                keyboard = new CustomKeyboard(this, R.xml.keyboard_symbols, keyboardMode, 1);
                setIcons();
                keyboardView.setKeyboard(keyboard);
                return;
            case EMOJI:
                showEmoji(0);
                return;
            case OPTIONS:
                toolbarActive = optionsBar.getVisibility() != View.VISIBLE;
                optionsBar.setVisibility(toolbarActive ? View.VISIBLE : View.GONE);
                return;
            case LEFT: case RIGHT: case UP: case DOWN:
                moveCursor(ic, primaryCode);
                return;
            case SELECT:
                selecting = !selecting;
                return;
            case SELECT_ALL:
                ic.performContextMenuAction(android.R.id.selectAll);
                return;
            case CUT:
                ic.performContextMenuAction(android.R.id.cut);
                break;
            case COPY:
                ic.performContextMenuAction(android.R.id.copy);
                return;
            case PASTE:
                ic.performContextMenuAction(android.R.id.paste);
                break;
            default:
                String text = new String(Character.toChars(primaryCode));
                ic.commitText((shifted || capsLock) && KeyboardConfig.supportsCase() ? text.toUpperCase() : text, 1);
        }
        afterEdit();
    }

    /** After an edit: capitals at a sentence's start, and the strip's words for the word before the cursor. */
    private void afterEdit() {
        CharSequence before = getCurrentInputConnection().getTextBeforeCursor(48, 0);
        shifted = KeyboardConfig.autoCapitalize && TextUtils.getCapsMode(before, before.length(), TextUtils.CAP_MODE_SENTENCES) != 0;
        updateShiftState();
        int start = before.length();
        while (start > 0 && Character.isLetter(before.charAt(start - 1))) start--;
        word = before.subSequence(start, before.length()).toString();
        levelItems = new ArrayList<>();
        for (String w : words) {
            if (suggestionsActive && !word.isEmpty() && levelItems.size() < 8 && w.startsWith(word.toLowerCase())) {
                levelItems.add(Character.isUpperCase(word.charAt(0)) ? Character.toUpperCase(w.charAt(0)) + w.substring(1) : w);
            }
        }
        levelList.setAdapter(KeyboardConfig.createLevelAdapter(this, levelItems, levelSource, levelList.getWidth()));
        levelHint.setVisibility(levelItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void pickSuggestion(CharSequence suggestion) {
        InputConnection ic = getCurrentInputConnection();
        ic.deleteSurroundingText(word.length(), 0);
        ic.commitText(suggestion + " ", 1);
        afterEdit();
    }

    /** Editor keys: the cursor moves by a character or a line; while selecting, the selection follows it. */
    private void moveCursor(InputConnection ic, int code) {
        ExtractedText extracted = ic.getExtractedText(new ExtractedTextRequest(), 0);
        String text = extracted.text.toString();
        int at = extracted.selectionEnd, line = text.lastIndexOf('\n', at - 1) + 1, next = text.indexOf('\n', at);
        if (code == LEFT) at = Math.max(0, at - 1);
        else if (code == RIGHT) at = Math.min(text.length(), at + 1);
        else if (code == UP) at = line == 0 ? 0 : Math.min(text.lastIndexOf('\n', line - 2) + 1 + at - line, line - 1);
        else if (next < 0) at = text.length();
        else at = Math.min(next + 1 + at - line, text.indexOf('\n', next + 1) < 0 ? text.length() : text.indexOf('\n', next + 1));
        ic.setSelection(selecting ? extracted.selectionStart : at, at);
    }

    /** Lays the emoji panel over the keyboard with the given category's emoji (EmojiGridAdapter's modes). */
    private void showEmoji(int mode) {
        String[][] categories = {EmojiData.firstCategory, EmojiData.secondCategory, EmojiData.thirdCategory,
                EmojiData.fourthCategory, EmojiData.fifthCategory};
        extraContainer.removeAllViews();
        View panel = getLayoutInflater().inflate(R.layout.keyboard_emoji, extraContainer);
        LinearLayout tabs = panel.findViewById(R.id.emojiTabs);
        for (int m = 0; m < categories.length; m++) {
            final int category = m;
            Button tab = new Button(this);
            tab.setText(categories[m][0]);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEmoji(category);
                }
            });
            tabs.addView(tab, m, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        panel.findViewById(R.id.emojiAbc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(LETTERS, null);
            }
        });
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < categories[mode].length; i++) names.add("emoji" + mode + "_" + i);
        ((GridView) panel.findViewById(R.id.emojiGrid)).setAdapter(new EmojiGridAdapter(this, names, mode));
        extraContainer.setVisibility(View.VISIBLE);
        keyboardView.setVisibility(View.GONE);
        rootLayout.removeView(extraContainer);
        rootLayout.addView(extraContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, keyboard.getHeight()));
    }

    /** Key feedback: sound at the stored level, vibration, and the key's preview. */
    @Override
    public void onPress(int primaryCode) {
        if (KeyboardConfig.soundEnabled) ((AudioManager) getSystemService(AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, KeyboardConfig.soundLevel);
        if (KeyboardConfig.vibrationEnabled) ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(40);
        for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
            if (KeyboardConfig.showPopupPreview && key.codes[0] == primaryCode && key.label != null && keyboardView.isTextKey(key)) {
                keyboardView.showPreviewLabel(key);
            }
        }
    }

    @Override
    public void onRelease(int primaryCode) {
        keyboardView.hidePreview();
    }

    @Override
    public void onText(CharSequence text) {
        getCurrentInputConnection().commitText(text, 1);
        afterEdit();
    }

    /** Swipes do nothing on this keyboard. */
    @Override public void swipeLeft() {}
    @Override public void swipeRight() {}
    @Override public void swipeDown() {}
    @Override public void swipeUp() {}
}
