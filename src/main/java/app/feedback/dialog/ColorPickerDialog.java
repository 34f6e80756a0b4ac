package app.feedback.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.sytenia.keyboardtheme.R;
import com.sytenia.keyboardtheme.colorConfig.TakeColorYard;

/** Colour picker: saturation and value on a TakeColorYard, hue on the strip beside it, the choice in a swatch below. */
public class ColorPickerDialog {
    public AlertDialog dialog;
    public final ColorPickListener listener;
    public final float[] hsv = new float[3];
    public final int alpha;
    public final TakeColorYard yard;
    public final View swatch;

    public interface ColorPickListener {
        void onOk(ColorPickerDialog dialog, int color);
        void onCancel(ColorPickerDialog dialog);
    }

    public ColorPickerDialog(Context context, int color, boolean alpha, ColorPickListener listener) {
        this.listener = listener;
        // without alpha the colour is always opaque
        this.alpha = alpha ? Color.alpha(color) : 0xFF;
        Color.colorToHSV(color, hsv);
        View view = LayoutInflater.from(context).inflate(R.layout.color_picker_dialog, null);
        yard = (TakeColorYard) view.findViewById(R.id.colorYard);
        swatch = view.findViewById(R.id.colorSwatch);
        View hueStrip = view.findViewById(R.id.hueStrip);
        // the strip runs from hue 360 at the top down to 0, red at both ends
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{360f - 60f * i, 1f, 1f});
        }
        hueStrip.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, hues));
        yard.setHue(hsv[0]);
        swatch.setBackgroundColor(getColor());

        yard.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                hsv[1] = clamp(event.getX() / v.getWidth());
                hsv[2] = 1f - clamp(event.getY() / v.getHeight());
                swatch.setBackgroundColor(getColor());
                return true;
            }
        });
        hueStrip.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                hsv[0] = 360f * (1f - clamp(event.getY() / v.getHeight())) % 360f;
                yard.setHue(hsv[0]);
                swatch.setBackgroundColor(getColor());
                return true;
            }
        });

        dialog = new AlertDialog.Builder(context).setView(view)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        ColorPickerDialog.this.listener.onOk(ColorPickerDialog.this, getColor());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        ColorPickerDialog.this.listener.onCancel(ColorPickerDialog.this);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface d) {
                        ColorPickerDialog.this.listener.onCancel(ColorPickerDialog.this);
                    }
                })
                .create();
    }

    public int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
