/*
 * Process-wide helper holding device network state and the common request parameters.
 * getNetworkType caches a wifi-or-other code from a one-time ConnectivityManager lookup, which
 * NetworkStateCallback can later overwrite through setNetworkType. getSiteId and buildCommonParams
 * read channel data from ConfigManager, falling back to the CHANNEL_NAME config value.
 * isNetworkAvailable queries the system afresh on each call and never touches the cache.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.diagnosis.tackiness.GameApplication;
import com.diagnosis.tackiness.main.data.ChannelInfo;

import app.config.ConfigManager;

import java.util.HashMap;
import java.util.Map;

public class NetworkUtils {
    public static final String TAG = "NetUtils";
    /**
     * The codes are strings, and NETWORK_OTHER and NETWORK_UNKNOWN share the value "2", so callers
     * cannot tell an unknown state from a non-wifi connection.
     */
    public static final String NETWORK_WIFI = "1";
    public static final String NETWORK_OTHER = "2";
    public static final String NETWORK_UNKNOWN = "2";

    /**
     * Cached code from detectNetworkType or setNetworkType; null or empty means it has not been
     * determined yet.
     */
    public String networkType;//1wifi,2=其他网络
    public String channelName;

    public static volatile NetworkUtils instance;

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads taking the unlocked fast path.
     */
    public static NetworkUtils getInstance() {
        if (instance == null) {
            synchronized (NetworkUtils.class) {
                if (instance == null) {
                    instance = new NetworkUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Prefers a non-empty site id from channel info; otherwise it returns CHANNEL_NAME from
     * config, reading it again only while the cached value is empty.
     */
    public String getSiteId() {
        ChannelInfo channelInfo = ConfigManager.getInstance().getChannelInfo(GameApplication.getInstance().getContext());
        if (channelInfo != null && !TextUtils.isEmpty(channelInfo.getSite_id())) {
            return channelInfo.getSite_id();
        } else {
            if (TextUtils.isEmpty(channelName)) {
                channelName = ConfigManager.getInstance().getConfig(GameApplication.getInstance().getContext(), "CHANNEL_NAME");
            }
            return channelName;
        }
    }

    /**
     * Yields "1" only for a connected wifi network; a missing manager, no active network, a
     * non-connected state or any exception all leave "2".
     */
    public String detectNetworkType() {
        String type = NETWORK_UNKNOWN;
        try {
            ConnectivityManager cm = (ConnectivityManager) GameApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo net = cm.getActiveNetworkInfo();
                if (net != null && net.isConnected() && net.getState() == NetworkInfo.State.CONNECTED) {
                    type = (net.getType() == ConnectivityManager.TYPE_WIFI) ? NETWORK_WIFI : NETWORK_OTHER;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return type;
    }

    /**
     * Detection runs only while the cache is empty, so after the first result the value changes
     * only through setNetworkType.
     */
    public String getNetworkType() {
        if (TextUtils.isEmpty(networkType)) {
            networkType = detectNetworkType();
        }
        return networkType;
    }

    public Map<String, String> buildCommonParams() {
        Map<String, String> params = new HashMap<>();

        // Avoids repeating the brand: brand "B" with model "B M2" and release "12" gives "B M2
        // 12", and model "M2" gives the same string; the contains check is case-sensitive.
        StringBuilder sysVersionBuilder = new StringBuilder();
        if (Build.MODEL.contains(Build.BRAND)) {
            sysVersionBuilder.append(Build.MODEL);
        } else {
            sysVersionBuilder.append(Build.BRAND).append(" ").append(Build.MODEL);
        }
        sysVersionBuilder.append(" ").append(Build.VERSION.RELEASE);
        String sysVersion = sysVersionBuilder.toString();

        params.put("device_id", ConfigManager.getInstance().getDeviceId());
        params.put("package_name", "com.tackiness.diagnosis.farrow");
        params.put("sys_version", sysVersion);
        params.put("app_version", "19500");
        // With channel info, all four channel fields are copied as they are, even if null; without
        // it, site_id comes from getSiteId, soft_id is "0", and node_id and node_url are left out.
        ChannelInfo channelInfo = ConfigManager.getInstance().getChannelInfo(GameApplication.getInstance().getContext());
        if (channelInfo != null) {
            params.put("site_id", channelInfo.getSite_id());
            params.put("soft_id", channelInfo.getSoft_id());
            params.put("node_id", channelInfo.getNode_id());
            params.put("node_url", channelInfo.getNode_url());
        } else {

            params.put("site_id", getSiteId());
            params.put("soft_id", "0");
        }
        params.put("app_name", ConfigManager.getInstance().getAppName());
        return params;
    }

    /**
     * 判断网络是否可用
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) GameApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The manager call sits inside the try, so a null manager or any lookup failure counts as
        // unavailable.
        try {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * NetworkStateCallback writes here after validated capability changes, and getNetworkType then
     * returns this value without detecting again.
     */
    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

}
