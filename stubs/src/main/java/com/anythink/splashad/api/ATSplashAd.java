// Stand-in for an ad SDK type; ad services are not rebuilt.
package com.anythink.splashad.api;

/**
 * No members in this stub; the ad SDK's splash ad declares methods.
 */
public class ATSplashAd {
}
