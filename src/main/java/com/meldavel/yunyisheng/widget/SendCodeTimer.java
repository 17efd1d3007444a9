/*
 * Runs a sixty-second countdown tied to a button. Each one-second tick disables the button and
 * shows the remaining seconds. onFinish restores the text, text colour and background captured by
 * bind, then re-enables the button. bind must run before start, since both callbacks return early
 * while context or button is null.
 */
package com.meldavel.yunyisheng.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.widget.Button;

public class SendCodeTimer extends CountDownTimer{
	
	private Context context;
	
	private Button button;
	
	private String originalText;
	
	private int originalTextColor;
	
	private Drawable originalBackground;
	
	private Drawable tickBackground;

	public SendCodeTimer() {
		super(60000, 1000);
	}
	
	public void bind(Context context, Button button) {
		this.context = context;
		this.button = button;
		originalText = this.button.getText().toString();
		originalBackground = this.button.getBackground();
		// Equal to the original background, so the button's background stays unchanged during the
		// countdown.
		tickBackground = originalBackground;
		originalTextColor = this.button.getCurrentTextColor();
	}

	@Override
	public void onFinish() {
		if (context == null || button == null) {
			return;
		}
		button.setText(originalText);
		button.setTextColor(originalTextColor);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        button.setBackground(originalBackground);
		}
		else {
			button.setBackgroundDrawable(originalBackground);
		}
        
        button.setClickable(true);
	}

	@Override
	public void onTick(long ms) {
		if (context == null || button == null) {
			return;
		}
		button.setClickable(false);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        button.setBackground(tickBackground);
		}
		else {
			button.setBackgroundDrawable(tickBackground);
		}
        
        button.setTextColor(context.getResources().getColor(android.R.color.white));
        // Integer division truncates, so 59400 ms remaining shows 59.
        button.setText("已发送(" + ms / 1000 + ")");
	}
}
