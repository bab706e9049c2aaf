/*
 * Runs one deferred action, chosen by an integer kind, against an untyped target that is cast to
 * the type that kind expects. Kinds 11, 14 and 20 report back to a billing listener or restore its
 * purchase UI. Kinds 18, 19 and 21 and the default branch drive clock ticks: each removes its own
 * pending task, refreshes time through SpeechController, redraws if something visible changed and
 * reposts itself for the next whole second. The default branch also draws the simple wallpaper
 * frame while holding the engine's monitor.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.View;

import com.android.billingclient.api.z;

import java.util.ArrayList;
import java.util.Calendar;

import app.billing.ClockConfigActivity;
import app.billing.ClockDrawer;
import app.billing.ClockWallpaperEngine;
import app.billing.ProBillingListener;
import app.billing.SimpleClockWallpaperEngine;

import style_7.kitanalogclocklivewallpaper_7.R;
import style_7.kitanalogclocklivewallpaper_7.ServiceTopmost;
import style_7.kitanalogclocklivewallpaper_7.ViewClock;

import util.SpeechController;

/**
 * Runs one of several deferred actions on the target object, selected by kind.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Any value other than 11, 14, 18, 19, 20 or 21 falls to the
     * default branch, which then requires a SimpleClockWallpaperEngine target.
     */
    public final int kind;
    /**
     * The runtime type must match what kind expects, or the cast in run() throws
     * ClassCastException.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only case 18 uses this, as the index over the preview children.
        int childIndex = 0;
        switch (kind) {
            // Cases 11 and 14 answer a billing request that timed out with the same z.m result.
            case 11:
                ((ProBillingListener) this.target).onAcknowledgeResponse(z.m);
                return;
            case 14:
                ((ProBillingListener) this.target).launchBillingFlow(z.m, new ArrayList<>());
                return;
            case 18:
                ClockConfigActivity clockConfigActivity = (ClockConfigActivity) this.target;
                clockConfigActivity.handler.removeCallbacks(clockConfigActivity.drawTask);
                // Time is updated on every tick, before the minute check, so it still runs when
                // the redraw is skipped.
                SpeechController.updateTime(clockConfigActivity.clockView.settings);
                // The pending tick is removed before reposting, so only one stays queued. At
                // 12:00:05.300 the delay is 700 ms and the next tick lands on the whole second.
                clockConfigActivity.handler.postDelayed(clockConfigActivity.drawTask, 1000 - Calendar.getInstance().get(Calendar.MILLISECOND));
                ViewClock viewClock = clockConfigActivity.clockView;
                // Without seconds shown, the view is redrawn only when the minute changes. A
                // minute of -1 forces the first draw.
                if (!viewClock.settings.showSecondHand && viewClock.drawer.minute != -1 && Calendar.getInstance().get(Calendar.MINUTE) == clockConfigActivity.clockView.drawer.minute) {
                    return;
                }
                clockConfigActivity.clockView.invalidate();
                // previewLayout may be null. When it is present, each child is invalidated too, so
                // previews redraw on the same tick as the main clock.
                if (clockConfigActivity.previewLayout != null) {
                    while (childIndex < clockConfigActivity.previewLayout.getChildCount()) {
                        clockConfigActivity.previewLayout.getChildAt(childIndex).invalidate();
                        childIndex++;
                    }
                    return;
                }
                return;
            case 19:
                // Same tick pattern as case 18, but for the topmost service's clock and with no
                // preview children.
                ServiceTopmost serviceTopmost = (ServiceTopmost) this.target;
                serviceTopmost.handler.removeCallbacks(serviceTopmost.tickRunnable);
                SpeechController.updateTime(serviceTopmost.clockView.settings);
                serviceTopmost.handler.postDelayed(serviceTopmost.tickRunnable, 1000 - Calendar.getInstance().get(Calendar.MILLISECOND));
                ViewClock topmostClock = serviceTopmost.clockView;
                // Same skip rule as case 18: without a second hand, the view redraws only on a
                // minute change or on the first draw.
                if (!topmostClock.settings.showSecondHand && topmostClock.drawer.minute != -1 && Calendar.getInstance().get(Calendar.MINUTE) == serviceTopmost.clockView.drawer.minute) {
                    return;
                }
                serviceTopmost.clockView.invalidate();
                return;
            case 20:
                ProBillingListener billingListener = (ProBillingListener) this.target;
                // These lookups assume the activity's layout holds both the buy and progress
                // views. findViewById returns null otherwise.
                billingListener.activity.findViewById(R.id.buy).setEnabled(true);
                // The buy button is enabled again and the progress view is hidden.
                billingListener.activity.findViewById(R.id.progress).setVisibility(View.INVISIBLE);
                return;
            case 21:
                ClockWallpaperEngine clockWallpaperEngine = (ClockWallpaperEngine) this.target;
                clockWallpaperEngine.handler.removeCallbacks(clockWallpaperEngine.drawTask);
                // drawTask has already been removed, so an invisible engine stops ticking until
                // something posts drawTask again.
                if (clockWallpaperEngine.isVisible()) {
                    SpeechController.updateTime(clockWallpaperEngine.settings);
                    // requestRender only schedules a GL frame; the drawing happens on the render
                    // thread, not here.
                    clockWallpaperEngine.glView.requestRender();
                    clockWallpaperEngine.handler.postDelayed(clockWallpaperEngine.drawTask, 1000 - Calendar.getInstance().get(Calendar.MILLISECOND));
                    return;
                }
                return;
            default:
                SimpleClockWallpaperEngine engine = (SimpleClockWallpaperEngine) this.target;
                // Locks the engine so the size fields, imageChanged and drawer state are read and
                // written together with any other code that synchronizes on the engine.
                synchronized (engine) {
                    Point size = engine.surfaceSize;
                    Point pending = engine.lastSize;
                    // lastSize holds the latest reported size and is copied only when it differs.
                    // A zero or negative dimension is still copied, but setSize is skipped and no
                    // frame is drawn until both are positive.
                    if (size.x != pending.x || size.y != pending.y) {
                        size.x = pending.x;
                        size.y = pending.y;
                        if (size.x > 0 && size.y > 0) {
                            engine.drawer.setSize(size.x, size.y);
                            engine.loadScaledBackground();
                        }
                    }
                    draw: {
                        if (size.x > 0 && size.y > 0) {
                            if (engine.imageChanged) {
                                // The flag is cleared before reloading, so each change causes a
                                // single reload.
                                engine.imageChanged = false;
                                engine.loadScaledBackground();
                            }
                            Calendar now = Calendar.getInstance();
                            int minute = now.get(Calendar.MINUTE);
                            // A new minute triggers reload() again. In the same minute, a frame
                            // is drawn only when seconds are shown and the second has changed.
                            if (minute != engine.drawer.minute) {
                                engine.drawer.reload(engine.service.getApplicationContext(), engine.drawer.mode, engine.settings, false);
                            } else if (!engine.settings.showSecondHand || now.get(Calendar.SECOND) == engine.drawer.second) {
                                // nothing visible changed since the last frame
                                break draw;
                            }
                            SpeechController.updateTime(engine.settings);
                            // The drawn minute and second are stored for the next tick's
                            // comparison. After drawing at 10:15:42, a tick still within 10:15:42
                            // is skipped.
                            engine.drawer.minute = now.get(Calendar.MINUTE);
                            engine.drawer.second = now.get(Calendar.SECOND);
                            Bitmap frame = engine.drawer.renderDial(engine.settings);
                            SurfaceHolder surfaceHolder = engine.getSurfaceHolder();
                            if (surfaceHolder != null) {
                                Canvas canvas;
                                // API 26 and later lock a hardware-accelerated canvas; older
                                // levels use the software canvas.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    canvas = surfaceHolder.lockHardwareCanvas();
                                } else {
                                    canvas = surfaceHolder.lockCanvas();
                                }
                                // The lock can return null when the surface is not ready. The
                                // frame is then dropped, but the tick below is still reposted.
                                if (canvas != null) {
                                    // Layers from bottom to top: a fill with colorBack, the scaled
                                    // background bitmap at the origin, then the clock face with
                                    // the rendered dial.
                                    canvas.drawColor(engine.settings.colorBack);
                                    Bitmap background = engine.scaledBitmap;
                                    if (background != null) {
                                        canvas.drawBitmap(background, 0.0f, 0.0f, null);
                                    }
                                    ClockDrawer.drawFace(canvas, engine.settings, frame);
                                    // Posts the frame and releases the lock taken above. It is
                                    // reached only when a canvas was obtained.
                                    surfaceHolder.unlockCanvasAndPost(canvas);
                                }
                            }
                        }
                    }
                    // Reached both after drawing and after the skip. Removing before reposting
                    // keeps at most one drawTask queued, and the task is reposted only while the
                    // engine is visible.
                    engine.handler.removeCallbacks(engine.drawTask);
                    if (engine.isVisible()) {
                        engine.handler.postDelayed(engine.drawTask, 1000 - Calendar.getInstance().get(Calendar.MILLISECOND));
                    }
                }
                return;
        }
    }
}
