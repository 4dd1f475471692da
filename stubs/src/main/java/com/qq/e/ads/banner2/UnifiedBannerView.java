// Stand-in for an ad SDK type; ad services are not rebuilt.
package com.qq.e.ads.banner2;

/**
 * Empty in this stub; the ad SDK's banner view has load methods.
 */
public class UnifiedBannerView {
}
