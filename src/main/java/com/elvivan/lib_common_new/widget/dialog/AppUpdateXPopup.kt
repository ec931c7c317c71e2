/*
 * Shows an app update dialog driven by an AppVersionBean that must be set through setUpdateInfo
 * before the popup is created, because onCreate reads it right away. The start button either opens
 * the brand app market or, for direct downloads, swaps the buttons for a 0–100 progress bar and
 * downloads the APK with RxHttp. A downloaded or cached APK is installed only when it parses as a
 * package and its signers equal the running app's. Any other outcome goes through
 * showDownloadFailure, which notifies the listener, shows a toast and closes the dialog.
 */
package com.elvivan.lib_common_new.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.elvivan.export_module_servicecenter.bean.AppVersionBean
import com.elvivan.lib_common_new.util.MarketLauncher
import com.elvivan.lib_common_new.util.StoragePaths
import com.elvivan.module.common_new.R
import com.elvivan.module.common_new.databinding.CsPopupAppUpdateBinding
import com.lxj.xpopup.core.CenterPopupView
import me.charity.core.aop.SingleClick
import rxhttp.wrapper.param.RxHttp
import java.io.File
import toast.ToastUtil

class AppUpdateXPopup(context: Context) : CenterPopupView(context) {
    /**
     * lateinit, so it is assigned by a setUpdateInfo overload before onCreate; reading it earlier
     * throws.
     */
    private lateinit var updateInfo: AppVersionBean
    /**
     * Null until onCreate binds the layout; methods that touch views return early while it is
     * null.
     */
    private var binding: CsPopupAppUpdateBinding? = null

    fun setUpdateInfo(data: String) {
        this.updateInfo = GsonUtils.fromJson(data, AppVersionBean::class.java)
    }

    fun setUpdateInfo(appVersionBean: AppVersionBean) {
        updateInfo = appVersionBean
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = CsPopupAppUpdateBinding.bind(popupImplView).apply {
            startUpdate.setOnClickListener {
                if (updateInfo.isAppMarketDownload) {
                    MarketLauncher.launchBrandMarket(context)
                } else {
                    downloadUpdate()
                }
            }
            xpopupClose.setOnClickListener {
                dismiss()
            }
            //强更不显示取消按钮
            xpopupClose.visibility = if (updateInfo.forceFlag == 0) View.VISIBLE else View.GONE
            updateVersionName.text = "是否更新到${formatVersionName(updateInfo.lastVersion)}版本"
            updateContent.text = updateInfo.updateContent
            updateProgress.progress = 0
            updateProgress.max = 100
        }
    }

    /**
     * 下载最新App
     */
    fun downloadUpdate() {
        // Before onCreate there are no views to switch, so the call does nothing.
        val binding = binding ?: return
        if (updateInfo.downloadAddress.isNullOrEmpty()) {
            showDownloadFailure()
            return
        }
        // Swaps the buttons for the progress bar and hides close, so a running download cannot be
        // dismissed from the dialog.
        binding.startUpdateGroup.visibility = View.INVISIBLE
        binding.updateProgress.visibility = View.VISIBLE
        binding.xpopupClose.visibility = View.GONE
        downloadApk()
    }

    /**
     * 下载外部回调
     */
    fun showDownloadFailure() {
        downloadListener?.onDownloadFailed()
        ToastUtil.show( "下载安装包出错，请稍后重试")
        dismiss()
    }

    private var downloadListener: OnDownloadListener? = null
    fun setOnDownloadListener(listener: OnDownloadListener?) {
        this.downloadListener = listener
    }

    /**
     * 安装应用
     * @param destPath
     */
    @SingleClick
    fun installApk(destPath: String) {
        val binding = binding ?: return
        // After the system installer is launched, the buttons come back, so pressing start again
        // reuses the cached file in downloadApk.
        AppUtils.installApp(destPath)
        binding.startUpdateGroup.visibility = View.VISIBLE
        binding.updateProgress.visibility = View.INVISIBLE
    }

    fun formatVersionName(nameStr: String?): String {
        if (nameStr.isNullOrEmpty()) return ""
        var pointLength = nameStr.length
        val builder = StringBuilder(nameStr)
        for (i in 0 until 3) {
            pointLength -= 1
            if (pointLength <= 0) {
                return builder.toString()
            }
            builder.insert(pointLength, ".")
        }
        return builder.toString()
    }

    /**
     * 判断apk是否有效
     */
    fun isValidApkFile(file: File?): Boolean {
        val packageInfo =
            AppUtils.getApkInfo(file)
        return file != null && packageInfo != null
    }

    @SuppressLint("CheckResult")
    fun downloadApk() {
        val destPath = StoragePaths.getDownloadApkDir() + File.separator + StoragePaths.getFileNameFromUrl(updateInfo.downloadAddress!!)
        // A file already at this path is reused only if it still parses and is signed like this
        // app, which skips a second download.
        if (FileUtils.isFileExists(destPath) && AppUtils.getApkInfo(destPath) != null && hasMatchingSignature(destPath)) {
            installApk(destPath)
            return
        }
        if (updateInfo.downloadAddress.isNullOrEmpty()) {
            showDownloadFailure()
            return
        }

        RxHttp.get(updateInfo.downloadAddress!!)
            .download(destPath)
            .onProgress {
                // Progress values fill the bar whose max was set to 100 in onCreate.
                binding?.updateProgress?.progress = it.progress
            }.subscribe({
                if (isValidApkFile(File(it)) && hasMatchingSignature(it)) {
                    installApk(it)
                } else {
                    showDownloadFailure()
                }
            }) { showDownloadFailure() }
    }

    /**
     * 判断apk签名是否与当前应用一致
     */
    @Suppress("DEPRECATION")
    private fun hasMatchingSignature(apkPath: String): Boolean {
        val pm = context.packageManager
        // Compares both signer lists as sets, so order doesn't matter; a missing or empty list on
        // either side yields false.
        val archiveSignatures = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES)?.signatures
        if (archiveSignatures.isNullOrEmpty()) return false
        val ownSignatures = try {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        if (ownSignatures.isNullOrEmpty()) return false
        return archiveSignatures.toSet() == ownSignatures.toSet()
    }

    @SuppressLint("CheckResult")
    fun downloadFallbackApk() {
        // Empties the download folder, fetches a fixed package, and when it parses as an APK
        // starts the installer and exits the app.
        FileUtils.deleteAllInDir(StoragePaths.getDownloadApkDir())
        val fallbackDest = StoragePaths.getDownloadApkDir() + File.separator + "sample_v3.4.93_samplepc.apk"
        RxHttp.get("https://dl.example/static/update/apk/com.example.sample/3049300/sample_v3.4.93_samplepc.apk")
            .download(fallbackDest)
            .onProgress {
                binding?.updateProgress?.progress = it.progress
            }.subscribe({
                if (isValidApkFile(File(it))) {
                    AppUtils.installApp(it)
                    AppUtils.exitApp()
                } else {
                    showDownloadFailure()
                }
            }) { showDownloadFailure() }
    }

    override fun getImplLayoutId(): Int = R.layout.cs_popup_app_update

    override fun getMaxHeight(): Int = 0

    override fun getMaxWidth(): Int = 0

    override fun onDestroy() {
        super.onDestroy()
        downloadListener = null
    }

    /**
     * Lets callers react to a failed download; it is called before the toast and dismiss.
     */
    interface OnDownloadListener {
        fun onDownloadFailed()
    }
}
