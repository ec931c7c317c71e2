/*
 * Declares the member-account contract, marked @Singleton. It covers login and auto-login flows,
 * VIP and real-name checks, profile getters, token and user id setters, goods, price-rule and
 * payment calls, and navigation to account, settings, web and feedback pages. Asynchronous results
 * come back through Function0/1/2 or the ResultCallback, BooleanCallback and
 * ActivityResultCallback2 types. The three observe methods take a LifecycleOwner alongside the
 * callback. Constants repeats the interface's code and type values, and MemberServiceDefaults
 * holds static helpers that fill omitted arguments from a bit mask before forwarding to the
 * abstract methods.
 */
package app.startup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.dylanc.activityresult.launcher.StartActivityLauncher;
import com.elvivan.export_module_servicecenter.bean.AppVersionBean;
import com.elvivan.export_module_servicecenter.bean.GoodsListBean;
import com.therouter.inject.Singleton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import model.AuthCode;
import model.LoginResult;
import app.vip.bean.PriceRule;

import callback.BooleanCallback;
import callback.DownloadListener;
import callback.ResultCallback;

import com.dylanc.activityresult.launcher.ActivityResultCallback2;

/**
 * 用户会员服务
 * 提供用户会员相关能力：
 * 登录状态管理
 * 会员状态检查
 * 用户信息获取
 */
@Singleton
public interface MemberService {

    /**
     * The eight int codes run from 1 to 8 and are repeated as separate literals in Constants.
     * Nothing links the two sets, so a changed value has to be changed in both places.
     */
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_5 = 5;
    int CODE_6 = 6;
    int CODE_7 = 7;
    int CODE_8 = 8;
    /**
     * TYPE_1 and TYPE_2 are Strings, not ints, so comparing them with another String needs equals
     * rather than ==.
     */
    @NotNull
    String TYPE_1 = "1";
    @NotNull
    String TYPE_2 = "2";
    /**
     * CONSTANTS points at the single Constants.INSTANCE. Every member of Constants is static, so
     * the instance only gives object-style access to the same values.
     */
    @NotNull
    Constants CONSTANTS = Constants.INSTANCE;

    /**
     * In the defaults helper, bundle, type, source, page and position may be omitted, but
     * activity, id, name and listener are always passed as given.
     */
    void makeAuthBeforeUse(@NotNull Activity activity, long id, @Nullable String name, @Nullable Bundle bundle,
            @Nullable DownloadListener listener, @Nullable String type, @Nullable String source, @Nullable String page,
            @Nullable String position);

    /**
     * This is one of three toAuthFailedPage overloads that differ only in callback type. This one
     * receives an AuthCode, the ActivityResultCallback2 one receives an Integer and an Intent, and
     * the deprecated one takes a BooleanCallback.
     */
    void toAuthFailedPage(@NotNull Activity activity, @Nullable Bundle bundle,
            @NotNull Function1<? super AuthCode, Unit> callback);

    void checkLoginStatus(@NotNull Activity activity, @Nullable Function1<? super Boolean, Unit> callback);

    /**
     * isLoading is required here, but the defaults helper onStartToAutoLogin sets it to true when
     * it is omitted.
     */
    void startToAutoLogin(@NotNull Activity activity, boolean isLoading, @Nullable Function1<? super Boolean, Unit> callback);

    void checkVipStatus(@NotNull Activity activity, @Nullable Function1<? super Boolean, Unit> callback);

    @NotNull
    String getToken();

    /**
     * observeLoginEvent, observeVipEvent and observeUserInfo share one shape: a LifecycleOwner
     * plus a non-null ResultCallback of String.
     */
    void observeLoginEvent(@NotNull LifecycleOwner owner, @NotNull ResultCallback<String> callback);

    /**
     * Unlike startToVip, this variant also takes a StartActivityLauncher. Both report through a
     * Function2 of Boolean and String, and both accept a null Bundle and a null callback.
     */
    void startToVipEx(@NotNull Activity activity, @NotNull StartActivityLauncher launcher, @Nullable Bundle params,
            @Nullable Function2<? super Boolean, ? super String, Unit> callback);

    boolean isLogin();

    void setToken(@NotNull String token);

    boolean isVip();

    void observeVipEvent(@NotNull LifecycleOwner owner, @NotNull ResultCallback<String> callback);

    /** The user's info (as JSON) on each refresh. */
    void observeUserInfo(@NotNull LifecycleOwner owner, @NotNull ResultCallback<String> callback);

    @NotNull
    String getNickname();

    int getVipLevel();

    @Nullable
    String getAvatar();

