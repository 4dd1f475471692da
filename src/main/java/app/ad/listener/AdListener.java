/*
 * Base callback contract for ad listeners, reporting a failure as a numeric code plus a message.
 */
package app.ad.listener;

public interface AdListener {
    void onError(int code, String message);

}
