package app.consent;

/**
 * Represents the status of a consent signal state
 */
public enum ConsentStatus {
    /**
     * Indicates that the user has granted consent
     */
    GRANTED,

    /**
     * Indicates that the user has denied consent
     */
    DENIED
}
