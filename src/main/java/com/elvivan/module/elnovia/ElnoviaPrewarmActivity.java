/*
 * Short-lived activity that makes the engine ready and reports the outcome. If the engine is
 * already cached it reports success at once; otherwise ensureEngine runs, and its callback
 * forwards the result through onPrewarmReady to sendReadyBroadcast.
 */
package com.elvivan.module.elnovia;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.elnovia.ElnoviaEnginePreparer;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

/**
 * Prepares the elnovia engine, broadcasts whether it is ready within this package, then finishes.
 */
public final class ElnoviaPrewarmActivity extends AppCompatActivity {

    private static final String ACTION_ENGINE_READY = "com.elvivan.module.elnovia.SIMULATOR_ENGINE_READY";
    private static final String EXTRA_SUCCESS       = "success";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ElnoviaEnginePreparer.INSTANCE.isEngineCached()) {
            sendReadyBroadcast(true);
            // Returning here keeps a second preparation from starting when a cached engine already
            // exists.
            return;
        }

        ElnoviaEnginePreparer.INSTANCE.ensureEngine(this, success -> onPrewarmReady(this, success));
    }

    public static final Unit onPrewarmReady(ElnoviaPrewarmActivity activity, boolean success) {
        // The callback can arrive after the activity was closed; then no broadcast is sent and
        // finish is not called again.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.sendReadyBroadcast(success);
        }
        return Unit.INSTANCE;
    }

    public final void sendReadyBroadcast(boolean success) {
        sendBroadcast(new Intent(ACTION_ENGINE_READY)
                .putExtra(EXTRA_SUCCESS, success)
                .setPackage(getPackageName()));
        // The activity finishes right after reporting, so it lives only until the result is sent.
        finish();
    }
}
