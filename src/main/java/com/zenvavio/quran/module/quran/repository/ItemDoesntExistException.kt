/*
 * Declares an Exception subclass whose message falls back to a fixed default when none is passed.
 */
package com.zenvavio.quran.module.quran.repository

class ItemDoesntExistException(message: String = "Item doesn't exist") : Exception(message)
