/*
 * Notification kinds whose string values are their own names. Lookup matches exact text, and
 * isLongNotification flags ALARM and FULL_ADZAN.
 */
package com.zenvavio.prayertime.module.notification.entity;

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

    public static NotificationType getNotificationType(String value){
        for(NotificationType method : NotificationType.values()){
            if(method.getValue().equals(value)){
                return method;
            }
        }
        // Unknown or null text falls back to NOTIFICATION_ONLY, not NONE.
        return NOTIFICATION_ONLY;
    }

    public boolean isLongNotification(){
        return (this == FULL_ADZAN || this == ALARM);
    }
}
