/*
 * Declares event reporting. reportEventObject sends a keyed event with an optional map, and
 * uploadCustomEvent sends a CSCustomEventBean from an Activity with a GDT switch and an optional
 * String result callback. The default overloads and the static helpers in
 * CustomEventReporterDefaults fill in omitted trailing arguments and forward to the two abstract
 * methods, so an implementation supplies only those two.
 */
package app.startup;

import android.app.Activity;
import android.content.Context;

import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean;
import com.therouter.inject.Singleton;

import callback.ResultCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

/**
 * 事件上报服务
 * 提供事件相关能力：
 * 自定义事件上报
 * 事件对象上报
 */
@Singleton
public interface CustomEventReporter {

    void reportEventObject(@NotNull Context context, @NotNull String eventKey,
                           @Nullable Map<String, ?> obj);

    /**
     * 上报自定义事件
     * @param context 活动上下文
     * @param data 事件数据
     * @param GDTReportIfEnable GDT广告开关
     */
    void uploadCustomEvent(@NotNull Activity context, @NotNull CSCustomEventBean data,
                           boolean GDTReportIfEnable, @Nullable ResultCallback<String> callback);

    /** The Kotlin callers' defaults of the two reports: no object; no GDT report and no callback. */
    default void reportEventObject(@NotNull Context context, @NotNull String eventKey) {
        reportEventObject(context, eventKey, null);
    }

    default void uploadCustomEvent(@NotNull Activity context, @NotNull CSCustomEventBean data) {
        uploadCustomEvent(context, data, false, null);
    }

    final class CustomEventReporterDefaults {
        /**
         * Each set bit of $mask0 marks an omitted argument: bit 1<<n stands for argument n,
         * counted from 0 after $this. Here bit 4 is obj, so a mask of 4 sends obj as null. A
         * non-null $handler is refused with UnsupportedOperationException before any default is
         * applied.
         */
        public static void onEventObject(CustomEventReporter $this, Context context, String eventKey, Map obj, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onEventObject");
            }
            if (($mask0 & 4) != 0) {
                obj = null;
            }
            $this.reportEventObject(context, eventKey, obj);
        }

        /**
         * Bit 4 is GDTReportIfEnable, which defaults to false, and bit 8 is the callback, which
         * defaults to null. context and data have no default. A mask of 12 therefore gives the
         * same call as the two-argument overload above.
         */
        public static void onCustomEventUpload(CustomEventReporter $this, Activity context, CSCustomEventBean data, boolean GDTReportIfEnable, ResultCallback callback, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onCustomEventUpload");
            }
            if (($mask0 & 4) != 0) {
                GDTReportIfEnable = false;
            }
            if (($mask0 & 8) != 0) {
                callback = null;
            }
            $this.uploadCustomEvent(context, data, GDTReportIfEnable, callback);
        }
    }
}
