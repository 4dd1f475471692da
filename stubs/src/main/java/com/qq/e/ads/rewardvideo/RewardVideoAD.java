// Stand-in for an ad SDK type; ad services are not rebuilt.
package com.qq.e.ads.rewardvideo;

/**
 * Empty in this stub; the ad SDK's reward video has load methods.
 */
public class RewardVideoAD {
}
