/*
 * Shows a ViewBinding layout, either by itself or below a TitleBar in a vertical layout, depending
 * on what hasTitleBar returns. onCreate inflates the binding before it builds that layout, because
 * createContentView adds mBinding.root. The activity listens to its own title bar and drops that
 * listener in onDestroy.
 */
package me.charity.wx.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.hjq.bar.TitleBar
import app.launcher2.IntentLauncher
import com.hjq.bar.OnTitleBarListener

/**
 * 描述：基于 ViewBinding、可选带标题栏的Activity基类
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity(), OnTitleBarListener {
    lateinit var mBinding: VB
    /**
     * Stays null when hasTitleBar returns false, and setTitleName then does nothing.
     */
    var titleBar: TitleBar? = null
    lateinit var mStartActivityLauncher: IntentLauncher
    lateinit var mStartActivityLauncherEx: IntentLauncher

    /**
     * 是否需要使用TitleBar
     */
    open fun hasTitleBar(): Boolean = true

    /**
     * Stores the new bar in titleBar as a side effect, so the bar can be reached later by
     * setTitleName and onDestroy.
     */
    private fun createTitleBar(): TitleBar {
        return TitleBar(this).apply {
              setOnTitleBarListener(this@BaseBindingActivity)
        }.also { titleBar = it }
    }

    private fun createContentView(): View {
        return LinearLayoutCompat(this).apply {
            layoutParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT)
            orientation = LinearLayoutCompat.VERTICAL
            // The title bar takes its own height and the binding root fills the rest of the
            // vertical layout.
            addView(createTitleBar(), LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
            addView(mBinding.root, LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mStartActivityLauncher = IntentLauncher(this)
        mStartActivityLauncherEx = IntentLauncher(this)
        // Resolves the binding class from this class's VB type argument; this must run before
        // createContentView reads mBinding.root.
        mBinding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        if (hasTitleBar()) {
            // Calls the superclass version directly, so a setContentView override in a subclass is
            // not run here.
            super.setContentView(createContentView())
        } else {
            super.setContentView(mBinding.root)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener so the bar no longer holds a reference back to this activity.
        titleBar?.setOnTitleBarListener(null)
    }

    /**
     * 设置标题栏
     */
    fun setTitleName(titleName: String) {
        titleBar?.setTitle(titleName)
    }

    // 标题栏点击事件
    override fun onLeftClick(bar: TitleBar?){
        // A left click closes the activity unless a subclass overrides this.
        finish()
    }
    override fun onTitleClick(bar: TitleBar?) {

    }
   override fun onRightClick(bar: TitleBar?) {

    }
}
