/*
 * Fills the view with a colour-picker square: a white-to-black top-to-bottom gradient multiplied
 * by a white-to-hue left-to-right gradient, so the top-left is white, the top-right is the pure
 * hue and the bottom row is black. setHue changes only hsv[0] and asks for a redraw.
 */
package com.sytenia.keyboardtheme.colorConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * View that draws the saturation and value gradient for the current hue.
 */
public class TakeColorYard extends View  {

	public Paint paint;
	public Shader shader;
	/**
	 * Saturation and value stay 1, so the right-edge colour is always the fully saturated, fully
	 * bright hue.
	 */
	public final float[] hsv = {1f, 1f, 1f};


	public TakeColorYard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TakeColorYard(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
	}

	@Override @SuppressLint("DrawAllocation") public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The vertical gradient is built once, from the height measured at the first draw; each
		// draw builds a new hue gradient.
		if (paint == null) {
			paint = new Paint();
			shader = new LinearGradient(0, 0, 0, getMeasuredHeight(),
					Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
		}

		Shader hueShader = new LinearGradient(0, 0, getMeasuredWidth(), 0,
				Color.WHITE, Color.HSVToColor(hsv), Shader.TileMode.CLAMP);
		paint.setShader(new ComposeShader(shader, hueShader, PorterDuff.Mode.MULTIPLY));

		canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
	}

	public void setHue(float hue) {
		hsv[0] = hue;
		invalidate();
	}
}
