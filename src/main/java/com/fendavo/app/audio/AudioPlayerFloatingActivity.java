/*
 * Plays one audio file in a small dialog-like window, starting as soon as the window opens. The
 * file path and the title text come from intent extras. A MediaPlayer plays the path while a
 * main-looper Handler keeps the seek bar and elapsed-time text current by re-posting a progress
 * message every 200 ms. playState records playing, paused or stopped, and the play button moves
 * between these through togglePlayback. Pausing the activity, pressing back and reaching the end
 * all go through stopPlayback, which releases the player, so a later start builds a fresh one.
 */
package com.fendavo.app.audio;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fendavo.app.ActionBarBaseActivity;
import com.fendavo.app.R;

import java.io.IOException;

public class AudioPlayerFloatingActivity extends ActionBarBaseActivity {
    public static final String TAG = "AudioPlayerFloatingActivity";
    public static final String EXTRA_FILENAME = "FILENAME";
    public static final String EXTRA_FULLNAME = "FULLNAME";
    public static final int MSG_UPDATE_PROGRESS = 1;
    public static final int MSG_SET_MAX = 2;
    public static final int MSG_COMPLETE = 3;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;

    /**
     * Starts stopped; startPlayback sets it to playing before preparing, so its failure path
     * relies on stopPlayback to set it back.
     */
    public int playState = STATE_STOPPED;

    // 异步消息处理机制的使用
    public final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The callback returns whatever handleHandlerMessage returns, which is always false.
            return AudioPlayerFloatingActivity.dispatchHandlerMessage(AudioPlayerFloatingActivity.this, msg);
        }
    });

    public String fileName;
    public String fullName;

    public SeekBar seekBar;
    public TextView timeText;
    public MediaPlayer mediaPlayer;
    public ImageView playButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before setContentView, since window features cannot change once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        fileName = intent.getStringExtra(EXTRA_FILENAME);
        fullName = intent.getStringExtra(EXTRA_FULLNAME);

        setContentView(R.layout.audio_player_dialog_view);

        // touchOutside
        setFinishOnTouchOutside(true);

        TextView title = findViewById(R.id.audio_player_title);
        if (title != null) {
            if (fileName != null) {
                title.setText(fileName);
            }
        }

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixes the width to the dp_313 dimension in pixels and lets the height follow the
        // content.
        lp.width = getResources().getDimensionPixelSize(me.charity.core.R.dimen.dp_313);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        seekBar = findViewById(R.id.audio_player_progress);
        timeText = findViewById(R.id.audio_player_time);

        playButton = findViewById(R.id.audio_player_play_btn);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePlayClick(AudioPlayerFloatingActivity.this);
            }
        });

        // Playback begins at once, so playButton must already be bound, because startPlayback sets
        // its icon.
        startPlayback();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Releases the player before super handles the key, which for back finishes the
            // activity.
            stopPlayback();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground stops and releases playback and closes the window, so audio never
        // keeps playing in the background.
        stopPlayback();
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen stays awake from onStart until onStop clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static Handler getHandler(AudioPlayerFloatingActivity activity) {
        return activity.mHandler;
    }

    public static boolean dispatchHandlerMessage(AudioPlayerFloatingActivity activity, Message msg) {
        return activity.handleHandlerMessage(msg);
    }

    /**
     * Turns whole seconds into mm:ss with each part padded to two digits; minutes are not capped,
     * e.g. 125 gives "02:05" and 6000 gives "100:00".
     */
    public static String formatTime(int time) {
        int minute = time / 60;
        int second = time % 60;
        StringBuilder sb = new StringBuilder(5);
        sb.append(minute < 10 ? "0" : "").append(minute).append(":").append(second < 10 ? "0" : "").append(second);
        return sb.toString();
    }

    public static void handlePlayClick(AudioPlayerFloatingActivity activity) {
        activity.togglePlayback();
    }

    public final boolean handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_PROGRESS:
                if (seekBar != null && mediaPlayer != null) {
                    int currentPosition = mediaPlayer.getCurrentPosition();

                    // Seek bar units are 200 ms steps: at 13,400 ms progress is 67, and the text
                    // shows 13 seconds as "00:13".
                    seekBar.setProgress(currentPosition / 200);
                    currentPosition /= 1000;
                    timeText.setText(formatTime(currentPosition));

                    // Re-posts itself only while playing, so the loop ends by itself once playback
                    // stops running.
                    if (mediaPlayer.isPlaying()) {
                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 200);
                    }
                }
                break;
            case MSG_SET_MAX:
                if (seekBar != null) {
                    // arg1 carries the duration in 200 ms steps, as sent by startPlayback.
                    seekBar.setMax(msg.arg1);
                }
                break;
            case MSG_COMPLETE:
                if (seekBar != null) {
                    seekBar.setProgress(0);
                }
                if (timeText != null) {
                    timeText.setText("00:00");
                }
                if (playButton != null) {
                    playButton.setImageResource(R.mipmap.ic_audio_player_play);
                }
                // Releases the finished player and marks the state stopped, so the next play click
                // goes through startPlayback with a new player.
                stopPlayback();
                break;
            default:
                break;
        }
        return false;
    }

    private void startPlayback() {
        // A second call while playing would otherwise call setDataSource on a player already in
        // use.
        if (playState == STATE_PLAYING) {
            return;
        }
        playState = STATE_PLAYING;

        // stopPlayback nulls the player, so each restart after a stop builds a new one and sets
        // its data source again.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        try {
            mediaPlayer.setDataSource(fullName);
            // prepare is synchronous and blocks the main thread until the file is ready; the
            // duration is only valid after it.
            mediaPlayer.prepare();

            // Max is the duration in 200 ms steps, e.g. 65,000 ms gives 325, matching the progress
            // units.
            Message msg = mHandler.obtainMessage(MSG_SET_MAX, mediaPlayer.getDuration() / 200, 0);
            mHandler.sendMessage(msg);

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Drops any pending tick first, so none can run after the completion reset.
                    mHandler.removeMessages(MSG_UPDATE_PROGRESS);
                    mHandler.sendEmptyMessage(MSG_COMPLETE);
                }
            });

            mediaPlayer.start();
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 200);
        } catch (IOException e) {
            // On a read failure the player is released and the state goes back to stopped, and the
            // pause icon is never set.
            stopPlayback();
            return;
        }

        playButton.setImageResource(R.mipmap.ic_audio_player_pause);
    }

    public final void togglePlayback() {
        switch (playState) {
            case STATE_PLAYING:
                playState = STATE_PAUSED;
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                playButton.setImageResource(R.mipmap.ic_audio_player_play);

                // Removing pending ticks freezes the bar at the paused position.
                mHandler.removeMessages(MSG_UPDATE_PROGRESS);
                break;
            case STATE_PAUSED:
                playState = STATE_PLAYING;
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                playButton.setImageResource(R.mipmap.ic_audio_player_pause);

                // Sends a tick at once rather than after 200 ms, so the bar resumes without a lag.
                mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                break;
            case STATE_STOPPED:
                // From stopped, a fresh player is built and the file opened again.
                startPlayback();
                break;
        }
    }

    public final void stopPlayback() {
        mHandler.removeMessages(MSG_UPDATE_PROGRESS);

        if (mediaPlayer != null) {
            try {
                // stop throws when the player is not started, paused or prepared, for example
                // after a failed prepare; ignoring it lets release still run.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        playState = STATE_STOPPED;
    }
}
