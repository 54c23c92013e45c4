/*
 * Groups four empty interfaces that name the calendar screen's roles.
 */
package com.zenvavio.prayertime.scene.calendar

interface CalendarContract  {
    interface Interactor {
    }

    interface View {
    }

    interface Navigator {
    }

    interface Presenter {
    }
}
