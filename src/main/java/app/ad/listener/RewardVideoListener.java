/*
 * Callbacks for reward and full-screen video ads: readiness, display, click, completion, close,
 * reward verification and a tagged reward error kept apart from the inherited error callback, plus
 * a loaded callback for each SDK's video object.
 */
package app.ad.listener;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public interface RewardVideoListener extends AdListener {
    void onAdReady();

    void onAdShown();

    void onAdClicked();

    void onVideoComplete();

    void onClose();

    void onRewardVerify();

    void onRewardError(String adTag, int code, String message);

    void onKsRewardVideoLoaded(KsRewardVideoAd ad);

    void onKsFullScreenLoaded(KsFullScreenVideoAd ad);

    void onGdtRewardVideoLoaded(RewardVideoAD ad);

    void onAtRewardVideoLoaded(ATRewardVideoAd ad);
}
