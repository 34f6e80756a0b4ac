/*
 * Lets the user place a photo, read from MonSetImageActivity.tempPhotoFile, behind a
 * keyboard-sized window and saves the part of it inside that window as a PNG. onCreate uses the
 * "flg" extra to choose portrait or landscape. prepareBackground then draws the backdrop with a
 * transparent hole and stores that hole in cropRect. The touch listener turns one-finger drags and
 * two-finger pinch and twist gestures into imageMatrix. Saving needs cropRect to be set already:
 * it crops the view's drawing cache to that rectangle, and SaveImageTask writes the file, updates
 * KeyboardConfig and preferences, reschedules the daily ConfigNotification alarm and finishes with
 * RESULT_OK.
 */
package com.sytenia.keyboardtheme;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.feedback.KeyboardConfig;
import app.feedback.ProductMenuClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class ProductActivity extends Activity implements View.OnClickListener {
	/**
	 * The three mode fields are only compared with one another, so only the fact that their values
	 * differ matters; modeNone is the one-finger drag state.
	 */
	public int modePointerUp;
	public int modeNone;
	public int modeZoom;

	public PointF startPoint;
	public PointF midPoint;
	public Matrix savedMatrix;
	public Matrix imageMatrix;
	/**
	 * Last absolute angle, in degrees, between the two fingers, as returned by calculateAngle
	 * during a twist.
	 */
	public float rotation = 0;
	public int mode;

	public float startAngle = 0;
	public float startSpacing = 1f;
	/**
	 * Finger positions stored in the order x0, x1, y0, y1 while two fingers are down. Rotation is
	 * applied only while this array is non-null.
	 */
	public float[] touchPoints = null;

	public ImageView imageView;
	public ImageButton backButton, settingsButton;
	public LinearLayout contentLayout;

	public boolean isPortrait = true;
	public RectF cropRect;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.product_activity);
		Bitmap bitmap = BitmapFactory.decodeFile(MonSetImageActivity.tempPhotoFile.getAbsolutePath());
		imageView = (ImageView) findViewById(R.id.imageView1); 
		backButton = (ImageButton) findViewById(R.id.BackButton);
		Bundle bundle = getIntent().getExtras();
		// A true "flg" extra selects landscape. isPortrait also chooses the file SaveImageTask
		// writes and the flag it sets.
		if (bundle.getBoolean("flg")) {
			isPortrait = false;
			prepareBackground(3);
		} else {
			isPortrait = true;
			prepareBackground(2);
		}
		settingsButton = (ImageButton) findViewById(R.id.btnkeyboardSetting);

		backButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onBackPressed();

			}
		});

		// setting button click listener
		settingsButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				View popupView = ((LayoutInflater) getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.themespopup, null);
				ListView listView = (ListView) popupView.findViewById(R.id.listView1);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
						R.layout.config_menu_list, R.id.textdata, menuItems);
				listView.setAdapter(adapter);

				PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, true);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setAnimationStyle(R.style.PauseDialogAnimation);
				popupWindow.showAsDropDown(settingsButton, (int) getResources().getDimension(R.dimen.popup_x),
						(int) getResources().getDimension(R.dimen.popup_y));

				listView.setOnItemClickListener(new ProductMenuClickListener(ProductActivity.this, popupWindow, getApplicationContext()));

			}
		});

		// The modes are assigned here, after prepareBackground has run; the touch listener first
		// reads them on a later touch.
		modeNone = 6;
		modePointerUp = 5;
		modeZoom = 7;
		imageMatrix = new Matrix();
		midPoint = new PointF();
		mode = modeNone;
		startSpacing = 1f;
		savedMatrix = new Matrix();
		startPoint = new PointF();

		imageView.setImageBitmap(bitmap);

		imageView.setOnTouchListener(touchListener);

		((ImageButton) findViewById(R.id.save_btn)).setOnClickListener(this);
	}

	// 2 selects the portrait keyboard height, any other value the landscape one
	public final void prepareBackground(int orientation) {
		// Any argument other than 2 falls through to the landscape keyboard height.
		int viewHeight = (int) (orientation == 2 ? getResources().getDimension(
				R.dimen.keyboard_height) : getResources().getDimension(R.dimen.land_keyboard_height));

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int bkHeight = dm.heightPixels;
		int bkWidth = dm.widthPixels;

		Bitmap bitmap = null;
		cropRect = null;
		// Screen size already stored in KeyboardConfig takes priority. When none is stored, the
		// display metrics are saved there, so later calls reuse them.
		if (KeyboardConfig.screenWidth > 0 && KeyboardConfig.screenHeight > 0) {
			try {
				bitmap = Bitmap.createBitmap(KeyboardConfig.screenWidth, KeyboardConfig.screenHeight, Bitmap.Config.ARGB_8888);
				// The window spans the full width and is centred vertically. For example, a height
				// of 1920 and a keyboard height of 600 give top 960 - 300 = 660 and bottom 1260.
				// The halves use integer division.
				cropRect = new RectF(0, KeyboardConfig.screenHeight / 2 - (viewHeight / 2), KeyboardConfig.screenWidth, KeyboardConfig.screenHeight / 2
						+ (viewHeight / 2));
			} catch (Exception e) {
				// If creating the bitmap at the stored size throws, the code falls back to the
				// current display size.
				bitmap = Bitmap.createBitmap(bkWidth, bkHeight, Bitmap.Config.ARGB_8888);
				cropRect = new RectF(0, bkHeight / 2 - (viewHeight / 2), bkWidth, bkHeight / 2 + (viewHeight / 2));
			}
		} else {
			KeyboardConfig.screenWidth = dm.widthPixels;
			KeyboardConfig.screenHeight = dm.heightPixels;
			bitmap = Bitmap.createBitmap(bkWidth, bkHeight, Bitmap.Config.ARGB_8888);
			cropRect = new RectF(0, bkHeight / 2 - (viewHeight / 2), bkWidth, bkHeight / 2 + (viewHeight / 2));
		}

		Canvas canvas = new Canvas(bitmap);
		// The background image is always scaled to the display size, even when the canvas has the
		// stored KeyboardConfig size.
		canvas.drawBitmap(
				Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.main_bg), bkWidth,
						bkHeight, false), 0, 0, null);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		// CLEAR mode erases pixels instead of painting them, so the crop area becomes transparent
		// and the ImageView underneath shows through.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		canvas.drawRect(cropRect, paint);
		canvas.drawRoundRect(cropRect, 3.0f, 3.0f, paint);
		paint.setXfermode(null);
		// A 2-pixel white outline is then drawn normally, with no transfer mode, to mark the
		// window's edge.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2);
		canvas.drawRect(cropRect, paint);
		contentLayout = (LinearLayout) findViewById(R.id.rl_content);
		contentLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_btn:
			// The drawing cache holds the view with the current matrix applied. It is copied with
			// createBitmap before caching is switched off, because the copy must be taken while
			// the cache is available.
			imageView.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(imageView.getDrawingCache());
			imageView.setDrawingCacheEnabled(false);

			// The crop uses cropRect's position but leaves 30 dp off its height, as converted by
			// KeyboardConfig.dpToPx. For example, a rectangle of 0,660 to 1080,1260 with a
			// conversion of 90 px yields 1080 x 510 pixels starting at y = 660.
			new SaveImageTask(Bitmap.createBitmap(bitmap, (int) cropRect.left, (int) cropRect.top,
					(int) (cropRect.right - cropRect.left), (int) (cropRect.bottom - cropRect.top)
							- KeyboardConfig.dpToPx(getApplicationContext(), 30))).execute();

			break;
		}

	}

	public View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			ImageView view = (ImageView) v;
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Each gesture starts from a snapshot of the current matrix. Moves are applied to
				// that snapshot, not added up event by event.
				savedMatrix.set(imageMatrix);
				startPoint.set(event.getX(), event.getY());
				mode = modeNone;
				touchPoints = null;
				view.setImageMatrix(imageMatrix);
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				// Spacing, midpoint and angle recorded here are the reference values that later
				// moves compare against.
				startSpacing = calculateSpacing(event);
				savedMatrix.set(imageMatrix);
				// Middle point between the two fingers
				midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mode = modeZoom;
				touchPoints = new float[4];
				touchPoints[0] = event.getX(0);
				touchPoints[1] = event.getX(1);
				touchPoints[2] = event.getY(0);
				touchPoints[3] = event.getY(1);

				startAngle = calculateAngle(event);
				view.setImageMatrix(imageMatrix);
				break;

			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
				// After any finger lifts, the mode leaves both drag and zoom. Further moves change
				// nothing until a fresh ACTION_DOWN.
				mode = modePointerUp;
				touchPoints = null;
				view.setImageMatrix(imageMatrix);
				break;

			case MotionEvent.ACTION_MOVE:
				if (mode == modeNone) {
					imageMatrix.set(savedMatrix);
					// A drag is the full offset from the touch-down point applied to the saved
					// matrix. For example, a start at (100,100) and a current point of (130,80)
					// shift the image by (30,-20).
					imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
					view.setImageMatrix(imageMatrix);
				} else {
					if (mode == modeZoom && event.getPointerCount() == 2) {
						float newDist = calculateSpacing(event);
						imageMatrix.set(savedMatrix);
						// Scaling is skipped while the fingers are 10 px apart or closer.
						// Otherwise the scale is the spacing ratio about the starting midpoint, so
						// 200 px growing to 300 px gives 1.5.
						if (newDist > 10f) {
							float scaleSpacing = newDist / startSpacing;
							imageMatrix.postScale(scaleSpacing, scaleSpacing, midPoint.x, midPoint.y);
						}
						if (touchPoints != null) {
							rotation = calculateAngle(event);
							// Rotation is the change in finger angle, for example 30 to 45 degrees
							// turns by 15. It pivots on the view's centre, not on the finger
							// midpoint.
							imageMatrix.postRotate(rotation - startAngle, view.getMeasuredWidth() / 2,
									view.getMeasuredHeight() / 2);
						}
					}
					view.setImageMatrix(imageMatrix);
				}
				break;

			default:
				view.setImageMatrix(imageMatrix);
				break;
			}
			// Returning true keeps the view receiving the rest of the gesture's events.
			return true;
		}
	};

	/**
	 * Angle of the vector from finger 1 to finger 0, in degrees from -180 to 180. A dx of 100 and
	 * a dy of 100 give 45. The event must carry at least two pointers.
	 */
	public static float calculateAngle(MotionEvent event) {
		double deltaX = (event.getX(0) - event.getX(1));
		double deltaY = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(deltaY, deltaX);
		return (float) Math.toDegrees(radians);
	}

	/**
	 * Straight-line distance between the first two pointers; offsets of 3 and 4 give 5.
	 */
	public static float calculateSpacing(MotionEvent event) {

		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);

		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Writes the cropped bitmap on a background thread, then records the result and leaves the
	 * screen on the UI thread.
	 */
	public class SaveImageTask extends AsyncTask<Void, Void, Void> {
		public Bitmap bitmap = null;
		public ProgressDialog progressDialog;

		@Override
		public Void doInBackground(Void... params) {

			File pngFile = new File(getFilesDir().getAbsolutePath() + "/keyboard_image.png");
			File pngFileland = new File(getFilesDir().getAbsolutePath() + "/keyboard_image_land.png");

			if (isPortrait) {
				try {
					try {
						if (KeyboardConfig.screenHeight != 0) {
							// When a stored screen height exists, the width is scaled to that
							// height value and the bitmap height is kept. If scaling throws, the
							// bitmap is left unscaled.
							bitmap = Bitmap.createScaledBitmap(bitmap, KeyboardConfig.screenHeight, bitmap.getHeight(), false);
						}
					} catch (Exception e) {
						// keep the unscaled bitmap
					}
					// An IOException is caught here, so onPostExecute runs whether or not the file
					// was written.
					FileOutputStream out = new FileOutputStream(pngFile);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
				} catch (IOException e) {
					// the image is simply not saved
				}
			} else {
				try {
					try {
						if (KeyboardConfig.screenHeight != 0) {
							bitmap = Bitmap.createScaledBitmap(bitmap, KeyboardConfig.screenHeight, bitmap.getHeight(), false);
						}
					} catch (Exception e) {
						// keep the unscaled bitmap
					}
					FileOutputStream out = new FileOutputStream(pngFileland);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
				} catch (IOException e) {
					// the image is simply not saved
				}
			}

			return null;
		}

		public SaveImageTask(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		@Override
		public void onPreExecute() {
			progressDialog = new ProgressDialog(ProductActivity.this);
			progressDialog.setMessage("Saving...");
			// The dialog cannot be cancelled by the user; it is dismissed only in onPostExecute.
			progressDialog.setCancelable(false);
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		public void onPostExecute(Void result) {

			// The temporary source photo is removed once the save task has finished.
			if (MonSetImageActivity.tempPhotoFile.exists()) {
				MonSetImageActivity.tempPhotoFile.delete();
			}

			if (isPortrait) {
				KeyboardConfig.isPhotoSet = true;
			} else {
				KeyboardConfig.isPhotoSetLand = true;
			}

			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor editor = preferences.edit();

			// FLAG_CANCEL_CURRENT replaces any existing PendingIntent for ConfigNotification. The
			// alarm is cancelled before a new one is set.
			PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0,
					new Intent(getApplicationContext(), ConfigNotification.class),
					PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);

			Calendar cal = Calendar.getInstance();

			KeyboardConfig.baseTimeMillis = System.currentTimeMillis();
			// The alarm date is the save time plus alarmDelayMillis. Its hour and minute are then
			// replaced; Calendar keeps the last MINUTE set, so the minute comes from
			// alarmMinuteOverride.
			cal.setTimeInMillis(KeyboardConfig.baseTimeMillis + KeyboardConfig.alarmDelayMillis);

			// The save time is persisted so the schedule can be rebuilt from the same base.
			editor.putLong("CurrentMiliSeconds", KeyboardConfig.baseTimeMillis);

			cal.set(Calendar.HOUR_OF_DAY, KeyboardConfig.alarmHour);
			cal.set(Calendar.MINUTE, KeyboardConfig.alarmMinute);
			cal.set(Calendar.MINUTE, KeyboardConfig.alarmMinuteOverride);

			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
					pendingIntent);

			editor.putBoolean("isPhotoSet", KeyboardConfig.isPhotoSet);
			editor.putBoolean("isPhotoSetLand", KeyboardConfig.isPhotoSetLand);
			editor.commit();

			progressDialog.dismiss();
			setResult(Activity.RESULT_OK);
			ProductActivity.this.finish();

			super.onPostExecute(result);
		}
	}

	/**
	 * Labels for the settings popup list, in display order.
	 */
	public String[] menuItems = { "Setting", "Tell Your Friend", "Rate Us" };

}
