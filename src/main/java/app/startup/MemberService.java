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

import com.dylanc.activityresult.launcher.j0_2;
import com.elvivan.export_module_servicecenter.bean.AppVersionBean;
import com.elvivan.export_module_servicecenter.bean.GoodsListBean;
import com.therouter.inject.k_2;

import el.l_2;
import el.m_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uh.a_2;
import uh.o_2;

import xg.x2_2;

import model.AuthCode;
import model.LoginResult;
import model.PriceRule;

import callback.BooleanCallback;
import callback.DownloadListener;
import callback.ResultCallback;

import result.IntentResultCallback;

/**
 * 用户会员服务
 * 提供用户会员相关能力：
 * 登录状态管理
 * 会员状态检查
 * 用户信息获取
 */
@k_2
public interface MemberService {

    /**
     * These values repeat those in Constants, so both copies must be changed together.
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
     * The TYPE values are strings, not the ints above, so compare them with equals.
     */
    @l_2
    String TYPE_1 = "1";
    @l_2
    String TYPE_2 = "2";
    /**
     * Constants has only static fields, so the shared INSTANCE carries no state of its own.
     */
    @l_2
    Constants CONSTANTS = Constants.INSTANCE;

    /**
     * The helper lets bundle, type, source, page and position be omitted as null. name and
     * listener have no default.
     */
    void makeAuthBeforeUse(@l_2 Activity activity, long id, @m_2 String name, @m_2 Bundle bundle,
            @m_2 DownloadListener listener, @m_2 String type, @m_2 String source, @m_2 String page,
            @m_2 String position);

    /**
     * toAuthFailedPage has three overloads that differ only in the callback type, so a bare null
     * callback matches all of them and does not compile.
     */
    void toAuthFailedPage(@l_2 Activity activity, @m_2 Bundle bundle,
            @l_2 Function1<? super AuthCode, x2_2> callback);

    void checkLoginStatus(@l_2 Activity activity, @m_2 Function1<? super Boolean, x2_2> callback);

    /**
     * When isLoading is omitted through the helper it defaults to true.
     */
    void startToAutoLogin(@l_2 Activity activity, boolean isLoading, @m_2 Function1<? super Boolean, x2_2> callback);

    void checkVipStatus(@l_2 Activity activity, @m_2 Function1<? super Boolean, x2_2> callback);

    @l_2
    String getToken();

    void observeLoginEvent(@l_2 LifecycleOwner owner, @l_2 ResultCallback<String> callback);

    void startToVipEx(@l_2 Activity activity, @l_2 j0_2 launcher, @m_2 Bundle params,
            @m_2 o_2<? super Boolean, ? super String, x2_2> callback);

    boolean isLogin();

    void setToken(@l_2 String token);

    boolean isVip();

    void observeVipEvent(@l_2 LifecycleOwner owner, @l_2 ResultCallback<String> callback);

    @l_2
    String getNickname();

    int getVipLevel();

    @m_2
    String getAvatar();

    @l_2
    String getPhone();

    @l_2
    String getVipExpireTime();

    void refreshUserInfo();

    void bindPhone(@l_2 Activity activity, @m_2 Function1<? super Boolean, x2_2> callback);

    void startToFeedbackPage(@l_2 Context context, @m_2 String content);

    void getPriceRule(@l_2 Activity activity, @l_2 String goodsId, @l_2 String payType, @l_2 String channel,
            @l_2 ResultCallback<PriceRule> callback);

    void startToLogin(@l_2 Activity activity, boolean isLoading, @m_2 Function1<? super Boolean, x2_2> callback);

    void checkRealNameAuth(@l_2 FragmentActivity activity, @l_2 ResultCallback<Boolean> callback);

    void toAuthFailedPage(@l_2 Activity activity, @m_2 Bundle bundle,
            @l_2 IntentResultCallback<? super Integer, ? super Intent> callback);

    boolean isBindPhone();

    boolean isAuthed();

    void logout(@l_2 Activity activity, @m_2 Function1<? super Boolean, x2_2> callback);

