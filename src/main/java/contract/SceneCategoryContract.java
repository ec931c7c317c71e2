package contract;

import com.elvivan.lib_common_new.bean.SenceCategroyBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * Pairs the track-list screen with the presenter that loads a scene's categories, one tab each.
 */
public final class SceneCategoryContract {
    public interface SceneCategoryContractView extends MvpView {
        void showCategories(@NotNull List<SenceCategroyBean> list);
    }

    public interface SceneCategoryContractPresenter extends MvpPresenter<SceneCategoryContractView> {
        void loadCategories(@NotNull String sceneId);
    }
}
