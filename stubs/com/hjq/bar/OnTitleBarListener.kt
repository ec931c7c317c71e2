// Stand-in for TitleBar's OnTitleBarListener (com.hjq.bar, getActivity), which no registry serves.
package com.hjq.bar

interface OnTitleBarListener {
    fun onLeftClick(titleBar: TitleBar?) {}

    fun onTitleClick(titleBar: TitleBar?) {}

    fun onRightClick(titleBar: TitleBar?) {}
}
