/*
 * Builds the 88 keys in descending note order and mirrors their positions across the 52 white
 * slots, giving a reversed copy of the ascending keyboard.
 */
package com.fendavo.app.keyboard;

import android.content.Context;

import com.fendavo.app.BaseInstrumentActivity;

public class KeyBoardsDown extends KeyBoards {
  public KeyBoardsDown(Context context) {
    super(context);
    FlippedKey.setResources(context.getResources());
    // keys are stored from the highest note down
    for (int i = 87; i >= 0; i--) {
      BaseKey tmp = new FlippedKey(i);
      if (tmp.flipped) {
        tmp.leftX = 51 - noteToKeyIndex(i);
      } else {
        tmp.rightX = 51 - noteToKeyIndex(i + 1);
      }
      keys.add(tmp);
      if (tmp.flipped) {
        whiteKeys.add(tmp);
      } else {
        blackKeys.add(tmp);
      }
    }
    int keysNumber = KeysNumberLoader.loadKeysNumber(context);

    // The start position shrinks as the key count grows: 20 keys gives 9, and 29 or more gives 0.
    leftWhiteKey = Math.max(29 - keysNumber, 0);

    this.setKeysNumber(keysNumber);
  }

  @Override public BaseKey getKey(int index) {
    if (index < 0 || index >= keys.size()) {
      return null;
    }
    // Keys were added from note 87 down, so 87 - index turns the argument back into a note number;
    // index 0 returns the last element.
    return keys.get(87 - index);
  }

  @Override public int getWhiteKeyIndex(int keyIndex) {
    // Equals the ascending keyboard's arithmetic at 51 - keyIndex: keyIndex 51 returns 0 and
    // keyIndex 50 returns 2.
    int startIndex = 51 - keyIndex;
    int noteIndex = 56 - keyIndex;
    int octaveIndex = noteIndex / 7;
    if (octaveIndex == 0) return startIndex == 0 ? 0 : 2;
    int offset = octaveIndex - 1;
    return Math.min(offset * 12 + 3 + WHITE_KEY_SEMITONES[noteIndex % 7], 87);
  }

  public static class KeysNumberLoader {

    public static int loadKeysNumber(Context ctx) {
      return ctx.getSharedPreferences("settings", Context.MODE_PRIVATE)
          .getInt("KEYSNUMBER", BaseInstrumentActivity.getMaxPolyphony(ctx));
    }
  }
}
