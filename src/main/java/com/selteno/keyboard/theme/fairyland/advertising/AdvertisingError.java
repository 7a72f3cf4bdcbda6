package com.selteno.keyboard.theme.fairyland.advertising;

/**
 * Failure reported by an ad provider: its error code and message.
 */
public class AdvertisingError {
    private int errorCode;
    private String errorMessage;

    public AdvertisingError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
