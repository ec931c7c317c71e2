package rensarex.mediation.adapter;

import java.lang.ref.SoftReference;

/**
 * 软引用持有基类
 * 提供对聚合适配器类（Adapter）的软引用持有能力，供广告回调使用
 * @param <T> 被引用的实际对象类型（适配器类）
 */
public abstract class SoftRefHolder<T> {

    /**
     * 对被持有对象的软引用
     * SoftReference特性：内存不足时会被回收
     */
    public final SoftReference<T> ref;

    /**
     * 构造方法，初始化软引用持有对象
     * @param referent 被引用的对象（通常为聚合适配器实例）
     */
    public SoftRefHolder(T referent) {
        // The referent is held only softly, so this holder does not keep it reachable and the GC
        // may clear it under memory pressure.
        this.ref = new SoftReference<>(referent);
    }

    /**
     * 获取被持有对象的引用
     * 若对象已被GC回收，返回null
     * @return 被引用的对象实例（T类型）
     */
    public T getReferent() {
        return ref.get();
    }
}
