package style_7.kitanalogclocklivewallpaper_7;

import android.service.wallpaper.WallpaperService;

import app.billing.ClockWallpaperEngine;

/** The live wallpaper drawn through OpenGL; Main's "set as wallpaper" opens this one. */
public class WallpaperServiceGL extends WallpaperService {
    @Override
    public final Engine onCreateEngine() {
        return new ClockWallpaperEngine(this);
    }
}