    @NotNull
    String getPhone();

    @NotNull
    String getVipExpireTime();

    void refreshUserInfo();

    void bindPhone(@NotNull Activity activity, @Nullable Function1<? super Boolean, Unit> callback);

    void startToFeedbackPage(@NotNull Context context, @Nullable String content);

    /**
     * payType is a String here, while startPayFlow takes payType as an int, so a value cannot be
     * passed from one to the other without conversion.
     */
    void getPriceRule(@NotNull Activity activity, @NotNull String goodsId, @NotNull String payType, @NotNull String channel,
            @NotNull ResultCallback<PriceRule> callback);

    void startToLogin(@NotNull Activity activity, boolean isLoading, @Nullable Function1<? super Boolean, Unit> callback);

    void checkRealNameAuth(@NotNull FragmentActivity activity, @NotNull ResultCallback<Boolean> callback);

    void toAuthFailedPage(@NotNull Activity activity, @Nullable Bundle bundle,
            @NotNull ActivityResultCallback2<? super Integer, ? super Intent> callback);

    boolean isBindPhone();

    boolean isAuthed();

    void logout(@NotNull Activity activity, @Nullable Function1<? super Boolean, Unit> callback);

    void cancelAccount(@NotNull Activity activity, @Nullable Function1<? super Boolean, Unit> callback);

    /**
     * This overload is marked deprecated through kotlin.Deprecated. The other two toAuthFailedPage
     * overloads take the same activity and bundle with a different callback type.
     */
    @kotlin.Deprecated(message = "\u5df2\u5f03\u7528-20240611")
    void toAuthFailedPage(@NotNull Activity activity, @Nullable Bundle bundle, @NotNull BooleanCallback<Boolean> callback);

    void startToSettingPage(@NotNull Activity activity);

    /**
     * materialId is a long and the three descriptive strings are nullable. The defaults helper
     * defaults only the callback.
     */
    void unLockMaterialWithIntegral(@NotNull Activity activity, long materialId, @Nullable String materialTitle,
            @Nullable String materialType, @Nullable String materialTag, @Nullable ResultCallback<String> callback);

    void setAgreePrivacy(boolean agree);

    /**
     * Gives both a direct boolean result and an optional callback. The helper onCheckBindStatus
     * returns this boolean unchanged.
     */
    boolean isNeedToBindPhone(@NotNull Activity activity, @Nullable Function1<? super Boolean, Unit> callback);

    int getIntegral();

    void init(@NotNull Context context);

    @NotNull
    String getInviteCode();

    void startToVip(@NotNull Activity activity, @Nullable Bundle params,
            @Nullable Function2<? super Boolean, ? super String, Unit> callback);

    void startToUserCenter(@NotNull Activity activity);

    void loginWithCode(@NotNull Activity activity, @NotNull String code, @NotNull ResultCallback<LoginResult> callback);

    void showVipDialog(@NotNull FragmentActivity activity);

    long getUserId();

    boolean isNewUser();

    void clearUserInfo();

    boolean isPermanentVip();

    void getGoodsList(@NotNull Activity activity, @NotNull ResultCallback<List<GoodsListBean>> callback);

    void startToAboutPage(@NotNull Activity activity);

    boolean isShowVipEntry();

    void forceToAutoLogin(@NotNull Activity activity, @Nullable Function1<? super Boolean, Unit> callback);

    void refreshVipStatus(@NotNull FragmentActivity activity, @NotNull ResultCallback<Boolean> callback);

    void startToOnlyLogin(@NotNull Activity activity, @Nullable Function1<? super Boolean, Unit> callback);

    void setUserId(long userId);

    void startToWebViewPage(@NotNull Context context, int type, @Nullable Bundle extra);

    void gotoMarketComment(@NotNull Activity activity, @Nullable Function0<Unit> callback);

    /**
     * amount is a long and payType an int. orderNo, channel, extra and listener may all be null.
     */
    void startPayFlow(@NotNull Activity context, int payType, long amount, @Nullable String orderNo, @Nullable String channel,
            @Nullable Bundle extra, @Nullable DownloadListener listener);

    void exChangeFunction(@NotNull Activity activity, long userId, @Nullable Function1<? super Boolean, Unit> callback);

    void startToRingUnSubscribePage(@NotNull Activity context, @Nullable Bundle bundle);

    void startToPrivacyPage(@NotNull Activity activity);

