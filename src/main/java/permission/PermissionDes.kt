package permission

import androidx.annotation.DrawableRes

/**
 * Why a permission is asked: its name, a description and an icon, shown in the description popup.
 */
data class PermissionDes(
    val permission: String,
    val name: String,
    val des: String,
    @DrawableRes val icon: Int
)
