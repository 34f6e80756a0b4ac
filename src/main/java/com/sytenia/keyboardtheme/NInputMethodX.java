package com.sytenia.keyboardtheme;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.feedback.CustomKeyboard;
import app.translate.TranslateClient;

import java.util.ArrayList;

/** SKELETON: replaced by the keyboard's real service. */
public class NInputMethodX extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    public static InputMethodService instance;
    public boolean capsLock, shifted, shiftLocked, languageSwitched, layoutMenuOpen, layoutMenuShowing, toolbarActive;
    public boolean panelShown, secondaryMode, suggestionsActive, suggestionsEnabled;
    public Drawable deleteIcon, enterIcon, shiftIcon, spaceIcon;
    public RelativeLayout rootLayout, popupContainer, layoutChooser, extraContainer;
    public View optionsBar, overlayView, secondOverlayView, thirdOverlayView, settingsView;
    public View languagePanel, panelView, panelContent, panelOverlay, levelPanel, levelHint;
    public ListView languageList;
    public LevelViewList levelList;
    public ArrayList<String> levelItems;
    public int levelSource, keyboardMode;
    public CustomKeyboard keyboard;
    public MonKeyboardLook keyboardView;
    public TranslateClient translateClient;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public void loadKeyboard() {}
    public void updateShiftState() {}
    public void applyFirstLayout() {}
    public void applySecondLayout() {}
    @Override public void onKey(int primaryCode, int[] keyCodes) {}
    @Override public void onPress(int primaryCode) {}
    @Override public void onRelease(int primaryCode) {}
    @Override public void onText(CharSequence text) {}
    @Override public void swipeLeft() {}
    @Override public void swipeRight() {}
    @Override public void swipeDown() {}
    @Override public void swipeUp() {}
}
