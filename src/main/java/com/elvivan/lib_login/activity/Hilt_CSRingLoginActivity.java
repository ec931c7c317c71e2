/*
 * Injects a CSRingLoginActivity, which sits on the MVP activity base with its binding, view and
 * presenter types, through Hilt. A context-available listener added in the constructor runs
 * inject. inject casts the activity component to CSRingLoginActivity_GeneratedInjector and injects
 * the activity once.
 */
package com.elvivan.lib_login.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.charity.core.base.activity.BaseMvpActivity;
import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * Hilt base class of CSRingLoginActivity, in the shape of the other Hilt_ activities: it injects the activity
 * once, when its context becomes available (before onCreate).
 */
public abstract class Hilt_CSRingLoginActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseMvpActivity<VB, V, P> implements GeneratedComponentManagerHolder {
    /**
     * Created lazily with double-checked locking: the volatile read skips the lock once the
     * manager is set, and the recheck inside the lock keeps two threads from each creating a
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Flipped before the injector runs, so repeated inject calls inject only once.
     */
    private boolean injected = false;

    public Hilt_CSRingLoginActivity() {
        super();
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

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((CSRingLoginActivity_GeneratedInjector) generatedComponent()).injectCSRingLoginActivity((CSRingLoginActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Hilt's activity factory wraps the parent's default one, so Hilt view models resolve and
     * other view models fall back to the parent factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
