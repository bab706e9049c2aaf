package app.billing;

import android.widget.RadioGroup;

import style_7.kitanalogclocklivewallpaper_7.ActivityWidgetConfig;
import style_7.kitanalogclocklivewallpaper_7.SetTheme;

/** Переключает тему на выбранную. */
public final class ThemeRadioListener implements RadioGroup.OnCheckedChangeListener {
	/** Активити с часами. */
	public final ActivityWidgetConfig config;
	/** Контейнер с кнопками настройки. */
	public final RadioGroup group;

	/** Создаёт обработчик для конкретной активити на конкретной карусели. */
	public ThemeRadioListener(ActivityWidgetConfig c, RadioGroup g) {
		config = c;
		group = g;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Snapshot, change and fade must run in this order so the preview fades from the old theme
		// to the new one.
		config.captureClockBackground();
		// The index is the position of the checked button in the group passed to the constructor,
		// not the callback's parameter.
		config.clockView.settings.themeIndex = this.group.indexOfChild(config.findViewById(checkedId));
		SetTheme.applyTheme(config.clockView.settings.themeIndex, config.clockView.settings);
		config.fadeOutPreview();
	}
}
