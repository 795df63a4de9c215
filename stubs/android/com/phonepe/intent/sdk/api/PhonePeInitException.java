/*
 * Stand-in for the PhonePe payment SDK's PhonePeInitException (the SDK is not served by any
 * registry): thrown when the SDK is used before PhonePe.init.
 */
package com.phonepe.intent.sdk.api;

public class PhonePeInitException extends Exception {

    public PhonePeInitException(String message) {
        super(message);
    }
}
