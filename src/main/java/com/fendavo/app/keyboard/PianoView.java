/*
 * Hosts the keyboard and its navigator. After inflation it builds a KeyBoardsDown or KeyBoardsUp
 * depending on the isTurn attribute, places it first or last, and hands it to the inflated
 * navigator and its overview bar. It also listens to the settings preferences and, whenever one of
 * three lock flags changes, shows either the navigator or the divider.
 */
package com.fendavo.app.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fendavo.app.R;

public class PianoView extends LinearLayout implements SharedPreferences.OnSharedPreferenceChangeListener {
   public KeyBoards keyboards;
   public Navigator navigator;
   public View keyboardDivider;
   /**
    * Read once from the isTurn attribute, false when absent; decides the keyboard class and its
    * position.
    */
   public final boolean turnMode;

   public PianoView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PianoView);
      this.turnMode = readTurnFlag(typedArray);
      typedArray.recycle();

      this.registerPrefsListener(context);
   }

   public PianoView(Context context, AttributeSet attrs) {
      super(context, attrs);
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PianoView);
      this.turnMode = readTurnFlag(typedArray);
      typedArray.recycle();

      this.registerPrefsListener(context);
   }

   public static boolean readTurnFlag(TypedArray typedArray) {
      return typedArray.getBoolean(R.styleable.PianoView_isTurn, false);
   }

   public final void registerPrefsListener(Context context) {
      context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            .registerOnSharedPreferenceChangeListener(this);
   }

   public KeyboardGroup getKeyboards() {
      return this.keyboards;
   }

   @Override
   public void onFinishInflate() {
      super.onFinishInflate();

      // The keyboard takes a weight of 0.9 against the layout's inflated children.
      LayoutParams weightedParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      weightedParams.weight = 0.9F;

      if (this.turnMode) {
         this.keyboards = new KeyBoardsDown(this.getContext());
         // Index 0 puts the turned keyboard ahead of the inflated children; otherwise it is
         // appended after them.
         this.addView(this.keyboards.getView(), 0, weightedParams);
      } else {
         this.keyboards = new KeyBoardsUp(this.getContext());
         this.addView(this.keyboards.getView(), weightedParams);
      }

      // The layout must contain views with ids navigator and keyboard_divider;
      // setNavigatorVisibility below uses both.
      this.navigator = this.findViewById(R.id.navigator);
      this.navigator.keyBoards = this.keyboards;
      // The overview bar is set as the keyboards' moved listener and also gets a reference to
      // them.
      this.navigator.keyBoards.setOnMovedListener(this.navigator.overviewBar);
      this.navigator.overviewBar.keyBoards = this.keyboards;

      this.keyboardDivider = this.findViewById(R.id.keyboard_divider);

      boolean locked = KeyboardLockPrefs.isKeyboardLocked(this.getContext());
      this.setNavigatorVisibility(locked);
   }

   @Override
   public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      // Preference changes can arrive before onFinishInflate has found the navigator; they are
      // ignored until then.
      if (this.navigator == null) return;

      // All three flags drive the same navigator, so the last changed flag wins: keyboard_lock
      // true hides it, and a later lm_keyboard_lock false shows it again.
      if ("keyboard_lock".equals(key)) {
         boolean locked = KeyboardLockPrefs.isKeyboardLocked(this.getContext());
         this.setNavigatorVisibility(locked);
      } else if ("lm_keyboard_lock".equals(key)) {
         boolean locked = KeyboardLockPrefs.isLmKeyboardLocked(this.getContext());
         this.setNavigatorVisibility(locked);
      } else if ("sheet_keyboard_lock".equals(key)) {
         boolean locked = KeyboardLockPrefs.isSheetKeyboardLocked(this.getContext());
         this.setNavigatorVisibility(locked);
      }
   }

   /**
    * Exactly one of navigator and divider is visible: locked hides the navigator and shows the
    * divider.
    */
   public void setNavigatorVisibility(boolean locked) {
      if (locked) {
         this.navigator.setVisibility(View.GONE);
         this.keyboardDivider.setVisibility(View.VISIBLE);
      } else {
         this.navigator.setVisibility(View.VISIBLE);
         this.keyboardDivider.setVisibility(View.GONE);
      }
   }

   /**
    * Each reads its own boolean from the private settings file, false when unset.
    */
   public static class KeyboardLockPrefs {
      public static boolean isKeyboardLocked(Context ctx) {
         SharedPreferences prefs = ctx.getSharedPreferences("settings", Context.MODE_PRIVATE);
         return prefs.getBoolean("keyboard_lock", false);
      }

      public static boolean isLmKeyboardLocked(Context ctx) {
         SharedPreferences prefs = ctx.getSharedPreferences("settings", Context.MODE_PRIVATE);
         return prefs.getBoolean("lm_keyboard_lock", false);
      }

      public static boolean isSheetKeyboardLocked(Context ctx) {
         SharedPreferences prefs = ctx.getSharedPreferences("settings", Context.MODE_PRIVATE);
         return prefs.getBoolean("sheet_keyboard_lock", false);
      }
   }
}
