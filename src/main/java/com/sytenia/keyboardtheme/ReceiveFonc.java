package com.sytenia.keyboardtheme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import c.d.a.a.a.c.c_2;
import c.d.a.b.d_2;
import c.d.a.b.e;
import c.d.a.b.m.g;

public class ReceiveFonc extends BroadcastReceiver {

	public Context context;

	@Override
	public void onReceive(Context context, Intent intent) {

		this.context = context;
		Intent i = new Intent(context,  OpeningBootActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("boot", true);
		context.startActivity(i);

		// Configure the shared image loader
		d_2 mImageLoader = d_2.a();

		e.b_2 config = new e.b_2(this.context);
		config.a(3);
		config.m = true;
		config.a(new c_2());
		config.a(g.LIFO);
		mImageLoader.a(config.a());

	}
}
