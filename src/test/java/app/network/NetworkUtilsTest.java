/*
 * Checks how NetworkUtils reports and caches the network type, and which common params
 * buildCommonParams sends with and without a channel file in the assets. Each test starts from a
 * fresh singleton and fixed device facts, with Robolectric shadows setting the active network and
 * the Build fields.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.diagnosis.tackiness.GameApplication;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    private NetworkUtils utils;

    /** An app built without the channel file in its assets. */
    public static class NoChannelApp extends GameApplication {
        @Override
        public AssetManager getAssets() {
            // The system assets lack channel.json, so opening it fails and getChannelInfo returns
            // null, as for a build without a channel.
            return Resources.getSystem().getAssets();
        }
    }

    @Before
    public void setUp() {
        // The singleton caches the network type, so it is cleared here or a value cached by an
        // earlier test would leak in.
        NetworkUtils.instance = null;
        utils = NetworkUtils.getInstance();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setVersionRelease("13");
    }

    /**
     * null clears the active network; otherwise a connected network of that type becomes active.
     */
    private static void activeNetwork(Integer type) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void networkTypeIsDetectedOnceThenCached() {
        activeNetwork(ConnectivityManager.TYPE_MOBILE);
        assertEquals("2", utils.detectNetworkType());
        assertTrue(utils.isNetworkAvailable());
        activeNetwork(null);
        // detectNetworkType keeps its first answer, "2" for mobile, after the network goes away,
        // while isNetworkAvailable follows the live state.
        assertEquals("2", utils.detectNetworkType());
        assertFalse(utils.isNetworkAvailable());
        activeNetwork(ConnectivityManager.TYPE_WIFI);
        assertEquals("1", utils.getNetworkType());
        activeNetwork(ConnectivityManager.TYPE_MOBILE);
        // getNetworkType gives "1" under Wi-Fi and keeps it when mobile comes back.
        assertEquals("1", utils.getNetworkType());
    }

    @Test
    public void commonParamsCarryChannelInfo() {
        ShadowBuild.setModel("Acme X1");
        assertEquals(Map.of("device_id", "dev-1", "package_name", "com.tackiness.diagnosis.farrow",
                "sys_version", "Acme X1 13", "app_version", "19500", "app_name", "Tackiness",
                "site_id", "1001", "soft_id", "1", "node_id", "1", "node_url", "http://localhost/"),
                utils.buildCommonParams());
        ShadowBuild.setModel("X1");
        // With brand Acme and release 13, models "Acme X1" and "X1" both yield sys_version "Acme
        // X1 13".
        assertEquals("Acme X1 13", utils.buildCommonParams().get("sys_version"));
        assertEquals("1001", utils.getSiteId());
    }

    @Test
    @Config(application = NoChannelApp.class)
    public void withoutChannelInfoSiteIdComesFromManifest() {
        // Without channel info, site_id "official" comes from the manifest, soft_id falls back to
        // "0" and the node fields are left out.
        Map<String, String> params = utils.buildCommonParams();
        assertEquals("official", params.get("site_id"));
        assertEquals("0", params.get("soft_id"));
        assertFalse(params.containsKey("node_id") || params.containsKey("node_url"));
    }
}
