package app.feedback;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.sytenia.keyboardtheme.LanguageActivity;

/** SKELETON: replaced by the real menu listener. */
public class LanguagePopupListener implements AdapterView.OnItemClickListener {
    public LanguagePopupListener(LanguageActivity activity, PopupWindow popup, Context context) {}
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
}
