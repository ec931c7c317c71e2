/*
 * Shows a centered XPopup dialog that lists permission descriptions in a vertical RecyclerView.
 * setData replaces the kept list and pushes it to the adapter. That push only happens once
 * onCreate has bound the view; until then the list waits, and onCreate pushes it. Dismissing the
 * popup runs the optional mDismissBlock callback.
 */
package me.charity.core.widget

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.CenterPopupView

import me.charity.core.R
import me.charity.core.databinding.CsXpopupPermissionMessageBinding

import adapter.PermissionAdapter
import permission.PermissionDes

class PermissonDesXpopup(context: Context) : CenterPopupView(context) {
    private var binding : CsXpopupPermissionMessageBinding? = null

    //弹窗显示数据集合
    private var permissions = arrayListOf<PermissionDes>()

    private val mPermissionAdapter by lazy { PermissionAdapter() }

    var mDismissBlock : (()->Unit)?  = null

    private fun updateAdapter(){
        // setData can run before onCreate() creates binding; the list is kept and pushed to the adapter
        // from onCreate().
        if (binding == null){
            return
        }
        mPermissionAdapter.setList(permissions)
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView is inflated from getImplLayoutId, so the binding matches
        // cs_xpopup_permission_message.
        binding = CsXpopupPermissionMessageBinding.bind(popupImplView)
        binding?.run {
            recyclerView.adapter = mPermissionAdapter
            recyclerView.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        }
        updateAdapter()
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.cs_xpopup_permission_message
    }

    fun setData(data: ArrayList<PermissionDes>) {
        // Clearing and then adding keeps the same list object, so each setData call replaces the
        // rows rather than appending to them.
        if (!permissions.isNullOrEmpty()){
            permissions.clear()
        }
        permissions.addAll(data)
        updateAdapter()
    }
    override fun onDismiss() {
        super.onDismiss()
        // mDismissBlock runs after the base onDismiss() on every call, if set.
        mDismissBlock?.invoke()
    }
}
