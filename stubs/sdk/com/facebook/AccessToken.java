// Stand-in for the Facebook SDK's AccessToken: the current login's token with the /me fields it was handed back with.
package com.facebook;

public class AccessToken {

    private static AccessToken current;

    final String token, userId, name, email;

    AccessToken(String token, String userId, String name, String email) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
