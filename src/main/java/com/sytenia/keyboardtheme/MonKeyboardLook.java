/*
 * Custom keyboard view that paints every key label itself after the stock drawing, adds small
 * symbol hints on letter layouts, shows a floating character preview and tracks a typed word from
 * touch positions. onDraw styles each label from the static settings in KeyboardConfig and records
 * the corner of each text key into keyXs and keyYs. onTouchEvent later reads those arrays in the
 * same key order to hit-test touches and append labels to typedWord. The preview PopupWindow and
 * its TextView live in KeyboardConfig; inflatePreview builds them in the constructors,
 * showPreviewAt positions them and hidePreview closes them. onLongPress sends a key's first popup
 * character, or its own code, and reports whether the press was consumed.
 */
package com.sytenia.keyboardtheme;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.feedback.KeyboardConfig;

import java.util.List;

public class MonKeyboardLook extends KeyboardView {
	public Context context;
	/**
	 * Font loaded from assets by setupPaints when currentFont is not 0; otherwise it stays null.
	 */
	public Typeface keyTypeface = null;
	/**
	 * Labels accumulated by onTouchEvent; cleared by reloadKeys, and its length is read by
	 * onLongPress.
	 */
	public String typedWord = new String();
	/**
	 * Size of the last text key drawn; onTouchEvent uses this one size for every recorded key.
	 */
	public int keyHeight = 0;
		public int keyWidth = 0;
		/**
		 * Set to the current keyboard's keys on each draw; null until the first onDraw.
		 */
		public List<Key> keys = null;
		/**
		 * Top-left corners of text keys in drawing order, filled by onDraw; the constructors
		 * allocate 126 slots.
		 */
		public int[] keyXs = null;
		public int[] keyYs = null;
		/**
		 * Location of this view in its window, fetched on the first showPreviewAt call and reused
		 * after that.
		 */
		public int[] windowOffset = null;
		/**
		 * Added to every preview's Y; it stays 0 within this class.
		 */
		public int offsetY = 0; 
		/**
		 * Screen Y of this view, captured alongside windowOffset.
		 */
		public int windowTop;
		public Paint keyPaint = new Paint();
		/**
		 * Hint strings drawn in order on the first 26 labelled non-special keys of a 33-key letter
		 * layout.
		 */
		public String [] symbolLabels = {"1","2","3","4","5","6","7","8","9","0","@","#","$","&","*","-","+","(",")","!","\"","'",":",";","/","?"};
		public Paint smallTextPaint = new Paint();
		/**
		 * Runs the stock drawing first, then draws each label over it with this view's paints and
		 * case rules.
		 */
		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// keys and allKeys point at the same list; onTouchEvent iterates keys and onLongPress
			// checks allKeys.size().
			keys = getKeyboard().getKeys();
			allKeys = getKeyboard().getKeys();
	
