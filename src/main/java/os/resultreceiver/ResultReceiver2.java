/*
 * Parcelable result callback. Writing it to a Parcel wraps it in a ResultReceiverStub binder, so a
 * process that reads that binder can call back into onReceiveResult. send forwards a result
 * through whatever receiver interface is set.
 */
package os.resultreceiver;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.fragment.app.j1_2;

public class ResultReceiver2 implements Parcelable {

    public static final Creator<ResultReceiver2> CREATOR = new j1_2(28);
    public ResultReceiverInterface receiver;

    /**
     * Empty by default; subclasses override it to handle results arriving through the stub.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public final void send(int resultCode, Bundle resultData) {
        ResultReceiverInterface receiver = this.receiver;
        // Without a receiver the result is dropped; a RemoteException from the call is swallowed,
        // so send never throws it.
        if (receiver != null) {
            try {
                receiver.onReceiveResult(resultCode, resultData);
            } catch (RemoteException unused) {
            }
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Synchronized so concurrent writes create at most one stub.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ResultReceiverStub(this);
            }
            // write the binder interaction interface
            dest.writeStrongBinder(this.receiver.asBinder());
        }
    }
}
