/*
 * Prepares and shows the language panel of the input method service. It shows or hides the second
 * layout button for the current layout index and reattaches the shared language adapter. It then
 * syncs the shift state with the character before the cursor. When the panel mode is 0, it swaps
 * the keyboard view for the animated language panel. It reads KeyboardConfig statics and writes
 * the service's public fields.
 */
package app.feedback;

import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputConnection;
import android.widget.ListView;

import com.sytenia.keyboardtheme.NInputMethodX;
import com.sytenia.keyboardtheme.R;

public class KeyboardRefreshClickListener implements View.OnClickListener {

    public final NInputMethodX service;

    public KeyboardRefreshClickListener(NInputMethodX service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.toolbarActive = false;
        // This index list is the same single-layout set that PopupToggleClickListener uses to
        // offer only layout "1", so the two lists must change together.
        int language = KeyboardConfig.layoutIndex;
        // languages that offer only one layout hide the second layout button
        if (language == 3 || language == 13 || language == 17 || language == 21 || language == 22 || language == 23 || language == 27 || language == 32 || language == 37 || language == 41 || language == 42 || language == 43 || language == 44 || language == 45) {
            service.settingsView.findViewById(R.id.setKeyboardLay2Btn).setVisibility(View.GONE);
        } else {
            if (service.settingsView.findViewById(R.id.setKeyboardLay2Btn).getVisibility() == View.GONE) {
                service.settingsView.findViewById(R.id.setKeyboardLay2Btn).setVisibility(View.VISIBLE);
            }
        }
        service.languageSwitched = false;
        service.languageList = (ListView) service.settingsView.findViewById(R.id.keyboardlang);
        // The adapter is shared static state. While it is null, the list keeps whatever adapter it
        // already had.
        if (KeyboardConfig.languageAdapter != null) {
            service.languageList.setAdapter(KeyboardConfig.languageAdapter);
        }

        try {
            // With caps lock on, shift is forced on and locked without reading any text.
            if (service.capsLock) {
                service.shifted = true;
                service.shiftLocked = true;
            } else {
                InputConnection ic = service.getCurrentInputConnection();
                // Reads one character before the cursor. A null connection, a null result, or an
                // empty result (as at the start of an empty field) all throw and land in the catch
                // below.
                CharSequence prevChar = ic.getTextBeforeCursor(
                        1, 0);
                Character character = prevChar.charAt(0);
                // Example: if the previous character is "A" and auto-capitalize is on, both shift
                // flags are cleared and a shift key is sent through onKey. A lowercase letter,
                // digit or space leaves the shift state untouched.
                if (Character.isLetter(character)
                        && Character.isUpperCase(character)) {
                    if (KeyboardConfig.autoCapitalize) {
                        service.shiftLocked = false;
                        service.shifted = false;
                        service.onKey(
                                Keyboard.KEYCODE_SHIFT,
                                new int[]{Keyboard.KEYCODE_SHIFT, Keyboard.KEYCODE_SHIFT, Keyboard.KEYCODE_SHIFT, Keyboard.KEYCODE_SHIFT, Keyboard.KEYCODE_SHIFT, Keyboard.KEYCODE_SHIFT, Keyboard.KEYCODE_SHIFT, Keyboard.KEYCODE_SHIFT, Keyboard.KEYCODE_SHIFT, Keyboard.KEYCODE_SHIFT, Keyboard.KEYCODE_SHIFT, Keyboard.KEYCODE_SHIFT});
                    }
                }
            }
        } catch (Exception e) {
            // When the previous character can't be read and caps lock is off, the keyboard starts
            // shifted but unlocked, and updateShiftState applies it.
            if (!service.capsLock) {
                service.shifted = true;
                service.shiftLocked = false;
                service.updateShiftState();
            }
        }
        if (service.popupContainer.getVisibility() == View.VISIBLE) {
            service.popupContainer.setVisibility(View.GONE);
        }
        // Any other mode leaves the keyboard visible, with only the popup container hidden. In
        // mode 0, shifted is reset last and overrides the value set above, while shiftLocked keeps
        // its value.
        if (KeyboardConfig.languagePanelMode == 0) {

            service.languagePanel.setVisibility(View.VISIBLE);
            service.languagePanel.setAnimation(AnimationUtils.loadAnimation(service
                    .getApplicationContext(), R.anim.diein));
            service.keyboardView.setVisibility(View.GONE);
            service.rootLayout.removeView(service.overlayView);
            service.optionsBar.setVisibility(View.GONE);
            service.shifted = false;
        }
    }
}
