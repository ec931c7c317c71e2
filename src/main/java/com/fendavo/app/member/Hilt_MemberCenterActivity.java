package com.fendavo.app.member;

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

/**
 * Base for MemberCenterActivity. It adds the Hilt activity component and field injection over
 * BaseVIPCenterMVPActivity.
 */
public abstract class Hilt_MemberCenterActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>>
    extends com.elvivan.lib_vip.activity.BaseVIPCenterMVPActivity<VB, V, P> implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MemberCenterActivity() {
    super();
    // Registering here means injection happens on the first context callback, and subclasses never
    // trigger it themselves.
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
          // A single manager is created by the first caller. The volatile write publishes it
          // safely to other threads.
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
      // The flag is set before injecting, so a repeated callback does not inject twice.
      // unwrap(this) must return a MemberCenterActivity or the cast throws.
      injected = true;
      ((MemberCenterActivity_GeneratedInjector) generatedComponent()).injectMemberCenterActivity((MemberCenterActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt ViewModels get dependencies from the wrapping factory, and anything else is created by
    // the parent factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
