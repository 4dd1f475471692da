/*
 * Contract for native-ad rendering: createAdView builds a view of type V from a context, and
 * bindAdView fills such a view from material, bottom height and prepare info.
 */
package app.ad.listener;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareInfo;

public interface NativeViewBinder<V extends View> {

    V createAdView(Context context);

    void bindAdView(V view, ATNativeMaterial material, float bottomHeight, ATNativePrepareInfo prepareInfo);


}
