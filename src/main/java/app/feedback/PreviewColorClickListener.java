/*
 * Opens a colour picker for the preview colour, starting from the current theme's entry in
 * KeyboardConfig.previewTextColorsAlt. The result goes to ColorPickCallback with primary set to
 * false, so the preview swatch is the one updated.
 */
package app.feedback;

import android.graphics.Color;
import android.view.View;

import app.feedback.dialog.ColorPickerDialog;
import com.sytenia.keyboardtheme.SettingKeypadActivity;

public class PreviewColorClickListener implements View.OnClickListener {

    public final SettingKeypadActivity activity;

    public PreviewColorClickListener(SettingKeypadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // themeIndex must be a valid index into the array. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        activity.defaultColor = Color.parseColor(KeyboardConfig.previewTextColorsAlt[KeyboardConfig.themeIndex]);
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(activity,
                activity.defaultColor, false, new ColorPickCallback(activity, false));
        colorPickerDialog.dialog.show();
    }
}
