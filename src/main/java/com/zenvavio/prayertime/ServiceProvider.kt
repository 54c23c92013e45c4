package com.zenvavio.prayertime

import com.zenvavio.prayertime.module.theme.service.ThemeManager
import com.zenvavio.prayertime.module.theme.service.ThemeSettingsService
import dagger.internal.Provider

/**
 * Creates the dependency with the given index from [component] on demand.
 */
class ServiceProvider(
    @JvmField val component: DependencyContainer,
    @JvmField val id: Int
) : Provider<Any> {

    /**
     * Each call builds and returns an object for this provider's id, from 0 through 58. Ids 5 and
     * 47 reuse a static database instance once one exists; every other branch constructs a new
     * object on each call. Any other id throws AssertionError carrying that id, so a new
     * dependency needs both a branch here and a matching provider in the component.
     */
    override fun get(): Any {
        val component = this.component
        val id = this.id
        return when (id) {
            // The worker factories: IdentifiedProvider receives this provider plus a small index.
            // That index (0, 1 or 2 at ids 0, 16 and 28) is a separate numbering from the id of
            // this switch.
            0 -> IdentifiedProvider(this, 0)
            16 -> IdentifiedProvider(this, 1)
            28 -> IdentifiedProvider(this, 2)
            // The theme manager reads the theme mode through its settings service.
            54 -> {
                val context = component.component.context
                ThemeManager(context, ThemeSettingsService(context))
            }
            // The other ids build services of parts not in the build yet (ServiceProviderParts.kt).
            else -> throw AssertionError(id)
        }
    }
}
