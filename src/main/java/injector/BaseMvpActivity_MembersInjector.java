/*
 * Stores a presenter into the field that BaseMvpActivity declares, so subclass injection code can
 * fill that inherited field.
 */
package injector;

import androidx.viewbinding.ViewBinding;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import me.charity.core.base.activity.BaseMvpActivity;
import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

/** Sets the @Inject presenter of a BaseMvpActivity; subclass injectors call it for that field. */
@QualifierMetadata
@DaggerGenerated
public final class BaseMvpActivity_MembersInjector {
  private BaseMvpActivity_MembersInjector() {
  }

  /**
   * The bounds make P's view type match the activity's V, so a presenter for another view fails to
   * compile. Nothing is checked at run time, and a null presenter is stored as given.
   */
  @InjectedFieldSignature("me.charity.core.base.activity.BaseMvpActivity.mInternalPresenter")
  public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> void injectPresenter(
      BaseMvpActivity<VB, V, P> instance, P presenter) {
    instance.mInternalPresenter = presenter;
  }
}
