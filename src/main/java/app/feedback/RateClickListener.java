/*
 * Opens the store page of the first promoted package from the main activity's corner promo. Before
 * launching, it starts a ClickCounterTask with that package, this app's package and the tag
 * "corner".
 */
package app.feedback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sytenia.keyboardtheme.MainActivity;

public class RateClickListener implements View.OnClickListener {

    public final MainActivity.CornerPromo activity;

    public RateClickListener(MainActivity.CornerPromo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty promo list or a missing store app throws, and the catch ends the click
        // silently. The counter task starts before the launch, so it still runs when only the
        // launch fails.
        try {
            Intent iRate = new Intent(Intent.ACTION_VIEW);
            iRate.setData(Uri.parse("market://details?id=" + activity.mainActivity.promoPackages.get(0)));
            new ClickCounterTask(activity.mainActivity.promoPackages.get(0), activity.mainActivity.getApplicationContext().getPackageName(), "corner").execute();
            activity.mainActivity.startActivity(iRate);
        } catch (Exception e) {
        }

    }
}
