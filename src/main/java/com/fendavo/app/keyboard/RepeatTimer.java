/*
 * Holds a host, counters and a Handler; postTick sends empty message 0, which RepeatTimerHandler
 * passes to Handler's default handling.
 */
package com.fendavo.app.keyboard;

import android.os.Handler;
import android.os.Message;

public class RepeatTimer {
   public KeyboardHost host;
   public boolean running = false;
   public final Handler handler;
   public int count;
   public float startValue;
   public float endValue;
   public double elapsed;

   public RepeatTimer(KeyboardHost host) {
      this.host = host;
      // A no-argument Handler binds to the constructing thread's Looper, so construct this on a
      // thread that has one.
      this.handler = new RepeatTimerHandler(this);
   }

   public void postTick() {
      this.handler.sendEmptyMessage(0);
   }

   public static class RepeatTimerHandler extends Handler {
       public final RepeatTimer timer;

       public RepeatTimerHandler(RepeatTimer timer) {
           this.timer = timer;
       }

       @Override
       public void handleMessage(Message msg) {
           super.handleMessage(msg);
       }
   }
}
