package com.elvivan.module.ringring.service

import android.content.Intent
import androidx.lifecycle.LifecycleService
import app.event.EventMessage
import app.net.errorMessage
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.e2_2
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.h_2
import com.blankj.utilcode.util.i2
import com.elvivan.lib_common_new.util.StoragePaths
import com.rxjava.rxlife.lifeOnMain
import me.charity.core.ext.postEvent
import rxhttp.wrapper.param.RxHttp

/**
 * 下载安装包，下载完成后自动安装
 */
class RingDownloadService : LifecycleService() {

    companion object {
        const val TAG: String = "AITaskQueryService"

        /**
         * 启动下载
         */
        fun start(downloadUrl : String?) {
            val context = i2.a()
            val intent = Intent(i2.a(), RingDownloadService::class.java)
            intent.putExtra("downloadUrl", downloadUrl)
            context.startService(intent)
        }
    }


    /**
     * 发送服务结束事件并终止服务
     */
    fun postFinishEventAndStop() {
        postEvent(EventMessage("eventRingdownloadFinish"))
        stopSelf()
    }


    var downloadUrl :String?=null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        downloadUrl = intent?.getStringExtra("downloadUrl")
        LogUtils.m(TAG, "启动下载",downloadUrl)
        startDownload()
        return super.onStartCommand(intent, flags, startId)
    }

    fun startDownload(){
        val url = downloadUrl
        if(url==null||url.isEmpty()){
            postFinishEventAndStop()
            return
        }
        var fileName = StoragePaths.getFileNameFromUrl(url)
        if (fileName == null) {
            fileName = "apk_" + e2_2.L() + ".apk"
        }
        val savePath=StoragePaths.getAppFilesPrefix()+fileName
        if (g0_2.h0(savePath)) {
            g0_2.p(savePath)
        }
        RxHttp.get(url).toDownloadObservable(savePath).onMainProgress { progress ->
            LogUtils.m(TAG, "下载中", progress.progress)
        }
            .lifeOnMain(this)
            .subscribe({
                LogUtils.m(TAG, "下载成功，准备安装")
                postFinishEventAndStop()
                h_2.M(savePath)
            }, { throwable ->
                LogUtils.m(TAG, "下载失败", throwable.errorMessage)
                postFinishEventAndStop()
            })
    }
}