    void cancelAccount(@l_2 Activity activity, @m_2 Function1<? super Boolean, x2_2> callback);

    @xg.o_2(message = "\u5df2\u5f03\u7528-20240611")
    void toAuthFailedPage(@l_2 Activity activity, @m_2 Bundle bundle, @l_2 BooleanCallback<Boolean> callback);

    void startToSettingPage(@l_2 Activity activity);

    void unLockMaterialWithIntegral(@l_2 Activity activity, long materialId, @m_2 String materialTitle,
            @m_2 String materialType, @m_2 String materialTag, @m_2 ResultCallback<String> callback);

    void setAgreePrivacy(boolean agree);

    boolean isNeedToBindPhone(@l_2 Activity activity, @m_2 Function1<? super Boolean, x2_2> callback);

    int getIntegral();

    void init(@l_2 Context context);

    @l_2
    String getInviteCode();

    void startToVip(@l_2 Activity activity, @m_2 Bundle params,
            @m_2 o_2<? super Boolean, ? super String, x2_2> callback);

    void startToUserCenter(@l_2 Activity activity);

    void loginWithCode(@l_2 Activity activity, @l_2 String code, @l_2 ResultCallback<LoginResult> callback);

    void showVipDialog(@l_2 FragmentActivity activity);

    long getUserId();

    boolean isNewUser();

    void clearUserInfo();

    boolean isPermanentVip();

    void getGoodsList(@l_2 Activity activity, @l_2 ResultCallback<List<GoodsListBean>> callback);

    void startToAboutPage(@l_2 Activity activity);

    boolean isShowVipEntry();

    void forceToAutoLogin(@l_2 Activity activity, @m_2 Function1<? super Boolean, x2_2> callback);

    void refreshVipStatus(@l_2 FragmentActivity activity, @l_2 ResultCallback<Boolean> callback);

    void startToOnlyLogin(@l_2 Activity activity, @m_2 Function1<? super Boolean, x2_2> callback);

    void setUserId(long userId);

    void startToWebViewPage(@l_2 Context context, int type, @m_2 Bundle extra);

    void gotoMarketComment(@l_2 Activity activity, @m_2 a_2<x2_2> callback);

    void startPayFlow(@l_2 Activity context, int payType, long amount, @m_2 String orderNo, @m_2 String channel,
            @m_2 Bundle extra, @m_2 DownloadListener listener);

    void exChangeFunction(@l_2 Activity activity, long userId, @m_2 Function1<? super Boolean, x2_2> callback);

    void startToRingUnSubscribePage(@l_2 Activity context, @m_2 Bundle bundle);

    void startToPrivacyPage(@l_2 Activity activity);

    void getPaymentTextSpan(@l_2 Activity activity, @l_2 GoodsListBean bean, @l_2 PriceRule priceRule,
            @l_2 AppCompatTextView textView, int priceBean, @ColorRes int qq, @ColorRes int string,
            @m_2 View view, @m_2 o_2<? super Integer, ? super String, x2_2> callback);

    boolean isAuditMode();

    void bindWechat(@l_2 Activity activity, @m_2 Function1<? super Boolean, x2_2> callback);

    void checkAppVersion(@l_2 Activity activity, @l_2 ResultCallback<AppVersionBean> callback);

    /**
     * 常量定义
     */
    final class Constants {
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_6 = 6;
        public static final int CODE_7 = 7;
        public static final int CODE_8 = 8;
        @l_2
        public static final String TYPE_1 = "1";
        @l_2
        public static final String TYPE_2 = "2";
        /**
         * Constructing another Constants instance is possible, but it adds nothing, since every
         * field is static.
         */
        public static final Constants INSTANCE = new Constants();
    }

