/*
 * Pairs one image view with a regular and a selected bitmap and swaps between them. switchOn shows
 * the selected bitmap over a shine background, and switchOff restores the regular bitmap with a
 * transparent background.
 */
package com.bralevo.live.roulette;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.bralevo.live.R;

public class RoundDeskButton {

	public final ImageView view;
	public final Bitmap regularImg;
	public final Bitmap selectedImg;

	public RoundDeskButton(ImageView view, Bitmap regularImg, Bitmap selectedImg) {
		this.view = view;
		this.regularImg = regularImg;
		this.selectedImg = selectedImg;
	}

	public void switchOn() {
		view.setImageBitmap(selectedImg);
		view.setBackgroundResource(R.drawable.rlt_neighbor_but_shine);
	}
	
	public void switchOff() {
		view.setImageBitmap(regularImg);
		view.setBackgroundColor(Color.TRANSPARENT);
	}
	
}
