package app.consent;

/**
 * Represents the type of consent provided
 */
public enum ConsentType {
    /**
     * Represents consent for ad storage
     */
    AD_STORAGE,

    /**
     * Represents consent for analytics storage
     */
    ANALYTICS_STORAGE,

    /**
     * Represents consent for sending ad user data.
     */
    AD_USER_DATA,

    /**
     * Represents consent for ad personalization.
     */
    AD_PERSONALIZATION
}
