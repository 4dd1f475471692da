/*
 * Callback contract for banner-style ads: a close event plus one loaded callback per SDK object
 * type, namely feed-ad lists, unified banners, native express views, and anythink banner and
 * native objects.
 */
package app.ad.listener;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNative;
import com.kwad.sdk.api.KsFeedAd;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public interface BannerListener extends AdListener {
    void onClose();

    void onKsFeedLoaded(List<KsFeedAd> feedAd);

    void onGdtBannerLoaded(UnifiedBannerView ad);

    void onGdtNativeExpressLoaded(NativeExpressADView ad);

    void onAtBannerLoaded(ATBannerView ad);

    void onAtNativeLoaded(ATNative ad);
}
