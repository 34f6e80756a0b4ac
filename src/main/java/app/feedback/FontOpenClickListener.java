/*
 * Toolbar button in the input method service that opens the font activity in a new task, passing
 * the boolean extra "fontflg" as true.
 */
package app.feedback;

import android.content.Intent;
import android.view.View;

import com.sytenia.keyboardtheme.NInputMethodX;
import com.sytenia.keyboardtheme.TextFontActivity;

public class FontOpenClickListener implements View.OnClickListener {

    public final NInputMethodX service;

    public FontOpenClickListener(NInputMethodX service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.toolbarActive = false;
        Intent intent = new Intent(
                service.getApplicationContext(),
                TextFontActivity.class);
        // A service is not an activity context, so startActivity from it needs
        // FLAG_ACTIVITY_NEW_TASK or it throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fontflg", true);
        service.startActivity(intent);

    }
}
