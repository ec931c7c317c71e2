/*
 * Typed readers for Parcelable and Serializable extras, bundle values and fragment arguments. On
 * API 33 (TIRAMISU) and later they call the class-checked getters, and below it the deprecated
 * untyped ones. Each function is inline with a reified T, so T::class.java and casts to T are
 * resolved at the call site. Activity forms read the activity's current intent, and Fragment forms
 * go through requireArguments.
 */
package me.charity.core.ext

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Below API 33 the element type comes only from T in the generic call, so items are not checked as
 * they are read out.
 */
inline fun <reified T : Parcelable> Activity.getParcelableListExtra(key: String): List<T>? {
    // SDK_INT is read at run time, so one build takes either branch depending on the device.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.intent.getParcelableArrayListExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") intent.getParcelableArrayListExtra(key)
    }
}

inline fun <reified T : Parcelable> Intent.getParcelableListExtra(key: String): List<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelableArrayListExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") this.getParcelableArrayListExtra(key)
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelableList(key: String): List<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") getParcelableArrayList(key)
    }
}

/**
 * requireArguments throws IllegalStateException when the fragment has no arguments, so a null
 * result comes only from the key lookup itself.
 */
inline fun <reified T : Parcelable> Fragment.getParcelableListArgument(key: String): List<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        requireArguments().getParcelableArrayList(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") requireArguments().getParcelableArrayList(key)
    }
}

inline fun <reified T : Parcelable> Activity.getParcelableExtra(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.intent.getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") intent.getParcelableExtra<T>(key)
    }
}

inline fun <reified T : Parcelable> Intent.getParcelableExtra(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") this.getParcelableExtra<T>(key)
    }
}

/**
 * Inside this body, Bundle's own member getParcelable takes precedence over this extension, so the
 * calls reach the platform getters rather than recursing.
 */
inline fun <reified T : Parcelable> Bundle.getParcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") getParcelable(key)
    }
}

inline fun <reified T : Parcelable> Fragment.getParcelableArgument(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        requireArguments().getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") requireArguments().getParcelable(key)
    }
}

/**
 * Below API 33 the reified cast to T? throws ClassCastException if the stored value is some other
 * Serializable type; a missing key gives null.
 */
inline fun <reified T : Serializable> Activity.getSerializableExtra(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.intent.getSerializableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") intent.getSerializableExtra(key) as T?
    }
}

inline fun <reified T : Serializable> Intent.getSerializableExtra(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getSerializableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") this.getSerializableExtra(key) as T?
    }
}

inline fun <reified T : Serializable> Bundle.getSerializable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") this.getSerializable(key) as T?
    }

}

inline fun <reified T : Serializable> Fragment.getSerializableArgument(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.requireArguments().getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") this.requireArguments().getSerializable(key) as T?
    }
}


/**
 * Both branches cast to a list of T? without checking elements, because the generic type is
 * erased. A wrong element type surfaces only when an item is used as T, and below API 33 a value
 * that is not a List throws ClassCastException.
 */
inline fun <reified T : Serializable> Activity.getSerializableListExtra(key: String): List<T?>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The typed getter is asked for ArrayList specifically, whereas the branch below accepts
        // any List implementation.
        this.intent.getSerializableExtra(key, ArrayList::class.java) as ArrayList<T?>?
    } else {
        @Suppress("DEPRECATION") this.intent.getSerializableExtra(key) as List<T?>?
    }
}

inline fun <reified T : Serializable> Intent.getSerializableListExtra(key: String): List<T?>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getSerializableExtra(key, ArrayList::class.java) as ArrayList<T?>?
    } else {
        @Suppress("DEPRECATION") this.getSerializableExtra(key) as List<T?>?
    }
}

inline fun <reified T : Serializable> Bundle.getSerializableList(key: String): List<T?>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getSerializable(key, ArrayList::class.java) as ArrayList<T?>?
    } else {
        @Suppress("DEPRECATION") this.getSerializable(key) as List<T?>?
    }
}

inline fun <reified T : Serializable> Fragment.getSerializableListArgument(key: String): List<T?>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.requireArguments().getSerializable(key, ArrayList::class.java) as ArrayList<T?>?
    } else {
        @Suppress("DEPRECATION") this.requireArguments().getSerializable(key) as List<T?>?
    }
}
