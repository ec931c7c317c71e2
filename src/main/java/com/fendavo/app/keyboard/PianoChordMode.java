/*
 * Lays out a horizontal strip of chord columns, one PianoChordItemView per chord loaded in
 * afterInit, and turns touches into chord playback. A touch point is mapped to a column and to one
 * of eight rows, and each pointer id keeps a TouchChordState in touchStates. pressChord plays the
 * notes for that cell on a background executor, reports them to the NoteListener and adds a
 * highlight; releaseChord undoes all three using the notes stored on the state. Touch mapping uses
 * height and rowHeight, which onMeasure sets. In edit mode a first-finger press also selects its
 * column and reports it to selectListener.
 */
package com.fendavo.app.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.fendavo.app.BaseInstrumentActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.charity.core.R;
import sound.KeySoundPlayer;

public class PianoChordMode extends LinearLayout {
   public final Context context;
   public int columnCount;
   public int height;
   /**
    * Height of one of the eight rows, height / 8 rounded, set in onMeasure and used by yToRow.
    */
   public int rowHeight;
   /**
    * Gap on each side of a column, read from dp_2; a column's touch width adds it twice.
    */
   public int spacing;
   /**
    * Number of columns added by afterInit; onMeasure and the cancel path walk children only up to
    * it.
    */
   public int chordCount;
   public final Handler handler;
   public ArrayList<PianoChord> chordList;
   /**
    * Starts at 0, so the first selectChord resets column 0's background; -1 means nothing
    * selected.
    */
   public int selectedIndex;
   /**
    * Lower end of the pressure band, read from PRESSURERATIO; maxPressure sits 0.1 above it.
    */
   public float minPressure;
   public float maxPressure;
   public boolean pressureEnabled;
   public KeySoundPlayer soundPlayer;
   public ExecutorService executor;
   public boolean chordEditState;
   public KeyTouchListener selectListener;
   public NoteListener noteListener;
   /**
    * Touch state per pointer id; entries are added on press and removed when that pointer lifts or
    * on cancel.
    */
   public PointerTouchMap touchStates;

   public PianoChordMode(Context context) throws Throwable {
      super(context);
      this.context = context;
      this.chordCount = 0;
      this.touchStates = new PointerTouchMap();
      this.chordEditState = false;
      this.handler = new ChordModeHandler(this);
      this.initView();
   }

   public PianoChordMode(Context context, AttributeSet attrs) throws Throwable {
      super(context, attrs);
      this.context = context;
      this.chordCount = 0;
      this.touchStates = new PointerTouchMap();
      this.chordEditState = false;
      this.handler = new ChordModeHandler(this);
      this.initView();
   }

   /**
    * The context must be a BaseInstrumentActivity, since the synth is taken from it by a cast.
    */
   public final void initView() throws Throwable {
      this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      this.setOrientation(HORIZONTAL);
      this.executor = Executors.newCachedThreadPool();
      this.soundPlayer = ((BaseInstrumentActivity)this.context).getSynth();
      this.spacing = (int)this.getResources().getDimension(R.dimen.dp_2);
      this.chordList = new ArrayList<>();
      SharedPreferences settings = this.context.getSharedPreferences("settings", 0);
      settings = this.context.getSharedPreferences("settings", 0);
      this.pressureEnabled = settings.getBoolean("PRESSURESTATUS", true);
      // The default ratio 0.5 gives a band of 0.5 to 0.6.
      float pressureRatio = settings.getFloat("PRESSURERATIO", 0.5f);
      this.minPressure = pressureRatio;
      this.maxPressure = this.minPressure + 0.1f;

      this.afterInit();
   }

   /**
    * Maps touch pressure to one of three velocities. With the band 0.5 to 0.6, pressure 0.7 gives
    * 120, 0.3 gives 106 and 0.55 gives 113; with pressure disabled every touch gives 113.
    */
   public final int pressureToVelocity(float pressure) {
      if (this.pressureEnabled) {
         if (pressure > this.maxPressure) {
            return 120;
         }

         if (pressure < this.minPressure) {
            return 106;
         }
      }

      return 113;
   }

