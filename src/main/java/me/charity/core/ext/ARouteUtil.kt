@file:JvmName("ARouteUtil")

package me.charity.core.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.AnimRes
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dylanc.activityresult.launcher.ActivityResultCallback2
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.therouter.TheRouter
import com.therouter.router.Navigator

/**
 * 启动带回调的路由跳转,用于获得一个Activity结果
 * @receiver Activity 上下文
 * @param routePath 跳转目标路径
 * @param startActivityLauncher Activity 启动器实例
 * @param activityResult 回调结果 ActivityResultCallback2<Int, Intent> 类型
 * @param bundle 可传递参数 ,若无参数则传入null
 */
fun Activity.startRouteForActivityResult(
    routePath: String,
    startActivityLauncher: StartActivityLauncher,
    activityResult: ActivityResultCallback2<in Int, in Intent>,
    bundle: Bundle? = null
) {
    // The bundle is used twice: its entries are copied inside the q block, and it is also added to
    // the built Intent with putExtras. A null bundle skips both steps.
    val intent = TheRouter
        .build(routePath)
        .fillParams { bundle?.let { extras -> it.putAll(extras) } }
        .createIntent(this)
        .apply { bundle?.let { putExtras(it) } }
    startActivityLauncher.launch(intent, activityResult)
}

/**
 * 启动带回调的路由跳转,用于获得一个Activity结果
 * @receiver Fragment 上下文
 * @param routePath 跳转目标路径
 * @param startActivityLauncher Activity 启动器实例
 * @param activityResult 回调结果 ActivityResultCallback2<Int, Intent> 类型
 * @param bundle 可传递参数 ,若无参数则传入null
 */
fun Fragment.startRouteForFragmentResult(
    routePath: String,
    startActivityLauncher: StartActivityLauncher,
    activityResult: ActivityResultCallback2<in Int, in Intent>,
    bundle: Bundle? = null
) {
    // Unlike the Activity version, the bundle only reaches the Intent through putExtras.
    // requireActivity() throws IllegalStateException if the fragment is not attached.
    val intent = TheRouter
        .build(routePath)
        .createIntent(requireActivity())
        .apply { bundle?.let { putExtras(it) } }
    startActivityLauncher.launch(intent, activityResult)
}


/**
 * 默认路由跳转
 *
 * @param path 跳转路径
 */
fun navigateTo(path: String) {
    TheRouter.build(path).navigation()

}

/**
 * 配置方式路由跳转
 *
 * @param path     跳转路径
 * @param block    路由配置
 */
fun navigateWithConfig(path: String, block: Navigator.() -> Unit) {
    val routerBuilder = TheRouter.build(path)
    // The block configures the builder before O() is called, so everything it sets is in place
    // first.
    block(routerBuilder)
    routerBuilder.navigation()
}

/**
 * 获取一个Fragment
 *
 * @param path 路由path
 */
fun getFragment(path: String): Fragment {
    return TheRouter.build(path).createFragment<Fragment>()!!
}

fun <T : Fragment> createFragment(path: String, clazz: Class<T>): T {
    // An empty block means the fragment is created with no configuration.
    return createFragmentWithConfig(path, clazz) {}
}

/**
 * 通过 Class 实例化目标Fragment，path 不参与创建
 *
 * @param path
 * @param function 对创建出的 Fragment 进行配置，可为 null
 */
fun <T : Fragment> createFragmentWithConfig(
    path: String, clazz: Class<T>,
    function: ((T) -> Unit)? = null
): T {
    // Class.newInstance needs an accessible no-arg constructor. Its exceptions reach the caller.
    // The path is never used to create the fragment.
    val fragment = clazz.newInstance()
    // The configuration runs on the new fragment before it is returned, so it is set up before any
    // caller can add it.
    function?.invoke(fragment)
    return fragment
}


fun getFragmentWithConfig(path: String, block: Navigator.() -> Unit): Fragment {
    val routerBuilder= TheRouter.build(path)
    block(routerBuilder)
    return routerBuilder.createFragment<Fragment>()!!
}

/**
 * 获取一个Activity Intent
 *
 * @param path 目标页面路由
 */
