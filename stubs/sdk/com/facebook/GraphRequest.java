// Stand-in for the Facebook SDK's GraphRequest: the /me request answers on the main looper from the token's fields (null without a token).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {

        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me(), new GraphResponse()));
    }

    // The "fields" parameter picks which of id, name and email are answered; a missing value is left out.
    private JSONObject me() {
        if (token == null) return null;
        String fields = parameters.getString("fields", "id,name,email");
        List<String> wanted = Arrays.asList(fields.split(","));
        JSONObject object = new JSONObject();
        try {
            if (wanted.contains("id")) object.put("id", token.userId);
            if (wanted.contains("name")) object.put("name", token.name);
            if (wanted.contains("email")) object.put("email", token.email);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }
}
