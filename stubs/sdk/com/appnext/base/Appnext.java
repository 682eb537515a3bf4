// Stand-in for the AppNext SDK's Appnext: records initialisation.
package com.appnext.base;

import android.content.Context;

public class Appnext {

    static boolean initialized;

    private Appnext() {
    }

    public static void init(Context context) {
        initialized = true;
    }
}
