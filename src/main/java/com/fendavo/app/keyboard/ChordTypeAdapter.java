/*
 * Lists the seven chord type names as rows of tone_name_item. The row at selectedIndex gets the
 * selected background and every other row gets the plain one.
 */
package com.fendavo.app.keyboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendavo.app.R;

/**
 * 复用 tone_name_item 视图，显示和弦类型文本。
 */
public class ChordTypeAdapter extends BaseAdapter {

    public static final String[] CHORD_NAMES = new String[]{"Maj", "Min", "Dim", "Aug", "Sus2", "Sus4", "5"};

    public final LayoutInflater inflater;
    /**
     * Callers set this directly, and the change shows only when the list rebuilds its rows. A
     * value outside 0..6 leaves every row unselected.
     */
    public int selectedIndex = 0;

    /**
     * The piano view is used only for its Context, to obtain an inflater.
     */
    public ChordTypeAdapter(PianoChordContentView piano) {
        this.inflater = LayoutInflater.from(piano.getContext());
    }

    @Override
    public int getCount() {
        return CHORD_NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return CHORD_NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.tone_name_item, parent, false);
        TextView text = view.findViewById(R.id.tone_name_text);
        
        // 设置文字
        text.setText(CHORD_NAMES[position]);

        // Both branches set a background, so a recycled row that was selected is reset when it now
        // shows another chord.
        if (position == selectedIndex) {
            // 选中状态
            view.setBackgroundResource(R.drawable.piano_chord_item_bg_select);
        } else {
            // 未选中状态
            view.setBackgroundResource(R.drawable.piano_chord_item_bg);
        }

        return view;
    }
}
