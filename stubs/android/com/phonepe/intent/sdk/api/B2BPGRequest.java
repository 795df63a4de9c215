/*
 * Stand-in for the PhonePe payment SDK's B2BPGRequest (the SDK is not served by any registry): the
 * payment request that B2BPGRequestBuilder builds, holding the base64 payload, its checksum and
 * the API path.
 */
package com.phonepe.intent.sdk.api;

public class B2BPGRequest {

    private final String data;
    private final String checksum;
    private final String url;

    B2BPGRequest(String data, String checksum, String url) {
        this.data = data;
        this.checksum = checksum;
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getUrl() {
        return url;
    }
}
