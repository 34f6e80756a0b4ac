package com.sytenia.keyboardtheme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Started at boot by ReceiveFonc ("boot"): starts the reminder's SETKeypadService and closes. */
public class OpeningBootActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startService(new Intent(getApplicationContext(), SETKeypadService.class));
		finish();
	}
}
