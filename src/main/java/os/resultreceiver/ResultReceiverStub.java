/*
 * Local binder for a ResultReceiver2. onTransact decodes incoming transactions and hands them to
 * the wrapped receiver's onReceiveResult. attachInterface registers this object under DESCRIPTOR,
 * so same-process queries get it back directly.
 */
package os.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultReceiverStub extends Binder implements ResultReceiverInterface {

    public static final int TRANSACTION_onReceiveResult = 0;

    public final ResultReceiver2 receiver;

    public ResultReceiverStub(ResultReceiver2 receiver) {
        this.receiver = receiver;
        this.attachInterface(this, ResultReceiverInterface.DESCRIPTOR);
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        this.receiver.onReceiveResult(resultCode, resultData);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = ResultReceiverInterface.DESCRIPTOR;
        // Codes 1 to 16777215 span IBinder.FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION, so the
        // caller's interface token is checked first.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }

        // IBinder.INTERFACE_TRANSACTION is answered by writing the descriptor into the reply.
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        } else if (1 == code) {
            // onReceiveResult transaction
            int resultCode = data.readInt();
            Bundle resultData = null;
            // A nonzero flag int comes before the bundle; for example, a parcel holding 7 then 0
            // yields onReceiveResult(7, null).
            if (0 != data.readInt()) {
                resultData = Bundle.CREATOR.createFromParcel(data);
            }
            onReceiveResult(resultCode, resultData);
            return true;
        }

        return super.onTransact(code, data, reply, flags);
    }
}
