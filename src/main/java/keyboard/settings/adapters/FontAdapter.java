/*
 * Lists the keyboard fonts, drawing each label in its own typeface, with a checkbox on the font in
 * use. The chosen font is shared through the static KeyboardConfig.currentFont and saved under
 * "CurrFontStyle". After a tap, notifyDataSetChanged makes getView run again, so the checkboxes
 * are redrawn from currentFont and only the chosen row stays checked.
 */
package keyboard.settings.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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

public class FontAdapter extends BaseAdapter {
   public ArrayList<String> items;
   public Context context = null;
   public LayoutInflater inflater;
   public Typeface typeface;
   public SharedPreferences prefs;
   public SharedPreferences.Editor editor;

   public FontAdapter(Context context, ArrayList<String> list) {
      this.context = context;
      this.items = list;
      this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
      this.editor = this.prefs.edit();
      this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

   @Override
   public int getCount() {
      return this.items.size();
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
   public View getView(final int position, View view, ViewGroup parent) {
      if(view == null) {
         view = this.inflater.inflate(R.layout.textfont_config, null);
         FontViewHolder newHolder = new FontViewHolder();
         newHolder.label = (TextView)view.findViewById(R.id.textlang);
         newHolder.checkBox = (CheckBox)view.findViewById(R.id.langselection);
         view.setTag(newHolder);
      }

      final FontViewHolder holder = (FontViewHolder)view.getTag();
      // Position 0 uses the system default typeface, so fontAssets[0] is never read. Every other
      // position loads the fontAssets entry at the same index, which makes items and fontAssets
      // parallel lists. A new Typeface is built from the asset on every bind.
      if(position == 0) {
         holder.label.setTypeface(Typeface.DEFAULT);
      } else {
         this.typeface = Typeface.createFromAsset(this.context.getAssets(), KeyboardConfig.fontAssets[position]);
         holder.label.setTypeface(this.typeface);
      }

      holder.label.setText(this.items.get(position));
      // The checkbox state comes only from currentFont, never from the user's toggle. Tapping a
      // box that is already checked therefore leaves it checked after the redraw.
      if(KeyboardConfig.currentFont == position) {
         holder.checkBox.setChecked(true);
      } else {
         holder.checkBox.setChecked(false);
      }

      // Row taps and checkbox taps do the same work: reset currentLayout to 0, save the position,
      // then refresh the list. commit writes the value synchronously before the list is redrawn.
      holder.checkBox.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            KeyboardConfig.currentLayout = 0;
            FontAdapter.this.editor.putInt("CurrFontStyle", position);
            FontAdapter.this.editor.commit();
            KeyboardConfig.currentFont = position;
            FontAdapter.this.notifyDataSetChanged();
         }
      });
      view.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            KeyboardConfig.currentLayout = 0;
            FontAdapter.this.editor.putInt("CurrFontStyle", position);
            FontAdapter.this.editor.commit();
            KeyboardConfig.currentFont = position;
            FontAdapter.this.notifyDataSetChanged();
         }
      });
      return view;
   }

   public static class FontViewHolder {
      public TextView label;
      public CheckBox checkBox;
   }
}
