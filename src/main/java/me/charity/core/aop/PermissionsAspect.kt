/*
 * Runs the intercepted method only after the permissions in its Permissions annotation are
 * granted, asking for them from the current top activity. Ungranted permissions that have a known
 * description are collected first; if there are any, an explanation popup is shown while the
 * system request runs. The popup's dismiss callback and the grant callback share the hasGranted
 * flag: the grant path sets it before dismissing the popup, and the dismiss callback proceeds only
 * when it is true. A permanent denial opens a second popup that can take the user to the app's
 * system settings page.
 */
package me.charity.core.aop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import me.charity.core.R.mipmap
import com.elvivan.lib_common_new.widget.dialog.MessageXPopup
import me.charity.core.widget.PermissonDesXpopup
import permission.PermissionDes

/**
 *
 * @desc : 权限
 *
 **/
class PermissionsAspect : BasePointCut<Permissions> {

    override fun invoke(joinPoint: ProceedJoinPoint, anno: Permissions): Any? {
        requestPermissions(joinPoint, anno)
        // The call is deferred to the permission callbacks, so the intercepted method's own return
        // value never reaches its caller; this always returns null.
        return null
    }

    /**
     * 申请注解中声明的权限，必要时先弹出权限说明
     */
    private fun requestPermissions(
        joinPoint: ProceedJoinPoint,
        annotation: Permissions
    ) {
        val activity = ActivityUtils.getTopActivity()
        // A finishing or destroyed activity cannot host popups or a request, so the call is
        // dropped.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        //获取权限说明列表
        val desList = getDesList(activity, annotation)
        // onGranted writes this flag, and the popup's dismiss callback reads it once dismiss is
        // called.
        var hasGranted = false
        //存在需要显示说明的权限再弹对话框
        val permissonDesXpopup = if (desList.isNotEmpty()) {
            val xpopup = PermissonDesXpopup(activity).apply {
                setData(desList)
                mDismissBlock = {
                    if (hasGranted) {
                        joinPoint.proceed()
                    }
                }
            }
            XPopup.Builder(activity).asCustom(xpopup).show()
            xpopup
        } else null

        XXPermissions.with(activity)
            //设置权限组
            .permission(annotation.value)
            //请求权限并处理结果
            .request(object : OnPermissionCallback {
                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    // Dismissing here runs the dismiss callback, which proceeds only if hasGranted
                    // is already true.
                    permissonDesXpopup?.dismiss()
                    // Only a permanent denial gets the settings prompt; an ordinary denial just
                    // closes the explanation.
                    if (doNotAskAgain) {
                        val builder = XPopup.Builder(activity)
                        val messageXPopup = MessageXPopup(activity).apply {
                            setMessageTitle("提示")
                            setMessageContent(getTip(permissions))
                            setCancelContent("拒绝")
                            setSubmitContent("设置")
                            setOnMessageClickListener {
                                openAppSettings(activity)
                            }
                        }
                        builder.asCustom(messageXPopup)
                            .show()
                    }
                }

                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    hasGranted = allGranted
                    // With no explanation popup, a full grant proceeds at once. With a popup,
                    // proceeding waits for its dismiss callback, which sees the hasGranted value
                    // set just above.
                    if (permissonDesXpopup == null) {
                        if (allGranted) {
                            joinPoint.proceed()
                        }
                    } else {
                        permissonDesXpopup.dismiss()
                    }
                }
            })
    }


    private fun openAppSettings(activity: Activity) {
        val packageURI = Uri.parse("package:${activity.packageName}")
        // This action with a package: URI opens the system details page for this app, where the
        // user can grant the permission by hand.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI)
        activity.startActivity(intent)
    }

    private fun getTip(permissions: List<String>): String {
        var tip = "请到设置-应用管理中打开相关权限"
        if (permissions.isNotEmpty()) {
            // Only the first denied permission picks the message: denying CAMERA and RECORD_AUDIO
            // together shows the camera text.
            tip = when (permissions[0]) {
                android.Manifest.permission.READ_EXTERNAL_STORAGE -> "请到设置-应用管理中打开存储权限"
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE -> "请到设置-应用管理中打开存储权限"
                android.Manifest.permission.CAMERA -> "请到设置-应用管理中打开相机权限"
                android.Manifest.permission.RECORD_AUDIO -> "请到设置-应用管理中打开麦克风权限"
                else -> "请到设置-应用管理中打开相关权限"
            }
        }
        return tip
    }

    /**
     * 获取未授予权限的说明列表，存储权限只保留一条
     */
    private fun getDesList(
        context: Context,
        annotation: Permissions
    ): ArrayList<PermissionDes> {
        val desList = ArrayList<PermissionDes>()
        for (i in annotation.value.indices) {
            val permission = annotation.value[i]
            //已经有了这个权限
            if (XXPermissions.isGranted(context, permission)) {
                continue
            }
            var permissionDes: PermissionDes? = null
            // Permissions other than these four get no description and never appear in the popup.
            when (permission) {

                android.Manifest.permission.READ_EXTERNAL_STORAGE -> {
                    permissionDes = PermissionDes(
                        permission,
                        "存储",
                        "把拍摄处理后的图片保存在您手机中，需要开启存储空间权限",
                        mipmap.cs_ic_permission_save
                    )
                }
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    permissionDes = PermissionDes(
                        permission,
                        "存储",
                        "把拍摄处理后的图片保存在您手机中，需要开启存储空间权限",
                        mipmap.cs_ic_permission_save
                    )
                }
                android.Manifest.permission.CAMERA -> {

                    permissionDes = PermissionDes(
                        permission,
                        "相机",
                        "需要使用相机拍摄照片",
                        mipmap.cs_ic_permission_camera
                    )
                }
                android.Manifest.permission.RECORD_AUDIO -> {

                    permissionDes = PermissionDes(
                        permission,
                        "麦克风",
                        "需要使用麦克风录音",
                        mipmap.cs_ic_permission_audio
                    )
                }
                else -> {
                }
            }
            //将说明信息加入列表，存储权限只添加一次并放在首位
            permissionDes?.let {
                // Read and write storage share one entry, placed first. For CAMERA, READ and WRITE
                // all ungranted: CAMERA is added, READ goes to index 0 to give READ then CAMERA,
                // and WRITE is skipped because a storage entry already exists.
                if (permission == "android.permission.READ_EXTERNAL_STORAGE"
                    || permission == "android.permission.WRITE_EXTERNAL_STORAGE"
                ) {
                    val existsSave = desList.any { des ->
                        des.permission.contains("android.permission.READ_EXTERNAL_STORAGE")
                                ||
                                des.permission.contains("android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                    if (!existsSave) {
                        desList.add(0, it)
                    }
                } else {
                    desList.add(it)
                }
            }
        }
        return desList
    }

}