fun Activity.buildIntent(path: String): Intent {
    return TheRouter.build(path).createIntent(this)
}

/**
 * 获取一个Activity Intent，可通过 block 配置路由
 *
 * @param path 目标页面路由
 */
fun Activity.buildIntentWithConfig(path: String, block: Navigator.() -> Unit): Intent {
    val routerBuilder= TheRouter.build(path)
    block(routerBuilder)
    return routerBuilder.createIntent(this)
}

/**
 * 获取一个Activity Intent
 *
 * @param path 目标页面路由
 */
fun View.buildIntent(path: String): Intent {
    return TheRouter.build(path).createIntent(ActivityUtils.getActivityByContext(context))
}

/**
 * 获取一个Activity Intent，可通过 block 配置路由
 *
 * @param path 目标页面路由
 */
fun View.buildIntentWithConfig(path: String, block: Navigator.() -> Unit): Intent {
    val routerBuilder= TheRouter.build(path)
    block(routerBuilder)
    return routerBuilder.createIntent(ActivityUtils.getActivityByContext(context))
}

/**
 * 获取一个Activity Intent
 *
 * @param path 目标页面路由
 */
fun Fragment.buildIntent(path: String): Intent {
    return TheRouter.build(path).createIntent(requireActivity())
}

/**
 * 获取一个Activity Intent，可通过 block 配置路由
 *
 * @param path 目标页面路由
 */
fun Fragment.buildIntentWithConfig(path: String, block: Navigator.() -> Unit): Intent {
    val routerBuilder= TheRouter.build(path)
    block(routerBuilder)
    return routerBuilder.createIntent(requireActivity())
}

/**
 * 通过路由获取目标Fragment
 *
 * @param routePath 路由path
 * @param bundle    传递给目标的参数，可为 null
 */
fun Activity.getFragmentTarget(routePath: String, bundle: Bundle? = null): Fragment {
    return TheRouter.build(routePath)
        .fillParams { bundle?.let { bundle -> it.putAll(bundle) } }
        .createFragment<Fragment>()!!
}

/**
 * 通过路由获取目标Fragment
 *
 * @param routePath 路由path
 * @param bundle    传递给目标的参数，可为 null
 */
fun View.getFragmentTarget(routePath: String, bundle: Bundle? = null): Fragment {
    return TheRouter.build(routePath)
        .fillParams { bundle?.let { bundle -> it.putAll(bundle) } }
        .createFragment<Fragment>()!!
}

/**
 * 通过路由获取目标Fragment
 *
 * @param routePath 路由path
 * @param bundle    传递给目标的参数，可为 null
 */
fun Fragment.getFragmentTarget(routePath: String, bundle: Bundle? = null): Fragment {
    return TheRouter.build(routePath)
        .fillParams { bundle?.let { bundle -> it.putAll(bundle) } }
        .createFragment<Fragment>()!!
}

/**
 * 通过路由获取目标Fragment
 *
 * @param routePath 路由path
 * @param bundle    传递给目标的参数，可为 null
 */
fun FragmentStateAdapter.getFragmentTarget(routePath: String, bundle: Bundle? = null): Fragment? {
    // This is the only fragment lookup that returns null instead of throwing. The other versions
    // apply !! to m(), which throws NullPointerException when it yields null.
    return TheRouter.build(routePath).fillParams { bundle?.let { bundle -> it.putAll(bundle) } }.createFragment<Fragment>()
}

/**
 * 服务调用
 *
 * @param service 服务接口 Class
 * @return 服务接口
 */
fun <T > getService(service: Class<out T>): T? {
    // The result is nullable, so callers must handle a missing service.
    return TheRouter.get(service)
}

/**
 * 通过 Class 寻找服务
 *
 * @return 服务接口
 */
fun <T> Context.getService(service: Class<out T>): T? {
    return TheRouter.get(service)
}

/**
 * Activity 通用方式的路由跳转，跳转后设置转场动画
 */
