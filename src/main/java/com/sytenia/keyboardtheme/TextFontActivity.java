/*
 * Lists the keyboard fonts a user can choose from and offers a small menu. onCreate loads an ad,
 * reads the fontflg launch extra, fills fontNames in a fixed order, wires the back and menu
 * buttons, and last hands the names to FontAdapter for the list view. Menu clicks go to
 * FontItemClickListener together with the popup window. Back starts MainActivity first when
 * fontflg was set.
 */
package com.sytenia.keyboardtheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.feedback.FontItemClickListener;
import keyboard.settings.adapters.FontAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class TextFontActivity extends Activity {
	public ListView fontList;
	/**
	 * Built fresh in each onCreate; each name's position is its index, noted in the trailing
	 * comments.
	 */
	public ArrayList<String> fontNames = null;
	/**
	 * Three menu labels; clicks on them go to FontItemClickListener.
	 */
	public String[] menuItems = new String[]{"Setting","Tell Your Friend","Rate Us"};
	public ImageButton backButton;
	public ImageButton keyboardSettingButton;	
	public boolean openedFromMain = false;	
	public AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.textfont_activity);
		
		adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		
		// As in the keypad settings screen, the intent must carry extras; a missing fontflg reads
		// as false.
		Bundle bundle = getIntent().getExtras();
		openedFromMain = bundle.getBoolean("fontflg");
		
		fontList = (ListView)findViewById(R.id.fontlist);
		fontNames = new ArrayList<String>();
		
		// An entry's position is its index, so inserting or reordering entries shifts every later
		// index.
		fontNames.add("Default"); //0
		fontNames.add("Serif-Regular"); //1
		fontNames.add("Serif-Bold"); //2
		fontNames.add("Serif-Italic"); //3
		fontNames.add("Serif-Bolditalic"); //4
		
		fontNames.add("Pinyon Font"); //5
		fontNames.add("Riesling Font"); //6
		fontNames.add("Charming Font"); //7
		fontNames.add("Gentle Touch Font"); //8
		fontNames.add("Typewritter Font"); //9
		
		fontNames.add("AYearWithoutRain Font"); //10
		fontNames.add("AA TypeWritter Font"); //11
		fontNames.add("Abricos Font"); //12
		fontNames.add("Caesar Font"); //13
		fontNames.add("King Richard Font"); //14
		
		fontNames.add("Alienoid Flux Font"); //15
		fontNames.add("Concrete Shoes Font"); //16
		fontNames.add("Maiden Orange Font"); //17
		fontNames.add("Marketing Script Font"); //18
		fontNames.add("Rechtman Script Font"); //19
		
		fontNames.add("Podkova Font"); //20
		// Unmarked entries continue the count: Play is 21 and Johanna Italic is 24.
		fontNames.add("Play Font"); 
		fontNames.add("KG Only Font"); 
		fontNames.add("Monitorica-Rg Font"); 
		fontNames.add("Johanna Italic Font"); 
		
		fontNames.add("London Font"); //25
		fontNames.add("Calligraphia Font"); 
		fontNames.add("SloppyJoes Font"); 
		fontNames.add("MyHandwriting Font"); 
		fontNames.add("rousseau Font"); 
		
		fontNames.add("Twilight Font"); //30
		fontNames.add("Kenny Font"); 
		// The last entry is index 32, giving 33 names in all.
		fontNames.add("Redressed Font"); 
		
		backButton = (ImageButton)findViewById(R.id.BackButton);	
		keyboardSettingButton = (ImageButton)findViewById(R.id.btnkeyboardSetting);
		
		backButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {			
				onBackPressed();
			}
		});
		
	keyboardSettingButton.setOnClickListener(new View.OnClickListener() {					
			
			public void onClick(View v) {	
				LayoutInflater layoutInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        View popupView = layoutInflater.inflate(R.layout.themespopup, null);  
		        ListView listView = (ListView) popupView.findViewById(R.id.listView1);  
		        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.config_menu_list, R.id.textdata, menuItems);  
		        listView.setAdapter(arrayAdapter);
		        final PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,true);          
		        popupWindow.setBackgroundDrawable(new BitmapDrawable());
		        popupWindow.setAnimationStyle(R.style.PauseDialogAnimation);
		        popupWindow.showAsDropDown(keyboardSettingButton,(int)getResources().getDimension(R.dimen.popup_x),(int)getResources().getDimension(R.dimen.popup_y));
		        // The argument order differs from the keypad settings screen: the popup comes
		        // before the application context.
		        listView.setOnItemClickListener(new FontItemClickListener(TextFontActivity.this,popupWindow,getApplicationContext()));
			}
	    });
		
		// Set last, after the list holds all 33 names.
		FontAdapter fontAdapter = new FontAdapter(getApplicationContext(), fontNames);
		fontList.setAdapter(fontAdapter);		
	}
	
	@Override
	public void onBackPressed() {
		// Same return path as the keypad settings screen, keyed on fontflg.
		if(openedFromMain){
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);			
			startActivity(i);
		}
		super.onBackPressed();
	}
}