    void getPaymentTextSpan(@NotNull Activity activity, @NotNull GoodsListBean bean, @NotNull PriceRule priceRule,
            @NotNull AppCompatTextView textView, int textSize, @ColorRes int normalColor, @ColorRes int linkColor,
            @Nullable View view, @Nullable Function2<? super Integer, ? super String, Unit> callback);

    boolean isAuditMode();

    void bindWechat(@NotNull Activity activity, @Nullable Function1<? super Boolean, Unit> callback);

    void checkAppVersion(@NotNull Activity activity, @NotNull ResultCallback<AppVersionBean> callback);

    /**
     * 常量定义
     */
    final class Constants {
        /**
         * These hold the same values as the interface's CODE_ fields and can be read as
         * Constants.CODE_1 or through CONSTANTS.
         */
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_6 = 6;
        public static final int CODE_7 = 7;
        public static final int CODE_8 = 8;
        @NotNull
        public static final String TYPE_1 = "1";
        @NotNull
        public static final String TYPE_2 = "2";
        /**
         * INSTANCE is created when Constants is initialised, and it is the object the interface's
         * CONSTANTS field refers to.
         */
        public static final Constants INSTANCE = new Constants();
    }

    /**
     * Every helper takes the target as $this, then the method's own arguments, then $mask0 and
     * $handler. Bit 1<<n of $mask0 marks argument n, counted from 0 after $this, as omitted and
     * replaces it with its default. A non-null $handler always throws
     * UnsupportedOperationException first.
     */
    final class MemberServiceDefaults {
        /**
         * Trace of the bits: bundle is argument 3 (bit 8), type is 5 (32), source is 6 (64), page
         * is 7 (128) and position is 8 (256). A mask of 8|32 = 40 nulls bundle and type and passes
         * the rest unchanged. Bits 1, 2, 4 and 16 are never tested, so activity, id, name and
         * listener are forwarded as given.
         */
        public static void makeAuthBeforeUse(MemberService $this, Activity activity, long id, String name, Bundle bundle, DownloadListener listener, String type, String source, String page, String position, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: makeAuthBeforeUse");
            }
            if (($mask0 & 8) != 0) {
                bundle = null;
            }
            if (($mask0 & 32) != 0) {
                type = null;
            }
            if (($mask0 & 64) != 0) {
                source = null;
            }
            if (($mask0 & 128) != 0) {
                page = null;
            }
            if (($mask0 & 256) != 0) {
                position = null;
            }
            $this.makeAuthBeforeUse(activity, id, name, bundle, listener, type, source, page, position);
        }

