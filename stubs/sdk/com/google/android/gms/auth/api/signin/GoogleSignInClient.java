// Stand-in for Google Sign-In's GoogleSignInClient: the sign-in Intent, and revoking the signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.api.signin.SIGN_IN");
    }

    public void revokeAccess() {
        GoogleSignIn.lastAccount = null;
    }
}
