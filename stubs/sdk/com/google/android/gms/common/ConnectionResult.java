// Stand-in for Google Play services' ConnectionResult: the argument of OnConnectionFailedListener.
package com.google.android.gms.common;

public class ConnectionResult {

    private ConnectionResult() {
    }
}
