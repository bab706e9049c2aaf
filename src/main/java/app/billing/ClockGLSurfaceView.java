package app.billing;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

public final class ClockGLSurfaceView extends GLSurfaceView {

	public final ClockWallpaperEngine engine;

	/**
	 * Создает GL-поверхность, которая размещается в engine.
	 * 
	 * engine родительский движок обоев.
	 * context контекст, в котором создается View
	 */
	public ClockGLSurfaceView(ClockWallpaperEngine engine, Context context) {
		super(context);
		this.engine = engine;
		// The super constructor registered this view's callback through getHolder() before engine
		// was set; the wallpaper's own surface must report to it.
		engine.getSurfaceHolder().addCallback(this);
	}

	/**
	 * GL renders into the wallpaper engine's surface instead of a surface of its own.
	 */
	@Override
	public final SurfaceHolder getHolder() {
		return this.engine == null ? super.getHolder() : this.engine.getSurfaceHolder();
	}

	/**
	 * Вызывает освобождение ресурсов.
	 */
	public final void detach() {
		// Called from the engine's onDestroy to stop the GL thread and free its resources by hand.
		onDetachedFromWindow();
	}
}
