/*
 * Shows a row of hint strings, each drawn in the colour string found in KeyboardConfig.hintColors
 * at colorIndex.
 */
package keyboard.settings.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytenia.keyboardtheme.R;

import app.feedback.KeyboardConfig;

import java.util.ArrayList;

public class HintAdapter extends BaseAdapter {
    public ArrayList<String> items = new ArrayList<>();
    /**
     * Index into KeyboardConfig.hintColors. Each entry goes to Color.parseColor, which throws
     * IllegalArgumentException for a string it cannot parse.
     */
    public int colorIndex;
    public LayoutInflater inflater;

    public HintAdapter(Context context, ArrayList<String> list, int colorIndex, int size) {
        this.items = list;
        this.colorIndex = colorIndex;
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
    @SuppressLint({"ResourceAsColor"})
    public View getView(int position, View view, ViewGroup parent) {
        if(view == null) {
            view = this.inflater.inflate(R.layout.hint_config, null);
            HintViewHolder newHolder = new HintViewHolder();
            newHolder.text = (TextView)view.findViewById(R.id.hint_item);
            view.setTag(newHolder);
        }

        HintViewHolder holder = (HintViewHolder)view.getTag();
        // New layout params are built on every bind: the width wraps the text, the height fills
        // the row, and 18-pixel side margins space the hints apart. setMargins takes raw pixels,
        // so the gap is not scaled by screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(18, 0, 18, 0);
        holder.text.setLayoutParams(params);
        holder.text.setText(this.items.get(position));
        holder.text.setTextColor(Color.parseColor(KeyboardConfig.hintColors[colorIndex]));
        view.setBackgroundColor(Color.TRANSPARENT);

        return view;
    }

    public static class HintViewHolder {
        public TextView text;
    }
}
