/*
 * Base activity that injects dependencies into PianoTilesActivity when its context first becomes
 * available. The component manager is built lazily with double-checked locking on componentLock,
 * and the volatile field makes it visible across threads. injectActivity casts the generated
 * component to PianoTilesActivityInjector and passes itself in. The injected flag limits this to
 * one time. The ViewModel factory wraps the superclass default with Hilt's activity factory.
 */
package com.elvivan.module.pianotiles;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.charity.core.base.activity.BaseBindingActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_PianoTilesActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();

    public Hilt_PianoTilesActivity() {
        // Registering in the constructor means injection runs as soon as the context is available,
        // during super.onCreate.
        registerInjectionListener();
    }

    // Injects the activity once a context becomes available.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PianoTilesActivity.this.injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check is needed because another thread may have created the manager
                // while this one waited for the lock.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // The flag is set before injecting, so repeated context callbacks skip injection.
            this.injected = true;
            ((PianoTilesActivityInjector) generatedComponent()).injectPianoTilesActivity((PianoTilesActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory can build injected ViewModels, while the superclass factory is still
        // passed in for the rest.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
