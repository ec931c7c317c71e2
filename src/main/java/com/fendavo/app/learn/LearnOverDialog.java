/*
 * Shows the end-of-lesson popup from popup_learn_over and wires its two buttons: close only
 * dismisses it, while replay dismisses it and then runs the callback given at construction.
 */
package com.fendavo.app.learn;

import android.content.Context;

import com.elvivan.module.common.popup.BaseCenterPopup;
import com.fendavo.app.R;

/**
 * "Song over" popup at the end of a lesson: close, or play the song again.
 */
public class LearnOverDialog extends BaseCenterPopup {
    private final Runnable onReplay;

    public LearnOverDialog(Context context, Runnable onReplay) {
        super(context);
        this.onReplay = onReplay;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_learn_over;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.learn_over_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.learn_over_replay).setOnClickListener(v -> {
            // Dismissing first means a replay starts with the popup already closing.
            dismiss();
            onReplay.run();
        });
    }
}
