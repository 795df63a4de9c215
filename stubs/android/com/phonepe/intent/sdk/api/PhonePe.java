/*
 * Stand-in for the PhonePe payment SDK's entry point (the SDK is not served by any registry). It
 * pays nothing: getImplicitIntent only builds an Intent addressed to the PhonePe app's package with
 * the request in its extras. That app is not installed here, so a payment stays unpaid unless a
 * test hands the activity a result itself.
 */
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;

public class PhonePe {

    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_CHECKSUM = "checksum";
    public static final String EXTRA_URL = "url";

    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    /**
     * The real SDK gives the app's signing signature, to be registered with PhonePe; the stand-in
     * has none to give and returns a fixed marker.
     */
    public static String getPackageSignature() {
        return "stand-in-signature";
    }

    public static Intent getImplicitIntent(Context context, B2BPGRequest request, String packageName)
            throws PhonePeInitException {
        if (!initialized) {
            throw new PhonePeInitException("PhonePe.init was not called");
        }
        return new Intent()
                .setPackage(packageName)
                .putExtra(EXTRA_DATA, request.getData())
                .putExtra(EXTRA_CHECKSUM, request.getChecksum())
                .putExtra(EXTRA_URL, request.getUrl());
    }
}
