// Stand-in for Tencent X5 / TBS (not served here): carried onto android.webkit.

package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
