/*
 * Connects a CSVipH5Activity to Hilt's activity component on top of BaseVIPCenterMVPActivity. The
 * constructor registers a listener that calls inject when a context is attached. inject obtains
 * the component via the lazily built componentManager, casts it to
 * CSVipH5Activity_GeneratedInjector and lets it fill the subclass's fields.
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

public abstract class Hilt_CSVipH5Activity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>>
    extends BaseVIPCenterMVPActivity<VB, V, P> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a manager published under the lock is fully visible to threads that skip the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Turned on before the component is called, so repeated context callbacks, or a retry after a
   * failed injection, do not inject again.
   */
  public boolean injected = false;

  public Hilt_CSVipH5Activity() {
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
      ((CSVipH5Activity_GeneratedInjector) generatedComponent()).injectCSVipH5Activity((CSVipH5Activity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Gives Hilt the superclass factory as the fallback for ViewModels that Hilt does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
