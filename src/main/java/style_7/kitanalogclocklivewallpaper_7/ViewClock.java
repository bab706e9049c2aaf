package style_7.kitanalogclocklivewallpaper_7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

import app.billing.ClockDrawer;
import app.billing.WallpaperSettings;

/**
 * Shows the clock on the app's screens and in the floating window, drawn through its ClockDrawer
 * the same way the wallpaper engines draw it.
 */
public class ViewClock extends View {
    /** Loaded in the constructor, so a screen can read it right after inflating. */
    public WallpaperSettings settings;
    public ClockDrawer drawer;

    /**
     * True for a clock inflated from a layout: it previews the wallpaper, so the stored size and
     * offsets are loaded. The floating clock (made in code) stays centred in its window.
     */
    public boolean preview;

    public ViewClock(Context context) {
        super(context);
        init(context, false);
    }

    public ViewClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, true);
    }

    private void init(Context context, boolean preview) {
        this.preview = preview;
        settings = new WallpaperSettings();
        settings.loadSettings(context, preview);
        drawer = new ClockDrawer();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Given on every draw, because ServiceTopmost swaps in a new drawer after construction;
        // the drawer itself only reloads when the side really changes.
        drawer.setSize(getWidth(), getHeight());
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.MINUTE) != drawer.minute) {
            drawer.reload(getContext(), drawer.mode, settings, preview);
        }
        drawer.minute = now.get(Calendar.MINUTE);
        drawer.second = now.get(Calendar.SECOND);
        Bitmap dial = drawer.renderDial(settings);
        // The dial is never drawn smaller than minClockSize, but the floating clock's window can
        // be smaller (48 dp): then the whole face is scaled down to fit the view.
        float scale = Math.min(1f, Math.min(getWidth(), getHeight()) / (float) dial.getWidth());
        if (scale <= 0) return;
        // drawFace centres on the canvas, but a software canvas (a whole window drawn into one
        // bitmap) is bigger than this view: shift it so the face centres on the view instead.
        // With the same integer sums as drawFace, the shift is 0 on a view-sized canvas.
        int size = settings.getOddSize(dial);
        int shiftX = (int) ((getWidth() / scale - size) / 2) - (canvas.getWidth() - size) / 2;
        int shiftY = (int) ((getHeight() / scale - size) / 2) - (canvas.getHeight() - size) / 2;
        canvas.save();
        canvas.scale(scale, scale);
        canvas.translate(shiftX, shiftY);
        ClockDrawer.drawFace(canvas, settings, dial);
        canvas.restore();
    }
}
