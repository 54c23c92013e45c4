/*
 * Declares an empty interface with no members; HiltBaseFragment casts its component to it.
 */
package com.zenvavio.prayertime.fragment;

public interface FragmentComponent {
}