fun Activity.startNavigationActivityWithAnim(
    routePath: String,
    bundle: Bundle? = null,
    @AnimRes animIn: Int,
    @AnimRes animOut: Int
) {

    TheRouter
        .build(routePath)
        .fillParams {
            bundle?.let { bundle -> it.putAll(bundle) }
        }
        .navigation()

    // This call must stay after navigation(). Android applies overridePendingTransition to the activity
    // start or finish issued just before it.
    overridePendingTransition(animIn, animOut)
}

/**
 * Activity 通用方式的路由跳转，带共享元素转场
 */
fun Activity.startNavigationActivityWithSharedElement(
    routePath: String,
    bundle: Bundle? = null,
    shareElementView: View,
    shareElementName: String
) {
    // The shared element name must match the transition name of the matching view in the target
    // screen, or no shared transition plays.
    val scene = ActivityOptionsCompat.makeSceneTransitionAnimation(
        this,
        shareElementView, shareElementName
    )
    TheRouter
        .build(routePath)
        .fillParams { bundle?.let { bundle -> it.putAll(bundle) } }
        .withOptionsCompat(scene.toBundle()).navigation(this)
}

/**
 * Activity 通用方式的路由跳转，可选择关闭当前 Activity
 */
fun Activity.startNavigationActivityAndFinish(
    routePath: String,
    bundle: Bundle? = null,
    finish: Boolean = false
) {
    TheRouter
        .build(routePath)
        .fillParams { bundle?.let { bundle -> it.putAll(bundle) } }.navigation()
    // finish() runs only after O() returns and only when the flag is true. With the default false,
    // the current activity stays open.
    if (finish) finish()
}

/**
 * Context 通用方式的路由跳转
 */
fun Context.startNavigationActivity(
    routePath: String,
    bundle: Bundle? = null
) {
    TheRouter
        .build(routePath)
        .fillParams { bundle?.let { bundle -> it.putAll(bundle) } }.navigation()
}

/**
 * View 通用方式的路由跳转
 */
fun View.startNavigationActivity(routePath: String, bundle: Bundle? = null) {
    TheRouter
        .build(routePath)
        .fillParams { bundle?.let { bundle -> it.putAll(bundle) } }
        .navigation()
}

/**
 * Fragment 通用方式的路由跳转，跳转后设置转场动画
 */
fun Fragment.startNavigationActivityWithAnim(
    routePath: String,
    bundle: Bundle? = null,
    @AnimRes animIn: Int,
    @AnimRes animOut: Int
) {
    TheRouter
        .build(routePath)
        .fillParams { bundle?.let { bundle -> it.putAll(bundle) } }
        .navigation()
    // This call also follows O(), and it runs on the host activity, so the fragment must be
    // attached.
    requireActivity().overridePendingTransition(animIn, animOut)
}

/**
 * Fragment 通用方式的路由跳转，带共享元素转场
 */
fun Fragment.startNavigationActivityWithSharedElement(
    routePath: String,
    bundle: Bundle? = null,
    shareElement: View,
    shareElementName: String
) {
    val scene = ActivityOptionsCompat.makeSceneTransitionAnimation(
        requireActivity(), shareElement, shareElementName
    )
    TheRouter
        .build(routePath)
        .fillParams { bundle?.let { bundle -> it.putAll(bundle) } }.withOptionsCompat(
            scene.toBundle()
        )
        .navigation(requireActivity())
}

/**
 * Fragment 通用方式的路由跳转，可选择关闭所在 Activity
 */
fun Fragment.startNavigationActivityAndFinish(
    routePath: String,
    bundle: Bundle? = null,
    finish: Boolean = false
) {
    TheRouter
        .build(routePath)
        .fillParams { bundle?.let { bundle -> it.putAll(bundle) } }.navigation()
    // This closes the host activity, not just the fragment. requireActivity() throws if the
    // fragment is detached.
    if (finish) requireActivity().finish()
}

/**
 * Adapter 通用方式的路由跳转
 */
fun BaseQuickAdapter<*, *>.startNavigationActivity(
    routePath: String,
    bundle: Bundle? = null
) {
    TheRouter
        .build(routePath)
        .fillParams { bundle?.let { bundle -> it.putAll(bundle) } }.navigation()
}
