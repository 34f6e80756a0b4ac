/*
 * Shows a scrolling list of keyboard themes taken from the app's assets, each drawn as a theme
 * image over a background image or the user's saved photo, and lets the user pick one. onCreate
 * loads an ad banner, sizes rows from the screen width, sets up the shared image loader, builds
 * asset URIs for the "themes" and "background" folders and decodes any saved photo file. A tap
 * stores the chosen index under "theme_no", applies it through KeyboardConfig and refreshes the
 * list so the selection mark moves. When a custom photo is set, a dialog first asks whether to
 * drop it. KeyboardConfig's static themeIndex, isPhotoSet and isPhotoSetLand are state shared by
 * the adapter and the click listener.
 */
package com.sytenia.keyboardtheme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import app.feedback.KeyboardConfig;
import com.keyboard.config.PopupItemClickListener;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ThemeActivity extends Activity {

	public AdView adView;
	public ListView listView;
	public ThemeAdapter adapter;
	public ImageButton backButton;
	/**
	 * Rows of the settings popup, shown in this order.
	 */
	public String[] menuItems = {"Setting","Tell Your Friend","Rate Us"};
	public ImageButton settingsButton;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	/**
	 * Stays null unless keyboard_image.png exists in the app's files directory; while
	 * KeyboardConfig.isPhotoSet is true it is drawn behind every theme row.
	 */
	public Bitmap photoBitmap = null;
	public DisplayImageOptions imageOptions;
	public String themeFiles[];
	public ArrayList<String> themeUris = new ArrayList<String>();
	/**
	 * Outer padding of each row in pixels; itemHeight is the pixel height of both stacked images,
	 * and smallPadding the border padding of unselected rows.
	 */
	public int padding;
	public int itemHeight;
	public String photoPath = null;
	/**
	 * Read by the same position as themeUris, so row n pairs theme n with background n.
	 */
	public ArrayList<String> backgroundUris = new ArrayList<String>();
	public String[] backgroundFiles;
	/**
	 * Comes from the launching intent's "flgbool" extra; when true, leaving this screen starts
	 * MainActivity.
	 */
	public boolean fromMain;
	public int smallPadding;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_activity);
		// Look up the AdView as a resource and load a request.
	    adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		Bundle extras = getIntent().getExtras(); 
	    fromMain = extras.getBoolean("flgbool");
	    // Width buckets: a 600-pixel-wide screen gets padding 10, border 2 and rows 290 high;
	    // exactly 720 still takes the third bucket (430), while 1080 gets padding 20 and rows 600
	    // high.
	    int width = KeyboardConfig.screenWidth;
	    if(width < 480) {
	    	padding =5;
	    	smallPadding = 1;
	    	itemHeight = 197;
	    } else if(width < 700) {
	    	padding =10;
	    	smallPadding = 2;
	    	itemHeight = 290;
	    } else if(width <= 720) {
	    	padding =10;
	    	smallPadding = 2;
	    	itemHeight = 430;
	    } else {
	    	padding =20;
	    	smallPadding = 1;
	    	itemHeight = 600;
	    }
		backButton=(ImageButton)findViewById(R.id.BackButton);
		settingsButton=(ImageButton)findViewById(R.id.btnkeyboardSetting);
		backButton.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		
		settingsButton.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
			    //instantiate the themespopup layout file
			    LayoutInflater layoutInflater = 
			            (LayoutInflater)getApplicationContext()
			            .getSystemService(LAYOUT_INFLATER_SERVICE);
			    View popupView = layoutInflater.inflate(R.layout.themespopup, null);    
			    ListView lv = (ListView)popupView.findViewById(R.id.listView1);
			    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.config_menu_list,R.id.textdata, menuItems);
			    lv.setAdapter(adapter);
			    final PopupWindow popupWindow = new PopupWindow(
			                   popupView, 
			            LayoutParams.WRAP_CONTENT,  
			                  LayoutParams.WRAP_CONTENT,true);	    
			    // With the focusable flag above, a background drawable lets touches outside the
			    // popup dismiss it.
			    popupWindow.setBackgroundDrawable(new BitmapDrawable());
			    popupWindow.setAnimationStyle(R.style.PauseDialogAnimation);
			    // Offsets come from dimension resources; the int cast drops any fraction of a
			    // pixel.
			    popupWindow.showAsDropDown(settingsButton,(int)getResources().getDimension(R.dimen.popup_x),(int)getResources().getDimension(R.dimen.popup_y));
	
			    // Row taps go to PopupItemClickListener, which is given this activity and the
			    // popup window.
			    lv.setOnItemClickListener(new PopupItemClickListener(ThemeActivity.this,popupWindow,getApplicationContext()));
			}
		});
		
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefsEditor = prefs.edit();
        
        Context context = getApplicationContext();
        // get the image loader instance
        ImageLoader imageLoader = ImageLoader.getInstance();
		
        // Configures the process-wide ImageLoader singleton, which must be initialised before
        // getView calls displayImage. LIFO order loads the most recently requested rows first, and
        // denyCacheImageMultipleSizesInMemory keeps a single size per URI in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
        		.threadPriority(3)
        		.denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        
        imageLoader.init(config);
        
        // Resource id 0 means no placeholder while loading; an empty URI shows green and a failed
        // load black. RGB_565 stores 2 bytes per pixel instead of 4, halving cached bitmap memory.
        DisplayImageOptions.Builder cacheBuilder = new DisplayImageOptions.Builder();
        cacheBuilder.showImageOnLoading(0);
        cacheBuilder.showImageForEmptyUri(new ColorDrawable(Color.GREEN));
        cacheBuilder.showImageOnFail(new ColorDrawable(Color.BLACK));
        cacheBuilder.cacheInMemory(true);
        cacheBuilder.cacheOnDisk(true);
        cacheBuilder.bitmapConfig(Config.RGB_565);
        imageOptions = cacheBuilder.build();
        
        try {
        	themeFiles = getAssets().list("themes");
		} catch (IOException e) {
			e.printStackTrace();
		}
        
		for(int i=0;i<themeFiles.length;i++) {
			themeUris.add("assets://themes/"+themeFiles[i]);
		}
		
		try {
        	backgroundFiles = getAssets().list("background");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		for(int i=0;i<backgroundFiles.length;i++) {
			backgroundUris.add("assets://background/"+backgroundFiles[i]);
		}
		listView=(ListView)findViewById(R.id.listView1);
		 adapter = new ThemeAdapter(); 
		 listView.setAdapter(adapter);
		 listView.setOnItemClickListener(new ThemeItemClickListener());
		 // The saved photo is decoded at full size in ARGB_8888, 4 bytes per pixel.
		 File photoFile = new File(getFilesDir().getAbsolutePath()+"/keyboard_image.png");
		 if(photoFile.exists()) {
			 photoPath = getFilesDir().getAbsolutePath()+"/keyboard_image.png";
			 BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
			 bmpOptions.inPreferredConfig = Config.ARGB_8888;
			 photoBitmap = BitmapFactory.decodeFile(photoPath, bmpOptions);
		 }
	}
	
	/**
	 * Builds every row from scratch: the recycled view is not reused, so each call creates new
	 * views and starts new image loads, which the memory cache then serves.
	 */
	public class ThemeAdapter extends BaseAdapter {

		public View getView(final int position, View arg1, ViewGroup arg2) {
			LinearLayout ll = new LinearLayout(getApplicationContext());
			ll.setPadding(padding, padding, padding, padding);
			RelativeLayout rll = new RelativeLayout(getApplicationContext());
			rll.setGravity(Gravity.CENTER);
			ImageView img = new ImageView(getApplicationContext());
			ImageView backimg = new ImageView(getApplicationContext());
			img.setScaleType(ScaleType.FIT_XY);
			backimg.setScaleType(ScaleType.FIT_XY);
			final ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
			img.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
			backimg.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
			// The theme image is drawn in front of the background because it is added to the
			// container after it.
			ImageLoader.getInstance().displayImage(themeUris.get(position),new ImageViewAware(img), imageOptions, animateFirstListener,null);
			// Without a custom photo the background asset at the same position is loaded;
			// otherwise the one decoded photo is shared by every row.
			if(!KeyboardConfig.isPhotoSet) {
				ImageLoader.getInstance().displayImage(backgroundUris.get(position),new ImageViewAware(backimg), imageOptions, animateFirstListener,null);
			} else {
				backimg.setImageBitmap(photoBitmap);
			}
			rll.addView(backimg);
			rll.addView(img);
			// Selection mark, pinned to the container's top-right corner and added last so it sits
			// above both images.
			ImageView image = new ImageView(getApplicationContext());
			image.setBackgroundResource(R.drawable.selectedthemeimage);
			RelativeLayout.LayoutParams markParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			markParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			markParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			int borderPadding=smallPadding;
			// The selected row gets the highlighted border and 5 extra pixels: with smallPadding 2
			// it is padded 7 on each side while other rows get 2.
			if(position == KeyboardConfig.themeIndex) {
				image.setLayoutParams(markParams);
				rll.addView(image);
				rll.setBackgroundResource(R.drawable.white_border1);
				borderPadding +=5 ;
			} else {
				rll.setBackgroundResource(R.drawable.white_border);
			}
			rll.setPadding(borderPadding, borderPadding, borderPadding, borderPadding);
			ll.addView(rll);
			return ll;
		}
		public long getItemId(int position) {
			return position;
		}

		
		public Object getItem(int position) {
			// Items are the theme URI strings; ids equal positions.
			return themeUris.get(position);
		}

		
		public int getCount() {
			return themeUris.size();
		}
		
	} 
	
	/**
	 * Fades in each image as soon as its bitmap is delivered; the other callbacks do nothing.
	 */
	private  class AnimateFirstDisplayListener implements ImageLoadingListener {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Starts the platform fade_in animation on the view that just received the bitmap.
            Animation fadeInAnimation = AnimationUtils.loadAnimation(ThemeActivity.this, android.R.anim.fade_in);
            view.setAnimation(fadeInAnimation);
            fadeInAnimation.start();
        }
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }

		
	
    }
	
	/**
	 * Handles a theme tap by saving the index, applying it and redrawing the list.
	 */
	public class ThemeItemClickListener implements OnItemClickListener {

		public void onItemClick(AdapterView<?> p, View arg1, final int position,
				long arg3) {
			// Reloads the saved index first, so the later comparison with position uses the stored
			// theme.
			KeyboardConfig.themeIndex = prefs.getInt("theme_no", 0);
			
			// If either orientation uses a custom photo, the dialog buttons do all the work and
			// the method returns at once.
			if(KeyboardConfig.isPhotoSet||KeyboardConfig.isPhotoSetLand) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ThemeActivity.this);
    				builder.setMessage(getResources().getString(R.string.backgroundMsg));
					builder.setCancelable(true);
					builder.setPositiveButton("Yes",
					       new DialogInterface.OnClickListener() {
					           // Yes drops both photos in memory and in preferences, saves the
					           // theme and applies it to both orientations.
					           public void onClick(DialogInterface dialog, int id) {
					                KeyboardConfig.isPhotoSet = false;
					                KeyboardConfig.isPhotoSetLand = false;
					                prefsEditor.putBoolean("isPhotoSet", false);
					                prefsEditor.putBoolean("isPhotoSetLand", false);
					                prefsEditor.putInt("theme_no", position);
									prefsEditor.commit();
									KeyboardConfig.applyTheme(getApplicationContext(), position);
									KeyboardConfig.themeIndex = position;
									adapter.notifyDataSetChanged();
					           }
					       });
					builder.setNegativeButton("No", new  DialogInterface.OnClickListener() {
				            // No keeps the photos and themes only the orientations without one:
				            // with a portrait photo and none in landscape, only
				            // applyLandscapeTheme runs, though the index is still saved and
				            // marked.
				            public void onClick(DialogInterface dialog, int id) {
				            	prefsEditor.putInt("theme_no", position);
				            	if(!KeyboardConfig.isPhotoSet) KeyboardConfig.applyPortraitTheme(getApplicationContext(),position);
				            	if(!KeyboardConfig.isPhotoSetLand) KeyboardConfig.applyLandscapeTheme(getApplicationContext(),position);
				            	
								prefsEditor.commit();
								KeyboardConfig.themeIndex = position;
				            	adapter.notifyDataSetChanged();
				            }
				          });
					AlertDialog dialog = builder.create();
					dialog.show();
					return;
			}
			// Without photos the index is always saved, but the theme is applied only when it
			// differs, so tapping the current theme just redraws.
			prefsEditor.putInt("theme_no", position);
			prefsEditor.commit();
			if(KeyboardConfig.themeIndex != position) KeyboardConfig.applyTheme(getApplicationContext(), position);
			KeyboardConfig.themeIndex = position;
			// Redraws the rows so the mark and wide border move to the new position.
			adapter.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * When opened with the flag set, MainActivity is started before the default handling finishes
	 * this screen.
	 */
	public void onBackPressed() {
		if(fromMain) {
			Intent dialogIntent = new Intent(getApplicationContext(), MainActivity.class);
	        startActivity(dialogIntent);
		}
		super.onBackPressed();
	}

}
