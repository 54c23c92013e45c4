/*
 * Adapts one untyped target to two listener roles. accept forwards each value to a
 * SmartGoToViewModel target for every kind, and the dialog callback e unchecks view f of an ff.l
 * target. A mismatched target fails its cast.
 */
package com.zenvavio.prayertime.settings.azaanchooser;

public final class AzaanSelectionListener implements o6.k, gk.a_2 {

    public final int kind;
    public final Object target;

    public AzaanSelectionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 1:
                ((SmartGoToViewModel) this.target).invoke(obj);
                return;

            default:
                ((SmartGoToViewModel) this.target).invoke(obj);
                return;
        }
    }

    @Override
    public void e(o6.l dialog, o6.d_2 action) {
        ((ff.l) this.target).f.setChecked(false);
    }
}
