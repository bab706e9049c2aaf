/*
 * Exercises both wallpaper engines' drawing on a native-graphics Robolectric host. For the GL
 * engine, ClockRenderer draws into the engine's frame bitmap, uploads it with glTexSubImage2D and
 * draws it with glDrawTexiOES. A GL proxy records or blocks those calls, so the arguments can be
 * checked and an upload held open while a resize arrives. For the plain engine, a holder that
 * returns a bitmap canvas captures each posted frame after a size change, a rotation and a redraw
 * request.
 */
package style_7.kitanalogclocklivewallpaper_7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.internal.view.BaseSurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

import app.billing.ClockRenderer;
import app.billing.ClockWallpaperEngine;
import app.billing.SimpleClockWallpaperEngine;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperFrameTest {

    @Test
    public void glEngineDrawsTheFrameAndUploadsIt() {
        ClockWallpaperEngine engine = (ClockWallpaperEngine) Robolectric
                .buildService(WallpaperServiceGL.class).create().get().onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // What the system does before onSurfaceChanged: the holder takes the surface's size.
        ((BaseSurfaceHolder) engine.getSurfaceHolder()).setSurfaceFrameSize(320, 480);
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 320, 480);
        List<Object[]> calls = new ArrayList<>();
        // Every call on the proxy is logged as its method name followed by its arguments and
        // otherwise does nothing. glDrawTexiOES belongs to GL11Ext, so the proxy implements that
        // interface too.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
                new Class<?>[] {GL10.class, GL11.class, GL11Ext.class}, (proxy, method, args) -> {
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    if (args != null) call.addAll(java.util.Arrays.asList(args));
                    calls.add(call.toArray());
                    return null;
                });

        new ClockRenderer(engine).onDrawFrame(gl);

        // The hands cover the centre itself: most points on a small ring round it show the dial.
        int dial = 0;
        // The loop samples 36 points on a circle of radius 30 round the frame's centre (160, 240),
        // and more than 18 of them must have the dial colour.
        for (int a = 0; a < 360; a += 10) {
            int x = 160 + (int) (30 * Math.cos(Math.toRadians(a)));
            int y = 240 + (int) (30 * Math.sin(Math.toRadians(a)));
            if (engine.frameBitmap.getPixel(x, y) == engine.settings.colorDial) dial++;
        }
        assertTrue("dial pixels: " + dial, dial > 18);
        // Pixel (2, 2) lies outside the dial, so it must show the background colour.
        assertEquals(engine.settings.colorBack, engine.frameBitmap.getPixel(2, 2));
        // The first call uploads the whole 320×480 frame from pixelBuffer at texture offset 0,0,
        // and the second draws it at 0,0 with the same size.
        assertArrayEquals(new Object[] {"glTexSubImage2D", GL10.GL_TEXTURE_2D, 0, 0, 0, 320, 480,
                GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, engine.pixelBuffer}, calls.get(0));
        assertArrayEquals(new Object[] {"glDrawTexiOES", 0, 0, 0, 320, 480}, calls.get(1));
        // The uploaded buffer holds the frame's pixels, from its start.
        ByteBuffer frame = ByteBuffer.allocate(320 * 480 * 4);
        engine.frameBitmap.copyPixelsToBuffer(frame);
        // rewind sets the position to 0, so ByteBuffer.equals compares the remaining bytes of both
        // buffers from the frame's first pixel.
        assertEquals(frame.rewind(), engine.pixelBuffer);
    }

    @Test
    public void glFrameInProgressHoldsOffAResize() throws Exception {
        ClockWallpaperEngine engine = (ClockWallpaperEngine) Robolectric
                .buildService(WallpaperServiceGL.class).create().get().onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        ((BaseSurfaceHolder) engine.getSurfaceHolder()).setSurfaceFrameSize(320, 480);
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 320, 480);
        // The bitmap the first frame draws into is kept, to check after the resize that it was
        // neither recycled nor swapped.
        Bitmap drawnInto = engine.frameBitmap;
        // Turned: the holder takes the new size first, then onSurfaceChanged follows.
        ((BaseSurfaceHolder) engine.getSurfaceHolder()).setSurfaceFrameSize(480, 320);
        // uploading opens once the GL thread enters glTexSubImage2D, and release keeps it inside
        // that call, for up to 5 s, until the test lets go.
        CountDownLatch uploading = new CountDownLatch(1), release = new CountDownLatch(1);
        List<Object[]> uploads = new ArrayList<>();
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
                new Class<?>[] {GL10.class, GL11.class, GL11Ext.class}, (proxy, method, args) -> {
                    if (method.getName().equals("glTexSubImage2D")) {
                        uploads.add(args);
                        uploading.countDown();
                        release.await(5, TimeUnit.SECONDS);
                    }
                    return null;
                });
        // The frame is drawn on its own thread, as on a GL thread, so the resize can run while the
        // upload is blocked.
        Thread glThread = new Thread(() -> new ClockRenderer(engine).onDrawFrame(gl));
        glThread.start();
        assertTrue(uploading.await(5, TimeUnit.SECONDS));
        Thread resize = new Thread(() -> engine.onSurfaceChanged(engine.getSurfaceHolder(),
                PixelFormat.RGBA_8888, 480, 320));
        resize.start();
        // The join waits at most 500 ms, so the resize may still be held off when the checks below
        // run.
        resize.join(500);
        // The frame being uploaded is neither recycled nor replaced under the GL thread.
        assertFalse(drawnInto.isRecycled());
        assertSame(drawnInto, engine.frameBitmap);
        release.countDown();
        glThread.join();
        // Both threads must finish before the upload's arguments and the new frame's size are
        // read.
        resize.join();
        // The upload fits the texture and buffer of the frame it came from.
        assertEquals(320, uploads.get(0)[4]);
        assertEquals(480, uploads.get(0)[5]);
        assertEquals(480, engine.frameBitmap.getWidth());
    }

    @Test
    public void plainEngineDrawsForTheTimeNowThenAfterARotationAndARedrawRequest() {
        // The preference is written before the engine is built, so the settings it loads have the
        // second hand off.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("show_second_hand", false).commit();
        SimpleClockWallpaperEngine engine = (SimpleClockWallpaperEngine) Robolectric
                .buildService(WallpaperServiceMy.class).create().get().onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // A holder whose surface can be drawn, as the system's is once the wallpaper is shown.
        List<Bitmap> posted = new ArrayList<>();
        // The engine's holder is replaced by reflection. lockHardwareCanvas makes a bitmap the
        // size of engine.lastSize, and unlockCanvasAndPost records it, so each drawn frame can be
        // inspected.
        ReflectionHelpers.setField(engine, "mSurfaceHolder", new BaseSurfaceHolder() {
            Bitmap frame;
            @Override public void onUpdateSurface() {}
            @Override public void onRelayoutContainer() {}
            @Override public boolean onAllowLockCanvas() { return true; }
            @Override public boolean isCreating() { return false; }
            @Override public void setKeepScreenOn(boolean on) {}
            @Override public Canvas lockHardwareCanvas() {
                frame = Bitmap.createBitmap(engine.lastSize.x, engine.lastSize.y, Bitmap.Config.ARGB_8888);
                return new Canvas(frame);
            }
            @Override public void unlockCanvasAndPost(Canvas canvas) { posted.add(frame); }
        });
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 320, 480);
        int before = Calendar.getInstance().get(Calendar.MINUTE);
        // drawTask is run directly, and the minute is read before and after it, so the check holds
        // even if the minute turns during the draw.
        engine.drawTask.run();
        int after = Calendar.getInstance().get(Calendar.MINUTE);
        assertEquals(new Point(320, 480), engine.surfaceSize);
        assertTrue(engine.drawer.minute == before || engine.drawer.minute == after);
        assertTrue(engine.drawer.second >= 0);
        // Turned: the same short side, so the dial itself stays valid, but the surface is new.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 320);
        engine.drawTask.run();
        assertEquals(2, posted.size());
        // The hands' centre cap sits at the middle of the turned surface.
        assertEquals(engine.settings.color1, posted.get(1).getPixel(240, 160));

        // The redraw request posts its draw to the main looper, and idling the looper runs it to
        // give the third posted frame.
        engine.onSurfaceRedrawNeeded(engine.getSurfaceHolder());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, posted.size());
    }
}
