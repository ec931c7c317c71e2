/*
 * Plays a short recording countdown in an image view that flashes three colored icons, each
 * followed by a blank frame, with a tick sound on every colored one, and then notifies a listener.
 * The constructor loads the frames and the sound and schedules frameRunnable on the main looper.
 * frameRunnable reposts itself until the frames run out and then calls finish. stop cancels the
 * pending frame and frees the sound pool, and it runs automatically when the view leaves its
 * window.
 */
package com.fendavo.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatImageView;

import com.fendavo.app.R;

public class PreRecordIcon extends AppCompatImageView {

    /**
     * Frames show at 200, 700, 1200, 1700, 2200 and 2700 ms after construction, and ticks play at
     * 200, 1200 and 2200 ms. finish runs on the 2700 ms tick, right after the last blank frame.
     */
    public static final long TICK_INTERVAL_MS = 500;
    public static final long INITIAL_DELAY_MS = 200;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Bitmap[] frames;
    public int frameIndex = 0;
    /**
     * Cleared by finish or by stop. Once it is false, pending frames do nothing and the finish
     * listener cannot fire, so calling stop early means the listener never runs.
     */
    public boolean running = true;

    public SoundPool soundPool;
    public int tickSoundId;

    public Runnable onFinishListener;

    public PreRecordIcon(Context context) {
        super(context);

        Bitmap empty = loadBitmap(context, R.drawable.empty);
        frames = new Bitmap[]{
                loadBitmap(context, R.mipmap.recording_cyan),
                empty,
                loadBitmap(context, R.mipmap.recording_yellow),
                empty,
                loadBitmap(context, R.mipmap.recording_orange),
                empty
        };

        setImageBitmap(empty);

        initSound(context);

        handler.postDelayed(frameRunnable, INITIAL_DELAY_MS);
    }

    public final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) return;

            setImageBitmap(frames[frameIndex]);
            invalidate();

            // Even frames are the colored ones; tick along with them.
            if (frameIndex % 2 == 0) {
                if (soundPool != null) {
                    try {
                        soundPool.play(tickSoundId, 0.7f, 0.7f, 1, 0, 1f);
                    } catch (Exception e) {
                    }
                }
            }

            frameIndex++;
            if (frameIndex >= frames.length) {
                finish();
                return;
            }

            handler.postDelayed(this, TICK_INTERVAL_MS);
        }
    };

    /**
     * The running guard makes the listener run at most once.
     */
    private void finish() {
        if (!running) return;
        running = false;

        if (onFinishListener != null) {
            onFinishListener.run();
        }
    }

    public void setOnFinishListener(Runnable listener) {
        this.onFinishListener = listener;
    }

    public final Bitmap loadBitmap(Context c, int res) {
        return BitmapFactory.decodeResource(c.getResources(), res);
    }

    public final void initSound(Context context) {
        AudioAttributes attrs =
                new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();

        soundPool = new SoundPool.Builder()
                .setAudioAttributes(attrs)
                .setMaxStreams(2)
                .build();

        // SoundPool loads the tick asynchronously; the returned id is what frameRunnable plays.
        tickSoundId = soundPool.load(context, R.raw.tick, 1);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(frameRunnable);

        // Nulling the pool after release makes repeated stop calls harmless and makes
        // frameRunnable skip playback.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
