/*
 * Holds one ad slot's settings: spaceId and status, plus a nested ADValueBean of limits and
 * timings, each starting at a default such as 3 views a day.
 */
package com.elvivan.export_module_servicecenter.bean

import androidx.annotation.Keep

@Keep
class ADSenceConfigBean {
    var spaceId: String? = null
    var status: Int = 1
    var value: ADValueBean = ADValueBean()

    @Keep
    class ADValueBean {
        //看广告次数/每天
        var times: Int = 3

        //开屏广告 使用时长后显示 分钟
        var time: Int = 60

        //开屏广告隔几天重新开始
        var eachShowTime: Int = 0

        //插入广告 多少秒后显示
        var bgTime: Int = 15

        //多少 插屏对应的 次数后出现
        var switchNumber: String = "3"

        //首次必出现第几次页面切换
        var firstPosition: Int = 3

        // 每第几次页面切换出现插屏
        var intervalPosition: Int = 5

        var makeTimes: Int = 1
        var ecpm: Int = 0
    }
}
