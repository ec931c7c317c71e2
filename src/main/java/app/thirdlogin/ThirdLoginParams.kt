package app.thirdlogin

import strategy.LoginInfo

/** WeChat login: the app's WeChat app id. */
class ThirdLoginParams : LoginInfo {
    var wxAppId: String? = null
}
