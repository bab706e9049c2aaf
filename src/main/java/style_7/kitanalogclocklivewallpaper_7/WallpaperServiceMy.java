package style_7.kitanalogclocklivewallpaper_7;

import android.service.wallpaper.WallpaperService;

import app.billing.SimpleClockWallpaperEngine;

/** The live wallpaper drawn on the surface's Canvas. */
public class WallpaperServiceMy extends WallpaperService {
    @Override
    public final Engine onCreateEngine() {
        return new SimpleClockWallpaperEngine(this);
    }
}
