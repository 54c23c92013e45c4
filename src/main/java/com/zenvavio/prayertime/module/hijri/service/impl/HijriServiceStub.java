/*
 * Declares an empty final class that holds no state or behaviour.
 */
package com.zenvavio.prayertime.module.hijri.service.impl;

public final class HijriServiceStub {

}
