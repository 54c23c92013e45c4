package com.zenvavio.prayertime.module.quote.entity

/**
 * id defaults to 0, and every text field may be null.
 */
data class Quote(
        var id: Int = 0,
        var content: String?,
        var categories: String?,
        var source: String?,
        var sourceLink: String?,
        var sourceType: Int,
        var lang: String?
)
