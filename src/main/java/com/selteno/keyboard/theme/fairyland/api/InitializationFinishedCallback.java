/*
 * Callback with one no-argument method that signals completion without passing a result.
 */
package com.selteno.keyboard.theme.fairyland.api;

public interface InitializationFinishedCallback {
    void finished();
}
