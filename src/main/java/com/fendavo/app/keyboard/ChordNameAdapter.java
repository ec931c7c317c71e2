/*
 * List adapter over the twelve fixed note names, where each position is also the item id. getView
 * inflates or reuses a row, sets its label and gives it the selected or plain background according
 * to selectedPosition.
 */
package com.fendavo.app.keyboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendavo.app.R;

public class ChordNameAdapter extends BaseAdapter {
   public static final String[] NOTE_NAMES = new String[]{"C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab", "A", "Bb", "B"};
   public final LayoutInflater inflater;
   /**
    * Row that gets the selected background; getView reads it only as rows are rebuilt, so a change
    * shows once the list redraws.
    */
   public int selectedPosition = 0;

   public ChordNameAdapter(PianoChordContentView parent) {
      this.inflater = LayoutInflater.from(parent.getContext());
   }

   @Override
   public int getCount() {
      return NOTE_NAMES.length;
   }

   @Override
   public Object getItem(int position) {
      return NOTE_NAMES[position];
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      if (view == null) {
         view = this.inflater.inflate(R.layout.base_chord_name_item, parent, false);
      }
      TextView text = view.findViewById(R.id.chord_name_text);
      text.setText(NOTE_NAMES[position]);
      // Both branches set a background because a reused row may still carry the other one.
      if (position == this.selectedPosition) {
         view.setBackgroundResource(R.drawable.piano_chord_item_bg_select);
      } else {
         view.setBackgroundResource(R.drawable.piano_chord_item_bg);
      }
      return view;
   }
}
