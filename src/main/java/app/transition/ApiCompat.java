/*
 * Static wrappers that construct or call newer framework APIs in one place: blend-mode color
 * filters, WindowInsets.Builder setup, a typed foreground-service start and notification builder
 * options. Each method passes its arguments straight to a single framework call and holds no
 * state.
 */
package app.transition;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.Insets;
import android.view.WindowInsets;

import style_7.kitanalogclocklivewallpaper_7.ServiceTopmost;

public abstract class ApiCompat {
    /**
     * Does nothing.
     */
    public static void noOp() {
    }

    public static BlendModeColorFilter createBlendModeFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    public static BlendModeColorFilter createDefaultBlendFilter(BlendMode mode) {
        // The filter color is fixed at Color.LTGRAY; only the blend mode varies.
        return new BlendModeColorFilter(Color.LTGRAY, mode);
    }

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder copyInsetsBuilder(WindowInsets src) {
        return new WindowInsets.Builder(src);
    }

    public static void setSystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void startForegroundCompat(ServiceTopmost service, Notification notification) {
        // Uses notification id 5 and the special-use service type. The three-argument
        // startForeground and this type need newer platform levels, so callers must check SDK_INT
        // first.
        service.startForeground(5, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }

    public static void setAllowGeneratedActions(Notification.Builder builder, boolean allow) {
        builder.setAllowSystemGeneratedContextualActions(allow);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        // Passing null clears any bubble metadata set earlier on this builder.
        builder.setBubbleMetadata(null);
    }

    public static void setActionContextual(Notification.Action.Builder builder, boolean contextual) {
        builder.setContextual(contextual);
    }
}
