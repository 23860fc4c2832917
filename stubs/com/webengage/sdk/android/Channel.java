/*
 * Stand-in for the WebEngage Android SDK (com.webengage.sdk.android): the channels a user opts in
 * to.
 */
package com.webengage.sdk.android;

public enum Channel {
    PUSH
}
