package com.sytenia.keyboardtheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.feedback.MainMenuClickListener;
import app.feedback.RateClickListener;

import java.util.ArrayList;
import java.util.Arrays;

/** The launcher hub: enables and chooses the keyboard and opens the app's screens. */
public class MainActivity extends Activity implements View.OnClickListener {
	public ArrayList<String> promoPackages = new ArrayList<String>();
	public String[] menuItems = {"Setting","Tell Your Friend","Rate Us"};
	public static final int[] buttons = {R.id.BackButton, R.id.btnkeyboardSetting, R.id.btnEnable, R.id.btnChoose,
			R.id.btnTheme, R.id.btnFont, R.id.btnLanguage, R.id.btnPhoto, R.id.btnSearch};

	/** The small button in the screen's corner: it opens the first promoted package's store page. */
	public class CornerPromo {
		public MainActivity mainActivity = MainActivity.this;

		public CornerPromo(View button) {
			button.setOnClickListener(new RateClickListener(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		startService(new Intent(getApplicationContext(), SETKeypadService.class));
		promoPackages.addAll(Arrays.asList(getResources().getStringArray(R.array.promo_packages)));
		new CornerPromo(findViewById(R.id.btnCornerPromo));
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.BackButton:
			onBackPressed();
			break;
		case R.id.btnkeyboardSetting:
			View popupView = ((LayoutInflater) getApplicationContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.themespopup, null);
			ListView listView = (ListView) popupView.findViewById(R.id.listView1);
			listView.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.config_menu_list, R.id.textdata, menuItems));
			PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setAnimationStyle(R.style.PauseDialogAnimation);
			popupWindow.showAsDropDown(v, (int) getResources().getDimension(R.dimen.popup_x),
					(int) getResources().getDimension(R.dimen.popup_y));
			listView.setOnItemClickListener(new MainMenuClickListener(this, popupWindow, getApplicationContext()));
			break;
		case R.id.btnEnable:
			startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
			break;
		case R.id.btnChoose:
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
			break;
		case R.id.btnTheme:
			startActivity(new Intent(this, ThemeActivity.class).putExtra("flgbool", false));
			break;
		case R.id.btnFont:
			startActivity(new Intent(this, TextFontActivity.class).putExtra("fontflg", false));
			break;
		case R.id.btnLanguage:
			startActivity(new Intent(this, LanguageActivity.class));
			break;
		case R.id.btnPhoto:
			startActivity(new Intent(this, MonSetImageActivity.class));
			break;
		case R.id.btnSearch:
			startActivity(new Intent(this, SearchActivity.class));
			break;
		}
	}
}
