package com.fendavo.app.tracklist;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import gf.d_2;
import gf.i_2;

import injector.TrackListActivityInjector;

import me.charity.core.base.activity.BaseMvpActivity;
import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

import xe.a_2;

/**
 * Hilt base class for TrackListActivity, keeping the MVP type parameters of BaseMvpActivity. It
 * injects once the context is available and routes ViewModel creation through Hilt.
 */
public abstract class Hilt_TrackListActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseMvpActivity<VB, V, P> implements d_2 {
    public volatile a_2 activityComponentManager;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_TrackListActivity() {
        super();

        // Registering here makes injection happen when the context becomes available, before
        // onCreate and before any injected field is read.
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object F0() {
        return g0().F0();
    }

    /**
     * Lazily creates the component manager under double-checked locking. The volatile field
     * ensures other threads see a fully built instance.
     */
    @Override
    public final a_2 g0() {
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    /**
     * The flag makes injection idempotent, so a second context callback does not inject twice.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((TrackListActivityInjector) F0()).injectTrackListActivity((TrackListActivity) i_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt ViewModels resolve through this factory; other ViewModels go to the superclass
        // factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
