/*
 * Applies the theme for a tapped preview. It captures the clock background first, sets the theme
 * chosen by the view's index in the layout, then fades the preview out.
 */
package app.billing;

import android.view.View;

import style_7.kitanalogclocklivewallpaper_7.SetTheme;

public final class ThemeClickListener implements View.OnClickListener {
    public final SetTheme screen;

    public ThemeClickListener(SetTheme screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.captureClockBackground();
        // the tapped preview's position in the layout selects the theme
        SetTheme.applyTheme(screen.previewLayout.indexOfChild(v), screen.clockView.settings);
        screen.fadeOutPreview();
    }
}
