/*
 * Fills the injectable fields of a BaseVIPCenterMVPActivity from two Dagger providers. The
 * constructor and create only keep the providers, so nothing is fetched until injectMembers runs.
 * injectMembers then pulls a presenter and hands it to the BaseMvpActivity injector, then pulls an
 * adapter and writes it into mMemberPackageHorizontalAdapter.
 */
package com.elvivan.lib_vip.activity;

import androidx.viewbinding.ViewBinding;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import com.elvivan.lib_vip.adapter.MemberPackageHorizontalAdapter;

import dagger.MembersInjector;

import injector.BaseMvpActivity_MembersInjector;

import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BaseVIPCenterMVPActivity_MembersInjector<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> implements MembersInjector<BaseVIPCenterMVPActivity<VB, V, P>> {
  /**
   * get is called once per injectMembers call, so whether activities share a presenter depends
   * only on how P is bound.
   */
  public final Provider<P> presenterProvider;

  public final Provider<MemberPackageHorizontalAdapter> adapterProvider;

  public BaseVIPCenterMVPActivity_MembersInjector(Provider<P> presenterProvider,
      Provider<MemberPackageHorizontalAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> MembersInjector<BaseVIPCenterMVPActivity<VB, V, P>> create(
      Provider<P> presenterProvider, Provider<MemberPackageHorizontalAdapter> adapterProvider) {
    return new BaseVIPCenterMVPActivity_MembersInjector<VB, V, P>(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(BaseVIPCenterMVPActivity<VB, V, P> instance) {
    // The presenter is set through the parent class's injector rather than assigned here.
    BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectMemberPackageHorizontalAdapter(instance, adapterProvider.get());
  }

  /**
   * Assigns the field directly, so mMemberPackageHorizontalAdapter must be visible from this
   * package.
   */
  @InjectedFieldSignature("com.elvivan.lib_vip.activity.BaseVIPCenterMVPActivity.mMemberPackageHorizontalAdapter")
  public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> void injectMemberPackageHorizontalAdapter(
      BaseVIPCenterMVPActivity<VB, V, P> instance, MemberPackageHorizontalAdapter mMemberPackageHorizontalAdapter) {
    instance.mMemberPackageHorizontalAdapter = mMemberPackageHorizontalAdapter;
  }
}
