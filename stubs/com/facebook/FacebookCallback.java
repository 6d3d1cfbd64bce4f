/*
 * Only onSuccess is declared here, unlike the SDK, which also declares onCancel and onError.
 */
package com.facebook;

/**
 * Stand-in for the Facebook SDK's callback: hears the result of a sign-in.
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);
}
