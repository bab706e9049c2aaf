package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import app.dispatch.DispatchRunnable;
import style_7.kitanalogclocklivewallpaper_7.WallpaperServiceMy;
import util.SpeechController;

/** Движок обоев с часами без GL-поверхности. */
@SuppressWarnings("deprecation")
public final class SimpleClockWallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	public final void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		gestureDetector.onTouchEvent(event);
	}

	/** Флаг необходимости перезагрузки фона. */
	public boolean imageChanged;

	public static final int defaultMode = 0;

	/** Ссылка на сервис, из-за которого создан клиент. */
	public final WallpaperServiceMy service;

	/** Обработчик отрисовки. */
	public final Handler handler = new Handler();

	/** Настройки текущего клиента. */
	public final WallpaperSettings settings = new WallpaperSettings();

	/** Собственный отрисовщик циферблата. */
	public final ClockDrawer drawer = new ClockDrawer();

	/** Размер поверхности из onSurfaceChanged. */
	public final Point lastSize = new Point();

	/** Обработчик нажатий на экран. */
	public GestureDetector gestureDetector;

	/** Размер, под который вписывается фон. */
	public final Point surfaceSize = new Point();

	/** Отмасштабированная картинка фона. */
	public Bitmap scaledBitmap;

	/**
	 * Создаёт обработчик, который будет работать с указанным сервисом.
	 * @param service указывает, из-за какого сервиса активируется обработчик
	 */
	public SimpleClockWallpaperEngine(WallpaperServiceMy service) {
		service.super();
		this.service = service;
	}

	/** Загружает фоновую картинку и вписывает её с сохранением масштаба,
	 * заполняя поверхность. */
	public final void loadScaledBackground() {
		// А нет файла - нет и фона.
		if (!SpeechController.getBackgroundFile(service.getApplicationContext()).exists() ||
				surfaceSize.x <= 0 || surfaceSize.y <= 0) {
			// With no file or no positive size, the old background is released and none is shown.
			if (scaledBitmap != null) {
				scaledBitmap.recycle();
				scaledBitmap = null;
			}
			return;
		}

		Bitmap backImg = SpeechController.loadBitmap(service.getApplicationContext(), null);
		// A failed load keeps the previous scaled background.
		if (backImg == null) {
			return;
		}
		// Вписываем фон.
		try {
			// The existing bitmap is reused only if its size equals surfaceSize.
			if (scaledBitmap != null)
			if (scaledBitmap.getWidth() != surfaceSize.x || scaledBitmap.getHeight() != surfaceSize.y) {
				scaledBitmap.recycle();
				scaledBitmap = null;
			}
			if (scaledBitmap == null)
				scaledBitmap = Bitmap.createBitmap(surfaceSize.x, surfaceSize.y,
					Bitmap.Config.ARGB_8888);

			Canvas cv = new Canvas(scaledBitmap);
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			// This is the same centre crop as the GL engine. For a 1000×2000 image on 1000×1000,
			// scaleX is 1 and scaleY is 2, so targetHeight is 1000, margin is 500 and rows
			// 500..1500 are used.
			float scaleX = backImg.getWidth()*1f/surfaceSize.x;
			float scaleY = backImg.getHeight()*1f/surfaceSize.y;

			Rect clip = new Rect();

			if (scaleX > scaleY) {
				clip.top = 0;
				clip.bottom = backImg.getHeight();
				int targetWidth = Math.round(surfaceSize.x*scaleY);
				int margin = (backImg.getWidth() - targetWidth)/2;
				clip.left = margin;
				clip.right = margin + targetWidth;
			} else {
				clip.left = 0;
				clip.right = backImg.getWidth();
				int targetHeight = Math.round(surfaceSize.y*scaleX);
				int margin = (backImg.getHeight() - targetHeight)/2;
				clip.top = margin;
				clip.bottom = margin + targetHeight;
			}

			// Keeps rounding from pushing the clip outside the image.
			clip.left = Math.max(clip.left, 0);
			clip.top = Math.max(clip.top, 0);
			clip.right = Math.min(clip.right, backImg.getWidth());
			clip.bottom = Math.min(clip.bottom, backImg.getHeight());

			RectF dst = new RectF(0, 0, surfaceSize.x, surfaceSize.y);

			cv.drawBitmap(backImg, clip, dst, p);
			backImg.recycle();
		} catch (OutOfMemoryError ome) {
			// After running out of memory, no background is kept.
			if (scaledBitmap != null) {
				scaledBitmap.recycle();
				scaledBitmap = null;
			}
		}
	}

	//-------------------------------------------------------------------------
	//	Android WallpaperService (Engine)
	//-------------------------------------------------------------------------

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		Context ctx = service.getApplicationContext();
		settings.loadSettings(ctx, true);

		// This only sets the flag; nothing is reloaded here.
		if (key.equals("image_update") || key.equals("color_back")) {
			// Фон нужно перезагрузить.
			imageChanged = true;
		}

		// Forces a dial redraw.
		drawer.minute = -1;
	}

	@Override
	public final void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		// Without this the wallpaper window is not touchable and onTouchEvent is never called.
		setTouchEventsEnabled(true);
		Context ctx = service.getApplicationContext();
		settings.loadSettings(ctx, true);
		PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext()).registerOnSharedPreferenceChangeListener(this);
		// Mode 3 marks this engine for the shared gesture listeners.
		gestureDetector = new GestureDetector(service.getApplicationContext(), new ActivityGestureListener(3, this));
		gestureDetector.setOnDoubleTapListener(new DoubleTapListener(3, this));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Unregistered here to match the registration in onCreate.
		PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext()).unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		// lastSize holds the current surface size. onSurfaceDestroyed sets it to 0×0, so zero
		// means there is no surface.
		lastSize.set(width, height);
		// The surface's content is lost with its size: the next tick must draw a frame.
		drawer.minute = -1;
	}

	@Override
	public final void onVisibilityChanged(boolean visible) {
		// The draw task runs only while the wallpaper is visible.
		if (visible) handler.post(drawTask);
			else handler.removeCallbacks(drawTask);
	}

	@Override
	public final void onSurfaceRedrawNeeded(SurfaceHolder holder) {
		super.onSurfaceRedrawNeeded(holder);
		// A redraw request posts the draw task at once.
		// Marked stale, so that the task draws a frame even in the same minute.
		drawer.minute = -1;
		handler.post(drawTask);
	}

	@Override
	public final void onSurfaceDestroyed(SurfaceHolder holder) {
		lastSize.y = 0;
		lastSize.x = 0;
		super.onSurfaceDestroyed(holder);
	}

	//===============================================================
	//	Собственная отрисовка
	//===============================================================
	public final DispatchRunnable drawTask = new DispatchRunnable(22, this);

}
