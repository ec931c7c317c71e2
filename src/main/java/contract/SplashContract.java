package contract;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * The cold-start presenter (BaseSplashPresenter) and the view it drives through the start-up
 * chain: device, tourist login, user, switches and ad config.
 */
public final class SplashContract {
    public interface View extends MvpView {
        /** The start-up chain begins. */
        void initView();

        /** Switches and ad config are in: the page may leave. */
        void goToMain();

        /** No user could be had: the login page is needed. */
        void showLoginPage();

        void onRiskAssessDone();

        @NotNull
        default Context getMyContext() {
            return getContext2();
        }

        @NotNull
        default LifecycleOwner getLifecycleProvider() {
            return getLifecycleOwner();
        }

        @NotNull
        default Activity getActivity() {
            return getActivity2();
        }
    }

    public interface Presenter extends MvpPresenter<View> {
        void onStart();

        void loadVideoFormats();

        void checkAppStoreStatus();

        void loadRiskAssessment();

        void reportActiveLog();

        void reportEcpm(@Nullable String ecpm);

        void loadVipRoute();
    }
}
