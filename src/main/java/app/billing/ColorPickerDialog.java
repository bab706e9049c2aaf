/*
 * Builds the picker dialog from the fragment arguments "color", "title" and "request_code". Three
 * seek bars feed a live preview swatch. Below them sit a row of preset swatches and a row of
 * gradient swatches that run from black through a base color to white. Each gradient swatch keeps
 * its current color in its tag, so applyGradient can animate from it. Swatch clicks go to
 * PresetColorClickListener and GradientClickListener. OK goes to ColorDialogOkListener, which
 * reads the bars and requestCode straight from the public fields.
 */
package app.billing;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import style_7.kitanalogclocklivewallpaper_7.R;

// This dialog allows the user to pick a color by adjusting RGB
// components or by selecting from preset swatches.

public final class ColorPickerDialog extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Colors are kept without alpha, so every user ORs in 0xFF000000. The array length sets how
	 * many gradient swatches onCreateDialog builds, and applyGradient expects exactly 13 of them,
	 * so the two must change together.
	 */
	public static final int[] PRESET_COLORS = {0xFF0000, 0xFF8000, 0xFFFF00, 0x80FF00, 0x00FF00, 0x00FF80, 0x00FFFF, 0x0080FF, 0x0000FF, 0x8000FF, 0xFF00FF, 0xFF0080, 0x808080,};
	/**
	 * The bars and views stay null until onCreateDialog runs.
	 */
	public SeekBar redBar;
	public SeekBar greenBar;
	public SeekBar blueBar;
	public TextView preview;
	public View dialogView;
	/**
	 * Copied from the "request_code" argument; ColorDialogOkListener compares it with view IDs to
	 * choose the setting to change.
	 */
	public int requestCode;

	public ColorPickerDialog() {
	}

	/**
	 * Starts three separate 500 ms animators, each from its bar's current progress to the matching
	 * channel of targetColor. Each animator reports to its own ProgressAnimatorListener. The alpha
	 * of targetColor is ignored.
	 */
	public void animateToColor(int targetColor) {
		ValueAnimator anim;
		SeekBar bar;

		bar = redBar;
		anim = ValueAnimator.ofInt(bar.getProgress(), Color.red(targetColor));
		anim.setDuration(500);
		anim.addUpdateListener(new ProgressAnimatorListener(bar));
		anim.start();

		bar = greenBar;
		anim = ValueAnimator.ofInt(bar.getProgress(), Color.green(targetColor));
		anim.setDuration(500);
		anim.addUpdateListener(new ProgressAnimatorListener(bar));
		anim.start();

		bar = blueBar;
		anim = ValueAnimator.ofInt(bar.getProgress(), Color.blue(targetColor));
		anim.setDuration(500);
		anim.addUpdateListener(new ProgressAnimatorListener(bar));
		anim.start();

	}

	/**
	 * Paints a 13-by-1 bitmap with a black-to-base-to-white linear gradient and gives swatch i the
	 * pixel in column i. Column 6 lies in the middle, so it gets about the base color. Each swatch
	 * then animates from its tagged old color to the new one.
	 */
	public void applyGradient(int baseColor) {
		// 13 color steps from black through the base color to white.
		int numberOfSteps = 13;

		// Without this, an alpha-free preset would make the middle of the gradient transparent.
		baseColor |= 0xFF000000; // Use alpha 255 always.
		Bitmap gradient = Bitmap.createBitmap(numberOfSteps, 1, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(gradient);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		int[] colors = {0xFF000000, baseColor, 0xFFFFFFFF};
		p.setShader(new LinearGradient(0, 0, gradient.getWidth(), 0, colors, null, Shader.TileMode.CLAMP));
		canvas.drawPaint(p);

		LinearLayout layout = dialogView.findViewById(R.id.gradient);
		for (int i = 0; i < numberOfSteps; i++) {
			int newColor = gradient.getPixel(i, 0);
			// A base color is gray when its red, green and blue are equal, as in the last preset.
			if (Color.blue(baseColor) == Color.red(baseColor) && Color.blue(baseColor) == Color.green(baseColor)) {
				// For a gray base force pure black and white at the ends
				if (i == 0) {
					newColor = 0xFF000000;
				} else if (i == numberOfSteps - 1) {
					newColor = 0xFFFFFFFF;
				}
			}
			TextView v = (TextView) layout.getChildAt(i);
			// The tag holds the color applied last time. It starts at 0, so the first call
			// animates each swatch from transparent. A child without an Integer tag would throw on
			// this cast.
			int oldColor = (int) v.getTag();
			v.setTag(newColor);
			ObjectAnimator.ofObject(v, "backgroundColor", new ArgbEvaluator(), oldColor, newColor).setDuration(500).start();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Arguments must be set before the dialog is created. Missing int keys read as 0, and a
		// missing title reads as null.
		int color = getArguments().getInt("color");
		String title = getArguments().getString("title");
		requestCode = getArguments().getInt("request_code");

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogView = inflater.inflate(R.layout.pref_color, null);

		redBar = dialogView.findViewById(R.id.seekBarR);
		greenBar = dialogView.findViewById(R.id.seekBarG);
		blueBar = dialogView.findViewById(R.id.seekBarB);

		preview = dialogView.findViewById(R.id.textView);

		// The bars animate from their layout progress to the passed color.
		animateToColor(color);

		redBar.setOnSeekBarChangeListener(this);
		greenBar.setOnSeekBarChangeListener(this);
		blueBar.setOnSeekBarChangeListener(this);

		// The SRC_IN filter paints each bar's track and thumb white while keeping their shapes.
		redBar.getProgressDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
		redBar.getThumb().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
		greenBar.getProgressDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
		greenBar.getThumb().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
		blueBar.getProgressDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
		blueBar.getThumb().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);

		DisplayMetrics dm = dialogView.getResources().getDisplayMetrics();
		int xSpace = Math.min(dm.widthPixels, dm.heightPixels) / 15;

		// The swatch height in pixels, shared by both rows.
		int ySpace = getResources().getDimensionPixelSize(R.dimen.dp_min);

		int numberOfSteps = PRESET_COLORS.length;

		LinearLayout preset = dialogView.findViewById(R.id.preset);
		LinearLayout gradient = dialogView.findViewById(R.id.gradient);
		// Both params give weight 1, so with width 0 the swatches split each row equally. Only ll
		// has a left margin, so gaps appear between swatches but not before the first one.
		LinearLayout.LayoutParams firstLL = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		ViewGroup.MarginLayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

		ll.setMargins(getResources().getDimensionPixelSize(R.dimen.dp_1), 0, 0, 0);
		View.OnClickListener clickPreSets = new PresetColorClickListener(this);
		View.OnClickListener clickGradient = new GradientClickListener(this);

		for (int i = 0; i < numberOfSteps; i++) {
			TextView ColorPres = new TextView(dialogView.getContext());
			ColorPres.setHeight(ySpace);
			ColorPres.setWidth(0);
			ColorPres.setBackgroundColor(0xFF000000 | PRESET_COLORS[i]);
			// The tag keeps the swatch's opaque color next to its background.
			ColorPres.setTag(0xFF000000 | PRESET_COLORS[i]);
			ColorPres.setOnClickListener(clickPreSets);
			ColorPres.setContentDescription(getString(R.string.colors));
			if (i == 0) {
				preset.addView(ColorPres, firstLL);
			} else {
				preset.addView(ColorPres, ll);
			}

			TextView gradientPres = new TextView(dialogView.getContext());
			gradientPres.setHeight(ySpace);
			gradientPres.setWidth(0);
			gradientPres.setOnClickListener(clickGradient);
			// 0 is the starting old color that applyGradient animates from.
			gradientPres.setTag(0);
			gradientPres.setContentDescription(getString(R.string.colors));
			if (i == 0) {
				gradient.addView(gradientPres, firstLL);
			} else {
				gradient.addView(gradientPres, ll);
			}
		}
		// The gradient row first shows the scale built on the first preset.
		applyGradient(PRESET_COLORS[0]);

		// The negative button has no listener, so Cancel or a back press closes the dialog with no
		// setting changed.
		return builder.setView(dialogView).setTitle(title).setCancelable(true).setPositiveButton(android.R.string.ok, new ColorDialogOkListener(this)).setNegativeButton(android.R.string.cancel, null).create();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Any bar change, from the user or not, rebuilds the preview from all three bars.
		preview.setBackgroundColor(Color.argb(255, redBar.getProgress(), greenBar.getProgress(), blueBar.getProgress()));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
