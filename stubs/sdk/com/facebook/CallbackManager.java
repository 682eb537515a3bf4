// Stand-in for the Facebook SDK's CallbackManager: a login result Intent with "fb_token" (and "fb_id", "fb_name", "fb_email") sets the current token.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    private CallbackManager() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && data.getStringExtra("fb_token") != null) {
            AccessToken.setCurrentAccessToken(new AccessToken(data.getStringExtra("fb_token"),
                    data.getStringExtra("fb_id"), data.getStringExtra("fb_name"), data.getStringExtra("fb_email")));
        }
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
