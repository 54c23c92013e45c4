/*
 * Declares one entry point that takes a HomeActivity for field injection.
 */
package com.zenvavio.prayertime.scene.home.view;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
