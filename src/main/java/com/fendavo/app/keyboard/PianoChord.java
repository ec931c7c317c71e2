/*
 * Plain holder for a chord's names, its note numbers and bass notes, with transpose deriving a
 * lowered, rotated copy of the notes.
 */
package com.fendavo.app.keyboard;

public class PianoChord {
   public String name;
   public String displayName;
   public int[] notes;
   public int[] bassNotes;
   public String rootName;
   public String qualityName;

   public String getName() {
      return this.name;
   }

   public String getDisplayName() {
      return this.displayName;
   }

   public int[] getNotes() {
      return this.notes;
   }

   /**
    * For a positive count it lowers every note by 12 per full pass of n steps (n = note count),
    * lowers the first remainder notes by a further 12 and rotates them to the end. Notes
    * {60,64,67} with 4 give shift 1, remainder 1, and the result {52,55,36}; 0 returns the stored
    * array itself. A nonzero count needs a non-empty array, since it divides by n.
    */
   public int[] transpose(int semitones) {
      if (semitones == 0) {
         return this.notes;
      }
      int n = this.notes.length;
      int[] result = new int[n];
      int shift = semitones / n;
      int remainder = semitones % n;
      for (int i = 0; i < n; i++) {
         int adjusted = this.notes[i] - shift * 12;
         if (remainder - (i + 1) >= 0) {
            adjusted -= 12;
         }
         int targetIndex = i - remainder;
         if (targetIndex < 0) {
            targetIndex += n;
         }
         result[targetIndex] = adjusted;
      }
      return result;
   }

   public int[] getBassNotes() {
      return this.bassNotes;
   }

   public String getRootName() {
      return this.rootName;
   }

   public String getQualityName() {
      return this.qualityName;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setDisplayName(String displayName) {
      this.displayName = displayName;
   }

   public void setNotes(int[] notes) {
      this.notes = notes;
   }

   public void setBassNotes(int[] bassNotes) {
      this.bassNotes = bassNotes;
   }

   public void setRootName(String rootName) {
      this.rootName = rootName;
   }

   public void setQualityName(String qualityName) {
      this.qualityName = qualityName;
   }
}
