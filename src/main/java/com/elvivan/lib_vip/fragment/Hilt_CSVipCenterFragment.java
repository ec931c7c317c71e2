/*
 * Gives the VIP centre fragment its own dependency component and injects it. componentManager()
 * builds a FragmentComponentManager on first use, and inject() casts the generated component to
 * CSVipCenterFragment_GeneratedInjector to fill the fragment's fields once. Both onAttach
 * overloads create the wrapped component context first and then inject. getContext, the view model
 * factory and the layout inflater all go through Hilt's fragment helpers.
 */
package com.elvivan.lib_vip.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base class for CSVipCenterFragment. The fragment's context and layout inflater are wrapped,
 * so views and dependencies come from the fragment's own component.
 */
public abstract class Hilt_CSVipCenterFragment<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseVipCenterFragment<VB, V, P> implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the inner check stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        // A fragment can get both onAttach overloads on one attach, and each calls inject, so this
        // flag keeps the fields from being injected twice.
        if (!injected) {
            injected = true;
            ((CSVipCenterFragment_GeneratedInjector) generatedComponent()).injectCSVipCenterFragment((CSVipCenterFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Once detached, super.getContext() is null and so is the answer, unless the flag read at
        // the first wrap turned this off; then the kept wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    private void ensureComponentContext() {
        // The wrapper is built once and kept across later attaches; the flag is read from the same
        // base context.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models asked for here can get their
        // dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A reattach must be to the activity the kept wrapper was made for; a different one fails
        // the check instead of reusing a stale context.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext keeps the original inflater's settings and only swaps its context for the
        // wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
