package app.feedback;

import android.content.Context;
import android.content.res.Configuration;
import android.inputmethodservice.Keyboard;

import com.sytenia.keyboardtheme.R;

import java.util.List;

/**
 * A keyboard from an XML template: each key with code 0 marks a row of letters, filled from the
 * current language's letters (R.array.keyboard_letters, rows split by spaces).
 */
public class CustomKeyboard extends Keyboard {
    /** The corner hints MonKeyboardLook draws, in the same order: a letter's long press sends its own. */
    public static final String HINTS = "1234567890@#$&*-+()!\"':;/?";
    public int height;

    /** fit 1: the rows are stretched to the keyboard height stored for this orientation. */
    public CustomKeyboard(Context context, int xml, int mode, int fit) {
        super(context, xml, mode);
        String[] rows = context.getResources().getStringArray(R.array.keyboard_letters)[KeyboardConfig.layoutIndex].split(" ");
        List<Key> keys = getKeys();
        int width = context.getResources().getDisplayMetrics().widthPixels, row = 0, hint = 0;
        for (int i = 0; i < keys.size(); i++) {
            Key slot = keys.get(i);
            if (slot.codes[0] != 0) continue;
            keys.remove(i);
            String letters = row < rows.length ? rows[row++] : "";
            int n = letters.length(), w = n == 0 ? 0 : Math.min(width / 10, slot.width / n);
            int x = slot.x + (slot.width - n * w) / 2;
            for (int j = 0; j < n; j++, x += w) {
                Key key = new Key(new Row(this));
                key.codes = new int[]{letters.charAt(j)};
                key.label = letters.substring(j, j + 1);
                key.popupCharacters = hint < HINTS.length() ? HINTS.substring(hint, ++hint) : null;
                key.x = x;
                key.y = slot.y;
                key.width = w;
                key.height = slot.height;
                keys.add(i + j, key);
            }
            i += n - 1;
        }
        height = super.getHeight();
        boolean land = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int stored = land ? KeyboardConfig.keyboardHeightLand : KeyboardConfig.keyboardHeight;
        if (fit == 1 && stored > 0) {
            for (Key key : keys) {
                key.y = key.y * stored / height;
                key.height = key.height * stored / height;
            }
            height = stored;
        }
    }

    @Override
    public int getHeight() {
        return height;
    }
}
