/*
 * Callbacks for an interstitial ad's readiness, click and close, plus one loaded callback per SDK,
 * each receiving that SDK's interstitial object.
 */
package app.ad.listener;

import com.anythink.interstitial.api.ATInterstitial;
import com.kwad.sdk.api.KsInterstitialAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public interface InterstitialListener extends AdListener {
    void onAdReady();

    void onAdClicked();

    void onKsAdLoaded(KsInterstitialAd ad);

    void onAtAdLoaded(ATInterstitial ad);

    void onGdtAdLoaded(UnifiedInterstitialAD ad);

    void onClose();
}
