/*
 * Observer that, on each change, marks the result delivered and finishes the helper's activity,
 * first passing that activity's fields d and e to setResult.
 */
package melronix;

import androidx.lifecycle.Observer;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import auth.PreferencesHolder;
import auth.ResultLoader;

public final class MelroNixResultObserver implements Observer {
  public final PreferencesHolder helper;

  public boolean resultDelivered = false;

  public MelroNixResultObserver(ResultLoader liveData, PreferencesHolder helper) {
    this.helper = helper;
  }

  public final void onChanged(Object obj) {
    this.resultDelivered = true;
    // The cast throws if the helper holds any activity other than a SignInHubActivity.
    SignInHubActivity activity = (SignInHubActivity) this.helper.activity;
    activity.setResult(activity.d, activity.e);
    activity.finish();
  }

  public final String toString() {
    return helper.toString();
  }
}
