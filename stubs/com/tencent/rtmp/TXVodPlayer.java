// Stand-in for Tencent LiteAV's TXVodPlayer (com.tencent.rtmp, not served). There is no video
// decoder here: it plays nothing, it only keeps the playing state and reports the player events
// (prepared on load, begin when playback starts) to its listener.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private TXVodPlayConfig config;
    private ITXVodPlayListener listener;
    private boolean autoPlay = true;
    private boolean loaded;
    private boolean playing;

    public TXVodPlayer(Context context) {
    }

    public TXVodPlayConfig getConfig() {
        return config;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int mode) {
    }

    public void setLoop(boolean loop) {
    }

    public void setMute(boolean mute) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int startVodPlay(String url) {
        if (url == null) {
            return -1;
        }
        loaded = true;
        report(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED);
        if (autoPlay) {
            resume();
        }
        return 0;
    }

    public void resume() {
        if (loaded && !playing) {
            playing = true;
            report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        }
    }

    public void pause() {
        playing = false;
    }

    public void seek(int time) {
    }

    public int stopPlay(boolean clearLastFrame) {
        loaded = false;
        playing = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public float getDuration() {
        return 0f;
    }

    private void report(int event) {
        if (listener != null) {
            listener.onPlayEvent(this, event, null);
        }
    }
}
