/*
 * When any broadcast reaches it, opens OpeningBootActivity in a new task with the extra "boot" set
 * to true. It then initialises the shared Universal Image Loader singleton, using MD5-named disk
 * cache files and a LIFO task queue.
 */
package com.sytenia.keyboardtheme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class ReceiveFonc extends BroadcastReceiver {

	public Context context;

	@Override
	public void onReceive(Context context, Intent intent) {

		this.context = context;
		Intent i = new Intent(context,  OpeningBootActivity.class);
		// The receiver's context is not an Activity, so the new-task flag is needed to start an
		// activity from it.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("boot", true);
		context.startActivity(i);

		// Configure the shared image loader
		ImageLoader mImageLoader = ImageLoader.getInstance();

		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this.context);
		config.threadPriority(3);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// LIFO makes the most recently queued image requests load first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		mImageLoader.init(config.build());

	}
}