   /**
    * Column width here is height / 8 plus spacing on both sides: height 800 and spacing 4 give
    * 108, so x = 250 past the left padding maps to column 2. Results outside 0 to 7 become -1.
    */
   public final int xToColumn(float x) {
      int column = (int)((x - (float)this.getPaddingLeft()) / (float)(this.height / 8 + this.spacing * 2));
      boolean inRange = column >= 0 && column < 8;
      return inRange ? column : -1;
   }

   /**
    * Rows count up from the bottom: with rowHeight 100 and no top padding, y = 50 is row 7 and y =
    * 750 is row 0. Results outside 0 to 7 become -1.
    */
   public final int yToRow(float y) {
      int row = 7 - (int)((y - (float)this.getPaddingTop()) / (float)this.rowHeight);
      boolean inRange = row >= 0 && row < 8;
      return inRange ? row : -1;
   }

   public void setSoundPlayer(KeySoundPlayer player) {
      this.soundPlayer = player;
   }

   /**
    * Plays the chord stored for the state's cell, remembers it for release and lights the cell;
    * nothing happens if the column has no child.
    */
   public final void pressChord(TouchChordState state, float pressure) {
      PianoChordItemView item = (PianoChordItemView)this.getChildAt(state.column);
      if (item == null) {
         return;
      }
      int[] notes = item.noteColumns.get(state.row);
      int velocity = this.pressureToVelocity(pressure);
      // Playback is skipped once the pool is shut down, but the listener, highlight and sounding
      // notes are still updated.
      if (this.executor != null && !this.executor.isShutdown()) {
         this.executor.execute(new ChordPlayTask(this, notes.length, notes, velocity));
      }
      if (this.noteListener != null) {
         for(int i = 0; i < notes.length; ++i) {
            // Listener notes are shifted by 23 and synth notes by 2; releaseChord uses the same
            // shifts so each note-off matches its note-on.
            this.noteListener.noteOn(notes[i] + 23, velocity);
         }
      }
      // Kept so releaseChord stops exactly these notes.
      state.sounding = notes;
      // The highlight key counts from the top, so row 7 (top) is key 0 with bounds from 0 to
      // cellHeight minus cellGap.
      int highlightKey = 7 - state.row;
      KeyHighlight highlight1 = new KeyHighlight();
      highlight1.bounds.top = item.cellHeight * highlightKey;
      highlight1.bounds.bottom = item.cellHeight * (highlightKey + 1) - item.cellGap;
      highlight1.bounds.left = item.horizontalMargin;
      highlight1.bounds.right = item.viewWidth - item.horizontalMargin;
      highlight1.alpha = 255;
      item.highlightMap.putHighlight(highlightKey, highlight1);
      item.invalidate();
   }

   /**
    * Stops and reports the notes stored by pressChord and removes the cell's highlight; a state
    * with no sounding notes is left untouched. It does not clear sounding, so callers reset it or
    * press again.
    */
   public final void releaseChord(TouchChordState state) {
      if (state.sounding != null) {
         if (this.soundPlayer != null) {
            int[] notes = state.sounding;
            int len = notes.length;

            for(int i = 0; i < len; ++i) {
               int note = notes[i];
               this.soundPlayer.stopNote(0, note + 2);
            }
         }
         if (this.noteListener != null) {
            int len = state.sounding.length;
            for(int i = 0; i < len; ++i) {
               int note = state.sounding[i];
               this.noteListener.noteOff(note + 23);
            }
         }
         PianoChordItemView item = (PianoChordItemView)this.getChildAt(state.column);
         // Key 7 - row matches the one pressChord used for this cell.
         if (item != null && state.row >= 0) {
            item.highlightMap.highlights.remove(7 - state.row);
            item.invalidate();
         }
      }
   }

   public int getCurrentChordCount() {
      return this.chordCount;
   }

   public ArrayList<PianoChord> getCurrentChordList() {
      return this.chordList;
   }

   /**
    * Fills the strip with the saved chords, or the default ones when none were saved, one
    * PianoChordItemView per chord.
    */
   public final void afterInit() throws Throwable {
      java.io.File saved = new java.io.File(PianoChordContentView.ChordFileLocator.chordFilePath(this.context));
      java.io.InputStream in = saved.exists() ? new java.io.FileInputStream(saved)
            : this.context.getAssets().open("pianochords/chord_mode_default.json");
      // The \A delimiter makes next() return the whole stream as one token; an empty file makes it
      // throw NoSuchElementException. Closing the scanner also closes the stream.
      java.util.Scanner scanner = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
      this.chordList = PianoChordContentView.ChordDataStore.parseChords(scanner.next());
      scanner.close();
      for (PianoChord chord : this.chordList) {
         PianoChordItemView item = new PianoChordItemView(this.context);
         item.setBackgroundResource(com.fendavo.app.R.drawable.piano_chord_item_bg);
         item.setChord(chord);
         this.addView(item);
         this.chordCount++;
      }
   }

