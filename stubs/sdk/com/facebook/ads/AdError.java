// Stand-in for the Facebook Audience Network SDK's AdError: the argument of AdListener.onError.
package com.facebook.ads;

public class AdError {

    private AdError() {
    }
}
