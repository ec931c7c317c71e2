package contract;

import com.elvivan.lib_common_new.bean.ReloadingBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.charity.core.base.mvp.BasePagingBean;
import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * Pairs one category's page of the track list with the presenter that loads its materials page by
 * page.
 */
public final class MaterialContract {
    public interface MaterialContractView extends MvpView {
        /** A null page means the request failed. */
        void showMaterialPage(@Nullable BasePagingBean<ReloadingBean> page);
    }

    public interface MaterialContractPresenter extends MvpPresenter<MaterialContractView> {
        void loadMaterialPage(@NotNull String sceneId, long categoryId, int page);
    }
}
