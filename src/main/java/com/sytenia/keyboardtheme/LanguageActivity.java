/*
 * Screen that lists the keyboard's available languages through MultiLanguageAdapter, with a banner
 * ad, a back button and a settings button that drops down a small menu popup. On first use it
 * seeds KeyboardConfig.selectedLanguages with the three English layouts before building the list.
 * Menu taps are handled by LanguagePopupListener, which receives this activity, the popup and the
 * application context.
 */
package com.sytenia.keyboardtheme;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.feedback.KeyboardConfig;
import app.feedback.LanguagePopupListener;
import keyboard.settings.adapters.MultiLanguageAdapter;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class LanguageActivity extends Activity {

	public ImageButton backButton;
	public ImageButton keyboardButton;
	public AdView adView;
	/**
	 * Fixed labels shown in the dropdown popup; their order sets the position passed to the
	 * item-click listener.
	 */
	public String[] menuItems = { "Setting", "Tell Your Friend", "Rate Us" };
	public ListView languageList ;
	/**
	 * Display names in list order; filled during onCreate, so each new activity instance starts
	 * from an empty list.
	 */
	public ArrayList<String> languages = new ArrayList<String>();
 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.langauge_activity);
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad
		adView.loadAd(adRequest);
		backButton = (ImageButton) this.findViewById(R.id.BackButton);
		keyboardButton = (ImageButton) this.findViewById(R.id.btnkeyboardSetting);
		 
		backButton.setOnClickListener(new View.OnClickListener(){
 
            @Override
            public void onClick(View v) {
                    // Routed through onBackPressed so the button and the system back key behave
                    // the same way.
                    onBackPressed();
            }
                    
    });
		
		keyboardButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                         
            	final Context context = getApplicationContext();
				 
				
				LayoutInflater layoutInflater
				 = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				 // Inflated without a parent because the popup window supplies its own container.
				 final View popupView = layoutInflater.inflate(R.layout.themespopup, null);
				 ListView lv = (ListView) popupView.findViewById(R.id.listView1);
				   ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
				    R.layout.config_menu_list, R.id.textdata,  menuItems);
				   lv.setAdapter(adapter);
				 // The final true makes the popup focusable, so it takes touch and key input while
				 // shown.
				 final PopupWindow popupWindow = new PopupWindow(
		    popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);		
				 // An empty background drawable is set so the focusable popup can be dismissed by
				 // touching outside it.
				 popupWindow.setBackgroundDrawable(new BitmapDrawable()); 
				 popupWindow.setAnimationStyle(R.style.PauseDialogAnimation);
				 // Shown under the keyboard button, shifted by the popup_x and popup_y dimensions
				 // truncated to whole pixels.
				 popupWindow.showAsDropDown(keyboardButton, (int) getResources().getDimension(R.dimen.popup_x), (int) getResources().getDimension(R.dimen.popup_y));
				final LanguagePopupListener   popupListener = new LanguagePopupListener(LanguageActivity.this,popupWindow, context);
				lv.setOnItemClickListener(popupListener);
				 
			 
			
			      
              }
		});
		
		
		 // Runs only when nothing is selected, so an existing selection is kept; each entry is a
		 // name plus a suffix matching that name's position in the languages list below (English
		 // 0, English(AZERTY) 1, English(QWERTZ) 2).
		 if ( KeyboardConfig.selectedLanguages.size()  <=0)
		  {
		    KeyboardConfig.selectedLanguages.add("English.0");
		    KeyboardConfig.selectedLanguages.add("English(AZERTY).1");
		    KeyboardConfig.selectedLanguages.add("English(QWERTZ).2");
		    KeyboardConfig.updateLanguages(this);
		  }
		 
		 languageList = (ListView) this.findViewById(R.id.listlang);
		 // The adapter shows names in this insertion order, so inserting or reordering entries
		 // shifts the positions of later names; the first three stay in place to keep matching the
		 // seeded suffixes.
		 languages.add("English");
		 languages.add("English(AZERTY)");
 		languages.add("English(QWERTZ)");
 		languages.add("Arabic");
 		languages.add("Bulgarian");
 		languages.add("Catalan");
 		languages.add("Croatian");
 		languages.add("Czech");
 		languages.add("Danish");
 		languages.add("Dutch");
 		languages.add("Dutch(Belgi\u00eb)");
 		languages.add("French");
 		languages.add("Finnish");
 		languages.add("Georgian");
 		languages.add("German");
        languages.add("Greek");
        languages.add("Hebrew");
        languages.add("Hindi");
        languages.add("Hungarian");
        languages.add("Indonesian");
        languages.add("Italian");
        languages.add("Japanese");
        languages.add("Korean");
        languages.add("Korean(\ud55c\uad6d\uc5b4)");
        languages.add("Lithuanian");
        languages.add("Malay");
        languages.add("Norwegian");
        languages.add("Persian");
        languages.add("Polish");
        languages.add("Portuguese");
        languages.add("Romanian");
        languages.add("Russian");
        languages.add("Serbian");
        languages.add("Spanish");
        languages.add("Slovak");
        languages.add("Swedish");
        languages.add("Tagalog");
        languages.add("Thai");
        languages.add("Turkish");
        languages.add("Turkish(F key)");
        languages.add("Ukrainian");
        languages.add("Urdu");
        languages.add("Vietnamese");
        languages.add("\u5009\u9821");
        languages.add("\u6ce8\u97f3");
        languages.add("\u901f\u9821");
		 
		 // The adapter gets this activity rather than the application context, together with the
		 // full name list.
		 MultiLanguageAdapter adapter = new MultiLanguageAdapter (LanguageActivity.this, languages);
		 languageList.setAdapter(adapter);
		 
		 
		
	}
	
    @Override
    public void onBackPressed() {
    	super.onBackPressed() ;
    }

	
}
