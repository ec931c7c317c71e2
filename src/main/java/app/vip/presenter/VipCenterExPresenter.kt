package app.vip.presenter

import app.vip.contract.VipCenterExGroup
import me.charity.core.base.mvp.BasePresenter
import javax.inject.Inject

/** The tabbed VIP centre's presenter: the page's goods groups come from the cache and the API manager. */
class VipCenterExPresenter @Inject constructor() : BasePresenter<VipCenterExGroup.View>()
