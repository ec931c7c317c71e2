/*
 * Holds a file type and format pair, readable from Java.
 */
package app.bean

/**
 * 文件类型及格式
 */
data class FileFormatBean(
    @JvmField val fileType: String,
    @JvmField val fileFormat: String
) {
    fun getFormat(): String = fileFormat
    fun getType(): String = fileType
}
