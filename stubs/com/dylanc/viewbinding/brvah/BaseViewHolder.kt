// Stand-in for ViewBindingKTX's BRVAH helper (com.dylanc.viewbinding.brvah, DylanCaiCoding), which
// no registry serves: binds an item view once and keeps the binding on the view for later calls.
package com.dylanc.viewbinding.brvah

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> BaseViewHolder.getBinding(bind: (View) -> VB): VB =
    itemView.tag as? VB ?: bind(itemView).also { itemView.tag = it }
