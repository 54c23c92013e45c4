package com.zenvavio.quran.module.entitysync.service

/**
 * Entry point of the service component that InjectableService casts to before it fills
 * EntitySyncAndroidService's fields from the container.
 */
interface EntitySyncAndroidServiceInjector
