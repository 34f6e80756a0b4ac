package app.feedback;

import android.content.Context;
import android.inputmethodservice.Keyboard;

/** SKELETON: replaced by the keyboard's real class. */
public class CustomKeyboard extends Keyboard {
    public CustomKeyboard(Context context, int xml, int mode, int unused) {
        super(context, xml, mode);
    }
}
