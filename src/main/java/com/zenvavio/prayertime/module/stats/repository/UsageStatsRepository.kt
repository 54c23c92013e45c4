/*
 * Contract for a stored usage counter that can be incremented and read.
 */
package com.zenvavio.prayertime.module.stats.repository

interface UsageStatsRepository
{
    suspend fun increaseUsage()
    suspend fun getCurrentUsage(): Int
}
