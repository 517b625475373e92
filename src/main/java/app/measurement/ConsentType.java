/*
 * Groups consent keys: STORAGE covers ad storage and analytics storage, while DMA covers only ad
 * user data.
 */
package app.measurement;

public enum ConsentType {

    STORAGE(ConsentState.ConsentKey.AD_STORAGE,
            ConsentState.ConsentKey.ANALYTICS_STORAGE),
    DMA(ConsentState.ConsentKey.AD_USER_DATA);

    public final ConsentState.ConsentKey[] sources;

    ConsentType(ConsentState.ConsentKey... consentKeyArr) {
        this.sources = consentKeyArr;
    }
}
