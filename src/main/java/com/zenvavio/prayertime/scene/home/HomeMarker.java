package com.zenvavio.prayertime.scene.home;

import android.view.Menu;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The home screen's interactor as HomeActivity holds it.
 */
public interface HomeMarker {
    /** suspend fun consumePremiumItem(menu: Menu): sets the premium-dependent menu items. */
    Object consumePremiumItem(Menu menu, Continuation<? super Unit> continuation);
}
