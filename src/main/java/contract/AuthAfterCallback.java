/*
 * Callbacks through which the after-check requests report back to a view. Every outcome except
 * onUnlockFailed carries the function id, and four of them also pass the material being worked on.
 */
package contract;

import android.app.Activity;

import com.elvivan.lib_common_new.bean.ReloadingBean;

import bean.IntegralInfoBean;

/** The view of AuthAfterImplement: the answers of making, exchanging and points recommendation. */
public interface AuthAfterCallback {
    Activity getActivity();

    void onNextFunction(long functionId, ReloadingBean reloadingBean);

    void onPayCanceled(long functionId, ReloadingBean reloadingBean);

    void onIntegralNotEnough(long functionId, IntegralInfoBean info, ReloadingBean reloadingBean);

    void onIntegralFailed(long functionId, ReloadingBean reloadingBean);

    void onSuccess(long functionId);

    void onUnlockFailed();
}
