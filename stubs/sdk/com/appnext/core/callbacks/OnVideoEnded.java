// Stand-in for the AppNext SDK's OnVideoEnded callback.
package com.appnext.core.callbacks;

public interface OnVideoEnded {

    void videoEnded();
}
