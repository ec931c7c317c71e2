package app.startup;

import com.therouter.inject.k_2;

import el.l_2;
import el.m_2;

import java.io.File;

/**
 * 元数据写入服务
 * 提供媒体文件元数据管理能力：
 * 创作标识写入
 * 媒体文件标识写入
 */
@k_2
public interface MetadataWriter {

    /**
     * @param creativeId           创作ID
     * @param sdkVersion           SDK版本
     * @param userId               用户标识，可为空
     */
    void writeMetaData(@l_2 File file, @l_2 String creativeId, @l_2 String sdkVersion, @m_2 String userId);

    /**
     * @param userId               用户标识，可为空
     */
    @l_2
    String writeVideoMetaData(@l_2 String path, @l_2 String creativeId, @l_2 String sdkVersion,
                              @m_2 String userId);

    /**
     * Each bit of $mask0 marks one omitted argument, which is reset to its default before the call
     * is delegated. A non-null $handler is always rejected.
     */
    final class MetadataWriterDefaults {
        public static void writeMetaData(MetadataWriter $this, File file, String creativeId, String sdkVersion, String userId, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: writeMetaData");
            }
            // Bit 8 is the fourth argument, so userId defaults to null. file, creativeId and
            // sdkVersion have no default and are passed as given.
            if (($mask0 & 8) != 0) {
                userId = null;
            }
            $this.writeMetaData(file, creativeId, sdkVersion, userId);
        }

        public static String writeVideoMetaData(MetadataWriter $this, String path, String creativeId, String sdkVersion, String userId, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: writeVideoMetaData");
            }
            // The same rule applies here: bit 8 resets userId to null and all other bits are
            // ignored.
            if (($mask0 & 8) != 0) {
                userId = null;
            }
            return $this.writeVideoMetaData(path, creativeId, sdkVersion, userId);
        }
    }
}