   /**
    * Moves the selected background from the old column to the new one, then reports the chord if
    * the index is within chordList. The index is stored even when it has no child.
    */
   public void selectChord(int index) {
      if (this.selectedIndex != -1) {
         PianoChordItemView oldView = (PianoChordItemView)this.getChildAt(this.selectedIndex);
         if (oldView != null) {
            oldView.setBackgroundResource(com.fendavo.app.R.drawable.piano_chord_item_bg);
            oldView.postInvalidate();
         }
      }
      PianoChordItemView newView = (PianoChordItemView)this.getChildAt(index);
      if (newView != null) {
         newView.setBackgroundResource(com.fendavo.app.R.drawable.piano_chord_item_bg_select);
         newView.postInvalidate();
      }
      if (this.selectListener != null && index != -1 && index < this.chordList.size()) {
         this.selectListener.onKeyTouch(index, this.chordList.get(index));
      }
      this.selectedIndex = index;
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);
      int paddingLeft = this.getPaddingLeft();
      int paddingRight = this.getPaddingRight();
      int paddingTop = this.getPaddingTop();
      int paddingBottom = this.getPaddingBottom();
      // Eight columns, each with spacing on both sides. Width 1000, no padding and spacing 4 give
      // (1000 - 64) / 8 = 117.
      int childWidth = (width - paddingLeft - paddingRight - 16 * this.spacing) / 8;
      this.height = height - paddingTop - paddingBottom;

