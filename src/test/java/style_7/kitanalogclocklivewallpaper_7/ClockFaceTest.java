/*
 * Draws the real clock face through ViewClock and ClockDrawer into bitmaps and probes single
 * pixels. The hour and minute hands must point where the frame's time says, and the second hand
 * where the drawer's second field says. Each of the seven dial styles, and each of the seven hand
 * styles, must render an image that differs from all the others. Native graphics mode is what lets
 * drawn pixels be read back.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.billing.ClockDrawer;
import app.billing.WallpaperSettings;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockFaceTest {

    @Test
    public void handsShowTheTimeTheFrameIsDrawnAt() {
        ViewClock view = new ViewClock(RuntimeEnvironment.getApplication());
        WallpaperSettings s = view.settings;
        s.dialType = 0; // bars beyond 0.78 of the radius: no mark under the probes at any minute
        s.handsType = 3; // solid bars
        s.showHandMarker = false;
        s.handTail = false;
        s.dialSize = 100;
        s.slots[0] = s.slots[1] = s.slots[2] = s.slots[3] = 0;
        // The odd 201-pixel square matches the centre 100.5 and radius 99.5 that at() uses.
        view.measure(View.MeasureSpec.makeMeasureSpec(201, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(201, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 201, 201);
        Bitmap frame = Bitmap.createBitmap(201, 201, Bitmap.Config.ARGB_8888);
        Calendar now;
        // Setting minute to -1 makes onDraw reload the drawer on every pass. The loop repeats
        // while the minute read before the draw differs from the one after it, so a frame drawn
        // across a minute change is drawn again.
        do {
            now = Calendar.getInstance();
            view.drawer.minute = -1;
            view.draw(new Canvas(frame));
        } while (now.get(Calendar.MINUTE) != Calendar.getInstance().get(Calendar.MINUTE));

        // Angles are in degrees from 12: 6 per minute, and 30 per hour plus the minute's share; at
        // 3:30 the minute hand is at 180 and the hour hand at 105.
        float minute = now.get(Calendar.MINUTE) * 6f;
        float hour = (now.get(Calendar.HOUR) + now.get(Calendar.MINUTE) / 60f) * 30f;
        assertEquals(s.color1, at(frame, minute, 0.7f));
        assertEquals(s.color1, at(frame, hour, 0.35f));
        // Only the minute hand reaches this far, and not on the opposite side.
        assertEquals(s.colorDial, at(frame, minute + 180, 0.7f));

        // The second hand is drawn at the second the caller gives.
        s.showSecondHand = true;
        // renderDial is called directly because onDraw would overwrite second with the current
        // time. At second 15 the hand points to 3 o'clock, 80 pixels right of the centre (100,
        // 100).
        view.drawer.second = 15;
        Bitmap dial = view.drawer.renderDial(s);
        assertEquals(s.color3, dial.getPixel(100 + 80, 100));
    }

    @Test
    public void everyDialAndHandStyleLooksDifferent() {
        WallpaperSettings s = new WallpaperSettings();
        s.loadSettings(RuntimeEnvironment.getApplication(), false);
        List<Bitmap> dials = new ArrayList<>();
        List<Bitmap> hands = new ArrayList<>();
        // Only one style field changes between drawings, and draw() turns the second hand off, so
        // any difference comes from the style; the pairs below make 21 comparisons for each list.
        for (int i = 0; i < 7; i++) {
            s.dialType = i;
            dials.add(draw(s));
        }
        for (int i = 0; i < 7; i++) {
            s.handsType = i;
            hands.add(draw(s));
        }
        for (int i = 0; i < 7; i++) {
            for (int j = i + 1; j < 7; j++) {
                assertFalse("dials " + i + " and " + j, dials.get(i).sameAs(dials.get(j)));
                assertFalse("hands " + i + " and " + j, hands.get(i).sameAs(hands.get(j)));
            }
        }
    }

    private static Bitmap draw(WallpaperSettings s) {
        ClockDrawer drawer = new ClockDrawer();
        drawer.setSize(200, 200);
        s.showSecondHand = false;
        // The size is set before reload so that the dial is built for 200 by 200, in mode 0 and
        // not as a preview.
        drawer.reload(RuntimeEnvironment.getApplication(), 0, s, false);
        // The copy keeps each stored image independent of the drawer that made it.
        return drawer.renderDial(s).copy(Bitmap.Config.ARGB_8888, false);
    }

    /** The pixel at the given share of the radius, in the direction angle degrees from 12. */
    private static int at(Bitmap frame, float angle, float share) {
        // x uses sin and y uses minus cos because screen y grows downward: angle 0 points up and
        // 90 points right.
        double a = Math.toRadians(angle);
        float r = 99.5f;
        return frame.getPixel(Math.round(100.5f + (float) Math.sin(a) * r * share),
                Math.round(100.5f - (float) Math.cos(a) * r * share));
    }
}
