/*
 * Loads a web page into the bound layout, using url and title injected by the router. A null or
 * empty url shows a toast and closes the activity instead.
 */
package com.elvivan.lib_common_new.activity

import android.os.Bundle
import com.elvivan.module.common_new.databinding.CsActivityWebviewBinding
import com.therouter.router.Autowired as InjectExtra
import me.charity.core.base.activity.BaseBindingActivity
import toast.ToastUtil

class WebViewActivity : BaseBindingActivity<CsActivityWebviewBinding>() {

    @JvmField
    @InjectExtra
    var url: String? = null

    @JvmField
    @InjectExtra
    var title: String? = null

    fun initView() {
        setPageTitle(title ?: "")
        // onCreate reaches this line only after rejecting a null or empty url, so the assertion
        // does not throw on that path.
        mBinding.webView.loadUrl(url!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (url.isNullOrEmpty()) {
            ToastUtil.show("数据异常")
            finish()
            return
        }
        initView()
    }

}
