// Stand-in for the Facebook Audience Network SDK's Ad: the ad handed to its listener's callbacks.
package com.facebook.ads;

public interface Ad {
}
