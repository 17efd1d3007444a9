/*
 * Draws a ring stroked with a sweep gradient, a fixed grey heading at the centre and, below it,
 * the caller's text in the configured colour and size. Colours, text size, ring width and max come
 * from XML attributes read in the constructor. setText redraws through postInvalidate, while the
 * other setters only store values for the next draw.
 */
package com.meldavel.yunyisheng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.meldavel.yunyisheng.R;

@SuppressWarnings("deprecation")
public class RoundProgressBar extends View {

	private Paint paint;

	private int cricleColor;

	private int textColor;

	private float textSize;

	private float roundWidth;

	private int max;

	private String text;

	Context context;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();

		// The defaults apply when an attribute is missing. roundProgressColor is not read.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

		cricleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);

		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);

		// Attribute dimensions are converted to pixels, but the fallbacks 15 and 5 are used as raw
		// pixels.
		textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 15);

		roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);

		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_valueMax, 100);

		mTypedArray.recycle();

		text = "";

		this.context = context;
	}

	/**
	 * Converts dp to pixels, rounding to the nearest: 14dp at density 2.75 gives 38.5 + 0.5,
	 * truncated to 39.
	 */
	public static int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f); 
	}

	public int getCricleColor() {
		return cricleColor;
	}

	public synchronized int getMax() {
		return max;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public String getText() {
		return text;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// 渐变
		SweepGradient mSweepGradient = new SweepGradient(getWidth() / 2, getWidth() / 2, new int[] {
				Color.parseColor("#bb96d5"), Color.parseColor("#ff95c2"), Color.parseColor("#bb96d5") }, null);
		paint.setShader(mSweepGradient);

		// Both axes use the width, so the drawing assumes a view at least as tall as it is wide.
		// Example: width 200 and roundWidth 5 give centre 100 and radius 97. The stroke then
		// reaches 99.5, which keeps the ring inside the edges.
		int centre = getWidth() / 2;
		int radius = (int) (centre - roundWidth / 2);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setAntiAlias(true);

		canvas.drawCircle(centre, centre, radius, paint);

		Log.e("log", String.valueOf(centre));

		// The shared Paint is reset from its ring settings so the text is drawn in a solid colour
		// rather than the gradient.
		paint.setShader(null);
		paint.setStrokeWidth(0);
		paint.setColor(Color.parseColor("#a4a4a4"));
		paint.setTextSize(dp2px(context, 14));
		paint.setTypeface(Typeface.DEFAULT_BOLD);

		String title = "您的体质是";

		float textWidth = paint.measureText(title);

		// The heading baseline sits half a heading height above the centre, and the caller's text
		// baseline one textSize below it. This keeps the two on separate lines.
		canvas.drawText("您的体质是", centre - textWidth / 2, centre - dp2px(context, 14) / 2, paint);

		paint.setColor(textColor);
		paint.setTextSize(textSize);

		textWidth = paint.measureText(text);
		canvas.drawText(text, centre - textWidth / 2, centre + textSize, paint);

	}

	public void setCricleColor(int cricleColor) {
		this.cricleColor = cricleColor;
	}

	/**
	 * Zero is accepted; only a negative value throws.
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public void setText(String text) {
		this.text = text;
		// postInvalidate lets this be called from any thread.
		postInvalidate();
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

}
