/*
 * Lists keyboard languages and, on a tap, makes that language active and returns the input method
 * to its main keyboard. The click handler stores the position and the parsed layout index in
 * KeyboardConfig. It then closes any open panel on NInputMethodX.instance, reloads the keys, and
 * saves "layout", "CurrLang" and "SelectLang". Finally notifyDataSetChanged redraws the list so
 * the highlighted row follows selectedLanguageIndex.
 */
package keyboard.settings.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytenia.keyboardtheme.NInputMethodX;
import com.sytenia.keyboardtheme.R;

import app.feedback.KeyboardConfig;

import java.util.ArrayList;

public class LanguageAdapter extends BaseAdapter {
    public Context context = null;
    public LayoutInflater inflater;
    public ArrayList<String> items;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public LanguageAdapter(Context context, ArrayList<String> list) {

        this.context = context;
        this.items = list;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = this.prefs.edit();
        this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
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
    @SuppressLint("ResourceAsColor")
    public View getView(final int position, View rowView, ViewGroup parent) {

        if (rowView == null) {
            rowView = this.inflater.inflate(R.layout.keypad_lang_item, null);
            LanguageViewHolder holder = new LanguageViewHolder();
            holder.label = ((TextView) rowView.findViewById(R.id.textlang));
            rowView.setTag(holder);
        }
        LanguageViewHolder holder = (LanguageViewHolder) rowView.getTag();

        // The label drops everything from the last dot onward, so "Abc.5" shows "Abc". An item
        // with no dot makes substring throw, because lastIndexOf returns -1.
        holder.label.setText(items.get(position).substring(0, items.get(position).lastIndexOf(".")));
        // The highlight follows selectedLanguageIndex, which counts positions in this list, not
        // layout ids.
        rowView.setBackgroundResource(KeyboardConfig.selectedLanguageIndex == position ? R.drawable.patti_bg_selected : R.drawable.patti_bg_unselected);

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                KeyboardConfig.selectedLanguageIndex = position;

                // entries end in ".<language id>"
                KeyboardConfig.layoutIndex = Integer.parseInt(items.get(KeyboardConfig.selectedLanguageIndex).substring(items.get(position).lastIndexOf(".") + 1,
                        items.get(position).length()));
                // For the item "Abc (X).5", the line above sets layoutIndex to 5 and
                // getLanguageName gives "Abc " with its trailing space. For "Abc.5" it gives
                // "Abc".
                KeyboardConfig.languageName = getLanguageName(items.get(position));

                NInputMethodX inm = (NInputMethodX) NInputMethodX.instance;

                inm.secondaryMode = false;

                // Any layout index other than 0 turns suggestions off. Index 0 turns them back on
                // only if suggestionsEnabled is set; otherwise suggestionsActive keeps its old
                // value.
                if (KeyboardConfig.layoutIndex != 0) {
                    inm.suggestionsActive = false;
                } else {
                    if (KeyboardConfig.layoutIndex == 0) {
                        if (inm.suggestionsEnabled) {
                            inm.suggestionsActive = true;
                        }
                    }
                }

                inm.panelShown = false;
                inm.panelView.setVisibility(View.GONE);
                inm.keyboardView.setVisibility(View.VISIBLE);
                inm.rootLayout.removeView(inm.panelContent);
                inm.panelOverlay.setVisibility(View.GONE);

                inm.prefsEditor = inm.prefs.edit();
                KeyboardConfig.currentLayout = 0;
                inm.keyboardView.reloadKeys();
                inm.prefsEditor.putInt("layout", 0);
                inm.prefsEditor.commit();

                // panelShown was cleared above, so only autoCapitalize decides here. shifted and
                // capsLock are reset first so the SHIFT key is handled from an unshifted, unlocked
                // state.
                if (!inm.panelShown && KeyboardConfig.autoCapitalize) {
                    inm.shifted = false;
                    inm.capsLock = false;
                    inm.onKey(Keyboard.KEYCODE_SHIFT, new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
                }

                inm.keyboardView.setAnimation(AnimationUtils.loadAnimation(inm.getApplicationContext(), R.anim.diein));

                // These writes use this adapter's own editor on the default preferences, separate
                // from inm.prefsEditor, which saved "layout" above.
                editor.putInt("CurrLang", KeyboardConfig.layoutIndex);
                editor.putInt("SelectLang", KeyboardConfig.selectedLanguageIndex);
                editor.commit();

                notifyDataSetChanged();
            }
        });
        return rowView;
    }

    private String getLanguageName(String lang) {

        // Cuts at the first "(" if there is one, otherwise at the first ".". A string with neither
        // makes indexOf return -1 and substring throw.
        lang = lang.substring(0, lang.indexOf(!lang.contains("(") ? "." : "(", 0));
        return lang;
    }

    public static class LanguageViewHolder {
        public TextView label;
    }
}
