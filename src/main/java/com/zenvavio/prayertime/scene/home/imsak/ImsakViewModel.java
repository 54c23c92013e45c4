/*
 * A view model that builds three separate g0_2 instances once, for schedule, notice and error, as
 * public final fields.
 */
package com.zenvavio.prayertime.scene.home.imsak;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.g0_2;

public final class ImsakViewModel extends ViewModel {
  public final g0_2 imsakSchedule = new g0_2();
  public final g0_2 imsakNotice = new g0_2();
  public final g0_2 imsakError = new g0_2();
}
