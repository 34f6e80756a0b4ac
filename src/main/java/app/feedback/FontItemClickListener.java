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
import com.sytenia.keyboardtheme.TextFontActivity;

public class FontItemClickListener
implements AdapterView.OnItemClickListener {

	public final TextFontActivity activity;
	public final PopupWindow window;
	public final Context context;

	public FontItemClickListener(final TextFontActivity activity,PopupWindow window, final Context context) 
	{
		this.activity = activity;
		this.window = window;
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id)
	{
		switch (position)
		{
		case 0:
			Intent intent = new Intent(activity.getApplicationContext(), SettingKeypadActivity.class);
			intent.putExtra("backflg", false);
			activity.startActivity(intent);
			break;

		case 1:
		try {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
			String sAux = "\nLet me recommend you this application\n\n";
			sAux = sAux + "https://play.google.com/store/apps/details?id=" +context.getPackageName()+ " \n\n";                            sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
			activity.startActivity(Intent.createChooser(sendIntent,"Choose one"));
		} catch (Exception e) {
		}
			break;
		case 2:
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+context.getPackageName())));
		} catch (ActivityNotFoundException anfe) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringHelper.startBuilder("http://play.google.com/store/apps/details?id=").append(context.getPackageName()).toString())));
		}
			break;
		default:
			return;
		}
		window.dismiss();
	}

}
