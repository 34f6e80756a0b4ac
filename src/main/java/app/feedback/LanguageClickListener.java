/*
 * Click handler that sets the service's translator language to "en-US" when a translator exists,
 * and does nothing otherwise. A null translate client throws inside the try. Any exception is
 * shown as a long toast built from "Error" and the exception message.
 */
package app.feedback;

import android.view.View;
import android.widget.Toast;

import app.text.StringHelper;
import app.translate.TranslateClient;
import app.translate.Translator;
import com.sytenia.keyboardtheme.NInputMethodX;

public class LanguageClickListener implements View.OnClickListener {

    public final NInputMethodX service;

    public LanguageClickListener(NInputMethodX service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {

        try {
            TranslateClient client = service.translateClient;
            Translator translator = client.translator;
            if (translator != null) {
                translator.setLanguage("en-US");
            }
        } catch (Exception e) {
            Toast.makeText(service.getApplicationContext(), StringHelper.startBuilder("Error").append(e.getMessage()).toString(), Toast.LENGTH_LONG).show();
        }
    }
}
