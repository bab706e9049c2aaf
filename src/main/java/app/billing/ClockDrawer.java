package app.billing;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.BatteryManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Draws the analog clock for every clock of the app. The part that changes once a minute (dial,
 * texts, hour and minute hands) is drawn by reload into minuteLayer; renderDial only adds the
 * second hand on a copy, so a frame each second stays cheap.
 */
public final class ClockDrawer {
	/** Set by ApplicationMy from the system setting; picks the digital time format. */
	public static boolean is24HourFormat;

	/** Smallest side, in px, the dial bitmap is drawn at (dimen clock_min_size). */
	public static int minClockSize;

	/** Last drawn time, set by the callers; a minute of -1 makes them reload. */
	public int minute = -1, second = -1;

	/** Stored from reload for the callers that pass it back. */
	public int mode;

	/** Surface size from setSize. */
	private int width, height;

	/** The once-a-minute part of the face. */
	private Bitmap minuteLayer;

	/** minuteLayer plus the second hand, returned by renderDial. */
	private Bitmap frame;

	private final Canvas canvas = new Canvas();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	/** Filters the scaled face in drawFace; read-only, so every thread may share it. */
	private static final Paint FACE_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	private static final String[] ROMAN =
			{"XII", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI"};

	/** Slot positions, clockwise from the top: slot 0 top, 1 right, 2 bottom, 3 left. */
	private static final int[] SLOT_X = {0, 1, 0, -1};
	private static final int[] SLOT_Y = {-1, 0, 1, 0};

	public final void setSize(int width, int height) {
		int oldSide = side();
		this.width = width;
		this.height = height;
		// A new side needs a new dial; otherwise the old one would stay until the minute changes.
		if (side() != oldSide) minute = -1;
	}

	/** Side of the square dial bitmap: the shorter side of the surface, at least minClockSize. */
	private int side() {
		int side = Math.max(Math.min(width, height), minClockSize);
		// Before any size and without the dimen, a small default still gives a valid bitmap.
		return side > 0 ? side : 64;
	}

	private void ensureBitmaps() {
		int side = side();
		if (minuteLayer == null || minuteLayer.getWidth() != side) {
			// The old bitmaps are not recycled: a caller may still hold the last frame.
			minuteLayer = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
			frame = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		}
	}

	/**
	 * Redraws the part of the face that changes once a minute, for the time now. preview is
	 * passed by every caller but changes nothing in the drawing.
	 */
	public final void reload(Context context, int mode, WallpaperSettings settings, boolean preview) {
		this.mode = mode;
		ensureBitmaps();
		minuteLayer.eraseColor(0);
		canvas.setBitmap(minuteLayer);

		float c = minuteLayer.getWidth() / 2f;
		// One pixel of margin on every side, which getOddSize leaves out.
		float r = c - 1;
		Typeface face = settings.serifFont ? Typeface.SERIF : Typeface.SANS_SERIF;
		Typeface bold = Typeface.create(face, Typeface.BOLD);
		Calendar now = Calendar.getInstance();

		fill(settings.colorDial);
		canvas.drawCircle(c, c, r, paint);
		drawMarks(settings.dialType, c, r, settings.color2, bold);

		String ring = settings.ringText;
		if (ring != null && ring.length() > 0) drawRing(ring, c, r, settings.color2, face);

		for (int i = 0; i < 4; i++) {
			drawSlot(context, settings.slots[i], c + SLOT_X[i] * r * 0.42f, c + SLOT_Y[i] * r * 0.42f,
					r, settings.color2, face, now);
		}

		String logo = settings.logoText;
		if (logo != null && logo.length() > 0) text(logo, c, c - r * 0.25f, r * 0.1f, settings.color2, face);

		if (settings.showDigitalClock) {
			String time = new SimpleDateFormat(is24HourFormat ? "HH:mm" : "h:mm").format(now.getTime());
			text(time, c, c + r * 0.25f, r * 0.15f, settings.color2, bold);
		}

		int hour = now.get(Calendar.HOUR);
		int min = now.get(Calendar.MINUTE);
		// The hour hand moves on between the hours, half a degree a minute.
		drawHand(settings, (hour + min / 60f) * 30f, r * 0.5f, r * 0.1f, c, r);
		drawHand(settings, min * 6f, r * 0.8f, r * 0.07f, c, r);
		fill(settings.color1);
		canvas.drawCircle(c, c, r * 0.065f, paint);

		canvas.setBitmap(null);
	}

	/** The frame for the time in the minute and second fields, with the second hand if shown. */
	public final Bitmap renderDial(WallpaperSettings settings) {
		ensureBitmaps();
		// Without a second hand the frame is the minute layer itself: no copy needed.
		if (!settings.showSecondHand) return minuteLayer;

		frame.eraseColor(0);
		canvas.setBitmap(frame);
		canvas.drawBitmap(minuteLayer, 0, 0, null);

		float c = frame.getWidth() / 2f;
		float r = c - 1;
		canvas.save();
		canvas.rotate(second * 6f, c, c);
		stroke(settings.color3, Math.max(1f, r * 0.015f));
		paint.setStrokeCap(Paint.Cap.ROUND);
		canvas.drawLine(c, settings.handTail ? c + r * 0.2f : c, c, c - r * 0.88f, paint);
		canvas.restore();
		fill(settings.color3);
		canvas.drawCircle(c, c, r * 0.035f, paint);

		canvas.setBitmap(null);
		return frame;
	}

	/**
	 * Draws the frame at settings.getOddSize(dial), centred on the canvas and moved by dialDx and
	 * dialDy. Only the inside of the 1px margin is scaled, so size 100 draws it nearly 1:1.
	 */
	public static void drawFace(Canvas canvas, WallpaperSettings settings, Bitmap dial) {
		int size = settings.getOddSize(dial);
		// A dialSize of 0 gives -1: nothing to draw.
		if (size <= 0) return;
		int left = (canvas.getWidth() - size) / 2 + settings.dialDx;
		int top = (canvas.getHeight() - size) / 2 + settings.dialDy;
		Rect src = new Rect(1, 1, dial.getWidth() - 1, dial.getHeight() - 1);
		Rect dst = new Rect(left, top, left + size, top + size);
		canvas.drawBitmap(dial, src, dst, FACE_PAINT);
	}

	//-------------------------------------------------------------------------
	//	Dial

	/** Hour marks of the seven dials, each of a different kind so the dials tell apart. */
	private void drawMarks(int type, float c, float r, int color, Typeface bold) {
		switch (type) {
			case 0:
				// Twelve bold bars.
				for (int i = 0; i < 12; i++) bar(i * 30f, c, r * 0.78f, r * 0.95f, r * 0.045f, color);
				break;
			case 1:
				// Sixty minute ticks, the hours bold, inside a thin rim.
				for (int i = 0; i < 60; i++) {
					if (i % 5 == 0) bar(i * 6f, c, r * 0.8f, r * 0.95f, r * 0.035f, color);
					else bar(i * 6f, c, r * 0.89f, r * 0.95f, r * 0.012f, color);
				}
				stroke(color, r * 0.012f);
				canvas.drawCircle(c, c, r * 0.97f, paint);
				break;
			case 2:
				// Arabic numerals 1 to 12.
				for (int i = 0; i < 12; i++) {
					numeral(String.valueOf(i == 0 ? 12 : i), i, c, r * 0.78f, r * 0.19f, color, bold);
				}
				break;
			case 3:
				// Roman numerals inside a thin rim.
				for (int i = 0; i < 12; i++) numeral(ROMAN[i], i, c, r * 0.78f, r * 0.15f, color, bold);
				stroke(color, r * 0.012f);
				canvas.drawCircle(c, c, r * 0.95f, paint);
				break;
			case 4:
				// Dots, larger at the quarters.
				fill(color);
				for (int i = 0; i < 12; i++) {
					double a = Math.toRadians(i * 30);
					canvas.drawCircle(c + (float) Math.sin(a) * r * 0.85f,
							c - (float) Math.cos(a) * r * 0.85f,
							i % 3 == 0 ? r * 0.075f : r * 0.045f, paint);
				}
				break;
			case 5:
				// Numerals 12, 3, 6 and 9, short ticks at the other hours.
				for (int i = 0; i < 12; i++) {
					if (i % 3 == 0) numeral(String.valueOf(i == 0 ? 12 : i), i, c, r * 0.76f, r * 0.24f, color, bold);
					else bar(i * 30f, c, r * 0.84f, r * 0.95f, r * 0.03f, color);
				}
				break;
			case 6:
			default:
				// A double ring with bold bars inside it.
				stroke(color, r * 0.015f);
				canvas.drawCircle(c, c, r * 0.96f, paint);
				canvas.drawCircle(c, c, r * 0.89f, paint);
				for (int i = 0; i < 12; i++) bar(i * 30f, c, r * 0.7f, r * 0.86f, r * 0.065f, color);
				break;
		}
	}

	/** A radial bar at angle degrees from 12 o'clock, from radius from to radius to. */
	private void bar(float angle, float c, float from, float to, float width, int color) {
		stroke(color, width);
		canvas.save();
		canvas.rotate(angle, c, c);
		canvas.drawLine(c, c - from, c, c - to, paint);
		canvas.restore();
	}

	/** Upright text centred on radius rr at hour position hour. */
	private void numeral(String s, int hour, float c, float rr, float size, int color, Typeface face) {
		double a = Math.toRadians(hour * 30);
		text(s, c + (float) Math.sin(a) * rr, c - (float) Math.cos(a) * rr, size, color, face);
	}

	/** A thin ring with the text set on it, centred at the top. */
	private void drawRing(String ring, float c, float r, int color, Typeface face) {
		stroke(color, Math.max(1f, r * 0.01f));
		canvas.drawCircle(c, c, r * 0.56f, paint);

		float rr = r * 0.58f;
		path.reset();
		// Starts at 6 o'clock and runs clockwise, so the top is halfway along and the text can
		// take almost the whole ring.
		path.addArc(new RectF(c - rr, c - rr, c + rr, c + rr), 90f, 359f);
		fill(color);
		paint.setTypeface(face);
		paint.setTextSize(r * 0.08f);
		paint.setTextAlign(Paint.Align.LEFT);
		float half = (float) Math.PI * rr;
		canvas.drawTextOnPath(ring, path, half - paint.measureText(ring) / 2, 0, paint);
	}

	/** One info slot: 0 a line, 1 weekday, 2 battery level, 3 month, 4 day of month. */
	private void drawSlot(Context context, int value, float x, float y, float r, int color,
						  Typeface face, Calendar now) {
		String s;
		switch (value) {
			case 0:
				stroke(color, Math.max(1f, r * 0.02f));
				canvas.drawLine(x - r * 0.08f, y, x + r * 0.08f, y, paint);
				return;
			case 1:
				s = new SimpleDateFormat("EEE").format(now.getTime());
				break;
			case 2:
				// A null receiver only reads the sticky broadcast, so nothing stays registered.
				Intent battery = context.registerReceiver(null,
						new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
				int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
				int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
				s = level < 0 || scale <= 0 ? "--%" : (level * 100 / scale) + "%";
				break;
			case 3:
				s = new SimpleDateFormat("MMM").format(now.getTime());
				break;
			default:
				s = String.valueOf(now.get(Calendar.DAY_OF_MONTH));
				break;
		}
		text(s, x, y, r * 0.12f, color, face);
	}

	//-------------------------------------------------------------------------
	//	Hands

	/**
	 * One hour or minute hand of settings.handsType, pointing at angle degrees from 12 o'clock.
	 * Each type has its own shape so the seven styles tell apart.
	 */
	private void drawHand(WallpaperSettings settings, float angle, float length, float w, float c, float r) {
		float tip = c - length;
		// With handTail the hand goes on behind the centre.
		float end = settings.handTail ? c + r * 0.16f : c;
		canvas.save();
		canvas.rotate(angle, c, c);
		int color = settings.color1;
		switch (settings.handsType) {
			case 0:
				// A thin line.
				stroke(color, w * 0.45f);
				paint.setStrokeCap(Paint.Cap.ROUND);
				canvas.drawLine(c, end, c, tip, paint);
				break;
			case 1:
				// Tapered to a point.
				fill(color);
				path.reset();
				path.moveTo(c - w * 0.6f, end);
				path.lineTo(c, tip);
				path.lineTo(c + w * 0.6f, end);
				path.close();
				canvas.drawPath(path, paint);
				break;
			case 2:
				// A shaft with a notched arrow head.
				stroke(color, w * 0.3f);
				canvas.drawLine(c, end, c, c - length * 0.72f, paint);
				fill(color);
				path.reset();
				path.moveTo(c, tip);
				path.lineTo(c + w * 0.8f, c - length * 0.66f);
				path.lineTo(c, c - length * 0.74f);
				path.lineTo(c - w * 0.8f, c - length * 0.66f);
				path.close();
				canvas.drawPath(path, paint);
				break;
			case 3:
				// A wide bar.
				fill(color);
				canvas.drawRect(c - w * 0.5f, tip, c + w * 0.5f, end, paint);
				break;
			case 4:
				// A lozenge, widest at a third of its length.
				fill(color);
				path.reset();
				path.moveTo(c, end + w * 0.3f);
				path.lineTo(c - w * 0.75f, c - length * 0.3f);
				path.lineTo(c, tip);
				path.lineTo(c + w * 0.75f, c - length * 0.3f);
				path.close();
				canvas.drawPath(path, paint);
				break;
			case 5:
				// An outlined bar, hollow inside.
				stroke(color, w * 0.22f);
				paint.setStrokeJoin(Paint.Join.ROUND);
				canvas.drawRect(c - w * 0.45f, tip, c + w * 0.45f, end, paint);
				break;
			case 6:
			default:
				// A line with a disc near the tip.
				stroke(color, w * 0.3f);
				canvas.drawLine(c, end, c, tip, paint);
				fill(color);
				canvas.drawCircle(c, c - length * 0.8f, w * 0.65f, paint);
				break;
		}
		if (settings.showHandMarker) {
			// The hands must stand out against the dial, so a stripe of the dial colour stands out
			// against them; the hollow hand shows the dial, so it gets color3 instead.
			stroke(settings.handsType == 5 ? settings.color3 : settings.colorDial, Math.max(1f, w * 0.18f));
			paint.setStrokeCap(Paint.Cap.ROUND);
			canvas.drawLine(c, c - length * 0.35f, c, c - length * 0.72f, paint);
		}
		canvas.restore();
	}

	//-------------------------------------------------------------------------
	//	Paint set-up

	private void fill(int color) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
	}

	private void stroke(int color, float width) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(width);
		// Every stroke starts square-ended and sharp-cornered; a caller sets round after this.
		paint.setStrokeCap(Paint.Cap.BUTT);
		paint.setStrokeJoin(Paint.Join.MITER);
	}

	/** Text centred on x and on y (not on its baseline). */
	private void text(String s, float x, float y, float size, int color, Typeface face) {
		fill(color);
		paint.setTypeface(face);
		paint.setTextSize(size);
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics fm = paint.getFontMetrics();
		canvas.drawText(s, x, y - (fm.ascent + fm.descent) / 2, paint);
	}
}
