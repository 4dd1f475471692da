/*
 * Network callback that keeps the cached network type in NetworkUtils current. Only capability
 * changes on a validated network write the cache: wifi transport stores the wifi code, and
 * cellular or any other transport stores the other code. Availability and loss events only call
 * the superclass, so after a network is lost the last stored type remains.
 */
package app.network.monitor;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.network.NetworkUtils;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public void onAvailable(@NonNull Network network) {
        super.onAvailable(network);
    }

    @Override
    public void onLost(@NonNull Network network) {
        super.onLost(network);
    }

    @Override
    public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                NetworkUtils.getInstance().setNetworkType(NetworkUtils.NETWORK_WIFI);
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                NetworkUtils.getInstance().setNetworkType(NetworkUtils.NETWORK_OTHER);
            } else {
                NetworkUtils.getInstance().setNetworkType(NetworkUtils.NETWORK_OTHER);
            }

        }
    }
}
