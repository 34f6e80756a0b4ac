/*
 * Lets the user tick several keyboard languages, keeping the ticked set in
 * KeyboardConfig.selectedLanguages as "<name>.<position>" strings. The checkbox and the whole row
 * share one flow. It updates the set but refuses to drop the last entry, then calls
 * KeyboardConfig.updateLanguages and makes the most recently added entry the active language. It
 * saves the set as a JSON array, along with "layout", "CurrLang" and "SelectLang". getView
 * recomputes each checkbox from the set on every bind.
 */
package keyboard.settings.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sytenia.keyboardtheme.R;

import app.feedback.KeyboardConfig;

import java.util.ArrayList;

import org.json.JSONArray;

public class MultiLanguageAdapter extends BaseAdapter {
    public Context context = null;
    public LayoutInflater inflater;
    public ArrayList<String> items;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public MultiLanguageAdapter(Context context, ArrayList<String> list) {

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
    public View getView(final int position, View rowView, ViewGroup parent) {

        if (rowView == null) {
            rowView = this.inflater.inflate(R.layout.language_config, null);
            CheckLanguageViewHolder newHolder = new CheckLanguageViewHolder();
            newHolder.label = ((TextView) rowView.findViewById(R.id.textlang));
            newHolder.checkBox = ((CheckBox) rowView.findViewById(R.id.langselection));
            rowView.setTag(newHolder);
        }

        final CheckLanguageViewHolder holder = (CheckLanguageViewHolder) rowView.getTag();
        holder.label.setText(this.items.get(position));
        // selected entries are stored as "<name>.<position>"
        if (KeyboardConfig.selectedLanguages.contains(items.get(position) + "." + position))
            holder.checkBox.setChecked(true);
        else
            holder.checkBox.setChecked(false);


        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"NewApi"})
            public void onClick(View v) {
                KeyboardConfig.currentLayout = 0;

                // A CheckBox toggles itself before its click listener runs, so isChecked here is
                // the state the user just chose.
                if (holder.checkBox.isChecked()) {
                    // The suffix is this row's list position, which the parsing below then treats
                    // as the layout index.
                    KeyboardConfig.selectedLanguages.add(items.get(position) + "." + position);
                } else {

                    if (!holder.checkBox.isChecked()) {

                        // At least one language must stay selected. When only one entry is left,
                        // the uncheck is undone and the set is not changed.
                        if (KeyboardConfig.selectedLanguages.size() > 1) {
                            KeyboardConfig.selectedLanguages.remove(items.get(position) + "." + position);
                        } else {
                            holder.checkBox.setChecked(true);
                        }
                    }
                }

                KeyboardConfig.updateLanguages(context);

                if (KeyboardConfig.selectedLanguages.size() == 1)
                    KeyboardConfig.currentLayout = 0;

                // Example: with the set ["A.0", "B.3"], layoutIndex becomes 3,
                // selectedLanguageIndex becomes 1 and languageName becomes "B". The last entry is
                // the one most recently added, since add appends to the end of a list.
                KeyboardConfig.layoutIndex = Integer.parseInt(KeyboardConfig.selectedLanguages.get(KeyboardConfig.selectedLanguages.size() - 1).substring(KeyboardConfig.selectedLanguages.get(KeyboardConfig.selectedLanguages.size() - 1).lastIndexOf(".") + 1,
                        KeyboardConfig.selectedLanguages.get(KeyboardConfig.selectedLanguages.size() - 1).length()));

                KeyboardConfig.selectedLanguageIndex = KeyboardConfig.selectedLanguages.size() - 1;
                updateLanguageName(KeyboardConfig.selectedLanguages.get(KeyboardConfig.selectedLanguageIndex));
                KeyboardConfig.currentLayout = 0;
                editor.putInt("layout", 0);
                // The whole set is stored as a JSON array string in list order, the same order
                // used above to pick the last entry.
                editor.putString("SelectedLanguages", new JSONArray(KeyboardConfig.selectedLanguages).toString());
                editor.putInt("CurrLang", Integer.parseInt(KeyboardConfig.selectedLanguages.get(KeyboardConfig.selectedLanguages.size() - 1).substring(KeyboardConfig.selectedLanguages.get(KeyboardConfig.selectedLanguages.size() - 1).lastIndexOf(".") + 1,
                        KeyboardConfig.selectedLanguages.get(KeyboardConfig.selectedLanguages.size() - 1).length())));
                editor.putInt("SelectLang", KeyboardConfig.selectedLanguageIndex);
                editor.commit();
            }
        });

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"NewApi"})
            public void onClick(View v) {
                KeyboardConfig.currentLayout = 0;

                // A row tap does not go through the checkbox, so this handler flips it by hand. A
                // row shown unchecked adds its entry and checks the box.
                if (!holder.checkBox.isChecked()) {
                    KeyboardConfig.selectedLanguages.add(items.get(position) + "." + position);
                    holder.checkBox.setChecked(true);

                } else if (holder.checkBox.isChecked()) {
                    // The box is cleared first, then re-checked below if this is the only selected
                    // language, matching the guard in the checkbox handler.
                    holder.checkBox.setChecked(false);

                    if (KeyboardConfig.selectedLanguages.size() > 1) {
                        KeyboardConfig.selectedLanguages.remove(items.get(position) + "." + position);
                    } else {
                        holder.checkBox.setChecked(true);
                    }
                }
                KeyboardConfig.updateLanguages(context);

                if (KeyboardConfig.selectedLanguages.size() == 1)
                    KeyboardConfig.currentLayout = 0;

                KeyboardConfig.layoutIndex = Integer.parseInt(KeyboardConfig.selectedLanguages.get(KeyboardConfig.selectedLanguages.size() - 1).substring(KeyboardConfig.selectedLanguages.get(KeyboardConfig.selectedLanguages.size() - 1).lastIndexOf(".") + 1,
                        KeyboardConfig.selectedLanguages.get(KeyboardConfig.selectedLanguages.size() - 1).length()));

                KeyboardConfig.selectedLanguageIndex = KeyboardConfig.selectedLanguages.size() - 1;
                updateLanguageName(KeyboardConfig.selectedLanguages.get(KeyboardConfig.selectedLanguageIndex));
                KeyboardConfig.currentLayout = 0;
                editor.putInt("layout", 0);
                editor.putString("SelectedLanguages", new JSONArray(KeyboardConfig.selectedLanguages).toString());
                editor.putInt("CurrLang", Integer.parseInt(KeyboardConfig.selectedLanguages.get(KeyboardConfig.selectedLanguages.size() - 1).substring(KeyboardConfig.selectedLanguages.get(KeyboardConfig.selectedLanguages.size() - 1).lastIndexOf(".") + 1,
                        KeyboardConfig.selectedLanguages.get(KeyboardConfig.selectedLanguages.size() - 1).length())));
                editor.putInt("SelectLang", KeyboardConfig.selectedLanguageIndex);
                editor.commit();
            }
        });
        return rowView;
    }

    /**
     * Keeps the text before the first "(" if there is one, else before the first ".". So "Abc
     * (X).2" gives "Abc " with a trailing space, and "Abc.2" gives "Abc". The result is written to
     * KeyboardConfig.languageName rather than returned.
     */
    public void updateLanguageName(String lang) {
        lang = lang.substring(0, lang.indexOf(!lang.contains("(") ? "." : "(", 0));
        KeyboardConfig.languageName = lang;
    }

    public static class CheckLanguageViewHolder {
        public TextView label;
        public CheckBox checkBox;
    }
}
