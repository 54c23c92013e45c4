/*
 * Notification styles, each with a string value equal to its constant name, which is the form
 * written to a Parcel. getNotificationType resolves such a string back to a constant.
 */
package com.zenvavio.prayertime.model;

public enum NotificationType {

    NONE("NONE"),
    NOTIFICATION_ONLY("NOTIFICATION_ONLY"),
    ALARM("ALARM"),
    TAKBEER("TAKBEER"),
    FULL_ADZAN("FULL_ADZAN");

    private String value;

    NotificationType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Scans the constants with a case-sensitive match. A null or unmatched string returns
     * NOTIFICATION_ONLY, not NONE.
     */
    public static NotificationType getNotificationType(String value) {

        NotificationType selectedEnum = NOTIFICATION_ONLY;

        for(NotificationType curr : NotificationType.values()) {
            if(curr.getValue().equals(value)) {
                selectedEnum = curr;
                break;
            }
        }

        return selectedEnum;
    }

}
