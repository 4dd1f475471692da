// Stand-in for an ad SDK type; ad services are not rebuilt.
package com.anythink.interstitial.api;

/**
 * No members in this stub; the ad SDK's interstitial declares methods.
 */
public class ATInterstitial {
}
