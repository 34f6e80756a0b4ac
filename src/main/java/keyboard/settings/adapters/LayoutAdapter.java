/*
 * Shows up to five keyboard layout thumbnails and switches the input method to the one tapped.
 * Positions 0 and 1 hand off to applyFirstLayout and applySecondLayout on NInputMethodX. Positions
 * 2 to 4 repeat the same steps inline: close the panel, record the layout in
 * KeyboardConfig.currentLayout and the "layout" preference, send the LETTERS key, optionally reset
 * shift, and animate the keyboard in. Each handled tap ends by clearing the layoutChooser
 * container, whose exit animation is set first.
 */
package keyboard.settings.adapters;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.sytenia.keyboardtheme.NInputMethodX;
import com.sytenia.keyboardtheme.R;

import app.feedback.KeyboardConfig;

import java.util.ArrayList;

public class LayoutAdapter extends BaseAdapter {
	public ArrayList<String> items;
	public LayoutInflater inflater;

	public LayoutAdapter(Context context, ArrayList<String> list) {
		this.items = list;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = this.inflater.inflate(R.layout.custom_levelconfig_item, null);
			LayoutButtonViewHolder newHolder = new LayoutButtonViewHolder();
			newHolder.button = (Button) view.findViewById(R.id.GridItemButton);
			view.setTag(newHolder);
		}

		LayoutButtonViewHolder holder = (LayoutButtonViewHolder) view.getTag();
		// Only positions 0 to 4 get a thumbnail. Any later position keeps whatever background its
		// recycled view already had.
		if (position == 0)
			holder.button.setBackgroundResource(R.drawable.lay1);
		else if (position == 1)
			holder.button.setBackgroundResource(R.drawable.lay2);
		else if (position == 2)
			holder.button.setBackgroundResource(R.drawable.lay3);
		else if (position == 3)
			holder.button.setBackgroundResource(R.drawable.lay4);
		else if (position == 4)
			holder.button.setBackgroundResource(R.drawable.lay5);

		holder.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Looked up when the tap happens, not when the row is bound, so the tap acts on
				// whichever instance is current at that moment.
				NInputMethodX inm = (NInputMethodX) NInputMethodX.instance;

				if (position == 0) {
					inm.layoutChooser.setAnimation(AnimationUtils.loadAnimation(inm.getApplicationContext(), R.anim.dieout));
					inm.applyFirstLayout();
				} else if (position == 1) {
					inm.layoutChooser.setAnimation(AnimationUtils.loadAnimation(inm.getApplicationContext(), R.anim.dieout));
					inm.applySecondLayout();
				} else if (position == 2) {
					inm.layoutChooser.setAnimation(AnimationUtils.loadAnimation(inm.getApplicationContext(), R.anim.dieout));
					inm.panelShown = false;
					// Hides the panel and its overlay and detaches panelContent from rootLayout,
					// so the keyboard view is the visible content again.
					inm.panelView.setVisibility(View.GONE);
					inm.keyboardView.setVisibility(View.VISIBLE);
					inm.rootLayout.removeView(inm.panelContent);
					inm.panelOverlay.setVisibility(View.GONE);

					// The layout number goes both to the static KeyboardConfig.currentLayout and
					// to the "layout" preference. commit saves it before the LETTERS key event is
					// sent.
					inm.prefsEditor = inm.prefs.edit();
					KeyboardConfig.currentLayout = 2;
					inm.prefsEditor.putInt("layout", 2);
					inm.prefsEditor.commit();
					inm.onKey(NInputMethodX.LETTERS, new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});

					// panelShown is false after the steps above, so autoCapitalize alone decides.
					// Clearing shifted and capsLock first means the SHIFT key is handled from an
					// unshifted, unlocked state.
					if (!inm.panelShown && KeyboardConfig.autoCapitalize) {
						inm.shifted = false;
						inm.capsLock = false;
						inm.onKey(Keyboard.KEYCODE_SHIFT, new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
					}

					inm.keyboardView.setAnimation(AnimationUtils.loadAnimation(inm.getApplicationContext(), R.anim.diein));

				} else if (position == 3) {
					inm.layoutChooser.setAnimation(AnimationUtils.loadAnimation(inm.getApplicationContext(), R.anim.dieout));
					inm.panelShown = false;
					inm.panelView.setVisibility(View.GONE);
					inm.keyboardView.setVisibility(View.VISIBLE);
					inm.rootLayout.removeView(inm.panelContent);
					inm.panelOverlay.setVisibility(View.GONE);

					inm.prefsEditor = inm.prefs.edit();
					KeyboardConfig.currentLayout = 3;
					inm.prefsEditor.putInt("layout", 3);
					inm.prefsEditor.commit();
					inm.onKey(NInputMethodX.LETTERS, new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});

					if (!inm.panelShown && KeyboardConfig.autoCapitalize) {
						inm.shifted = false;
						inm.capsLock = false;
						inm.onKey(Keyboard.KEYCODE_SHIFT, new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
					}

					inm.keyboardView.setAnimation(AnimationUtils.loadAnimation(inm.getApplicationContext(), R.anim.diein));

				} else if (position == 4) {
					inm.layoutChooser.setAnimation(AnimationUtils.loadAnimation(inm.getApplicationContext(), R.anim.dieout));
					inm.panelShown = false;
					inm.panelView.setVisibility(View.GONE);
					inm.keyboardView.setVisibility(View.VISIBLE);
					inm.rootLayout.removeView(inm.panelContent);
					inm.panelOverlay.setVisibility(View.GONE);

					inm.prefsEditor = inm.prefs.edit();
					KeyboardConfig.currentLayout = 4;
					inm.prefsEditor.putInt("layout", 4);
					inm.prefsEditor.commit();
					inm.onKey(NInputMethodX.LETTERS, new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});

					if (!inm.panelShown && KeyboardConfig.autoCapitalize) {
						inm.shifted = false;
						inm.capsLock = false;
						inm.onKey(Keyboard.KEYCODE_SHIFT, new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
					}

					inm.keyboardView.setAnimation(AnimationUtils.loadAnimation(inm.getApplicationContext(), R.anim.diein));
				} else {
					// Any position past 4 returns here and skips removeAllViews, so the chooser
					// stays on screen.
					return;
				}

				// Runs after the dieout animation is set on layoutChooser, and empties it once a
				// layout has been applied.
				inm.layoutChooser.removeAllViews();
			}
		});

		return view;
	}

	public static class LayoutButtonViewHolder {
		public Button button;
	}
}
