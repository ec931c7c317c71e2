package reloading

/** Fetches a scene's material (of one function, or the whole scene for 0); implemented by ReloadingListPresenter. */
interface AuthHelper {
    fun fetchSceneMaterials(sceneId: Int, functionId: Long = 0L)
}
