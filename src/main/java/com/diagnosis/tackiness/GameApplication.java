/*
 * Keeps the running Application in a static field for code without a Context, such as
 * ConfigManager and BaseRequest, and on API 21 and later registers a NetworkStateCallback with the
 * ConnectivityManager at startup.
 */
package com.diagnosis.tackiness;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;

import app.network.monitor.NetworkStateCallback;

public class GameApplication extends Application {
    private static GameApplication instance;

    public static GameApplication getInstance() {
        return instance;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, since getInstance returns null until here.
        instance = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            cm.registerNetworkCallback(new NetworkRequest.Builder().build(), new NetworkStateCallback());
        }
    }
}
