package app.feedback.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** SKELETON: replaced by the real dialog. */
public class ColorPickerDialog {
    public AlertDialog dialog;

    public interface ColorPickListener {
    }

    public ColorPickerDialog(Context context, int color, boolean alpha, ColorPickListener listener) {}
}
