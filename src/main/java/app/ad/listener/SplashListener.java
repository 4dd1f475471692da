/*
 * Callbacks for splash ads: click, skip, close and readiness, plus one loaded callback per SDK;
 * only the Ks splash variant also receives an ad tag string.
 */
package app.ad.listener;

import com.anythink.splashad.api.ATSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;

public interface SplashListener extends AdListener {


    void onAdClicked();

    void onAdSkipped();

    void onClose();

    void onAdReady();

    void onKsSplashLoaded(KsSplashScreenAd ad, String adTag);

    void onAtSplashLoaded(ATSplashAd ad);

    void onGdtSplashLoaded(SplashAD ad);
}
