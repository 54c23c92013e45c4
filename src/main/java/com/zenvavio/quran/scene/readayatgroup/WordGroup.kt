/*
 * Groups the tajwid annotations with one word's start and end indexes.
 */
package com.zenvavio.quran.scene.readayatgroup

data class WordGroup(
    val wordStart: Int,
    val wordEnd: Int,
    val annotations: List<TajwidAnnotation>,
)
