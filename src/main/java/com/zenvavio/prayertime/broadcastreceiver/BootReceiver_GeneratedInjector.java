package com.zenvavio.prayertime.broadcastreceiver;

/**
 * Declares the method that injects dependencies into a BootReceiver instance.
 */
public interface BootReceiver_GeneratedInjector {
  void injectBootReceiver(BootReceiver bootReceiver);
}
