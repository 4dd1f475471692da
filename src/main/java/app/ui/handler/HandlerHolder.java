/*
 * Lazily creates one Handler on the looper of the thread that first calls getHandler, and
 * cancelAll clears every pending callback and message on it.
 */
package app.ui.handler;

import android.os.Handler;
import android.os.Looper;

public class HandlerHolder {

    public Handler handler;

    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.myLooper());
        }
        return handler;
    }

    public void cancelAll() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
