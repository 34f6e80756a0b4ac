/*
 * Switches the input method service to the editor keyboard. It clears the toolbar flag and opens
 * the level panel with a fresh, empty item list if that panel is hidden. It then hides the
 * language panel, the three overlays, the options bar and both containers. Finally it builds a new
 * keyboard from the editor layout and gives the special keys the service's icons. All state lives
 * in the service's public fields and in the static KeyboardConfig.editorKeyboardShown flag, which
 * PopupToggleClickListener reads when its layout menu closes.
 */
package app.feedback;

import android.inputmethodservice.Keyboard;
import android.view.View;

import com.sytenia.keyboardtheme.NInputMethodX;
import com.sytenia.keyboardtheme.R;

import java.util.ArrayList;

public class EditorKeyboardClickListener implements View.OnClickListener {

    public final NInputMethodX service;

    public EditorKeyboardClickListener(NInputMethodX service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.toolbarActive = false;

        // The list is only rebuilt when the panel is hidden, so a click while the panel is showing
        // keeps its current items. The adapter is sized from the list's width at this moment.
        if (service.levelPanel.getVisibility() == View.GONE) {
            service.levelHint.setVisibility(View.GONE);
            service.levelItems = new ArrayList<>();
            service.levelList.setAdapter(KeyboardConfig.createLevelAdapter(
                            service.getApplicationContext(), service.levelItems,
                            service.levelSource, service.levelList.getWidth()));
            service.levelPanel.setVisibility(View.VISIBLE);
        }
        if (service.languagePanel.getVisibility() == View.VISIBLE) {
            service.languagePanel.setVisibility(View.GONE);
        }
        // Each overlay is removed without checking that it is attached; ViewGroup.removeView does
        // nothing for a view that is not a child.
        service.rootLayout.removeView(service.overlayView);

        service.rootLayout.removeView(service.secondOverlayView);

        service.rootLayout.removeView(service.thirdOverlayView);

        service.optionsBar.setVisibility(View.GONE);
        service.popupContainer.setVisibility(View.GONE);
        service.extraContainer.setVisibility(View.GONE);
        service.keyboardView.setVisibility(View.VISIBLE);
        // Keys are matched on their first code only. A key whose first code is in the switch gets
        // that icon, and every other key keeps the icon the new keyboard gave it.
        service.keyboard = new CustomKeyboard(
                service.getApplicationContext(),
                R.xml.editor, service.keyboardMode, 1);
        for (Keyboard.Key key : service.keyboard.getKeys()) {
            switch (key.codes[0]) {
                case Keyboard.KEYCODE_SHIFT:
                    key.icon = service.shiftIcon;
                    break;
                case Keyboard.KEYCODE_DONE:
                    key.icon = service.enterIcon;
                    break;
                case Keyboard.KEYCODE_DELETE:
                    key.icon = service.deleteIcon;
                    break;
                // Codes -2264 and -978903 reuse the delete and shift icons. Case 32 is the space
                // character.
                case -2264:
                    key.icon = service.deleteIcon;
                    break;
                case -978903:
                    key.icon = service.shiftIcon;
                    break;

                case 32:
                    key.icon = service.spaceIcon;
                    break;

            }

        }
        service.keyboardView.setKeyboard(service.keyboard);
        // The flag is set only after the keyboard is attached. PopupToggleClickListener checks it
        // when closing to reload the keyboard and redo this icon mapping.
        KeyboardConfig.editorKeyboardShown = true;
    }
}
