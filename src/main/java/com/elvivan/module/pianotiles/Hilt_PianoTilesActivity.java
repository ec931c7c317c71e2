package com.elvivan.module.pianotiles;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import gf.d_2;
import gf.i_2;

import me.charity.core.base.activity.BaseBindingActivity;

import xe.a_2;

public abstract class Hilt_PianoTilesActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements d_2 {
    public volatile a_2 componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();

    public Hilt_PianoTilesActivity() {
        registerInjectionListener();
    }

    // Injects the activity once a context becomes available.
    private void registerInjectionListener() {
        // Registered in the constructor so the listener is in place before a context first becomes
        // available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PianoTilesActivity.this.injectActivity();
            }
        });
    }

    @Override
    public final Object F0() {
        return g0().F0();
    }

    @Override
    public final a_2 g0() {
        // Double-checked locking: the volatile field makes the created manager visible to other
        // threads, and the second check under the lock ensures only one is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    public void injectActivity() {
        // The flag is set before injecting, so a repeated context callback never injects twice.
        if (!this.injected) {
            this.injected = true;
            ((PianoTilesActivityInjector) F0()).injectPianoTilesActivity((PianoTilesActivity) i_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
