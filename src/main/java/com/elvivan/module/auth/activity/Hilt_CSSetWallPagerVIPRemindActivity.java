/*
 * Provides dependency injection for CSSetWallPagerVIPRemindActivity on top of BaseBindingActivity,
 * through a lazily created Hilt ActivityComponentManager. A listener added in the constructor
 * calls injectActivity when the activity's context becomes available. That call takes the
 * component from generatedComponent, casts it to RemindActivityInjector and injects this instance,
 * guarded by the injected flag. ViewModels requested through the default factory go through Hilt's
 * activity factory, which wraps the superclass one.
 */
package com.elvivan.module.auth.activity;

import injector.RemindActivityInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import me.charity.core.base.activity.BaseBindingActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_CSSetWallPagerVIPRemindActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManagerHolder {
    /**
     * Starts null and is assigned once by componentManager; volatile makes the finished object
     * visible to readers that skip the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected;

    public Hilt_CSSetWallPagerVIPRemindActivity() {
        this.injected = false;
        registerContextListener();
    }

    // Injection runs once the activity's context becomes available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_CSSetWallPagerVIPRemindActivity.this.injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first check avoids locking on every call; the second, under the lock, stops two
        // racing callers from each creating a manager.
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
        // componentManager calls this at most once, while it holds the lock.
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // Flipped before inject runs, so any later call returns at once, even if this inject
            // throws.
            this.injected = true;
            ((RemindActivityInjector) generatedComponent()).inject((CSSetWallPagerVIPRemindActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
