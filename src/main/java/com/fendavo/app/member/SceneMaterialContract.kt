package com.fendavo.app.member

import com.elvivan.module.common.bean.SceneMaterialBean
import me.charity.core.base.mvp.MvpView

/** The piano member centre's contract: the materials of its banner scene. */
interface SceneMaterialContract {
    interface View : MvpView {
        fun showSceneMaterials(bannerBeanList: MutableList<SceneMaterialBean>)
    }

    interface Presenter {
        fun loadSceneMaterials(sceneId: String)
    }
}
