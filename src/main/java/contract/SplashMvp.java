package contract;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * The second cold-start presenter (SplashPresenter) and the view it reports to.
 */
public final class SplashMvp {
    public interface SplashView extends MvpView {
        /** The login check begins. */
        void onLoginCheckStart();

        /** The device is registered, or the guide materials are in. */
        void goNext();

        void onNotLoggedIn();

        /** Switches and ad config are in. */
        void onAdConfigLoaded();

        void onRiskAssessed();

        default void showErrorMessage(@NotNull String message) {
            showError(message);
        }

        @NotNull
        default Context getMyContext() {
            return getContext2();
        }
    }

    public interface SplashContract extends MvpPresenter<SplashView> {
        void checkLoginStatus();

        void loadGoodsList();

        void loadVideoFormat();

        void loadVipJumpRoute();

        void checkAppStoreStatus();

        void checkRiskTrial();

        void reportActiveLog();

        void reportEcpm(@Nullable String value);
    }
}
