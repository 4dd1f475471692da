// Stand-in for an ad SDK type; ad services are not rebuilt.
package com.anythink.nativead.api;

/**
 * No members in this stub; the ad SDK's native loader declares methods.
 */
public class ATNative {
}
