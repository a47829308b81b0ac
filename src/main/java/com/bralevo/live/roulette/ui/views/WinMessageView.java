/*
 * A label for the winning number: setWinNumber picks a background drawable by the number's colour
 * (red, black or green), then shows the number as text. Any other colour value leaves the current
 * background unchanged.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.roulette.utils.RouletteUtils;

public class WinMessageView extends TextView {

	public WinMessageView(Context context) {
		super(context);
	}
	
	public WinMessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public WinMessageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setWinNumber(int num) 
	{
		switch (RouletteUtils.getNumColor(num))
		{
			case RED:
			{
				setBackgroundResource(R.drawable.win_number_red);
				break;
			}
	
			case GREEN:
			{
				setBackgroundResource(R.drawable.win_number_zero);
				break;
			}
			
			case BLACK:
			{
				setBackgroundResource(R.drawable.win_number_black);
				break;
			}
		}
        
		setText(String.valueOf(num));
	}

}
