// Stand-in for the AppLovin SDK's AppLovinAd: a loaded ad handed to the load listener.
package com.applovin.sdk;

public class AppLovinAd {
}
