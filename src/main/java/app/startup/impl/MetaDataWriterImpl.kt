package app.startup.impl

import app.startup.MetadataWriter
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Writes the creator's tag into a media file: a top-level MP4 "udta" box appended to the file
 * (players skip boxes they don't use), holding creativeId, sdkVersion and userId.
 */
class MetaDataWriterImpl : MetadataWriter {
    override fun writeMetaData(file: File, creativeId: String, sdkVersion: String, userId: String?) {
        val payload = listOf(creativeId, sdkVersion, userId.orEmpty()).joinToString("\u0000").toByteArray()
        DataOutputStream(FileOutputStream(file, true)).use {
            it.writeInt(8 + payload.size)
            it.writeBytes("udta")
            it.write(payload)
        }
    }

    override fun writeVideoMetaData(path: String, creativeId: String, sdkVersion: String, userId: String?): String {
        writeMetaData(File(path), creativeId, sdkVersion, userId)
        return path
    }
}
