package contract

import me.charity.core.base.mvp.MvpView

/** The public H5 page (ringring CSPublicModuleActivity) and app.telbeto.MaterialPresenter. */
class PublicModuleContracts private constructor() {
    interface PublicModuleView : MvpView {
        /** The scene material's page to load, or null when the scene has none. */
        fun showSceneContent(url: String?)
    }

    interface PublicModulePresenter {
        fun loadSceneMaterial()

        /** type: 1 image (set as wallpaper), 2 video, 3 audio (saved to public storage). */
        fun downloadMaterial(materialUrl: String?, type: Int)
    }
}
