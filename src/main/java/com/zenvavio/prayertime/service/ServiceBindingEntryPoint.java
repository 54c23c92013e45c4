package com.zenvavio.prayertime.service;

/**
 * No members; InjectableService casts its component to this type before reading the container.
 */
public interface ServiceBindingEntryPoint {
}
