/*
 * Declares writing of creator metadata. writeMetaData acts on a File, and writeVideoMetaData acts
 * on a path and returns a non-null String. Both take a creative id, an SDK version and an optional
 * user id, and MetadataWriterDefaults supplies the user-id default and forwards to them.
 */
package app.startup;

import com.therouter.inject.Singleton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

/**
 * 元数据写入服务
 * 提供媒体文件元数据管理能力：
 * 创作标识写入
 * 媒体文件标识写入
 */
@Singleton
public interface MetadataWriter {

    /**
     * @param creativeId           创作ID
     * @param sdkVersion           SDK版本
     * @param userId               用户标识，可为空
     */
    void writeMetaData(@NotNull File file, @NotNull String creativeId, @NotNull String sdkVersion, @Nullable String userId);

    /**
     * @param userId               用户标识，可为空
     */
    @NotNull
    String writeVideoMetaData(@NotNull String path, @NotNull String creativeId, @NotNull String sdkVersion,
                              @Nullable String userId);

    final class MetadataWriterDefaults {
        /**
         * userId is argument 3 after $this, so bit 8 nulls it. file, creativeId and sdkVersion
         * have no default, and a non-null $handler throws before the write is reached.
         */
        public static void writeMetaData(MetadataWriter $this, File file, String creativeId, String sdkVersion, String userId, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: writeMetaData");
            }
            if (($mask0 & 8) != 0) {
                userId = null;
            }
            $this.writeMetaData(file, creativeId, sdkVersion, userId);
        }

        /**
         * Uses the same mask rule as writeMetaData. The returned String comes straight from the
         * implementation's writeVideoMetaData.
         */
        public static String writeVideoMetaData(MetadataWriter $this, String path, String creativeId, String sdkVersion, String userId, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: writeVideoMetaData");
            }
            if (($mask0 & 8) != 0) {
                userId = null;
            }
            return $this.writeVideoMetaData(path, creativeId, sdkVersion, userId);
        }
    }
}
