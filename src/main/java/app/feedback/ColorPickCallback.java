/*
 * Receives the result of the colour picker on the keypad settings screen. Confirming saves the
 * chosen colour and repaints one of two swatches, chosen by the primary flag. Cancelling changes
 * nothing.
 */
package app.feedback;

import android.graphics.drawable.GradientDrawable;

import app.feedback.dialog.ColorPickerDialog;
import com.sytenia.keyboardtheme.SettingKeypadActivity;

public class ColorPickCallback implements ColorPickerDialog.ColorPickListener {
    public final SettingKeypadActivity activity;
    /**
     * True targets the text colour swatch and false targets the preview colour swatch; the same
     * flag is passed on to KeyboardConfig.storeColor.
     */
    public final boolean primary;

    public ColorPickCallback(SettingKeypadActivity activity, boolean primary) {
        this.activity = activity;
        this.primary = primary;
    }

    // stores the colour for the current theme and repaints its swatch
    @Override
    public void onOk(ColorPickerDialog dialog, int color) {
        // The mask drops the alpha byte, so 0xFF3366CC is stored as "#3366CC".
        KeyboardConfig.storeColor(activity, primary, String.format("#%06X", 0xFFFFFF & color));
        ((GradientDrawable) (primary ? activity.textColorView : activity.previewColorView).getBackground()).setColor(color);
    }

    @Override
    public void onCancel(ColorPickerDialog dialog) {
        // the stored colour stays
    }
}
