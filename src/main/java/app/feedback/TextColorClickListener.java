/*
 * Opens a colour picker for the key text colour, starting from the current theme's entry in
 * KeyboardConfig.keyTextColorsAlt. The result goes to ColorPickCallback with primary set to true,
 * so the text colour swatch is updated.
 */
package app.feedback;

import android.graphics.Color;
import android.view.View;

import app.feedback.dialog.ColorPickerDialog;
import com.sytenia.keyboardtheme.SettingKeypadActivity;

public class TextColorClickListener implements View.OnClickListener {

    public final SettingKeypadActivity activity;

    public TextColorClickListener(SettingKeypadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // themeIndex must be inside the array, and the entry must be a colour string
        // Color.parseColor accepts, or it throws.
        activity.defaultColor = Color.parseColor(KeyboardConfig.keyTextColorsAlt[KeyboardConfig.themeIndex]);
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(activity,
                activity.defaultColor, false, new ColorPickCallback(activity, true));
        colorPickerDialog.dialog.show();
    }
}
