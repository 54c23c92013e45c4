/*
 * Service connection whose connect callback does nothing. On disconnect it calls a_2.a.getClass()
 * and then c0_2.f with an empty argument array.
 */
package com.zenvavio.quran.scene.readayatgroup;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.measurement.c0_2;
import rn.a_2;

public final class ServiceConnectionListener implements ServiceConnection {
    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        a_2.a.getClass();
        c0_2.f(new Object[0]);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    }
}
