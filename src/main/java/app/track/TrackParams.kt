package app.track

/**
 * 自定义参数存储类，用于替代 MutableMap<String, String>
 * 包装 params 属性之后，可以对其进行灵活的操作
 * 使用如下：
     val params = TrackParams()
     params.put("key1", "value1")
     params.put("key2", "value2")
     params.remove("key2")
     params.keepOnly("key1")
     params.clear()
     params.getParam("key1")
 *
 */
class TrackParams {
    /**
     * JvmField exposes the live map, and getParams returns that same map, so writes through either
     * change this object.
     */
    @JvmField
     val params = mutableMapOf<String, String>()

    /**
     * 根据 key 获取对应的 value
     * @param key 要获取值的 key
     * @return 对应的 value，如果 key 不存在则返回 null
     */
    fun getParam(key: String): String? {
        return params[key]
    }

    /**
     * 移除指定的 key
     * @param key 要移除的 key
     */
    fun remove(key: String): TrackParams {
        params.remove(key)
        return this
    }

    /**
     * 删除所有 key，但只保留指定 keys
     * @param keepKeys 需要保留的 key 列表
     */
    fun keepOnly(vararg keepKeys: String): TrackParams {
        // The copy is taken before clear because clearing first would lose the kept entries.
        val remainingEntries = params.filter { it.key in keepKeys }

        params.clear()
        params.putAll(remainingEntries)

        return this
    }

    /**
     * 清空所有 key-value
     */
    fun clear(): TrackParams {
        params.clear()
        return this
    }

    /**
     * 添加键值对
     * @param key 键
     * @param value 值
     */
    fun put(key: String, value: Any?) : TrackParams {
        // A null value is stored as the string "null", not left out.
        params[key] = value.toString()
        return this
    }

    /**
     * 批量添加键值对
     * @param map 要添加的键值对集合
     */
    fun putAll(map: Map<String, String>): TrackParams {
        params.putAll(map)
        return this
    }

    /**
     * 获取所有 key-value 对
     * @return 所有 key-value 对的 Map
     */
    fun getParams(): Map<String, String> {
        return params
    }

    override fun toString(): String {
        return params.toString()
    }
}
