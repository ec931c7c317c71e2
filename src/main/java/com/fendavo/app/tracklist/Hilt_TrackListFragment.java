package com.fendavo.app.tracklist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import gf.d_2;
import gf.f;
import gf.i_2;

import injector.TrackListFragmentInjector;

import me.charity.core.base.fragment.BaseMvpFragment;
import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

import xe.g_2;

/**
 * Hilt base class for TrackListFragment. The fragment's context and layout inflater are wrapped,
 * so views and dependencies come from the fragment's own component.
 */
public abstract class Hilt_TrackListFragment<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseMvpFragment<VB, V, P> implements d_2 {
    public ContextWrapper componentContext;

    /**
     * Set from the host context on first attach. When true, getContext() still returns the wrapped
     * context even though the fragment is detached.
     */
    public boolean disableGetContextFix;

    public volatile g_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object F0() {
        return g0().F0();
    }

    @Override
    public final g_2 g0() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public g_2 createComponentManager() {
        return new g_2(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((TrackListFragmentInjector) F0()).injectTrackListFragment((TrackListFragment) i_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached, this returns null the way the platform does, unless that behaviour was
        // turned off for this host.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    /**
     * The wrapped context is built only on the first attach and then reused; later attaches keep
     * the first one.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            disableGetContextFix = se.a_2.a(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads can run for one attach, so the injected flag keeps injection to a
     * single call.
     */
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
        // A fragment that is retained and reattached to a different activity would keep a stale
        // wrapped context, so this check fails fast.
        f.d(
                componentContext == null || g_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the component context, so views inflated in this fragment
        // can be injected too.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
