package app.feedback;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.sytenia.keyboardtheme.SettingKeypadActivity;

/** SKELETON: replaced by the real menu listener. */
public class ThemeItemClickListener2 implements AdapterView.OnItemClickListener {
    public ThemeItemClickListener2(SettingKeypadActivity activity, Context context, PopupWindow popup) {}
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
}
