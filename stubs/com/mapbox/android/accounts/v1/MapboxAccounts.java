// Stand-in for mapbox-android-accounts' MapboxAccounts, which the registry does not serve.
// mapbox-android-sdk 9.2.1 (AccountsManager) calls these two methods when it starts.
package com.mapbox.android.accounts.v1;

import java.util.UUID;

public class MapboxAccounts {

    /** SKU id of the maps monthly-active-user billing. */
    private static final String SKU_ID_MAPS_MAUS = "100";

    /** A new random end-user id. */
    public static String obtainEndUserId() {
        return UUID.randomUUID().toString();
    }

    /** The SKU token: SKU id, current time in base 36 and the end-user id. */
    public static String obtainMapsSkuUserToken(String userId) {
        return SKU_ID_MAPS_MAUS + Long.toString(System.currentTimeMillis(), 36) + userId;
    }
}
