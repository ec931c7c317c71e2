/*
 * Builds the 88 keys in ascending note order and sorts them into white and black lists. It opens
 * at white key 23 and reads the visible key count from the "settings" file.
 */
package com.fendavo.app.keyboard;

import android.content.Context;

import com.fendavo.app.BaseInstrumentActivity;

public class KeyBoardsUp extends KeyBoards {
  public KeyBoardsUp(Context context) {
    super(context);
    WhiteKey.setResources(context.getResources());
    for (int note = 0; note < 88; note++) {
      BaseKey tmp = new WhiteKey(note);
      // Flipped keys take a left edge from their own note and go to whiteKeys; the rest take a
      // right edge from the previous note and go to blackKeys.
      if (tmp.flipped) {
        tmp.leftX = noteToKeyIndex(note);
      } else {
        tmp.rightX = noteToKeyIndex(note - 1);
      }
      keys.add(tmp);
      if (tmp.flipped) {
        whiteKeys.add(tmp);
      } else {
        blackKeys.add(tmp);
      }
    }
    leftWhiteKey = 23;

    this.setKeysNumber(KeysNumberReader.readKeysNumber(context));
  }

  @Override public BaseKey getKey(int index) {
    if (index < 0 || index >= keys.size()) {
      return null;
    }
    return keys.get(index);
  }

  @Override public int getWhiteKeyIndex(int keyIndex) {
    // With the offset of 5, keyIndex 0 and 1 fill the first block of seven and return 0 and 2.
    // Each later block of seven adds 12, and the result is capped at 87.
    int noteIndex = 5 + keyIndex;
    int octaveIndex = noteIndex / 7;
    if (octaveIndex == 0) return keyIndex == 0 ? 0 : 2;
    int offset = octaveIndex - 1;
    return Math.min(offset * 12 + 3 + WHITE_KEY_SEMITONES[noteIndex % 7], 87);
  }

  public static class KeysNumberReader {

    public static int readKeysNumber(Context ctx) {
      return ctx.getSharedPreferences("settings", Context.MODE_PRIVATE)
          .getInt("KEYSNUMBER", BaseInstrumentActivity.getMaxPolyphony(ctx));
    }
  }
}
