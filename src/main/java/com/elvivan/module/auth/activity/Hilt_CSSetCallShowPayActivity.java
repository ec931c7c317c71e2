/*
 * Base for CSSetCallShowPayActivity that wires Hilt injection into the activity lifecycle. The
 * constructor registers a context-available listener, which calls inject() once the activity has a
 * context. inject() takes the component from the lazily built ActivityComponentManager, casts it
 * to PayActivityInjector and injects the concrete activity. The injected flag limits this to one
 * run, and the default ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.elvivan.module.auth.activity;

import injector.PayActivityInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import me.charity.core.base.activity.BaseMutableMvpActivity;
import me.charity.core.base.mvp.MvpView;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_CSSetCallShowPayActivity<VB extends ViewBinding, V extends MvpView> extends BaseMutableMvpActivity<VB, V> implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager component;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_CSSetCallShowPayActivity() {
        super();
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * This is double-checked locking. The volatile field lets the unlocked read see a fully built
     * manager, and the second null check inside componentLock stops two threads from creating
     * separate managers.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so a repeated call does nothing, and so does a
            // retry after inject throws.
            injected = true;
            ((PayActivityInjector) generatedComponent()).inject((CSSetCallShowPayActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
