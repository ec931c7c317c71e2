package contract;

import com.elvivan.lib_common_new.bean.SubscribeInfo;

import org.jetbrains.annotations.NotNull;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * The settings page's presenter and the view that gets the subscription state.
 */
public final class SetUpContract {
    public interface SetUpView extends MvpView {
        void onSubscribeInfo(@NotNull SubscribeInfo subscribeInfo);
    }

    public interface SetUpPresenterView extends MvpPresenter<SetUpView> {
        void loadSubscribeInfo();
    }
}
