/*
 * Bundles a scroll position, an offset defaulting to zero, and an optional ayat id.
 */
package com.zenvavio.quran.scene.readayatgroup

/**
 * Scroll target specification
 */
data class ScrollTarget(
    val position: Int,
    val offset: Int = 0,
    val ayatId: Int? = null
) {
    /**
     * For position 3 with defaults this yields ScrollTarget(position=3, offset=0, ayatId=null).
     */
    override fun toString(): String {
        return "ScrollTarget(position=$position, offset=$offset, ayatId=$ayatId)"
    }
}