        //触发登录功能
        public static void onStartToAutoLogin(MemberService $this, Activity context, boolean isLoading, Function1 callback, int $mask0, Object $handler) {
            // isLoading is argument 1 (bit 2) and defaults to true, not false. The callback is
            // argument 2 (bit 4) and defaults to null.
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startToAutoLogin");
            }
            if (($mask0 & 2) != 0) {
                isLoading = true;
            }
            if (($mask0 & 4) != 0) {
                callback = null;
            }
            $this.startToAutoLogin(context, isLoading, callback);
        }

        //触发登录功能
        public static void onForceToAutoLogin(MemberService $this, Activity context, Function1 callback, int $mask0, Object $handler) {
            // The callback is argument 1, so bit 2 nulls it. forceToAutoLogin has no isLoading
            // argument to default.
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: forceToAutoLogin");
            }
            if (($mask0 & 2) != 0) {
                callback = null;
            }
            $this.forceToAutoLogin(context, callback);
        }

        /**
         * params is argument 1 (bit 2) and callback is argument 2 (bit 4). A mask of 6 gives
         * startToVip(context, null, null).
         */
        public static void onVip(MemberService $this, Activity context, Bundle params, Function2 callback, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startToVip");
            }
            if (($mask0 & 2) != 0) {
                params = null;
            }
            if (($mask0 & 4) != 0) {
                callback = null;
            }
            $this.startToVip(context, params, callback);
        }

        /**
         * Only params (bit 2) is defaulted. Because the callback is a BooleanCallback, this helper
         * reaches the deprecated toAuthFailedPage overload.
         */
        public static void toAuthFailedPage(MemberService $this, Activity context, Bundle params, BooleanCallback callback, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toAuthFailedPage");
            }
            if (($mask0 & 2) != 0) {
                params = null;
            }
            $this.toAuthFailedPage(context, params, callback);
        }

        /**
         * Only the callback, argument 5, has a default (bit 32). The three nullable material
         * strings are forwarded as given, even when they are null.
         */
        public static void unLockMaterialWithIntegral(MemberService $this, Activity context, long materialId, String materialTitle, String materialType, String materialTag, ResultCallback callback, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unLockMaterialWithIntegral");
            }
            if (($mask0 & 32) != 0) {
                callback = null;
            }
            $this.unLockMaterialWithIntegral(context, materialId, materialTitle, materialType, materialTag, callback);
        }

        /**
         * type is argument 1 and has no default. extra is argument 2 and is nulled by bit 4.
         */
        public static void startToWebViewPage(MemberService $this, Context context, int type, Bundle extra, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startToWebViewPage");
            }
            if (($mask0 & 4) != 0) {
                extra = null;
            }
            $this.startToWebViewPage(context, type, extra);
        }

        /**
         * Same shape as the helper above, but the Function1 callback selects the AuthCode overload
         * of toAuthFailedPage.
         */
        public static void toAuthFailedPage(MemberService $this, Activity activity, Bundle extra, Function1 callback, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toAuthFailedPage");
            }
            if (($mask0 & 2) != 0) {
                extra = null;
            }
            $this.toAuthFailedPage(activity, extra, callback);
        }

        /**
         * The ActivityResultCallback2 callback selects the overload that receives an Integer and
         * an Intent. bundle is defaulted by bit 2.
         */
        public static void toAuthFailedPage(MemberService $this, Activity activity, Bundle bundle, ActivityResultCallback2 callback, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toAuthFailedPage");
            }
            if (($mask0 & 2) != 0) {
                bundle = null;
            }
            $this.toAuthFailedPage(activity, bundle, callback);
        }

        /**
         * The callback is argument 1. With bit 2 set, gotoMarketComment receives a null Function0.
         */
        public static void gotoMarketComment(MemberService $this, Activity activity, Function0 callback, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: gotoMarketComment");
            }
            if (($mask0 & 2) != 0) {
                callback = null;
            }
            $this.gotoMarketComment(activity, callback);
        }

        /**
         * userId is argument 1 and is never defaulted. The callback is argument 2 and is nulled by
         * bit 4.
         */
        public static void exChangeFunction(MemberService $this, Activity activity, long userId, Function1 callback, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: exChangeFunction");
            }
            if (($mask0 & 4) != 0) {
                callback = null;
            }
            $this.exChangeFunction(activity, userId, callback);
        }

        /**
         * This is the only helper with a result. It returns isNeedToBindPhone's boolean unchanged
         * after defaulting the callback at bit 2.
         */
        public static boolean onCheckBindStatus(MemberService $this, Activity activity, Function1 callback, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isNeedToBindPhone");
            }
            if (($mask0 & 2) != 0) {
                callback = null;
            }
            return $this.isNeedToBindPhone(activity, callback);
        }

        /**
         * bundle is argument 1, so bit 2 replaces it with null.
         */
        public static void startToRingUnSubscribePage(MemberService $this, Activity context, Bundle bundle, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startToRingUnSubscribePage");
            }
            if (($mask0 & 2) != 0) {
                bundle = null;
            }
            $this.startToRingUnSubscribePage(context, bundle);
        }

        public static void getPaymentTextSpan(MemberService $this, Activity activity, GoodsListBean bean, PriceRule priceRule, AppCompatTextView textView, int textSize, int normalColor, int linkColor, View view, Function2 callback, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPaymentTextSpan");
            }
            // view is the eighth argument (bit 128) and callback the ninth (bit 256). The two
            // colour resources and textSize have no default.
            if (($mask0 & 128) != 0) {
                view = null;
            }
            if (($mask0 & 256) != 0) {
                callback = null;
            }
            $this.getPaymentTextSpan(activity, bean, priceRule, textView, textSize, normalColor, linkColor, view, callback);
        }

        /**
         * Forwards to startToOnlyLogin, whose callback is argument 1 (bit 2). Unlike startToLogin,
         * it has no isLoading argument.
         */
        public static void onStartToLogin(MemberService $this, Activity context, Function1 callback, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startToOnlyLogin");
            }
            if (($mask0 & 2) != 0) {
                callback = null;
            }
            $this.startToOnlyLogin(context, callback);
        }

        /**
         * launcher is argument 1 and has no default. params (bit 4) and callback (bit 8) do, so a
         * mask of 12 gives startToVipEx(context, launcher, null, null).
         */
        public static void onVipEx(MemberService $this, Activity context, StartActivityLauncher launcher, Bundle params, Function2 callback, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startToVipEx");
            }
            if (($mask0 & 4) != 0) {
                params = null;
            }
            if (($mask0 & 8) != 0) {
                callback = null;
            }
            $this.startToVipEx(context, launcher, params, callback);
        }
    }
}
