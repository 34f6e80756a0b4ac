/*
 * Shows a grid of emoji images and types the matching emoji into the focused field when a cell is
 * released. Each entry in items is a drawable resource name that getView turns into the cell's
 * image. The committed text instead comes from one of the EmojiData category arrays, chosen by
 * mode and read at the same position, so both lists must line up index by index. Text is committed
 * through the static NInputMethodX.instance and its current input connection.
 */
package keyboard.settings.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sytenia.keyboardtheme.NInputMethodX;
import com.sytenia.keyboardtheme.R;

import keyboard.settings.EmojiData;

import java.util.ArrayList;

public class EmojiGridAdapter extends BaseAdapter {
    /**
     * Drawable resource names, one per grid cell. getCount and getView both read this list, so its
     * order fixes each cell's position.
     */
    public ArrayList<String> items = null;
    public Context context = null;
    public LayoutInflater inflater;
    /**
     * Overwritten on every getView call, so after binding it holds the image of the last cell
     * bound, not of any particular cell.
     */
    public ImageView imageView;
    /**
     * Chooses which EmojiData category array is committed. Values 0 to 4 each pick one array; any
     * other value makes a tap commit nothing.
     */
    public int mode = 0;

    public EmojiGridAdapter(Context context, ArrayList<String> items, int mode) {

        this.context = context;
        this.items = items;
        this.mode = mode;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        if (view == null) {
            ViewHolder holder = new ViewHolder();
            view = inflater.inflate( R.layout.emoji_config, null );
            view.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder)view.getTag();

        imageView = (ImageView) view.findViewById(R.id.imageView1);
        holder.background = (RelativeLayout) view.findViewById(R.id.lybg);
        holder.background.setBackgroundColor(Color.TRANSPARENT);

        Log.d("position", position + "");

        String name = items.get(position);
        // getIdentifier returns 0 when no drawable has that name, and a background resource of 0
        // leaves the cell without an image.
        int drawableId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        imageView.setBackgroundResource(drawableId);

        // Returning true consumes every touch event, including ACTION_DOWN, which does nothing
        // here. Because of that, the cell still receives the UP event that commits the emoji.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {


                } else if (e.getAction() == MotionEvent.ACTION_UP) {

                    // the adapter's mode picks the emoji category whose text is committed
                    if (mode == 0)
                        ((NInputMethodX) NInputMethodX.instance).getCurrentInputConnection().commitText(EmojiData.firstCategory[position], 1);
                    else if (mode == 1)
                        ((NInputMethodX) NInputMethodX.instance).getCurrentInputConnection().commitText(EmojiData.secondCategory[position], 1);
                    else if (mode == 2)
                        ((NInputMethodX) NInputMethodX.instance).getCurrentInputConnection().commitText(EmojiData.thirdCategory[position], 1);
                    else if (mode == 3)
                        ((NInputMethodX) NInputMethodX.instance).getCurrentInputConnection().commitText(EmojiData.fourthCategory[position], 1);
                    else if (mode == 4)
                        ((NInputMethodX) NInputMethodX.instance).getCurrentInputConnection().commitText(EmojiData.fifthCategory[position], 1);
                }
                return true;
            }
        });
        return view;
    }

    public class ViewHolder {
        public RelativeLayout background;
    }
}
