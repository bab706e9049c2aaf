package app.dispatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.q0_2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.x_2;
import com.android.billingclient.api.z;
import com.google.android.gms.internal.play_billing.r2_2;
import com.google.android.gms.internal.play_billing.t2_2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;

import appset.AppSetIdStore;
import app.billing.ClockConfigActivity;
import clock.ClockRenderer;
import clock.ClockSettings;
import app.billing.ClockWallpaperEngine;
import app.billing.ProBillingListener;
import app.billing.SimpleClockWallpaperEngine;

import compat.ViewAnimationCompat;
import compat.ViewReflection;

import drag.DragHelper;

import pending.PendingAction;

import scroll.ScrollableListView;

import style_7.kitanalogclocklivewallpaper_7.R;
import style_7.kitanalogclocklivewallpaper_7.ServiceTopmost;
import style_7.kitanalogclocklivewallpaper_7.ViewClock;

import util.SpeechController;

/**
 * Runs one of several deferred actions on the target object, selected by kind.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Each kind fixes the runtime type of target, and run() casts it without checking. A
     * mismatched pair throws ClassCastException. Any kind without its own case, such as 9, falls
     * to default and is cast to SimpleClockWallpaperEngine.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(int id, Object obj) {
        this.kind = id;
        this.target = obj;
    }

    /**
     * This constructor always uses kind 17, so the AppSetIdStore cast in that branch always
     * matches.
     */
    public DispatchRunnable(AppSetIdStore store) {
        this.kind = 17;
        this.target = store;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int id = this.kind;
        int childIndex = 0;
        switch (id) {
            case 0:
                AnimatingDrawable drawable = (AnimatingDrawable) this.target;
                drawable.animate(true);
                drawable.invalidateSelf();
                return;
            case 1:
                q0_2 stateView = (q0_2) this.target;
                stateView.n = null;
                stateView.drawableStateChanged();
                return;
            case 2:
                ActionMenuView actionMenuView = ((Toolbar) this.target).b_4;
                if (actionMenuView != null && actionMenuView.t != null) {
                    actionMenuView.t.h();
                }
                return;
            case 3:
                androidx.core.widget.e_2 autoScroller = (androidx.core.widget.e_2) this.target;
                // The branch runs only while p is set. On the first pass after n is set, it stamps
                // e and f with the current animation time and clears g.
                if (autoScroller.p) {
                    if (autoScroller.n) {
                        autoScroller.n = false;
                        androidx.core.widget.a_2 scroller = autoScroller.b;
                        scroller.getClass();
                        scroller.e = AnimationUtils.currentAnimationTimeMillis();
                        scroller.g = -1L;
                        scroller.f = scroller.e;
                        scroller.h = 0.5f;
                    }
                    androidx.core.widget.a_2 clampedScroller = autoScroller.b;
                    // This is the only exit from the repost loop. It clears p and stops reposting
                    // once g is positive and the time is past g + i, or once f() returns false.
                    if ((clampedScroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > clampedScroller.g + clampedScroller.i) || !autoScroller.f()) {
                        autoScroller.p = false;
                        return;
                    }
                    if (autoScroller.o) {
                        autoScroller.o = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // Action 3 is MotionEvent.ACTION_CANCEL. It is sent to d once, so d drops
                        // any touch gesture in progress before the list is scrolled by code.
                        MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        autoScroller.d.onTouchEvent(event);
                        event.recycle();
                    }
                    // f is zero only if the timing was never stamped, and the delta cannot be
                    // computed without a start time.
                    if (clampedScroller.f == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    float value = clampedScroller.a(currentAnimationTimeMillis);
                    long elapsed = currentAnimationTimeMillis - clampedScroller.f;
                    // Moving f to now makes the next frame's elapsed time cover only the time
                    // since this frame.
                    clampedScroller.f = currentAnimationTimeMillis;
                    // value*4 - 4*value² equals 4v(1-v), which peaks at 1 when v = 0.5. For
                    // example, 16 ms elapsed, v = 0.5 and d = 2 give 16*1*2 = 32. The int cast
                    // truncates toward zero.
                    int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * clampedScroller.d);
                    autoScroller.r.scrollListBy(delta);
                    View view = autoScroller.d;
                    Field field = ViewReflection.cachedField;
                    // This reposts the same runnable for the next animation frame, so scrolling
                    // continues until the exit check above is met.
                    ViewAnimationCompat.postOnAnimation(view, this);
                    return;
                }
                return;
            case 4:
                DragHelper dragHelper = (DragHelper) this.target;
                // The pending idle callback is dropped first. capturedView is always cleared here,
                // because dragState was set to 0 on the line before the check.
                dragHelper.parentView.removeCallbacks(dragHelper.idleRunnable);
                if (dragHelper.dragState != 0) {
                    dragHelper.dragState = 0;
                    dragHelper.callback.getClass();
                    if (dragHelper.dragState == 0) {
                        dragHelper.capturedView = null;
                    }
                }
                return;
            case 5:
                ((PendingAction) this.target).getClass();
                return;
            case 6:
                ((androidx.fragment.app.g_2) this.target).e3();
                throw null;
            case 7:
                ((androidx.fragment.app.f_2) this.target).getClass();
                throw null;
            case 8:
                ArrayList views = (ArrayList) this.target;
                int fragmentFlag = androidx.fragment.app.h_2.a;
                if (views != null) {
                    // 4 is View.INVISIBLE, so the views keep their layout space. A null list is
                    // ignored.
                    for (int i = views.size() - 1; i >= 0; i--) {
                        ((View) views.get(i)).setVisibility(4);
                    }
                    return;
                }
                return;
            case 10:
                ScrollableListView listView = (ScrollableListView) this.target;
                listView.setScrollState(0);
                listView.finishScroll();
                return;
            // Cases 11 to 16 all answer with the same z.m result. The list argument varies: b_2.f,
            // an empty list, or null for history and SKU details. Those two listeners must accept
            // null.
            case 11:
                ((ProBillingListener) this.target).onSetupResult(z.m);
                return;
            case 12:
                PurchasesResponseListener purchasesListener = (PurchasesResponseListener) this.target;
                BillingResult result = z.m;
                r2_2 marker = t2_2.c;
                purchasesListener.onQueryPurchasesResponse(result, com.google.android.gms.internal.play_billing.b_2.f);
                return;
            case 13:
                x_2 connection = (x_2) this.target;
                connection.d.a = 0;
                connection.d.f = null;
                connection.a(z.m);
                return;
            case 14:
                ((ProBillingListener) this.target).onQueryResult(z.m, new ArrayList<>());
                return;
            case 15:
                ((PurchaseHistoryResponseListener) this.target).onPurchaseHistoryResponse(z.m, null);
                return;
            case 16:
                ((SkuDetailsResponseListener) this.target).onSkuDetailsResponse(z.m, null);
                return;
            case 17:
                AppSetIdStore appSetIdStore = (AppSetIdStore) this.target;
                // -1 means no last-used time is stored, and then nothing is cleared. 390 days is
                // 390 × 86,400,000 = 33,696,000,000 ms.
                long lastUsed = appSetIdStore.context.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1L);
                // the stored ID expires 390 days after its last use
                long expiry = lastUsed != -1 ? lastUsed + 33696000000L : -1L;
                if (expiry != -1 && System.currentTimeMillis() > expiry) {
                    Context context = appSetIdStore.context;
                    // commit() writes synchronously and returns false on failure. Each key is
                    // removed and checked on its own, so a failure on the ID still lets the
                    // timestamp be removed. Failures are only logged.
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName) : new String("Failed to clear app set ID last used time for App "));
                    }
                }
                return;
            case 18:
                ClockConfigActivity clockConfigActivity = (ClockConfigActivity) this.target;
                clockConfigActivity.handler.removeCallbacks(clockConfigActivity.drawTask);
                SpeechController.updateTime(clockConfigActivity.clockView.settings);
                // The pending tick is removed before reposting, so only one stays queued. Field 14
                // is MILLISECOND, so at 12:00:05.300 the delay is 700 ms and the next tick lands
                // on the whole second.
                clockConfigActivity.handler.postDelayed(clockConfigActivity.drawTask, 1000 - Calendar.getInstance().get(14));
                ViewClock viewClock = clockConfigActivity.clockView;
                // Field 12 is MINUTE. Without seconds shown, the view is redrawn only when the
                // minute changes. A lastMinute of -1 forces the first draw.
                if (!viewClock.settings.showSeconds && viewClock.renderer.lastMinute != -1 && Calendar.getInstance().get(12) == clockConfigActivity.clockView.renderer.lastMinute) {
                    return;
                }
                clockConfigActivity.clockView.invalidate();
                if (clockConfigActivity.previewLayout != null) {
                    // Preview children are redrawn on the same tick as the main clock.
                    while (childIndex < clockConfigActivity.previewLayout.getChildCount()) {
                        clockConfigActivity.previewLayout.getChildAt(childIndex).invalidate();
                        childIndex++;
                    }
                    return;
                }
                return;
            case 19:
                ServiceTopmost serviceTopmost = (ServiceTopmost) this.target;
                boolean isRunning = ServiceTopmost.running;
                serviceTopmost.handler.removeCallbacks(serviceTopmost.tickRunnable);
                SpeechController.updateTime(serviceTopmost.clockView.settings);
                // This uses the same whole-second alignment as the configuration screen: 1000
                // minus the current millisecond.
                serviceTopmost.handler.postDelayed(serviceTopmost.tickRunnable, 1000 - Calendar.getInstance().get(14));
                ViewClock topmostClock = serviceTopmost.clockView;
                if (!topmostClock.settings.showSeconds && topmostClock.renderer.lastMinute != -1 && Calendar.getInstance().get(12) == serviceTopmost.clockView.renderer.lastMinute) {
                    return;
                }
                serviceTopmost.clockView.invalidate();
                return;
            case 20:
                ProBillingListener billingListener = (ProBillingListener) this.target;
                billingListener.activity.findViewById(R.id.buy).setEnabled(true);
                // The buy button is enabled again and the progress view is hidden (4 is
                // View.INVISIBLE).
                billingListener.activity.findViewById(R.id.progress).setVisibility(4);
                return;
            case 21:
                ClockWallpaperEngine clockWallpaperEngine = (ClockWallpaperEngine) this.target;
                clockWallpaperEngine.handler.removeCallbacks(clockWallpaperEngine.drawTask);
                // The tick reschedules itself only while the engine is visible. Once hidden, the
                // chain stops until something posts drawTask again.
                if (clockWallpaperEngine.isVisible()) {
                    clockWallpaperEngine.service.getApplicationContext();
                    SpeechController.updateTime(clockWallpaperEngine.settings);
                    clockWallpaperEngine.glView.requestRender();
                    clockWallpaperEngine.handler.postDelayed(clockWallpaperEngine.drawTask, 1000 - Calendar.getInstance().get(14));
                    return;
                }
                return;
            default:
                SimpleClockWallpaperEngine engine = (SimpleClockWallpaperEngine) this.target;
                int engineMode = SimpleClockWallpaperEngine.mode;
                // The engine's monitor is held for the whole frame, from copying the size through
                // locking and posting the canvas.
                synchronized (engine) {
                    Point size = engine.surfaceSize;
                    int width = size.x;
                    Point pending = engine.pendingSize;
                    int pendingWidth = pending.x;
                    // The pending size is always adopted, but the renderer is resized only for
                    // positive dimensions. A zero size skips drawing and still reschedules.
                    if (width != pendingWidth || size.y != pending.y) {
                        size.x = pendingWidth;
                        int pendingHeight = pending.y;
                        size.y = pendingHeight;
                        if (pendingWidth > 0 && pendingHeight > 0) {
                            engine.renderer.setSize(pendingWidth, pendingHeight);
                            engine.refresh();
                        }
                    }
                    Point current = engine.surfaceSize;
                    draw: {
                        if (current.x > 0 && current.y > 0) {
                            if (engine.needsRefresh) {
                                engine.needsRefresh = false;
                                engine.refresh();
                            }
                            Calendar now = Calendar.getInstance();
                            int minute = now.get(12);
                            ClockRenderer renderer = engine.renderer;
                            // A new minute triggers prepare() again. In the same minute, a frame
                            // is drawn only when seconds are shown and field 13 (SECOND) has
                            // changed.
                            if (minute != renderer.lastMinute) {
                                renderer.prepare(engine.service.getApplicationContext(), engine.renderer.config, engine.settings, false);
                            } else if (!engine.settings.showSeconds || now.get(13) == engine.renderer.lastSecond) {
                                // nothing visible changed since the last frame
                                break draw;
                            }
                            engine.service.getApplicationContext();
                            SpeechController.updateTime(engine.settings);
                            // Recording minute and second before drawing makes the next tick's
                            // skip test compare against this frame.
                            engine.renderer.lastMinute = now.get(12);
                            engine.renderer.lastSecond = now.get(13);
                            Bitmap frame = engine.renderer.createFrame(engine.settings);
                            SurfaceHolder surfaceHolder = engine.getSurfaceHolder();
                            if (surfaceHolder != null) {
                                Canvas canvas;
                                // lockHardwareCanvas exists from API 26. A null canvas means
                                // nothing is drawn or posted this tick.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    canvas = surfaceHolder.lockHardwareCanvas();
                                } else {
                                    canvas = surfaceHolder.lockCanvas();
                                }
                                if (canvas != null) {
                                    // Drawing order is background color, then the background
                                    // bitmap at the origin, then the clock frame on top.
                                    canvas.drawColor(engine.settings.backgroundColor);
                                    Bitmap background = engine.background;
                                    if (background != null) {
                                        canvas.drawBitmap(background, 0.0f, 0.0f, null);
                                    }
                                    ClockRenderer frameRenderer = engine.renderer;
                                    ClockSettings settings = engine.settings;
                                    frameRenderer.getClass();
                                    ClockRenderer.drawFrame(canvas, settings, frame);
                                    surfaceHolder.unlockCanvasAndPost(canvas);
                                }
                            }
                        }
                    }
                    // Rescheduling happens whether or not a frame was drawn, but only while the
                    // engine is visible.
                    engine.handler.removeCallbacks(engine.drawTask);
                    if (engine.isVisible()) {
                        engine.handler.postDelayed(engine.drawTask, 1000 - Calendar.getInstance().get(14));
                    }
                }
                return;
        }
    }
}
