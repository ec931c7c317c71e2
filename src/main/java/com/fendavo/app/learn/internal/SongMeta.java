package com.fendavo.app.learn.internal;

import java.io.Serializable;

/**
 * A song for learn mode, passed to LearnModeActivity as the "song_meta" extra.
 */
public class SongMeta implements Serializable {
    public String name;
    public String coverUrl;
    public int difficultyLevel;
    /** File name of a bundled song under assets/learning/. */
    public String fileName;
    /** Key index (0 = A0) below which a one-track song's notes belong to the left hand; 0 for none. */
    public int leftKey;
}
