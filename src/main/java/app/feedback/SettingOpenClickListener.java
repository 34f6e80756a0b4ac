/*
 * Opens the keypad settings activity from the input method service in a new task with "backflg"
 * set to true, then removes all views from the service's popup container.
 */
package app.feedback;

import android.content.Intent;
import android.view.View;

import com.sytenia.keyboardtheme.NInputMethodX;
import com.sytenia.keyboardtheme.SettingKeypadActivity;

public class SettingOpenClickListener implements View.OnClickListener {

    public final NInputMethodX service;

    public SettingOpenClickListener(NInputMethodX service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.toolbarActive = false;
        Intent intent = new Intent(
                service.getApplicationContext(),
                SettingKeypadActivity.class);
        // Required because the intent is started from a service rather than an activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("backflg", true);
        service.startActivity(intent);
        // Only the container's children are removed. Its visibility is left unchanged, unlike
        // PopupToggleClickListener, which also hides it.
        service.popupContainer.removeAllViews();
    }
}
