/*
 * Provides dependency injection for CSSetWallPagerPayActivity on top of BaseMutableMvpActivity,
 * using Hilt's ActivityComponentManager. The constructor registers a context-available listener.
 * When that listener fires, injectActivity gets the activity component through componentManager,
 * casts it to PayActivityInjector and hands this activity to its inject method, at most once per
 * instance. The manager is created lazily under a lock, and the default ViewModel factory is
 * routed through Hilt's activity factory.
 */
package com.elvivan.module.auth.activity;

import injector.PayActivityInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import me.charity.core.base.activity.BaseMutableMvpActivity;
import me.charity.core.base.mvp.MvpView;

public abstract class Hilt_CSSetWallPagerPayActivity<VB extends ViewBinding, V extends MvpView> extends BaseMutableMvpActivity<VB, V> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager published by one thread is seen fully built by threads that read
     * it outside the lock.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Final, so every call to componentManager locks on the same object.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected;

    public Hilt_CSSetWallPagerPayActivity() {
        this.injected = false;
        registerContextListener();
    }

    // Injection runs once the activity's context becomes available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_CSSetWallPagerPayActivity.this.injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test keeps two threads that both saw null from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
            // Set before inject is called, so a repeated callback does nothing, and a failed
            // inject is not retried.
            this.injected = true;
            ((PayActivityInjector) generatedComponent()).inject((CSSetWallPagerPayActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate, and the returned factory is used in
        // its place.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
