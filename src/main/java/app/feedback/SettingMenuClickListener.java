package app.feedback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import app.text.StringHelper;
import com.sytenia.keyboardtheme.R;
import com.sytenia.keyboardtheme.SettingKeypadActivity;

/** SettingKeypadActivity's overflow menu: share the app, rate it. */
public class SettingMenuClickListener implements AdapterView.OnItemClickListener {

    public final Context context;
    public final PopupWindow popup;
    public final SettingKeypadActivity activity;

    public SettingMenuClickListener(SettingKeypadActivity activity, Context context, PopupWindow popup) {
        this.activity = activity;
        this.context = context;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                try {

                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(
                            Intent.EXTRA_SUBJECT,
                            activity.getResources().getString(R.string.app_name));
                    i.putExtra(
                            Intent.EXTRA_TEXT,
                            "\nLet me recommend you this application\n\n"
                                    + "https://play.google.com/store/apps/details?id="
                                    + context.getPackageName() + " \n\n");
                    activity.startActivity(Intent.createChooser(i, "Choose one"));
                } catch (Exception e) {

                }
                break;

            case 1:
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringHelper.startBuilder("http://play.google.com/store/apps/details?id=")
                            .append(context.getPackageName()).toString())));
                }
                break;

            default:
                // other positions leave the popup open
                return;
        }
        popup.dismiss();
    }
}
