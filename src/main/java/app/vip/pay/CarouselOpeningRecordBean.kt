/*
 * Holds one carousel record row: an Int avatar and three display strings.
 */
package app.vip.pay

data class CarouselOpeningRecordBean(
    var userAvatarValue: Int,
    var userMobileText: String,
    var memberNameText: String,
    var recordTimeText: String
)