			// symbolLabel counts labelled non-special keys and picks the next hint; count indexes
			// keyXs and keyYs for text keys only.
			int symbolLabel =0;
	int count =0;
	for(Key key: keys)
	{
		if ((key.label == null)) {
			continue;
		}
		if ( (key.codes[0] == -978903) || key.codes[0] == Keyboard.KEYCODE_SHIFT || (key.codes[0] == 32) || (key.codes[0] == Keyboard.KEYCODE_DELETE) || (key.codes[0] == Keyboard.KEYCODE_DONE)  )
		{           // special keys get no label drawn here
			continue;
		}
		else {
			// Hints appear only on a 33-key keyboard in a letter layout. symbolLabel still
			// advances otherwise, so hint n always lands on the n-th eligible key, near its
			// top-right corner and offset inward by the key_small_text dimensions.
			if((keys.size() == 33 && isLetterMode() && symbolLabel < symbolLabels.length) )
			{
				canvas.drawText(symbolLabels[symbolLabel],
						(key.x + key.width) - (int)getResources().getDimension(R.dimen.key_small_text_x),(key.y+(int)getResources().getDimension(R.dimen.key_small_text_y)), smallTextPaint);

			}
			symbolLabel++;	
		}


		String key_label = key.label.toString();

          
          
          // For this set of layout indices the label uses the configured font; previewCharacter
          // and showPreviewLabel test the same set, so an edit must be made in all three.
          if(KeyboardConfig.layoutIndex==0||KeyboardConfig.layoutIndex==1|| KeyboardConfig.layoutIndex==2 || KeyboardConfig.layoutIndex==5 || KeyboardConfig.layoutIndex==6 || KeyboardConfig.layoutIndex==7||
        		     KeyboardConfig.layoutIndex==8  || KeyboardConfig.layoutIndex==9 || KeyboardConfig.layoutIndex==10 || KeyboardConfig.layoutIndex==11 || KeyboardConfig.layoutIndex==12 ||
        		     KeyboardConfig.layoutIndex==18 || KeyboardConfig.layoutIndex==19 || KeyboardConfig.layoutIndex==20 || KeyboardConfig.layoutIndex==24 || KeyboardConfig.layoutIndex==25||
        		     KeyboardConfig.layoutIndex==26 || KeyboardConfig.layoutIndex==28 || KeyboardConfig.layoutIndex==29 || KeyboardConfig.layoutIndex==30 || KeyboardConfig.layoutIndex==33||KeyboardConfig.layoutIndex==34 || 
        		     KeyboardConfig.layoutIndex==35 || KeyboardConfig.layoutIndex==36 || KeyboardConfig.layoutIndex==42)
              
        {
        	 keyPaint.setTypeface(KeyboardConfig.currentFont == 0 ? Typeface.DEFAULT_BOLD : keyTypeface);
        	 // The condition is true for every label except "sym", so only "sym" gets the smaller
        	 // symbol size.
        	 if(key.label.toString().equals("?123") || !key.label.toString().equals("sym"))
        	 {
        		 keyPaint.setTextSize((int)getResources().getDimension(R.dimen.key_text_size));
        	 }else {
        		 keyPaint.setTextSize((int)getResources().getDimension(R.dimen.keysym_text_size));
			}
        	 
          // Lower case unless case is enabled, supported and not in lower-case mode; for example,
          // caseEnabled true, supportsCase true and lowerCase false give upper case.
          if (!KeyboardConfig.caseEnabled || !KeyboardConfig.supportsCase() || KeyboardConfig.lowerCase)
              key_label = key.label.toString().toLowerCase();
          else
              key_label = key.label.toString().toUpperCase();
        }        		       		
          else
          {
        	  // Other layouts size "?123" and "sym" separately and always use the bold default
        	  // font.
        	  if(key.label.toString().equals("?123"))
              {
              		 keyPaint.setTextSize((int)getResources().getDimension(R.dimen.key123_text_size));
              }else if (key.label.toString().equals("sym")) {
           		   keyPaint.setTextSize((int)getResources().getDimension(R.dimen.keysym_text_size));
              }else {
            	  keyPaint.setTextSize((int)getResources().getDimension(R.dimen.key_text_size));
			}
        	  
            keyPaint.setTypeface(Typeface.DEFAULT_BOLD);
          // Here case is applied only when enabled and supported; otherwise the label is drawn
          // exactly as defined.
          if (KeyboardConfig.caseEnabled && KeyboardConfig.supportsCase()) {
              if(KeyboardConfig.lowerCase)
                  key_label = key.label.toString().toLowerCase();
              else
                  key_label = key.label.toString().toUpperCase();
          }
          else
              key_label = key.label.toString();
          }
          // keyPaint is centre-aligned, so X is the key's middle; Y is the vertical middle plus
          // text_top_margin for the baseline.
          canvas.drawText(key_label, key.x + (key.width / 2), key.y + (key.height / 2) + (int)getResources().getDimension(R.dimen.text_top_margin) , keyPaint);

        
		// count advances only for text keys reached after the skips above; onTouchEvent must skip
		// the same keys so that its count reaches the same index for the same key.
		if (isTextKey(key)) {
		    	keyXs[count] = key.x;
		        keyYs[count] = key.y;
				keyHeight = key.height;
				keyWidth = key.width;
				count ++;																	
		    }


    }

}
		/**
		 * Preview layouts indexed by themeIndex in inflatePreview; there are seven entries.
		 */
		public int[] layoutIds = {R.layout.looks,R.layout.looksone,R.layout.lookstwo,R.layout.looksthree,R.layout.looksfour,R.layout.looksfive,R.layout.lookssix};

	/**
	 * Code-only constructor, passing null attributes to KeyboardView.
	 */
	public MonKeyboardLook(Context context) {
		super(context, null);
		this.context = context;
		setupPaints();
		// Room for 126 text key positions, which onDraw fills.
		keyXs = new int[126];
		keyYs = new int[126];
		// Needs context set above, because inflatePreview gets its inflater from it.
		inflatePreview();
	}

	public MonKeyboardLook(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupPaints();
		keyXs = new int[126];
		keyYs = new int[126];
		inflatePreview();
	}

	/**
	 * Picks the primary colour when both theme entries match ignoring case, otherwise the
	 * alternate, and parses it with Color.parseColor, which throws on a string it cannot parse.
	 */
	private void setKeyboardTextColor(Paint paint) {
		paint.setColor(Color.parseColor((KeyboardConfig.keyTextColors[KeyboardConfig.themeIndex].equalsIgnoreCase(KeyboardConfig.keyTextColorsAlt[KeyboardConfig.themeIndex]) ? KeyboardConfig.keyTextColors[KeyboardConfig.themeIndex]
				: KeyboardConfig.keyTextColorsAlt[KeyboardConfig.themeIndex])));
	}
	/**
	 * Same rule as setKeyboardTextColor, using the preview colour tables.
	 */
	private void setPreviewTextColor(TextView text) {
		  text.setTextColor(Color.parseColor((KeyboardConfig.previewTextColors[KeyboardConfig.themeIndex].equalsIgnoreCase(KeyboardConfig.previewTextColorsAlt[KeyboardConfig.themeIndex]) ? KeyboardConfig.previewTextColors[KeyboardConfig.themeIndex]
					: KeyboardConfig.previewTextColorsAlt[KeyboardConfig.themeIndex])));
		
	}
	/**
	 * Any exception from the shared popup is ignored; invalidateAllKeys then requests a redraw of
	 * every key.
	 */
	public void hidePreview() {
        try {
            if (KeyboardConfig.previewPopup.isShowing())
                KeyboardConfig.previewPopup.dismiss();
        }catch (Exception e) {
        }
		invalidateAllKeys();
	}

	/**
	 * Shows a single character, used for long-press popup characters, with a larger width
	 * allowance than showPreviewLabel.
	 */
	@TargetApi(16)
	public final void previewCharacter(Key key, char ch) {

        KeyboardConfig.previewText.setText(ch+ "");

		if(KeyboardConfig.layoutIndex==0||KeyboardConfig.layoutIndex==1||KeyboardConfig.layoutIndex==2||KeyboardConfig.layoutIndex==5||KeyboardConfig.layoutIndex==6||KeyboardConfig.layoutIndex==7||
				KeyboardConfig.layoutIndex==8 ||KeyboardConfig.layoutIndex==9 ||KeyboardConfig.layoutIndex==10||KeyboardConfig.layoutIndex==11||KeyboardConfig.layoutIndex==12 ||
				KeyboardConfig.layoutIndex==18 || KeyboardConfig.layoutIndex==19||KeyboardConfig.layoutIndex==20 || KeyboardConfig.layoutIndex==24||KeyboardConfig.layoutIndex==25 ||
				KeyboardConfig.layoutIndex==26 || KeyboardConfig.layoutIndex==28||KeyboardConfig.layoutIndex==29 || KeyboardConfig.layoutIndex==30||KeyboardConfig.layoutIndex==33 || KeyboardConfig.layoutIndex==34 ||
				KeyboardConfig.layoutIndex==35  ||KeyboardConfig.layoutIndex==36 || KeyboardConfig.layoutIndex==42)
        {

            KeyboardConfig.previewText.setTypeface(keyTypeface);
        }
        else
        {
            KeyboardConfig.previewText.setTypeface(Typeface.DEFAULT_BOLD);
        }

		// Landscape gets more extra height and less extra width than portrait.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			showPreviewAt(KeyboardConfig.previewText, key, 20, 25);
		} else {
			showPreviewAt(KeyboardConfig.previewText, key, 40, 15);
		}
	}

	/**
	 * Sizes the preview to at least the key plus padding, centres it above the key and moves it
	 * into window coordinates; a null key does nothing.
	 */
	public final void showPreviewAt(TextView tv, Key key, int extraHeight, int extraWidth) {
		if (key != null) {
			// UNSPECIFIED specs let the text view report its natural size.
			tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int measuredWidth = tv.getMeasuredWidth();
			int popupWidth = key.width + tv.getPaddingLeft() + tv.getPaddingRight();
			// Example: key width 100, padding 10+10, measured 80, extraWidth 25 gives max(80,120)+25 =
			// 145, and X = key.x - 22, centred over the key.
			popupWidth = Math.max(measuredWidth, popupWidth) + extraWidth;
			int popupHeight = key.height + extraHeight;
			int popupPreviewX = key.x - (popupWidth - key.width) / 2;
			// This Y puts the preview's bottom at the key's top, shifted by offsetY.
			int popupPreviewY = key.y - popupHeight + offsetY;

			// Window offsets are computed once and kept, so later calls reuse the first position.
			if (windowOffset == null) {
				windowOffset = new int[2];
				this.getLocationInWindow(windowOffset);
				int[] windowLocation = new int[2];
				this.getLocationOnScreen(windowLocation);
				windowTop = windowLocation[1];
			}
			popupPreviewX += windowOffset[0];
			popupPreviewY += windowOffset[1];
			// the preview would leave the screen at the top: move it beside the key instead
			if (windowTop + popupPreviewY < 0) {
				// A key in the left half moves the preview right by 2.5 key widths, otherwise
				// left; a key width of 100 moves it 250 px. Adding popupHeight puts the preview's
				// top back at the key's top.
				if ((key.x + key.width) <= (getWidth() / 2)) {
					popupPreviewX += (int) (key.width * 2.5);
				} else {
					popupPreviewX -= (int) (key.width * 2.5);
				}
				popupPreviewY += popupHeight;
			}

			// A showing popup is moved and resized in place; otherwise it is sized first and then
			// shown. The two paths nudge Y by -20 and -18, and only update nudges X by -5.
			if (KeyboardConfig.previewPopup.isShowing())
                KeyboardConfig.previewPopup.update(popupPreviewX - 5, popupPreviewY - 20, popupWidth, popupHeight);
			else {
                KeyboardConfig.previewPopup.setWidth(popupWidth);
                KeyboardConfig.previewPopup.setHeight(popupHeight);
				KeyboardConfig.previewPopup.showAtLocation(this, Gravity.NO_GRAVITY, popupPreviewX, popupPreviewY - 18);
			}

		}
	}



	/** Reloads the current language's keyboard in the current layout. */
	public void reloadKeys() {
		// Casts the static instance to NInputMethodX; loadKeyboard must fill inm.keyboard before
		// it is set here, and clearing typedWord restarts word tracking.
		NInputMethodX inm = (NInputMethodX) NInputMethodX.instance;
		inm.loadKeyboard();
		setKeyboard(inm.keyboard);
		typedWord = "";
	}

	/**
	 * Used by onDraw and onTouchEvent to decide which keys get position slots.
	 */
	public final boolean isTextKey(Key key) {
		// keys carrying one of these control codes are not text keys
		return !(key.codes[0] == NInputMethodX.LETTERS ||
				key.codes[0] == NInputMethodX.SYMBOLS ||
				key.codes[0] == (-5000) ||
				key.codes[0] == NInputMethodX.EMOJI ||
				key.codes[0] == NInputMethodX.OPTIONS ||
				key.codes[0] == NInputMethodX.LEFT ||
				key.codes[0] == NInputMethodX.RIGHT ||
				key.codes[0] == NInputMethodX.UP ||
				key.codes[0] == NInputMethodX.DOWN ||
				key.codes[0] == (978907) ||
				key.codes[0] == NInputMethodX.SELECT ||
				key.codes[0] == NInputMethodX.SELECT_ALL ||
				key.codes[0] == (-972550) ||
				key.codes[0] == (-978903) ||
				key.codes[0] == (-99255) ||
				key.codes[0] == (-97255) ||
				key.codes[0] == NInputMethodX.CUT ||
				key.codes[0] == NInputMethodX.COPY ||
				key.codes[0] == NInputMethodX.PASTE);


	}

	/**
	 * Shows the key's own label as the preview.
	 */
	@TargetApi(16)
	public final void showPreviewLabel(Key key) {
        // Lower case only when case is disabled on a layout that supports it; otherwise the label
        // is shown as defined.
        if(!KeyboardConfig.caseEnabled&&KeyboardConfig.supportsCase())
        {
            KeyboardConfig.previewText.setText(key.label.toString().toLowerCase());

        }else
        {
            KeyboardConfig.previewText.setText(key.label.toString());
        }
		
		if(KeyboardConfig.layoutIndex==0||KeyboardConfig.layoutIndex==1 || KeyboardConfig.layoutIndex==2 || KeyboardConfig.layoutIndex==5 || KeyboardConfig.layoutIndex==6 || KeyboardConfig.layoutIndex==7 || KeyboardConfig.layoutIndex==8
				||  KeyboardConfig.layoutIndex==9 || KeyboardConfig.layoutIndex==10 || KeyboardConfig.layoutIndex==11|| KeyboardConfig.layoutIndex==12 || KeyboardConfig.layoutIndex==18 || KeyboardConfig.layoutIndex==19 || KeyboardConfig.layoutIndex==20
				|| KeyboardConfig.layoutIndex==24 || KeyboardConfig.layoutIndex==25 || KeyboardConfig.layoutIndex==26 || KeyboardConfig.layoutIndex==28|| KeyboardConfig.layoutIndex==29 || KeyboardConfig.layoutIndex==30|| KeyboardConfig.layoutIndex==33 || KeyboardConfig.layoutIndex==34||
				  KeyboardConfig.layoutIndex==35  || KeyboardConfig.layoutIndex==36 || KeyboardConfig.layoutIndex==42)
        {

            KeyboardConfig.previewText.setTypeface(keyTypeface);
        }
        else
        {
            KeyboardConfig.previewText.setTypeface(Typeface.DEFAULT_BOLD);
        }
		// Same orientation split as previewCharacter, with smaller width allowances.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			showPreviewAt(KeyboardConfig.previewText, key, 20, 15);
		} else {
			showPreviewAt(KeyboardConfig.previewText, key, 40, 10);
		}
	}
	

	/**
	 * True for the listed layout indices. This list differs from the font list in onDraw: 13 is
	 * here but not there, and 8 is there but not here.
	 */
	public final boolean isLetterMode() {
		return KeyboardConfig.layoutIndex ==0||KeyboardConfig.layoutIndex ==2||KeyboardConfig.layoutIndex ==13||KeyboardConfig.layoutIndex ==15 ||KeyboardConfig.layoutIndex ==22 || 
				KeyboardConfig.layoutIndex ==1 || KeyboardConfig.layoutIndex ==24|| KeyboardConfig.layoutIndex ==18|| KeyboardConfig.layoutIndex ==19 ||
				KeyboardConfig.layoutIndex ==34 || KeyboardConfig.layoutIndex ==20||  KeyboardConfig.layoutIndex ==5 || KeyboardConfig.layoutIndex ==6 || KeyboardConfig.layoutIndex ==7 || KeyboardConfig.layoutIndex ==36
						|| KeyboardConfig.layoutIndex ==28|| KeyboardConfig.layoutIndex ==29|| KeyboardConfig.layoutIndex ==9 || KeyboardConfig.layoutIndex ==30 || KeyboardConfig.layoutIndex ==25||
						  KeyboardConfig.layoutIndex ==43 || KeyboardConfig.layoutIndex ==41 || KeyboardConfig.layoutIndex ==42|| KeyboardConfig.layoutIndex ==45;
	}




    public void setupPaints() {
    	// With currentFont 0, keyTypeface stays null, and the previews for the listed layouts get a
    	// null typeface.
    	if (KeyboardConfig.currentFont == 0 ) {
    		smallTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        	keyPaint.setTypeface(Typeface.DEFAULT_BOLD);
		}
    	else{
    		// Loads the font file named by fontAssets for the current font index; both paints
    		// share it.
    		keyTypeface = Typeface.createFromAsset(getContext().getAssets(), KeyboardConfig.fontAssets[KeyboardConfig.currentFont]);
        	keyPaint.setTypeface(keyTypeface);
            smallTextPaint.setTypeface(keyTypeface);
    	}

        // Both paints draw filled, centre-aligned text, which onDraw's X positions rely on.
        smallTextPaint.setTextAlign(Align.CENTER);
        smallTextPaint.setTextSize(getResources().getDimension(R.dimen.key_small_text_size));
        setKeyboardTextColor(smallTextPaint);
        smallTextPaint.setStrokeWidth(1);
        smallTextPaint.setStyle(Style.FILL);
        
        keyPaint.setTextAlign(Align.CENTER);
        setKeyboardTextColor(keyPaint);
        keyPaint.setStrokeWidth(1);
        keyPaint.setStyle(Style.FILL);

    }
    /**
     * The popup is created once and kept in KeyboardConfig, so every instance shares it; the text
     * view is inflated again on each call from the theme's layout and set as the popup's content.
     */
    public void inflatePreview() {
        LayoutInflater inflate = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (KeyboardConfig.previewPopup== null)
            KeyboardConfig.previewPopup = new PopupWindow(context);

        KeyboardConfig.previewText = (TextView) inflate.inflate(layoutIds[KeyboardConfig.themeIndex], null, false);
        setPreviewTextColor(KeyboardConfig.previewText);
        KeyboardConfig.previewPopup.setContentView(KeyboardConfig.previewText);
        // The popup has no background, takes no touch input and uses the key preview animation
        // style.
        KeyboardConfig.previewPopup.setBackgroundDrawable(null);
        KeyboardConfig.previewPopup.setTouchable(false);
        KeyboardConfig.previewPopup.setAnimationStyle(R.style.KeyPreviewAnimation);

    }

    	/**
    	 * wordStarted becomes true once typedWord holds two or more characters.
    	 */
    	@Override
    public boolean onLongPress(Key key) {
    		hidePreview();
    		if(typedWord.length()<2)
    		KeyboardConfig.wordStarted = false;
    		else
    			KeyboardConfig.wordStarted = true;
      if (key.codes[0] == -978903
    		  || key.codes[0] == -5242
              || key.codes[0] == -2264
              || key.codes[0] == Keyboard.KEYCODE_SHIFT
              || key.codes[0] == 32
              || key.codes[0] == NInputMethodX.OPTIONS || key.codes[0] == NInputMethodX.EMOJI
              || key.codes[0] == NInputMethodX.SYMBOLS
              || key.codes[0] == NInputMethodX.LETTERS
              || key.codes[0] == Keyboard.KEYCODE_DELETE
              || key.codes[0] == Keyboard.KEYCODE_DONE) {
          // control keys send nothing on long press
        }
        else 
        {
        	// On a 33-key keyboard only letter layouts act: the first popup character is previewed
        	// if enabled and then sent, and if that character cannot be read the exception falls
        	// back to sending the key's own code. Other 33-key layouts send nothing, and keyboards
        	// of any other size send the key's code.
        	if (allKeys.size() == 33) {

    			if(isLetterMode())
    			{
    				try 
    				{
    					char ch = key.popupCharacters.charAt(0);
        				hidePreview();
                        if(KeyboardConfig.showPopupPreview)
        				previewCharacter(key, ch);
        				getOnKeyboardActionListener().onKey(ch,
        						null);
    				} 
    				catch (Exception e)
    				{
    					getOnKeyboardActionListener().onKey(key.codes[0], null);
    				}
    				
    				
    			}

    		}else
    			getOnKeyboardActionListener().onKey(key.codes[0],
		                null);
        	// Marked handled whenever something was sent above, that is, for a size other than 33
        	// or for a letter layout.
        	KeyboardConfig.longPressHandled = allKeys.size() != 33 || isLetterMode();
          
        }
      // True once a character was sent, so the key's own code is not sent again on release.
      if(KeyboardConfig.longPressHandled)
      {
    	  // Cleared before returning so the flag does not carry into the next long press; control
    	  // keys do not set it here, so their result follows its current value.
    	  KeyboardConfig.longPressHandled = false;
      return true;
      }else
      {
    	  return false;
      }
    }
    /**
     * Same list as keys, set in onDraw.
     */
    public List<Key> allKeys = null;
    @SuppressLint("NewApi") @Override
    public boolean onTouchEvent(MotionEvent e) {
    	// Touch point in view coordinates, compared with the key corners recorded by onDraw.
    	float etx = e.getX();
    	float ety = e.getY();
    	
    	// Any exception, such as keys still being null before the first draw, is ignored so the
    	// event still reaches KeyboardView.
    	try {
    		int count =0;
        	for(Key key:keys)
        	{
        		// These skips plus isTextKey below must match onDraw's skips so that count walks
        		// the same keys in the same order.
        		if (key.label == null || key.codes[0] == -978903
  	              || key.codes[0] == Keyboard.KEYCODE_SHIFT 
  	              || key.codes[0] == 32 
  	              || key.codes[0] == NInputMethodX.OPTIONS
  	              || key.codes[0] == NInputMethodX.EMOJI
  	              || key.codes[0] == NInputMethodX.SYMBOLS
  	              || key.codes[0] == NInputMethodX.LETTERS
  	              || key.codes[0] == Keyboard.KEYCODE_DELETE
  	              || key.codes[0] == Keyboard.KEYCODE_DONE) 
        			continue;
        			
        		if (isTextKey(key)) 
        		{

				    	
				    	 // The hit test uses the shared keyWidth and keyHeight, so every key is
				    	 // tested with that one size.
				    	 if(etx>=keyXs[count] && etx<= keyXs[count]+keyWidth && ety>=keyYs[count] &&ety <= keyYs[count]+keyHeight)
				     	 {
				     		  // This runs on every event, moves included, so dragging across keys
				     		  // appends each one. The endsWith check stops repeated events inside
				     		  // one key from adding it twice: "ab" stays "ab" after a touch on "b"
				     		  // and becomes "abc" after one on "c". A real double letter is also
				     		  // not appended.
				     		  if(typedWord.isEmpty())
				                    typedWord +=key.label;
				                else
				     		  {
				                if (!typedWord.endsWith(key.label.toString())) {
				                    Log.d("word", "hitmeter: " + typedWord + "   key label: " +key.label);
				                    typedWord +=key.label;
				                    hidePreview();
				                }
				     		  }
				     	
				     	 }
				     	 count ++;
        			
				    	
				  } 
        	}
		} catch (Exception e2) {
		}
    	
        // UP and MOVE request redraws, and every branch ends by passing the event to KeyboardView.
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
            	postInvalidate();
            	
	                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                invalidate();
                postInvalidate();
                break;
            default:
                return super.onTouchEvent(e);
        }
        return super.onTouchEvent(e);
    }  
}
