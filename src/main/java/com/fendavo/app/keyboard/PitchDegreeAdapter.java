/*
 * List adapter over eight fixed chord-degree labels: a row is inflated or reused, labelled and
 * given the selected or plain background by selectedPosition. A nested singleton forwards start
 * and stop calls to whichever single listener was last set.
 */
package com.fendavo.app.keyboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendavo.app.R;

public class PitchDegreeAdapter extends BaseAdapter {
   public static final String[] DEGREE_NAMES = new String[]{"0", "6", "7", "Maj7", "add9", "9", "6/9", "7#11"};
   public final LayoutInflater inflater;
   /**
    * Position shown with the selected background; getView reads it only when rows are rebuilt.
    */
   public int selectedPosition = 0;
   public int lastPosition = -1;

   public PitchDegreeAdapter(PianoChordContentView parent) {
      this.inflater = LayoutInflater.from(parent.getContext());
   }

   @Override
   public int getCount() {
      return DEGREE_NAMES.length;
   }

   @Override
   public Object getItem(int position) {
      return DEGREE_NAMES[position];
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      if (view == null) {
         view = this.inflater.inflate(R.layout.pitch_degree_item, parent, false);
      }
      TextView text = view.findViewById(R.id.pitch_name_text);
      text.setText(DEGREE_NAMES[position]);
      // Both backgrounds are set explicitly because reused rows keep the previous one.
      if (position == this.selectedPosition) {
         view.setBackgroundResource(R.drawable.piano_chord_item_bg_select);
      } else {
         view.setBackgroundResource(R.drawable.piano_chord_item_bg);
      }
      return view;
   }

   /**
    * One shared instance holds at most one listener; setListener replaces it, and start or stop do
    * nothing while it is null.
    */
   public static class PitchDegreeHolder {
      public PitchDegreeListener listener;
      public static final PitchDegreeHolder INSTANCE = new PitchDegreeHolder();

      public static PitchDegreeHolder getInstance() {
         return INSTANCE;
      }

      public void setListener(PitchDegreeListener listener) {
         this.listener = listener;
      }

      public void stop() {
         if (this.listener != null) {
            this.listener.onStop();
         }
      }

      public void start() {
         if (this.listener != null) {
            this.listener.onStart();
         }
      }
   }

   public interface PitchDegreeListener {
      void onStart();
      void onStop();
   }
}
