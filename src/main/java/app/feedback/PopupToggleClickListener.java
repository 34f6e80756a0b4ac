/*
 * Toggles a layout selection menu that takes the place of the keyboard view. Opening hides the
 * keyboard, the language panel, the overlays and the other containers. It then builds a
 * three-column grid of layout numbers in a padded box and shows it in the popup container at the
 * keyboard's height. Closing hides those panels and brings the keyboard back with an animation.
 * The service's layoutMenuOpen flag makes successive clicks alternate.
 * KeyboardConfig.editorKeyboardShown, set by EditorKeyboardClickListener, decides whether closing
 * also reloads the keyboard and reassigns the special key icons.
 */
package app.feedback;

import android.inputmethodservice.Keyboard;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import keyboard.settings.adapters.LayoutAdapter;
import com.sytenia.keyboardtheme.NInputMethodX;
import com.sytenia.keyboardtheme.R;

import java.util.ArrayList;

public class PopupToggleClickListener implements View.OnClickListener {

    public final NInputMethodX service;

    public PopupToggleClickListener(NInputMethodX service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Opening sets layoutMenuShowing and the static layoutMenuShown to true. Closing clears
        // only layoutMenuOpen and layoutMenuShowing, so the static flag stays true.
        if (!service.layoutMenuOpen) {
            service.layoutMenuOpen = true;
            service.layoutMenuShowing = true;
            KeyboardConfig.layoutMenuShown = true;
            service.keyboardView.setVisibility(View.GONE);
            if (service.languagePanel.getVisibility() == View.VISIBLE) {
                service.languagePanel.setVisibility(View.GONE);
            }
            service.rootLayout.removeView(service.overlayView);

            service.rootLayout.removeView(service.secondOverlayView);

            service.rootLayout.removeView(service.thirdOverlayView);

            service.optionsBar.setVisibility(View.GONE);
            service.popupContainer.setVisibility(View.GONE);
            service.extraContainer.setVisibility(View.GONE);
            // Both containers are emptied before the new box is added, so repeated opens never
            // stack a second grid.
            service.extraContainer.removeAllViews();
            service.popupContainer.removeAllViews();
            LinearLayout layLay = new LinearLayout(service.getApplicationContext());
            RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            // Margins and the grid spacing below are raw pixels, not dp, so their on-screen size
            // changes with screen density.
            boxParams.setMargins(10, 0, 10, 15);
            layLay.setGravity(Gravity.CENTER);
            layLay.setBackgroundResource(R.drawable.popup_box_bg);
            layLay.setLayoutParams(boxParams);
            GridView gr = new GridView(service.getApplicationContext());
            gr.setNumColumns(3);
            gr.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            gr.setVerticalSpacing(15); // set spacing between
            ArrayList<String> arr = new ArrayList<String>();
            // Items are layout numbers as strings. Index 0 gets "1" to "5", the single-layout
            // indices get only "1", and every other index gets "1" and "2". With three columns,
            // five items fill one row plus two cells of the next.
            int language = KeyboardConfig.layoutIndex;
            if (language == 0) {

                arr.add("1");
                arr.add("2");
                arr.add("3");
                arr.add("4");
                arr.add("5");
            } else if (language == 3 || language == 13 || language == 17 || language == 21 || language == 22 || language == 23 || language == 27 || language == 32 || language == 37 || language == 41 || language == 42 || language == 43 || language == 44 || language == 45) {
                // languages that offer only one layout
                arr.add("1");
            } else {
                arr.add("1");
                arr.add("2");
            }

            LayoutAdapter adapter = new LayoutAdapter(
                    service.getApplicationContext(), arr);
            gr.setAdapter(adapter);

            layLay.addView(gr);
            layLay.setAnimation(AnimationUtils.loadAnimation(service
                    .getApplicationContext(), R.anim.diein));


            // The keyboard was set GONE earlier in this click, but getHeight still returns its
            // last laid-out height until the next layout pass. That lets the menu fill the
            // keyboard's space; if the keyboard was never laid out, the height is 0.
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    service.keyboardView.getHeight());
            service.popupContainer.setLayoutParams(containerParams);
            // Removing the container background leaves only the box's popup drawable visible.
            service.popupContainer.setBackgroundDrawable(null);
            service.popupContainer.setVisibility(View.VISIBLE);
            service.popupContainer.addView(layLay);
        } else {
            service.layoutMenuOpen = false;
            service.layoutMenuShowing = false;
            if (service.languagePanel.getVisibility() == View.VISIBLE) {
                service.languagePanel.setVisibility(View.GONE);
            }
            service.rootLayout.removeView(service.overlayView);

            service.rootLayout.removeView(service.secondOverlayView);

            service.rootLayout.removeView(service.thirdOverlayView);

            service.optionsBar.setVisibility(View.GONE);
            service.popupContainer.setVisibility(View.GONE);
            service.keyboardView.setVisibility(View.VISIBLE);
            service.extraContainer.setVisibility(View.GONE);

            service.keyboardView.setAnimation(AnimationUtils.loadAnimation(service
                    .getApplicationContext(), R.anim.diein));
            // Only after the editor keyboard has been shown does closing call loadKeyboard and
            // redo the icon mapping. Otherwise the view keeps the keyboard it already has.
            if (KeyboardConfig.editorKeyboardShown) {
                service.loadKeyboard();
                for (Keyboard.Key key : service.keyboard.getKeys()) {
                    // This is the same code-to-icon table as in EditorKeyboardClickListener, so a
                    // change to either must be made in both.
                    switch (key.codes[0]) {
                        case Keyboard.KEYCODE_SHIFT:
                            key.icon =
                                    service.shiftIcon;
                            break;

                        case Keyboard.KEYCODE_DONE:
                            key.icon =
                                    service.enterIcon;
                            break;

                        case Keyboard.KEYCODE_DELETE:
                            key.icon =
                                    service.deleteIcon;
                            break;

                        case -2264:
                            key.icon =
                                    service.deleteIcon;
                            break;

                        case -978903:
                            key.icon =
                                    service.shiftIcon;
                            break;
                        case 32:
                            key.icon =
                                    service.spaceIcon;
                            break;

                    }
                }
                service.keyboardView.setKeyboard(service.keyboard);
            }
        }
    }
}
