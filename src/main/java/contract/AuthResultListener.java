package contract;

import android.app.Activity;

import callback.AuthEventListener;

/** The view of CommonAuthImplement: the activity the check runs in, and the events of the check. */
public interface AuthResultListener extends AuthEventListener {
    Activity getActivity();
}
