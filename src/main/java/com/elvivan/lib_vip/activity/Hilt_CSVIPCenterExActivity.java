/*
 * Connects a CSVIPCenterExActivity to Hilt's activity component on top of BaseVIPCenterExActivity.
 * A listener added in the constructor runs inject once a context is attached. inject fetches the
 * component from componentManager, created on first use and reused after, casts it to
 * CSVIPCenterExActivity_GeneratedInjector and has it fill the subclass's fields.
 */
package com.elvivan.lib_vip.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

public abstract class Hilt_CSVIPCenterExActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>>
    extends BaseVIPCenterExActivity<VB, V, P> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the first, unlocked read in componentManager sees either null or a fully built
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so injection runs at most once even if the context callback fires again
   * or the first attempt fails.
   */
  public boolean injected = false;

  public Hilt_CSVIPCenterExActivity() {
    super();
    _init();
  }

  // Injection runs once the activity has a context attached.
  private void _init() {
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

  // Lazily creates the component manager with double-checked locking.
  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((CSVIPCenterExActivity_GeneratedInjector) generatedComponent()).injectCSVIPCenterExActivity((CSVIPCenterExActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory goes to Hilt as the fallback for ViewModels that Hilt does not
    // provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
