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
import android.widget.ListView;
import android.widget.PopupWindow;

import app.feedback.ThemeItemClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Picks a photo for the keyboard's background and opens ProductActivity to fit it, for portrait or landscape. */
public class MonSetImageActivity extends Activity implements View.OnClickListener {
	public static final int PICK_PORTRAIT = 1, PICK_LANDSCAPE = 2;
	/** The picked photo, copied here for ProductActivity, which deletes it once saved. */
	public static File tempPhotoFile;
	public String[] menuItems = {"Setting","Tell Your Friend","Rate Us"};
	public boolean fromNotification = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mon_set_image_activity);
		tempPhotoFile = new File(getFilesDir(), "temp_photo");
		// opened from the reminder, Back returns to MainActivity
		fromNotification = getIntent().getBooleanExtra("NotificationFlg", false);
		findViewById(R.id.BackButton).setOnClickListener(this);
		findViewById(R.id.btnkeyboardSetting).setOnClickListener(this);
		findViewById(R.id.btnPortrait).setOnClickListener(this);
		findViewById(R.id.btnLandscape).setOnClickListener(this);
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
			listView.setOnItemClickListener(new ThemeItemClickListener(this, popupWindow, getApplicationContext()));
			break;
		default:
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType("image/*");
			startActivityForResult(pick, v.getId() == R.id.btnLandscape ? PICK_LANDSCAPE : PICK_PORTRAIT);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// a cancelled pick changes nothing
		if (resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			OutputStream out = new FileOutputStream(tempPhotoFile);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.close();
		} catch (IOException e) {
			return;
		}
		Intent intent = new Intent(getApplicationContext(), ProductActivity.class);
		intent.putExtra("flg", requestCode == PICK_LANDSCAPE);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		if (fromNotification) {
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
		super.onBackPressed();
	}
}