    /**
     * Bit positions follow the argument order after $this, starting at 1. For example, for
     * makeAuthBeforeUse: activity is 1, id 2, name 4, bundle 8, listener 16, type 32, source 64,
     * page 128 and position 256. Any non-null $handler throws before anything is delegated.
     */
    final class MemberServiceDefaults {
        public static void makeAuthBeforeUse(MemberService $this, Activity activity, long id, String name, Bundle bundle, DownloadListener listener, String type, String source, String page, String position, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: makeAuthBeforeUse");
            }
            // A mask of 264 (8 + 256) resets only bundle and position; all other arguments pass
            // through unchanged.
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
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startToAutoLogin");
            }
            // isLoading defaults to true here, so callers that omit it get the loading variant.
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
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: forceToAutoLogin");
            }
            // forceToAutoLogin has no isLoading, so the callback is at bit 2 rather than bit 4.
            if (($mask0 & 2) != 0) {
                callback = null;
            }
            $this.forceToAutoLogin(context, callback);
        }

        /**
         * This delegates to startToVip, not startToVipEx, so no launcher is involved.
         */
        public static void onVip(MemberService $this, Activity context, Bundle params, o_2 callback, int $mask0, Object $handler) {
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
         * The three toAuthFailedPage helpers share a name and are chosen by callback type. In each
         * one, bit 2 resets the bundle and the callback is never defaulted.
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

        public static void unLockMaterialWithIntegral(MemberService $this, Activity context, long materialId, String materialTitle, String materialType, String materialTag, ResultCallback callback, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unLockMaterialWithIntegral");
            }
            // Only the callback, the sixth argument at bit 32, can be defaulted. The title, type
            // and tag are passed as given, even when null.
            if (($mask0 & 32) != 0) {
                callback = null;
            }
            $this.unLockMaterialWithIntegral(context, materialId, materialTitle, materialType, materialTag, callback);
        }

        public static void startToWebViewPage(MemberService $this, Context context, int type, Bundle extra, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startToWebViewPage");
            }
            if (($mask0 & 4) != 0) {
                extra = null;
            }
            $this.startToWebViewPage(context, type, extra);
        }

        public static void toAuthFailedPage(MemberService $this, Activity activity, Bundle extra, Function1 callback, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toAuthFailedPage");
            }
            if (($mask0 & 2) != 0) {
                extra = null;
            }
            $this.toAuthFailedPage(activity, extra, callback);
        }

        public static void toAuthFailedPage(MemberService $this, Activity activity, Bundle bundle, IntentResultCallback callback, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toAuthFailedPage");
            }
            if (($mask0 & 2) != 0) {
                bundle = null;
            }
            $this.toAuthFailedPage(activity, bundle, callback);
        }

        public static void gotoMarketComment(MemberService $this, Activity activity, a_2 callback, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: gotoMarketComment");
            }
            if (($mask0 & 2) != 0) {
                callback = null;
            }
            $this.gotoMarketComment(activity, callback);
        }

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
         * The name differs from the interface method, but this returns the result of
         * isNeedToBindPhone unchanged.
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

        public static void startToRingUnSubscribePage(MemberService $this, Activity context, Bundle bundle, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startToRingUnSubscribePage");
            }
            if (($mask0 & 2) != 0) {
                bundle = null;
            }
            $this.startToRingUnSubscribePage(context, bundle);
        }

        public static void getPaymentTextSpan(MemberService $this, Activity activity, GoodsListBean bean, PriceRule priceRule, AppCompatTextView textView, int priceBean, int qq, int string, View view, o_2 callback, int $mask0, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPaymentTextSpan");
            }
            // view is the eighth argument (bit 128) and callback the ninth (bit 256). The two
            // colour resources and priceBean have no default.
            if (($mask0 & 128) != 0) {
                view = null;
            }
            if (($mask0 & 256) != 0) {
                callback = null;
            }
            $this.getPaymentTextSpan(activity, bean, priceRule, textView, priceBean, qq, string, view, callback);
        }

        /**
         * This calls startToOnlyLogin, not startToLogin, so no isLoading flag is passed.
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
         * launcher has no default. params is at bit 4 and callback at bit 8, one position later
         * than in onVip.
         */
        public static void onVipEx(MemberService $this, Activity context, j0_2 launcher, Bundle params, o_2 callback, int $mask0, Object $handler) {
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
