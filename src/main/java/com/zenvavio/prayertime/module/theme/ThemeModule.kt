/*
 * Declares an empty Dagger module; it contributes no bindings and names no component to install
 * into.
 */
package com.zenvavio.prayertime.module.theme

import dagger.Module

@Module
abstract class ThemeModule {
}
