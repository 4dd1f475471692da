// Stand-in for an ad SDK type; ad services are not rebuilt.
package com.qq.e.ads.interstitial2;

/**
 * Empty in this stub; the ad SDK's interstitial has load methods.
 */
public class UnifiedInterstitialAD {
}
