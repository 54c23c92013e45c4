/*
 * Declares an empty class that holds no members or bindings.
 */
package com.zenvavio.prayertime.di

class ServiceModule
