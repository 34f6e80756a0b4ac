package app.feedback;

import app.feedback.dialog.ColorPickerDialog;
import com.sytenia.keyboardtheme.SettingKeypadActivity;

public class ColorPickCallback implements ColorPickerDialog.ColorPickListener {
    public final SettingKeypadActivity activity;
    public final boolean primary;

    public ColorPickCallback(SettingKeypadActivity activity, boolean primary) {
        this.activity = activity;
        this.primary = primary;
    }
}
