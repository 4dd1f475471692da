/*
 * Gathers app configuration from string meta-data in the manifest, a JSON channel file in the
 * assets that Gson maps onto ChannelInfo, the device's ANDROID_ID and the app's label. getConfig
 * and getChannelInfo use the Context they are given, while getDeviceId and getAppName go through
 * GameApplication.getInstance(), so those two need GameApplication.onCreate to have run. Missing
 * entries come back as null rather than as exceptions.
 */
package app.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.diagnosis.tackiness.GameApplication;
import com.diagnosis.tackiness.main.data.ChannelInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Process-wide singleton reading manifest meta-data, the channel file in the assets and device facts.
 */
public class ConfigManager {
    public static final String CHANNEL_FILE = "channel.json";

    public static volatile ConfigManager instance;

    public static ConfigManager getInstance() {
        // The unlocked check skips synchronisation once the singleton exists; the second check,
        // under the lock and on a volatile field, stops two threads that both saw null from
        // building two instances.
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * The string value of the manifest's meta-data entry with this name, or null.
     */
    public String getConfig(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null for an absent key or a non-string value.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The channel info of a channel build, read from its assets; null when there is none.
     */
    public ChannelInfo getChannelInfo(Context context) {
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(CHANNEL_FILE))) {
            return new Gson().fromJson(reader, ChannelInfo.class);
        } catch (IOException e) {
            return null;
        }
    }

    public String getDeviceId() {
        return Settings.Secure.getString(GameApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getAppName() {
        GameApplication app = GameApplication.getInstance();
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }
}
