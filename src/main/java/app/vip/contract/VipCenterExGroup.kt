package app.vip.contract

import me.charity.core.base.mvp.MvpView

/** The tabbed VIP centre's contract: its goods pages get their data from the goods groups themselves. */
interface VipCenterExGroup {
    interface View : MvpView
}
