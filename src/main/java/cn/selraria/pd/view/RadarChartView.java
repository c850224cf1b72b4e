/*
 * Draws a radar chart in one onDraw pass: grey rings at quarter steps of a 0 to 100 scale, one
 * spoke per label, the scale numbers up the top spoke and the labels outside the rings. When
 * values were set it then draws a half see-through shape through them and each value's text at its
 * point. addLabel and setChartDataSet only store data, and refresh asks for a redraw. The chart
 * radius is 60% of half the smaller side, so a 400×300 view gets 90 px.
 */
package cn.selraria.pd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import chart.LabelFormatter;
import chart.ValueFormatter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A radar chart: one axis per label, starting at the top and going clockwise, with rings for the
 * scale up to 100 and the values joined into a filled shape. Labels and values pair up by order.
 */
public class RadarChartView extends View {
	/**
	 * Value at the outer ring; a value v sits at v/100 of the radius.
	 */
	private static final double MAX_VALUE = 100;
	/**
	 * With 4 rings they sit at 25, 50, 75 and 100.
	 */
	private static final int RINGS = 4;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<String> labels = new ArrayList<String>();
	/**
	 * Replaced wholesale by setChartDataSet; the i-th value belongs to the i-th label.
	 */
	private List<Double> values = new LinkedList<Double>();
	private final LabelFormatter labelFormatter = new RadarChartLabelFormatter(this);
	private final ValueFormatter valueFormatter = new RadarChartValueFormatter(this);

	public RadarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 12 px per density unit, so 24 px at density 2.
		paint.setTextSize(12 * getResources().getDisplayMetrics().density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void addLabel(String label) {
		labels.add(label);
	}

	public void setChartDataSet(LinkedList<Double> values) {
		this.values = values;
	}

	public void refresh() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = labels.size();
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy) * 0.6f;
		paint.setColor(Color.LTGRAY);
		paint.setStyle(Paint.Style.STROKE);
		for (int ring = 1; ring <= RINGS; ring++) {
			canvas.drawPath(polygon(cx, cy, radius, null, ring / (float) RINGS), paint);
		}
		for (int i = 0; i < count; i++) {
			double angle = angle(i, count);
			canvas.drawLine(cx, cy, cx + radius * (float) Math.cos(angle), cy + radius * (float) Math.sin(angle), paint);
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.DKGRAY);
		for (int ring = 1; ring <= RINGS; ring++) {
			// The scale numbers go straight up from the centre, where the first spoke points;
			// String.valueOf gives text such as 25.0 before formatting.
			canvas.drawText(valueFormatter.format(String.valueOf(MAX_VALUE * ring / RINGS)), cx,
					cy - radius * ring / RINGS, paint);
		}
		// Labels sit one and a half text heights beyond the outer ring; adding half the text size
		// moves the baseline down so the text sits about centred on its point.
		float labelRadius = radius + paint.getTextSize() * 1.5f;
		for (int i = 0; i < count; i++) {
			double angle = angle(i, count);
			canvas.drawText(labels.get(i), cx + labelRadius * (float) Math.cos(angle),
					cy + labelRadius * (float) Math.sin(angle) + paint.getTextSize() / 2, paint);
		}
		// With no values only the grid, scale and labels are drawn.
		if (values.isEmpty()) {
			return;
		}
		// Alpha 0x80 lets the grid show through the fill; the value texts then use the same colour
		// fully opaque.
		paint.setColor(0x80037BFF);
		canvas.drawPath(polygon(cx, cy, radius, values, 1), paint);
		paint.setColor(0xFF037BFF);
		for (int i = 0; i < count; i++) {
			double angle = angle(i, count);
			float r = (float) (radius * values.get(i) / MAX_VALUE);
			canvas.drawText(labelFormatter.format(values.get(i)), cx + r * (float) Math.cos(angle),
					cy + r * (float) Math.sin(angle), paint);
		}
	}

	/** The axes start at the top (-90 degrees) and share the circle evenly. */
	private static double angle(int index, int count) {
		// E.g. with 4 axes: index 0 at -π/2 (top), 1 at 0 (right), 2 at π/2 (bottom), since screen
		// y grows downward, so the order runs clockwise.
		return -Math.PI / 2 + 2 * Math.PI * index / count;
	}

	/** A closed shape through each axis at scale times the radius, or at each value when given. */
	private Path polygon(float cx, float cy, float radius, List<Double> points, float scale) {
		Path path = new Path();
		int count = labels.size();
		for (int i = 0; i < count; i++) {
			double angle = angle(i, count);
			// When points are given, scale is not used.
			float r = radius * (points == null ? scale : (float) (points.get(i) / MAX_VALUE));
			float x = cx + r * (float) Math.cos(angle);
			float y = cy + r * (float) Math.sin(angle);
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		path.close();
		return path;
	}
}
