/*
 * Checks that GameApplication.onCreate sets the static instance and registers a network callback,
 * then drives that callback directly with capability changes and reads the network type
 * NetworkUtils reports.
 */
package com.diagnosis.tackiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.network.NetworkUtils;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {

    @Test
    public void startRegistersCallbackThatFollowsValidatedNetworks() {
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        assertSame(app, GameApplication.getInstance());
        // Cleared so the singleton starts without a cached network type.
        NetworkUtils.instance = null;
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The one callback onCreate registered with the ConnectivityManager.
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();

        change(callback, NetworkCapabilities.TRANSPORT_CELLULAR, true);
        assertEquals("2", NetworkUtils.getInstance().getNetworkType());
        change(callback, NetworkCapabilities.TRANSPORT_WIFI, true);
        assertEquals("1", NetworkUtils.getInstance().getNetworkType());
        // Validated cellular gives "2" and validated Wi-Fi "1"; an unvalidated cellular change
        // leaves "1", so only validated networks update the type.
        change(callback, NetworkCapabilities.TRANSPORT_CELLULAR, false);
        assertEquals("1", NetworkUtils.getInstance().getNetworkType());
    }

    private static void change(ConnectivityManager.NetworkCallback callback, int transport, boolean validated) {
        // Fresh capabilities holding one transport, plus VALIDATED when asked.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        if (validated) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        callback.onCapabilitiesChanged(ShadowNetwork.newInstance(1), capabilities);
    }
}
