// Stand-in for an ad SDK type; ad services are not rebuilt.
package com.kwad.sdk.api;

/**
 * An empty class here; the ad SDK's type declares show methods.
 */
public class KsInterstitialAd {
}
