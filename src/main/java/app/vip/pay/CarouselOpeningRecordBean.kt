package app.vip.pay

/**
 * The fields are mutable. Equality and hashCode use all four fields.
 */
data class CarouselOpeningRecordBean(
    var userAvatar: Int,
    var userMobile: String,
    var memberName: String,
    var recordTime: String
)