      for(int i = 0; i < this.chordCount; ++i) {
         View child = this.getChildAt(i);
         child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY));
      }

      // Rounded: height 803 gives 100.375, so rowHeight 100.
      this.rowHeight = Math.round((float)this.height / 8.0F);
      this.setMeasuredDimension(width, height);
   }

   /**
    * Each pointer id keeps its own cell; true is returned for every event so the whole gesture
    * keeps arriving here.
    */
   @Override
   public boolean onTouchEvent(MotionEvent event) {
      int action = event.getAction();
      int actionMasked = action & MotionEvent.ACTION_MASK;
      int col;
      int row;
      int pointerId;
      TouchChordState state;
      if (actionMasked == MotionEvent.ACTION_DOWN) {
         col = this.xToColumn(event.getX(0));
         row = this.yToRow(event.getY(0));
         if (col != -1 && row != -1) {
            pointerId = event.getPointerId(0);
            if (!this.touchStates.hasPointer(pointerId)) {
               this.touchStates.putState(pointerId, new TouchChordState());
            }
            state = this.touchStates.getState(pointerId);
            state.column = col;
            state.row = row;
            // Only the first finger selects a column in edit mode; later fingers just play.
            if (this.chordEditState) {
               this.selectChord(col);
            }
            this.pressChord(state, event.getPressure(0));
         }
      } else if (actionMasked == MotionEvent.ACTION_UP) {
         pointerId = event.getPointerId(0);
         state = this.touchStates.getState(pointerId);
         if (state != null) {
            this.releaseChord(state);
            this.touchStates.removePointer(pointerId);
         }
      } else if (actionMasked == MotionEvent.ACTION_MOVE) {
         for(int i = 0; i < event.getPointerCount(); ++i) {
            col = this.xToColumn(event.getX(i));
            row = this.yToRow(event.getY(i));
            pointerId = event.getPointerId(i);
            // A pointer leaving the grid releases its chord and is marked column -1, so
            // re-entering any cell presses again. The method returns at once, so pointers after it
            // in this event are not examined.
            if (col == -1 || row == -1) {
               state = this.touchStates.getState(pointerId);
               if (state != null) {
                  this.releaseChord(state);
                  state.sounding = null;
                  state.column = -1;
               }
               return true;
            }
            // A pointer that went down outside the grid gets its state on first entry.
            if (!this.touchStates.hasPointer(pointerId)) {
               this.touchStates.putState(pointerId, new TouchChordState());
            }
            state = this.touchStates.getState(pointerId);
            // Only a change of cell re-triggers: the old chord is released before the new one is
            // pressed.
            if (state.column != col || state.row != row) {
               this.releaseChord(state);
               state.column = col;
               state.row = row;
               this.pressChord(state, event.getPressure(i));
            }
         }
      } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
         // Cancel releases every sounding chord and clears the highlights of every measured column.
         for(int i = 0; i < this.touchStates.pointers.size(); ++i) {
            this.releaseChord(this.touchStates.pointers.valueAt(i));
         }
         this.touchStates.clear();
         for(int i = 0; i < this.chordCount; ++i) {
            PianoChordItemView child = (PianoChordItemView)this.getChildAt(i);
            child.highlightMap.clearHighlights();
            child.postInvalidate();
         }
      } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
         // Shifting the raw action drops the action code and leaves the pointer index: 0x0105,
         // pointer-down at index 1, gives 1.
         int index = action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
         col = this.xToColumn(event.getX(index));
         row = this.yToRow(event.getY(index));
         if (col != -1 && row != -1) {
            pointerId = event.getPointerId(index);
            if (!this.touchStates.hasPointer(pointerId)) {
               this.touchStates.putState(pointerId, new TouchChordState());
            }
            state = this.touchStates.getState(pointerId);
            state.column = col;
            state.row = row;
            this.pressChord(state, event.getPressure(index));
         }
      } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
         pointerId = action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
         pointerId = event.getPointerId(pointerId);
         state = this.touchStates.getState(pointerId);
         if (state != null) {
            this.releaseChord(state);
            this.touchStates.removePointer(pointerId);
         }
      }

      return true;
   }

   /**
    * Replaces the chord of the selected column in both its view and chordList; selectedIndex must
    * name an existing column.
    */
   public void setEditChord(PianoChord editChord) {
      if (this.selectedIndex != -1) {
         PianoChordItemView view = (PianoChordItemView)this.getChildAt(this.selectedIndex);
         view.setChord(editChord);
         this.chordList.remove(this.selectedIndex);
         this.chordList.add(this.selectedIndex, editChord);
      }
   }

   public void setIsChordEditState(boolean isEdit) {
      this.chordEditState = isEdit;
   }

   public void setOnEditSelecterListener(KeyTouchListener listener) {
      this.selectListener = listener;
   }

   // Touch state per pointer id for multi-touch chords
   public static class PointerTouchMap {
      public final SparseArray<TouchChordState> pointers = new SparseArray<>();
      public void clear() { this.pointers.clear(); }
      public boolean hasPointer(int id) { return this.pointers.get(id) != null; }
      public TouchChordState getState(int id) { return this.pointers.get(id); }
      public void putState(int id, TouchChordState s) { this.pointers.put(id, s); }
      public void removePointer(int id) { this.pointers.remove(id); }
   }

   public static class ChordModeHandler extends Handler {
      public final PianoChordMode chordMode;

      public ChordModeHandler(PianoChordMode chordMode) {
         this.chordMode = chordMode;
      }

      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
      }
   }

   /**
    * Runnable for the executor; it reads soundPlayer when it runs, so a player set to null by then
    * means silence.
    */
   public static class ChordPlayTask implements Runnable {
      public final PianoChordMode chordMode;
      public final int count;
      public final int[] notes;
      public final int velocity;

      public ChordPlayTask(PianoChordMode chordMode, int count, int[] notes, int velocity) {
         this.chordMode = chordMode;
         this.count = count;
         this.notes = notes;
         this.velocity = velocity;
      }

      @Override
      public void run() {
         if (this.chordMode.soundPlayer == null) {
            return;
         }
         for(int i = 0; i < this.count; ++i) {
            // Plays the first count notes, each shifted by 2 as in releaseChord's stopNote.
            this.chordMode.soundPlayer.playNote(0, this.notes[i] + 2, this.velocity);
         }
      }
   }

   /**
    * Receives chord notes shifted by 23; releaseChord sends noteOff with the same shift as
    * pressChord's noteOn.
    */
   public interface NoteListener {
      void noteOn(int midiNote, int velocity);
      void noteOff(int midiNote);
   }
}
