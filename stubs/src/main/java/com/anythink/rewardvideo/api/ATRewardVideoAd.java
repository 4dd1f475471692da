// Stand-in for an ad SDK type; ad services are not rebuilt.
package com.anythink.rewardvideo.api;

/**
 * No members in this stub; the ad SDK's reward video declares methods.
 */
public class ATRewardVideoAd {
}
