// Stand-in for MMKV-KTX (com.dylanc.mmkv, DylanCaiCoding), which no registry serves: an owner names
// its MMKV store (mmapID, kv), and each delegated property is read from and written to that store
// under the property's name.
package com.dylanc.mmkv

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class MMKVOwner(val mmapID: String) {
    /**
     * Abstract in this stub, so each owner must supply its own store, and mmapID opens nothing; in
     * MMKV-KTX, MMKVOwner opens the store itself from mmapID.
     */
    abstract val kv: MMKV
}

class MMKVProperty<V>(
    private val decode: (String) -> V,
    private val encode: Pair<String, V>.() -> Unit
) : ReadWriteProperty<MMKVOwner, V> {
    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): V = decode(property.name)

    override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: V) =
        (property.name to value).encode()
}

fun MMKVOwner.mmkvBool(default: Boolean = false) =
    MMKVProperty({ kv.decodeBool(it, default) }, { kv.encode(first, second) })

fun MMKVOwner.mmkvInt(default: Int = 0) =
    MMKVProperty({ kv.decodeInt(it, default) }, { kv.encode(first, second) })

fun MMKVOwner.mmkvLong(default: Long = 0L) =
    MMKVProperty({ kv.decodeLong(it, default) }, { kv.encode(first, second) })

fun MMKVOwner.mmkvFloat(default: Float = 0f) =
    MMKVProperty({ kv.decodeFloat(it, default) }, { kv.encode(first, second) })

fun MMKVOwner.mmkvString() =
    MMKVProperty<String?>({ kv.decodeString(it, null) }, { kv.encode(first, second) })

fun MMKVOwner.mmkvString(default: String) =
    MMKVProperty({ kv.decodeString(it, default) ?: default }, { kv.encode(first, second) })

fun MMKVOwner.mmkvStringSet() =
    MMKVProperty<Set<String>?>({ kv.decodeStringSet(it, null) }, { kv.encode(first, second) })

inline fun <reified T : Parcelable> MMKVOwner.mmkvParcelable() =
    MMKVProperty<T?>({ kv.decodeParcelable(it, T::class.java) }, { kv.encode(first, second) })
