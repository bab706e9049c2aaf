/*
 * GL renderer for the wallpaper engine. It draws the clock with a Canvas into engine.frameBitmap,
 * copies those pixels into one GL texture and blits it with the draw_texture extension.
 * onSurfaceCreated creates and binds the texture, onSurfaceChanged allocates its storage at frame
 * size, and onDrawFrame refills it. All work on the engine's bitmaps, buffer and drawer happens
 * under the engine's monitor.
 */
package app.billing;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;

import java.util.Calendar;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class ClockRenderer implements GLSurfaceView.Renderer {
	public final ClockWallpaperEngine engine;

	/** Создаёт рендер для указанного клиента. */
	public ClockRenderer(ClockWallpaperEngine engine) {
		this.engine = engine;
	}

	@Override
	public final void onDrawFrame(GL10 gl) {
		// Under the engine's lock, so onSurfaceChanged never swaps the bitmaps and buffer mid-frame.
		synchronized (engine) {
			Calendar timeNow = Calendar.getInstance();
			// Если минута сменилась, перезагружаем отрисовщик.
			if (timeNow.get(Calendar.MINUTE) != engine.drawer.minute) {
				engine.drawer.reload(engine.service.getApplicationContext(),
						engine.drawer.mode, engine.settings, false);
			}

			// frameBitmap is null before the first size change or after an out-of-memory failure.
			if (engine.frameBitmap != null) {
				// Время.
				engine.drawer.minute = timeNow.get(Calendar.MINUTE);
				engine.drawer.second = timeNow.get(Calendar.SECOND);
				Bitmap dial = engine.drawer.renderDial(engine.settings);

				// Рассчитываем матрицу трансформации так, чтобы перевернуть
				// изображение по вертикали
				int width = engine.frameBitmap.getWidth();

				int height = engine.frameBitmap.getHeight();

				Matrix mat = new Matrix();
				// Mirrors the frame about its centre: y becomes height − y, so on a 1920-high
				// frame, row 0 lands at 1920. The bitmap's top row is copied first, while GL
				// textures start at the bottom.
				mat.postScale(1, -1, width / 2f, height / 2f);
				engine.canvas.setMatrix(mat);

				// Рисуем фон.
				engine.canvas.drawBitmap(engine.backBitmap, 0, 0, null);
				// Рисуем циферблат.
				ClockDrawer.drawFace(engine.canvas, engine.settings, dial);

				// Загружаем изображение в GL-текстуру
				engine.pixelBuffer.rewind();
				// copyPixelsToBuffer writes from the current position and advances it, hence a
				// rewind on each side. The buffer must hold width×height×4 bytes.
				engine.frameBitmap.copyPixelsToBuffer(engine.pixelBuffer);
				engine.pixelBuffer.rewind();
				// This only replaces the contents; the storage from onSurfaceChanged must have the
				// same size.
				gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, width, height,
						GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, engine.pixelBuffer);
				// Рисуем текстуру
				((GL11Ext) gl).glDrawTexiOES(0, 0, 0, engine.frameBitmap.getWidth(), engine.frameBitmap.getHeight());

			} else {
				// Заливаем экран цветом
				gl.glClearColor(0xFF, 0, 0, 1);
				gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			}
		}
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		synchronized (engine) {
			// Создаём текстуру под размер битмапа фрейма
			if (engine.frameBitmap != null) {
				// Null data allocates texture storage without uploading pixels.
				gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, engine.frameBitmap.getWidth(), engine.frameBitmap.getHeight(), 0,
						GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, null);
				// The crop rect covers the whole bitmap, so glDrawTexiOES draws the full frame.
				int[] cropRect = {0, 0, engine.frameBitmap.getWidth(), engine.frameBitmap.getHeight()};
				((GL11) (gl)).glTexParameteriv(GL10.GL_TEXTURE_2D,
						GL11Ext.GL_TEXTURE_CROP_RECT_OES, cropRect, 0);
			}
		}
	}

	@Override
	public final synchronized void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Включаем режим 2D-текстур
		gl.glEnable(GL10.GL_TEXTURE_2D);
		int textureId;
		int textures[] = new int[1];
		// Получаем идентификатор текстуры для рисования
		gl.glGenTextures(1, textures, 0);
		textureId = textures[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		// Устанавливаем параметры текстуры
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// Linear filtering and edge clamping apply to the single texture bound above.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
	}

}
