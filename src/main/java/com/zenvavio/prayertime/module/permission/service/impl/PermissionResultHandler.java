/*
 * One callback type whose variant picks the action on invoke: variant 0 tells a
 * location-permission bottom sheet its request finished, and any other value resumes a stored
 * continuation with Unit. Both paths return Unit.
 */
package com.zenvavio.prayertime.module.permission.service.impl;

import com.zenvavio.prayertime.scene.home.locationpermission.LocationPermissionBottomSheetFragment;

import functions.Function1;

import unit.UnitValue;

public final class PermissionResultHandler implements Function1 {
    public final int variant;
    public final Object target;

    public PermissionResultHandler(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0:
                LocationPermissionBottomSheetFragment locationPermissionBottomSheetFragment = (LocationPermissionBottomSheetFragment) this.target;
                locationPermissionBottomSheetFragment.onRequestFinished();
                return UnitValue.INSTANCE;
            // Every variant other than 0 lands here, so target must then be a wl.l or the cast
            // throws ClassCastException.
            default:
                wl.l continuation = (wl.l) this.target;
                continuation.resumeWith(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }
}
