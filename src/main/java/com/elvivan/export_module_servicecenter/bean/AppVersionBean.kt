/*
 * Carries an app update result: flags, download address, latest version and update notes.
 */
package com.elvivan.export_module_servicecenter.bean

import androidx.annotation.Keep

@Keep
data class AppVersionBean(
    var forceFlag: Int = 0,
    var needUpdateFlag: Int = 0,
    var downloadAddress:String? = null,
    var lastVersion:String? = null,
    var updateContent:String? = null,
    var isAppMarketDownload :Boolean = false,
){
    /**
     * True only when needUpdateFlag is 0; any other value, for example 1, gives false.
     */
    fun isNewVersion():Boolean{
        return needUpdateFlag == 0
    }
}
