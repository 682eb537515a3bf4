/*
 * Each call builds a new client for ports 80 and 443 with a thirty-second timeout (30 * 1000 ms),
 * so a change made to one client never reaches the next.
 */
package spin.earnmoneyonline.freewheel.spintowincash.services;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Builds the HTTP client every request goes through.
 */
public class GetData {

    public static AsyncHttpClient GetClient(Context context, boolean fixNoHttpResponseException) {
        AsyncHttpClient client = new AsyncHttpClient(fixNoHttpResponseException, 80, 443);
        client.setTimeout(30 * 1000);
        return client;
    }
}
