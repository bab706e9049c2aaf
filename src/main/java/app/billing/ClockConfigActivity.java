/*
 * Base for the clock configuration activities. onCreate finds the clock view and, when the
 * activity is not the task root, restores the settings fields by reflection; it also pins the
 * carousel previews, loads the background image and sets up tap handling. A look change is shown
 * by calling captureClockBackground, then changing settings, then fadeOutPreview, which forces a
 * redraw and fades the snapshot away. drawTask runs on handler between onStart and onStop.
 */
package app.billing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.dispatch.DispatchRunnable;
import style_7.kitanalogclocklivewallpaper_7.R;
import style_7.kitanalogclocklivewallpaper_7.ViewClock;
import util.SpeechController;

public abstract class ClockConfigActivity extends Activity {
	/** Часы, которые показывает активити. */
	public ViewClock clockView;

	public boolean isFading;

	/** Слой со снимком часов для анимированной смены вида. */
	public ImageView backgroundView;

	/** Снимок часов. */
	public Bitmap backgroundBitmap;

	/** Контейнер для карусели. */
	public LinearLayout previewLayout;

	/** Для обработки нажатий. */
	public GestureDetector gestureDetector;

	/** Устанавливает фоновую картинку для показа под часами. */
	public final void loadBackgroundImage() {
		// The view is optional: layouts without it skip the background entirely.
		ImageView im = findViewById(R.id.iv_back);
		if (im == null) return;
		im.setImageURI(Uri.parse(""));
		// The color shows on its own when no background file exists.
		im.setBackgroundColor(clockView.settings.colorBack);

		File imagePath = SpeechController.getBackgroundFile(this);
		if (imagePath.exists()) {
			im.setImageURI(Uri.fromFile(imagePath));
			im.invalidate();
		}
	}

	/** Показывает анимированную смену внешнего вида часов. */
	public final void fadeOutPreview() {
		// -1 equals no clock minute (0–59), so any comparison with the current minute sees a
		// change and the dial is rebuilt.
		clockView.drawer.minute = -1;
		clockView.invalidate();
		if (backgroundView == null) return;

		// A 750 ms linear fade from opaque to transparent uncovers the redrawn clock beneath the
		// snapshot.
		Animation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(750);
		animation.setAnimationListener(new VisibilityAnimationListener(this));

		backgroundView.startAnimation(animation);
	}

	/** Снимает текущий вид часов в слой для анимированной смены вида. */
	public final void captureClockBackground() {
		if (backgroundView == null) return;
		// The previous snapshot is recycled first, so at most one snapshot bitmap is held.
		if (backgroundBitmap != null) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}

		// createBitmap rejects zero sizes, so before layout no snapshot is made.
		if (clockView.getWidth() <= 0 || clockView.getHeight() <= 0) return;
		backgroundBitmap = Bitmap.createBitmap(clockView.getWidth(),
				clockView.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(backgroundBitmap);
		clockView.draw(cv);
		BitmapDrawable bd = new BitmapDrawable(getResources(), backgroundBitmap);
		backgroundView.setBackgroundDrawable(bd);
	}
	
	//-------------------------------------------------------------------------
	//	Android Activity
	//-------------------------------------------------------------------------
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// R.id.clock is looked up right after super.onCreate, so a subclass must set its layout
		// before calling this method.
		clockView = findViewById(R.id.clock);

		// Each non-static boolean, int, float or String field is read back under its own name;
		// other field types are skipped. Missing keys give the Bundle defaults of false, 0, 0f or
		// null.
		if (!isTaskRoot()) {
			// Восстанавливаем нестатические поля настроек из сохранённого состояния.
			WallpaperSettings settings = clockView.settings;
			if (savedInstanceState != null) {
				try {
					for (Field field : WallpaperSettings.class.getDeclaredFields()) {
						if (!Modifier.isStatic(field.getModifiers())) {
							String name = field.getName();
							if (field.getType() == boolean.class) {
								field.setBoolean(settings, savedInstanceState.getBoolean(name));
							} else if (field.getType() == int.class) {
								field.setInt(settings, savedInstanceState.getInt(name));
							} else if (field.getType() == float.class) {
								field.setFloat(settings, savedInstanceState.getFloat(name));
							} else if (field.getType() == String.class) {
								field.set(settings, savedInstanceState.getString(name));
							}
						}
					}
				} catch (IllegalAccessException e) {
					// On an access error, fields not yet handled keep their current values.
					e.printStackTrace();
				}
			}
		}
		
		backgroundView = findViewById(R.id.anim);
		
		// Выравниваем карусель.
		previewLayout = findViewById(R.id.ll_preview);
		if (previewLayout != null) {
			for (int i = 0; i < previewLayout.getChildCount(); i++) {
				// Every carousel child must be a ViewClock, or this cast throws.
				ViewClock c = (ViewClock) previewLayout.getChildAt(i);
				c.settings.dialDx = 0;
				c.settings.dialDy = 0;
				c.settings.dialSize = 97;
			}
		}
		
		// Загружаем фоновую картинку.
		loadBackgroundImage();
		
		// Настраиваем обработку тап-а.
		gestureDetector = new GestureDetector(this, new ActivityGestureListener(0, this));
		// Single taps and double taps go to separate listeners built from the same type code.
		gestureDetector.setOnDoubleTapListener(new DoubleTapListener(0, this));
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// The keys and types written here must match the restore loop in onCreate, which reads
		// them back by field name.
		super.onSaveInstanceState(outState);
		// Сохраняем нестатические поля настроек по их именам.
		WallpaperSettings settings = clockView.settings;
		try {
			for (Field field : WallpaperSettings.class.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					String name = field.getName();
					if (field.getType() == boolean.class) {
						outState.putBoolean(name, (Boolean) field.get(settings));
					} else if (field.getType() == int.class) {
						outState.putInt(name, (Integer) field.get(settings));
					} else if (field.getType() == float.class) {
						outState.putFloat(name, (Float) field.get(settings));
					} else if (field.getType() == String.class) {
						outState.putString(name, (String) field.get(settings));
					}
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onStart() {
		super.onStart();
		clockView.drawer.minute = -1;

		// The first tick runs at once. onStop removes it, so no ticks run while the activity is
		// stopped.
		handler.post(drawTask);
	}

	@Override
	public final void onStop() {
		super.onStop();
		handler.removeCallbacks(drawTask);
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event, but its result is ignored; the return value comes from
		// super.
		gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
	
	//-------------------------------------------------------------------------
	//	Таймер перерисовки.
	
	public final Handler handler = new Handler();
	public final DispatchRunnable drawTask = new DispatchRunnable(18, this);
}
