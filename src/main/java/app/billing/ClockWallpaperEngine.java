/*
 * Live-wallpaper engine that draws through a GL view attached to the wallpaper's own surface.
 * onCreate builds the view with an on-demand renderer, loads settings, listens for preference
 * changes and sets up gestures. onSurfaceChanged reallocates the frame and background bitmaps and
 * the pixel buffer under this object's monitor, the same lock the renderer holds while drawing.
 * Becoming visible resumes GL and posts drawTask; becoming hidden pauses and removes them.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.nio.ByteBuffer;

import app.dispatch.DispatchRunnable;
import style_7.kitanalogclocklivewallpaper_7.WallpaperServiceGL;
import util.SpeechController;

//=============================================================================
//	Демон отрисовки часов
//=============================================================================

@SuppressWarnings("deprecation")
public final class ClockWallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	public final void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		// super runs first; the gesture detector then sees every event.
		gestureDetector.onTouchEvent(event);
	}

	public final Handler handler;
	public final WallpaperSettings settings;
	public final ClockDrawer drawer;
	public final WallpaperServiceGL service;
	public final Canvas canvas;

	public ClockGLSurfaceView glView;

	/** Кадр, который загружается в текстуру. */
	public Bitmap frameBitmap;

	/** Подложка с фоновым рисунком. */
	public Bitmap backBitmap;

	/** Буфер для пикселей кадра. */
	public ByteBuffer pixelBuffer;

	/** Обработчик нажатий на экран. */
	public GestureDetector gestureDetector;


	/**
	 * synchronized locks this engine, the same monitor the renderer uses, so a frame never sees
	 * half-replaced bitmaps.
	 */
	@Override
	public final synchronized void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {

		super.onSurfaceChanged(holder, format, width, height);

		if (frameBitmap != null) {
			frameBitmap.recycle();
			frameBitmap = null;
		}

		if (backBitmap != null) {
			backBitmap.recycle();
			backBitmap = null;
		}

		try {
			frameBitmap =
				Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

			// One Canvas lives for the whole engine and is retargeted to each new frame bitmap.
			canvas.setBitmap(frameBitmap);
			drawer.setSize(width, height);
			pixelBuffer = null;
			// ARGB_8888 needs 4 bytes per pixel. For example, 1080×1920 gives 8,294,400 bytes,
			// enough for copyPixelsToBuffer.
			pixelBuffer = ByteBuffer.allocate(width*height*4);
			backBitmap =
					Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// Fills the new background at once, before the renderer uses it.
			redrawBackground();

		} catch (OutOfMemoryError ome) {
			// After an out-of-memory error, both bitmaps are null, and the renderer clears the
			// screen instead of drawing.
			if (frameBitmap != null) {
				frameBitmap.recycle();
				frameBitmap = null;
			}

			if (backBitmap != null) {
				backBitmap.recycle();
				backBitmap = null;
			}
		}
	}


	@Override
	public final void onSurfaceRedrawNeeded(SurfaceHolder holder) {
		super.onSurfaceRedrawNeeded(holder);
		// In RENDERMODE_WHEN_DIRTY, nothing is drawn until requestRender is called.
		this.glView.requestRender();
	}

	public ClockWallpaperEngine(WallpaperServiceGL service) {
		// Engine is an inner class of WallpaperService, so the outer service instance must be
		// bound through this qualified super call.
		service.super();

		this.service = service;
		handler = new Handler();
		settings = new WallpaperSettings();
		drawer = new ClockDrawer();
		canvas = new Canvas();
	}

	//-------------------------------------------------------------------------
	//	WallpaperService.Engine
	//-------------------------------------------------------------------------

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
													   String key)
	{
		Context ctx = service.getApplicationContext();
		settings.loadSettings(ctx, true);

		// Only these two keys change the background; other keys just reload settings.
		if (key.equals("image_update") || key.equals("color_back")) {
			// Перерисовываем подложку.
			redrawBackground();
		}
		
	// A stale minute makes the next frame reload the drawer.
	drawer.minute = -1;
	}

	@Override
	public final void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		// Without this the wallpaper window is not touchable and onTouchEvent is never called.
		setTouchEventsEnabled(true);

		// Создаем GL-view в контексте сервиса и запускаем его

		glView = new ClockGLSurfaceView(this, service.getApplicationContext());
		glView.setRenderer(new ClockRenderer(this));
		glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		glView.setDebugFlags(GLSurfaceView.DEBUG_CHECK_GL_ERROR);
		settings.loadSettings(service.getApplicationContext(), true);
		// Paired with the unregister in onDestroy.
		PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext()).registerOnSharedPreferenceChangeListener(this);
		gestureDetector = new GestureDetector(service.getApplicationContext(), new ActivityGestureListener(2, this));
		gestureDetector.setOnDoubleTapListener(new DoubleTapListener(2, this));
	}

	@Override
	public final void onDestroy() {
		// Listening and ticking stop and GL resources are released before the engine itself is
		// destroyed.
		PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext()).unregisterOnSharedPreferenceChangeListener(this);
		handler.removeCallbacks(drawTask);
		glView.detach();
		super.onDestroy();
	}

	@Override
	public final void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		if (visible) {
			// Сбрасываем минуту, чтобы циферблат перерисовался.
			drawer.minute = -1;
			// GL rendering is resumed here and paused when hidden, alongside drawTask.
			glView.onResume();
			handler.post(drawTask);
		} else {
			glView.onPause();
			handler.removeCallbacks(drawTask);
		}
	}

	//-------------------------------------------------------------------------
	//	Обслуживание демона

	/** Заливает подложку цветом фона и вписывает в неё фоновую картинку
	 * с сохранением пропорций. */
	public final synchronized void redrawBackground() {
		// backBitmap is null until the first surface size or after an out-of-memory failure.
		if (backBitmap == null)return;
		// Заливаем оригинал.
		int alpha = 0xFF;
		// ORing the alpha bits forces full opacity; for example, 0x00336699 becomes 0xFF336699.
		backBitmap.eraseColor(settings.colorBack | (alpha << 24));

		if (!SpeechController.getBackgroundFile(service.getApplicationContext()).exists()) return;

		Bitmap backImg = SpeechController.loadBitmap(service.getApplicationContext(), null);
		if (backImg == null) return;
		// Вписываем фон.
		int w = backBitmap.getWidth();
		int h = backBitmap.getHeight();

		Canvas cv = new Canvas(backBitmap);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		float scaleX = (backImg.getWidth()*1f)/w;
		float scaleY = (backImg.getHeight()*1f)/h;

		Rect clip = new Rect();

		// Crops the image to the surface's aspect ratio, centred. Example: a 1000×500 image on a
		// 500×1000 surface gives scaleX 2 and scaleY 0.5, so targetWidth = 250, margin = 375, and
		// clip = 375..625 across the full height.
		if (scaleX > scaleY) {
			clip.top = 0;
			clip.bottom = backImg.getHeight();
			int targetWidth = Math.round(w*scaleY);
			int margin = (backImg.getWidth() - targetWidth)/2;
			clip.left = margin;
			clip.right = margin + targetWidth;
		} else {
			clip.left = 0;
			clip.right = backImg.getWidth();
			int targetHeight = Math.round(h*scaleX);
			int margin = (backImg.getHeight() - targetHeight)/2;
			clip.top = margin;
			clip.bottom = margin + targetHeight;
		}

		// Keeps the clip inside the image when rounding pushes an edge out.
		clip.left = Math.max(clip.left, 0);
		clip.top = Math.max(clip.top, 0);
		clip.right = Math.min(clip.right, backImg.getWidth());
		clip.bottom = Math.min(clip.bottom, backImg.getHeight());

		RectF dst = new RectF(0, 0, w, h);

		cv.drawBitmap(backImg, clip, dst, p);
		// The loaded image is recycled after use; only backBitmap is kept.
		backImg.recycle();
	}

	//===============================================================
	//	Работа с таймером
	//===============================================================

	public final DispatchRunnable drawTask = new DispatchRunnable(21, this);
}
