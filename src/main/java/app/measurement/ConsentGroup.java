/*
 * Groups consent types: STORAGE covers ad and analytics storage, and DMA covers ad user data;
 * getTypes returns the array itself.
 */
package app.measurement;

public enum ConsentGroup {
    STORAGE(ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE),
    DMA(ConsentType.AD_USER_DATA);

    public final ConsentType[] types;

    ConsentGroup(ConsentType... types) {
        this.types = types;
    }

    public final ConsentType[] getTypes() {
        return this.types;
    }
}
