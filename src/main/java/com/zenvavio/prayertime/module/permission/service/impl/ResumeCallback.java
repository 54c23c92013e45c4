/*
 * Wraps a target object and a kind selector in one callback. Kind 0 treats the target as a
 * LocationPermissionBottomSheetFragment and calls its k(). Any other kind resumes the target as a
 * vl.l with p_2.a.
 */
package com.zenvavio.prayertime.module.permission.service.impl;

import com.zenvavio.prayertime.scene.home.locationpermission.LocationPermissionBottomSheetFragment;

import kl.l;
import wk.p_2;

public final class ResumeCallback implements l {
    public final int kind;
    public final Object $cont;

    public ResumeCallback(Object target, int kind) {
        this.kind = kind;
        this.$cont = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches cast the argument to Throwable, so it must be null or a Throwable.
        switch (this.kind) {
            case 0:
                Throwable receiver = (Throwable) obj;
                ((LocationPermissionBottomSheetFragment) this.$cont).k();
                return p_2.a;
            default:
                Throwable it = (Throwable) obj;
                vl.l continuation = (vl.l) this.$cont;
                p_2 unit = p_2.a;
                continuation.resumeWith(unit);
                return unit;
        }
    }
}
