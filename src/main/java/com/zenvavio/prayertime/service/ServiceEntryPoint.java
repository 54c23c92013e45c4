package com.zenvavio.prayertime.service;

/**
 * Marker interface with no members; implementers take on no methods.
 */
public interface ServiceEntryPoint {
}
