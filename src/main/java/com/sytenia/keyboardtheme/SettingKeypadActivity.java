/*
 * Shows and edits keyboard settings. onCreate copies current values from static KeyboardConfig
 * fields into check boxes, sliders and two color swatches, then attaches listeners. Each listener
 * writes its new value to the default SharedPreferences through one shared editor, committing at
 * once, and back into the matching KeyboardConfig field, so the two stay in step. The height
 * sliders turn a step from 0 to 4 into pixels, based on display sizes measured once in onCreate.
 * Back returns to MainActivity when the launch flag asks for it.
 */
package com.sytenia.keyboardtheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import app.feedback.KeyboardConfig;
import app.feedback.PreviewColorClickListener;
import app.feedback.TextColorClickListener;
import app.feedback.SettingMenuClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingKeypadActivity extends Activity {
	/**
	 * One editor taken from prefs and shared by every listener below; each listener commits its
	 * own change at once.
	 */
	public SharedPreferences.Editor prefsEditor;	
	public CheckBox capsCheckBox;
	public CheckBox prevCheckBox;
	public CheckBox vibCheckBox;
	public CheckBox soundCheckBox;
	public CheckBox suggestionCheckBox;
	public SeekBar keyboardHeightSeekBar;
	public SeekBar landHeightSeekBar;
	public SeekBar soundLevelSeekBar;
	public SharedPreferences prefs;
	/**
	 * Labels for the popup list opened by keyboardSettingButton; clicks on them go to
	 * SettingMenuClickListener.
	 */
	public String[] menuItems = new String[]{"Tell Your Friend","Rate Us"};
	public ImageButton backButton;
	public ImageButton keyboardSettingButton;
	public int defaultColor = Color.YELLOW;
	/**
	 * Base portrait height in pixels, a third of the display height, set in onCreate before any
	 * slider handler reads it.
	 */
	public int portraitKeyboardHeight = 0;
	/**
	 * Half the display width in pixels, the base for every landscape height step.
	 */
	public int halfWidth = 0;
	/**
	 * Read from the launch extras; onBackPressed uses it to decide whether MainActivity is
	 * started.
	 */
	public boolean openedFromMain = false;
	public View textColorView;
	public View previewColorView;
	public AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.setting_keypad_activity);		
		
		// The layout must be set first, or findViewById cannot find the ad view.
		adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		
		Display display = ((WindowManager)this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		
		// Integer division drops remainders: a 1080 by 1920 display gives portraitKeyboardHeight
		// 640 and halfWidth 540.
		portraitKeyboardHeight = displayMetrics.heightPixels/3;
		halfWidth = displayMetrics.widthPixels/2;
	
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		// The launching intent must carry extras, since getExtras returns null without them; a
		// missing backflg key reads as false.
		Bundle bundle = getIntent().getExtras();
		openedFromMain = bundle.getBoolean("backflg");
		
		backButton = (ImageButton)findViewById(R.id.BackButton);	
		keyboardSettingButton = (ImageButton)findViewById(R.id.btnkeyboardSetting);
		capsCheckBox = (CheckBox)findViewById(R.id.checkBox1);
		prevCheckBox = (CheckBox)findViewById(R.id.checkBox2);
		vibCheckBox = (CheckBox)findViewById(R.id.checkBox3);
		soundCheckBox = (CheckBox)findViewById(R.id.checkBox4);
		suggestionCheckBox = (CheckBox)findViewById(R.id.checkBox5);
		soundLevelSeekBar = (SeekBar)findViewById(R.id.seekBar1);
		
		// Check states are set before the listeners are attached further down, so these calls
		// write nothing to preferences.
		if(KeyboardConfig.suggestionEnabled)
			suggestionCheckBox.setChecked(true);
		else
			suggestionCheckBox.setChecked(false);
		if(KeyboardConfig.soundEnabled)
			soundCheckBox.setChecked(true);
		else
			soundCheckBox.setChecked(false);
		if(KeyboardConfig.vibrationEnabled)
			vibCheckBox.setChecked(true);
		else
			vibCheckBox.setChecked(false);
		if(KeyboardConfig.showPopupPreview)
			prevCheckBox.setChecked(true);
		else
			prevCheckBox.setChecked(false);
		if(KeyboardConfig.autoCapitalize)
			capsCheckBox.setChecked(true);
		else
			capsCheckBox.setChecked(false);
		
		// A range of 0 to 100 matches the divisor used when soundLevel is derived in the handler.
		soundLevelSeekBar.setMax(100);
		soundLevelSeekBar.setProgress(KeyboardConfig.soundProgress);
		
		keyboardHeightSeekBar = (SeekBar)findViewById(R.id.seekBarHeight);
		// A maximum of 4 gives five portrait steps, 0 to 4, matched by the switch in the handler
		// below.
		keyboardHeightSeekBar.setMax(4);		
		
		// No stored portrait height yet: use the default one step above the smallest
		if(KeyboardConfig.keyboardHeight == -1){
			// Only KeyboardConfig changes here; nothing reaches preferences until the slider is
			// moved.
			KeyboardConfig.keyboardHeight = portraitKeyboardHeight + KeyboardConfig.dpToPx(getApplicationContext(),20);
			keyboardHeightSeekBar.setProgress(1);
		}else{
			// heightStep holds the step saved with the last chosen height.
			keyboardHeightSeekBar.setProgress(KeyboardConfig.heightStep);
		}
		
		landHeightSeekBar = (SeekBar)findViewById(R.id.seekBarLandHeight);
		landHeightSeekBar.setMax(4);
		
		int landOffset = KeyboardConfig.dpToPx(getApplicationContext(),20);
		// With no stored landscape height, the height becomes halfWidth plus the offset and the
		// slider shows step 2.
		if(KeyboardConfig.keyboardHeightLand == -1){
			KeyboardConfig.keyboardHeightLand = halfWidth + landOffset;
			landHeightSeekBar.setProgress(2);
		}else{
			landHeightSeekBar.setProgress(KeyboardConfig.heightStepLand);
		}
		
		textColorView = this.findViewById(R.id.textColorview);
		previewColorView = this.findViewById(R.id.previewColorview);
		textColorView.setBackgroundResource(R.drawable.roundrect);
		// mutate gives this view its own drawable state, so setting its color leaves other views
		// that use the roundrect resource unchanged.
		GradientDrawable drawable = (GradientDrawable)textColorView.getBackground().mutate();
        // Both swatches use the same index themeIndex into two arrays. Color.parseColor throws
        // IllegalArgumentException on an entry it cannot parse.
        drawable.setColor(Color.parseColor(KeyboardConfig.keyTextColorsAlt[KeyboardConfig.themeIndex]));
        
        previewColorView.setBackgroundResource(R.drawable.roundrect);
		GradientDrawable drawable2 = (GradientDrawable)previewColorView.getBackground().mutate();
        drawable2.setColor(Color.parseColor(KeyboardConfig.previewTextColorsAlt[KeyboardConfig.themeIndex]));
        
		((ImageButton)findViewById(R.id.textColorBtn)).setOnClickListener(new TextColorClickListener(this));
		((ImageButton)findViewById(R.id.ChngePreviewColorBtn)).setOnClickListener(new PreviewColorClickListener(this));
		((ImageButton)findViewById(R.id.FaceBookFollowerButton)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Opens the page in whatever app handles view intents for this URI; startActivity
				// throws ActivityNotFoundException if none does.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/pages/app-page"));
                startActivity(intent);
				
			}
		});
		
		suggestionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// commit writes synchronously on the main thread, and the in-memory flag is
				// updated after it; the four listeners below follow the same pattern.
				prefsEditor.putBoolean("suggestionEnable", isChecked);
				prefsEditor.commit();
				KeyboardConfig.suggestionEnabled = isChecked;
			}
		});
		
		soundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				prefsEditor.putBoolean("soundEnable", isChecked);
				prefsEditor.commit();
				KeyboardConfig.soundEnabled = isChecked;
			}
		});
		
		
		vibCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				prefsEditor.putBoolean("vibEnable", isChecked);
				prefsEditor.commit();
				KeyboardConfig.vibrationEnabled = isChecked;
			}
		});
		
		prevCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				prefsEditor.putBoolean("prevEnable", isChecked);
				prefsEditor.commit();
				KeyboardConfig.showPopupPreview = isChecked;
			}
		});

		capsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				prefsEditor.putBoolean("capsEnable", isChecked);
				prefsEditor.commit();
				KeyboardConfig.autoCapitalize = isChecked;
			}
		});
		
		soundLevelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// Saving only when the drag ends writes once per gesture rather than on every progress
			// change.
			public void onStopTrackingTouch(SeekBar seekBar) {
				KeyboardConfig.soundProgress = soundLevelSeekBar.getProgress();
				// A float divisor avoids integer division. For example, 75 becomes 0.75.
				KeyboardConfig.soundLevel = KeyboardConfig.soundProgress / 100f;
				// Both the raw step and the derived fraction are stored.
				prefsEditor.putInt("progress", KeyboardConfig.soundProgress);
				prefsEditor.putFloat("soundLevel", KeyboardConfig.soundLevel);
				prefsEditor.commit();
			}
			
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				
			}
		});		
		
		backButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Routing through onBackPressed makes the on-screen button apply the same
				// MainActivity check as the system back key.
				onBackPressed();			
			}
		});
		
	keyboardSettingButton.setOnClickListener(new View.OnClickListener() {					
			
			public void onClick(View v) {	
				LayoutInflater layoutInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        // Inflated with no parent; the PopupWindow gives it wrap-content size.
		        View popupView = layoutInflater.inflate(R.layout.themespopup, null);  
		        ListView listView = (ListView) popupView.findViewById(R.id.listView1);  
		        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.config_menu_list, R.id.textdata, menuItems);  
		        listView.setAdapter(arrayAdapter);
		        // The last argument makes the popup focusable, so it takes key and touch input
		        // while shown.
		        final PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,true);          
		        // An empty background drawable is set so that touching outside the popup can
		        // dismiss it.
		        popupWindow.setBackgroundDrawable(new BitmapDrawable());
		        popupWindow.setAnimationStyle(R.style.PauseDialogAnimation);
		        // Offsets come from dimension resources, truncated to whole pixels.
		        popupWindow.showAsDropDown(keyboardSettingButton,(int)getResources().getDimension(R.dimen.popup_x),(int)getResources().getDimension(R.dimen.popup_y));
		        // The click listener receives the activity, the application context and the popup
		        // window.
		        listView.setOnItemClickListener(new SettingMenuClickListener(SettingKeypadActivity.this, getApplicationContext(), popupWindow));
			}
	    });
		
		keyboardHeightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {

			}
			public void onStartTrackingTouch(SeekBar seekBar) {

			}
			public void onStopTrackingTouch(SeekBar seekBar) {
				int progress = keyboardHeightSeekBar.getProgress();
				// Each slider step maps to a portrait height offset from the base height
				switch(progress){
				// For a 1920-pixel-tall display the base is 640: step 0 gives 640 minus
				// dpToPx(20), step 1 exactly 640, step 4 640 plus dpToPx(160).
				case 0: KeyboardConfig.keyboardHeight = portraitKeyboardHeight - KeyboardConfig.dpToPx(getApplicationContext(),20.0F);
						break;
						
				case 1: KeyboardConfig.keyboardHeight = portraitKeyboardHeight;
						break;
						
				case 2: KeyboardConfig.keyboardHeight = portraitKeyboardHeight + KeyboardConfig.dpToPx(getApplicationContext(),60.0F);
						break;
						
				case 3: KeyboardConfig.keyboardHeight = portraitKeyboardHeight + KeyboardConfig.dpToPx(getApplicationContext(),110.0F);
						break;
						
				case 4: KeyboardConfig.keyboardHeight = portraitKeyboardHeight + KeyboardConfig.dpToPx(getApplicationContext(),160.0F);
						break;
				// setMax(4) bounds progress to 0 to 4, so this branch covers only values outside
				// that range.
				default: KeyboardConfig.keyboardHeight = portraitKeyboardHeight;
						break;
				}
				// The step is kept alongside the computed value, and onCreate restores the slider
				// from heightStep instead of deriving it from the stored height.
				KeyboardConfig.heightStep = progress;
				// The height under keyboardHeight and the step under progressDefault are written
				// in one commit.
				prefsEditor.putInt("keyboardHeight", KeyboardConfig.keyboardHeight);				
				prefsEditor.putInt("progressDefault", progress);
				prefsEditor.commit();			
			}
		});
		
		landHeightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {

			}
			public void onStartTrackingTouch(SeekBar seekBar) {

			}
			public void onStopTrackingTouch(SeekBar seekBar) {
				int progress = landHeightSeekBar.getProgress();
				// Each slider step maps to a landscape height offset from half the screen width
				switch(progress){
				// For a 1080-pixel-wide display halfWidth is 540; steps run from 540 minus
				// dpToPx(20) up to 540 plus dpToPx(40), with step 2 exactly 540.
				case 0: KeyboardConfig.keyboardHeightLand = halfWidth - KeyboardConfig.dpToPx(getApplicationContext(),20.0F);
						break;
						
				case 1: KeyboardConfig.keyboardHeightLand = halfWidth - KeyboardConfig.dpToPx(getApplicationContext(),10.0F);
						break;
				
				case 2: KeyboardConfig.keyboardHeightLand = halfWidth;
						break;
						
				case 3: KeyboardConfig.keyboardHeightLand = halfWidth + KeyboardConfig.dpToPx(getApplicationContext(),20.0F);
						break;
						
				case 4: KeyboardConfig.keyboardHeightLand = halfWidth + KeyboardConfig.dpToPx(getApplicationContext(),40.0F);
						break;
				default:KeyboardConfig.keyboardHeightLand = halfWidth;
						break;
				}
				// Stored with the height, as in the portrait handler, so onCreate can restore the
				// slider from it.
				KeyboardConfig.heightStepLand = progress;
				prefsEditor.putInt("keyboardHeightLand", KeyboardConfig.keyboardHeightLand);
				prefsEditor.putInt("progressDefaultLand", progress);
				prefsEditor.commit();
			}
		});		
		
	}	
	
	@Override
	public void onBackPressed() {
		// MainActivity is started with FLAG_ACTIVITY_NEW_TASK before super.onBackPressed finishes
		// this activity.
		if(openedFromMain){
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);			
			startActivity(i);
		}
		super.onBackPressed();
	}
}
