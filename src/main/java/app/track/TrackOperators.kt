package app.track

/**
 * TrackParams 快捷操作
 *
 * 使用方式（在子类中）：
 * ```
 * trackParams.removeAll() // 清空所有键值
 * trackParams.removeAndKeep("execute_role_id") // 只保留 execute_role_id
 * trackParams.removeKey("execute_project_id") // 移除指定的 key
 * ```
 */
abstract class BaseTrackNode : TrackNode {

    /**
     * JvmName fixes the names these extensions get on the JVM.
     */
    @JvmName("removeAll")
    fun TrackParams.removeAll() = clear()

    /**
     * 删除所有 key，但只保留指定 keys
     *
     * @param keepKeys 需要保留的 key 列表（可变参数）
     * @return 清理后的 TrackParams
     */
    @JvmName("removeAndKeep")
    fun TrackParams.removeAndKeep(vararg keepKeys: String): TrackParams {
        // Keys absent from params are ignored. Passing no keys empties params.
        return keepOnly(*keepKeys)
    }

    /**
     * 从 TrackParams 移除指定的 key
     *
     * @param key 需要移除的 key
     * @return 移除指定 key 后的 TrackParams
     */
    @JvmName("removeKey")
    fun TrackParams.removeKey(key: String): TrackParams {
        return remove(key)
    }
}
