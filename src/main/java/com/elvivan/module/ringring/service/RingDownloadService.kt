/*
 * Downloads a file from a URL and then installs it. start puts the URL in an intent extra, and
 * onStartCommand copies it into downloadUrl and calls startDownload. startDownload picks a save
 * path, clears any old file and downloads with RxHttp tied to the service lifecycle. Every outcome
 * posts the finish event and stops the service; only success also installs.
 */
package com.elvivan.module.ringring.service

import android.content.Intent
import androidx.lifecycle.LifecycleService
import app.event.EventMessage
import app.net.errorMessage
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.elvivan.lib_common_new.util.StoragePaths
import com.rxjava.rxlife.lifeOnMain
import me.charity.core.ext.post as postEvent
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
            // The application from Utils.getApp() serves as the context, so no Activity is needed
            // to start the service.
            val context = Utils.getApp()
            val intent = Intent(Utils.getApp(), RingDownloadService::class.java)
            intent.putExtra("downloadUrl", downloadUrl)
            context.startService(intent)
        }
    }


    /**
     * 发送服务结束事件并终止服务
     */
    fun postFinishEventAndStop() {
        // The event is posted before stopSelf, so listeners hear of the end on every path,
        // including an empty URL.
        postEvent(EventMessage("eventRingdownloadFinish"))
        stopSelf()
    }


    var downloadUrl :String?=null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start overwrites downloadUrl; a running download keeps the URL it copied into a
        // local value.
        downloadUrl = intent?.getStringExtra("downloadUrl")
        LogUtils.dTag(TAG, "启动下载",downloadUrl)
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
            // For example, this gives a name like apk_ followed by the current milliseconds and
            // .apk.
            fileName = "apk_" + TimeUtils.getNowMills() + ".apk"
        }
        val savePath=StoragePaths.getAppFilesPrefix()+fileName
        // An existing file at the path is deleted so the download writes a fresh copy.
        if (FileUtils.isFileExists(savePath)) {
            FileUtils.delete(savePath)
        }
        RxHttp.get(url).toDownloadObservable(savePath).onMainProgress { progress ->
            LogUtils.dTag(TAG, "下载中", progress.progress)
        }
            .lifeOnMain(this)
            .subscribe({
                LogUtils.dTag(TAG, "下载成功，准备安装")
                postFinishEventAndStop()
                // installApp is called after stopSelf, using the captured savePath.
                AppUtils.installApp(savePath)
            }, { throwable ->
                LogUtils.dTag(TAG, "下载失败", throwable.errorMessage())
                // A failure also ends the service, with no retry.
                postFinishEventAndStop()
            })
    }
}
