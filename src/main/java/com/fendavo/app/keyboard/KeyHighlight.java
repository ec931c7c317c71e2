/*
 * Rectangle and alpha for one lit cell; pressChord fills both, alpha 255.
 */
package com.fendavo.app.keyboard;

import android.graphics.RectF;

public class KeyHighlight {
   public RectF bounds = new RectF();
   public int alpha = 255;
}
