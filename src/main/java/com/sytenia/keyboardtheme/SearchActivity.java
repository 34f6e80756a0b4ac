/*
 * Shows a full-width window pinned to the top with one text field and keeps the soft keyboard
 * visible while it is open. KeyboardConfig.searchActive and the static currentInstance mark it as
 * open. searchActive is cleared on back, Done, pause, destroy and focus loss; currentInstance is
 * cleared on back and destroy.
 */
package com.sytenia.keyboardtheme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import app.feedback.KeyboardConfig;

public class SearchActivity extends Activity {

	public EditText searchInput;
	/**
	 * Static reference to the open search screen, or null when none is open.
	 */
	public static Activity currentInstance;

	public void onBackPressed() {
		
		KeyboardConfig.searchActive = false;
		currentInstance = null;
		InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imeManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		finish();
		// After finishing, the whole task moves to the background instead of revealing the screen
		// beneath.
		moveTaskToBack(true);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		WindowManager.LayoutParams wlp = getWindow().getAttributes();
		wlp.gravity = Gravity.TOP;
		wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		KeyboardConfig.searchActive = true;
		
		currentInstance = this;
		searchInput = (EditText) findViewById(R.id.editText1);

		Button searchButton = (Button) findViewById(R.id.DoneBtn);
		searchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				KeyboardConfig.searchActive = false;
				finish();
				InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// Done hides the keyboard by toggling it with HIDE_NOT_ALWAYS, not through the
				// field's window token.
				imeManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
				
			}
		});

	}

	@Override
	public void onDestroy() {
		KeyboardConfig.searchActive = false;
		currentInstance = null;
		super.onDestroy();
	}

	@Override
	@SuppressLint("NewApi")
	public void onPause() {

		// Pausing clears only the active flag; currentInstance stays set until destroy.
		KeyboardConfig.searchActive = false;
		super.onPause();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.d("FINISH", "FOCUS = " + hasFocus);
		// Losing window focus, for example to another window, closes the search screen.
		if (!hasFocus) {
			SearchActivity.this.finish();
		}
	}
}
