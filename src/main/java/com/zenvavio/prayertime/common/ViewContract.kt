/*
 * Marker interface with no members that bounds presenters' view type.
 */
package com.zenvavio.prayertime.common

interface ViewContract
