package contract;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * The "Mine" page's presenter and the view it answers: results travel as JSON text.
 */
public final class MineContract {
    public interface MineView extends MvpView {
        void onUserInfo(@Nullable String result);

        void onVersionInfo(@NotNull String result);

        /** Null when the request failed. */
        void onSubscribeInfo(@Nullable String result);

        void onSubscribeStatus(@NotNull String result);

        void onLogoutSuccess();
    }

    public interface MinePresenterView extends MvpPresenter<MineView> {
        void checkVersion();

        void loadUserInfo();

        void loadSubscribeStatus();

        void loadNormalSubscribe();

        void cancelAccount();
    }
}
