/*
 * ServiceConnection whose connect callback ignores the binder and does nothing. Its disconnect
 * callback only writes a debug log through Timber.
 */
package com.zenvavio.quran.scene.readayatgroup;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import timber.log.Timber;

public final class RennevexServiceConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Timber.d("rennevex service disconnected");
    }
}
