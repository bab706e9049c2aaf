// Stand-in for the AppMetrica helper that requests runtime permissions.
package io.appmetrica.analytics.impl;

import android.app.Activity;

public final class jg {
    private jg() {}

    public static void q(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 1);
    }
}
