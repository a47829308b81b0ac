/*
 * Draws a playing card as an Android view by stretching a background bitmap to the view's size.
 * Unless the card is canceled or hidden, it then draws a large center suit and a face with a small
 * suit in the top-left corner, copied upside-down into the bottom-right corner. Every instance
 * shares one static ResContainer and the screen density, both loaded when the first view is
 * constructed. init copies size, card, hidden and canceled state from a Card and then requests a
 * redraw. The measured size comes from fixed dimensions when both are set, otherwise from the
 * background bitmap scaled by the CardSize factor.
 */
package com.bralevo.live.ui.views.cards;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.Card.Color;
import com.bralevo.live.core.api.Card.Face;
import com.bralevo.live.core.api.Card.Suit;

public class CardView extends View {

	public static final String LOG_TAG = "CardView";
	/**
	 * Set only by the first view to run initResources; later views reuse these values, so density
	 * comes from that first context's display.
	 */
	private static ResContainer resContainer = null;
	private static float density;
	
	/**
	 * scaleFactor multiplies background pixel sizes when measuring and in
	 * getCardWidth/getCardHeight, and also the corner inset in onDraw; for example _zoom_selected
	 * turns a 200px-wide background into 240.
	 */
	public static enum CardSize {
		_dialogs( 0.7f ),
		_overlay( 0.5f ),
		_overlay_tablet( 0.7f ),
		_overlay_4x3( 0.5f ),
		_overlay_bj_4x3( 0.42f ),
		split_zoom( 0.79f ),
		_zoom( 1f ),
		_zoom_selected( 1.2f ),
		hilo_center( 1.8f ),
		hilo_snap_tablet( 0.32f ),
		simple_mode( 1.5f ),
		simple_mode_tablet( 0.6f ),
		simple_mode_tablet_4x3( 0.55f ),
		;
		public final float scaleFactor;
		private CardSize( final float scaleFactor ) {
			this.scaleFactor = scaleFactor;
		}
	};
	
	private CardSize cardSize = CardSize._dialogs;
	
	private boolean isHidden = false;
	
	private boolean canceled;
	
	/**
	 * Card background states
	 */
	public static enum CardState {
		SHOWN,
		HIDDEN,
		CANCELED
	}
	
	public CardView( final Context context, final AttributeSet attrs, final int defStyle ) {
		super( context, attrs, defStyle );
		initResources();
	}

	public CardView( final Context context, final AttributeSet attrs ) {
		super( context, attrs );
		initResources();
	}
	
	public CardView( final Context context ) {
		super( context );
		initResources();
	}
	
	/**
	 * The container must exist before setCard runs, because setCard looks up its bitmaps there; in
	 * the layout editor a ten of diamonds is shown so the preview is not blank.
	 */
	private void initResources() {
		if( resContainer == null ) {
			resContainer = new ResContainer( getContext().getResources() );
			density = getContext().getResources().getDisplayMetrics().density;
		}
		// default
		bcgBitmap = resContainer.getBackgroundBitmap( CardState.SHOWN );
		
		if( isInEditMode() ) {
			setCard( Suit.DIAMONDS, Face._10 );
		}
	}
	
	/**
	 * Multiplies by the screen density and truncates, so with density 2.0 an input of 3 gives 6.
	 */
	private int getDip( final int px ) {
		return (int)( px * density );
	}
	
	/**
	 * Sets every piece of state from the card first, then redraws once.
	 */
	public void init( final Card cardDetails, final CardSize cardSize ) {
		setSize( cardSize );
		setCard( cardDetails.getSuit(), cardDetails.getFace() );
		setHidden( cardDetails.isHidden() );
		setCanceled( cardDetails.isCanceled() );
		invalidate();
	}
	
	@Override
	protected void onMeasure( final int widthMeasureSpec, final int heightMeasureSpec ) {
		super.onMeasure( widthMeasureSpec, heightMeasureSpec );

		// Both fixed values must be non-negative, otherwise the view falls back to the scaled
		// background; a 100x140 bitmap with _overlay (0.5) measures 50x70.
		if( width >= 0 && height >= 0 ) {
			setMeasuredDimension( width, height );
		} else {
			setMeasuredDimension( getScaled( bcgBitmap.getWidth() ), getScaled( bcgBitmap.getHeight() ) );
		}        
	}
	
	private int getScaled( final int value ) {
		return (int)( cardSize.scaleFactor * value );
	}
	
	private Bitmap bcgBitmap;
	private Bitmap faceBitmap;
	private Bitmap suitBitmap;
	private Matrix matrix	= new Matrix();
	private Paint paint		=  new Paint();
	
	@Override
	protected void onDraw( final Canvas canvas ) {
		super.onDraw( canvas );
		final int w		= this.getWidth();
		final int h		= this.getHeight();
		float scaleX	= 0;
		float scaleY	= 0;
		
		// background
		scaleX	= (float)w / bcgBitmap.getWidth();
		scaleY	= (float)h / bcgBitmap.getHeight();
		matrix.reset();
		matrix.postScale( scaleX, scaleY );
		paint.reset();
		paint.setAntiAlias( true );
		canvas.drawBitmap( bcgBitmap, matrix, paint );
		if( isCanceled() ) {
			final Bitmap canceledBitmap	= resContainer.getBackgroundBitmap( CardState.CANCELED );
			matrix.reset();
			// The canceled mark is drawn at its own pixel size, centered by integer division, and
			// takes the place of the suit and face symbols.
			matrix.postTranslate( ( w - canceledBitmap.getWidth() ) / 2, ( h - canceledBitmap.getHeight() ) / 2 );
			canvas.drawBitmap( canceledBitmap, matrix, paint );
		} else {
			// Both bitmaps come from setCard; a hidden card shows only the back background.
			if( faceBitmap != null && suitBitmap != null && !isHidden() ) {
				// center suit
				final float suitScale	= 0.33f;
				final float heightScale	= 0.31f;
				// The center suit takes 33% of the width and 31% of the height, then is shifted by
				// half the leftover space on each axis so it sits centered.
				scaleX	= suitScale * w / suitBitmap.getWidth();
				scaleY	= heightScale * h / suitBitmap.getHeight();
				matrix.reset();
				matrix.postScale( scaleX, scaleY );
				matrix.postTranslate( ( w - suitBitmap.getWidth() * scaleX ) / 2, ( h - suitBitmap.getHeight() * scaleY ) / 2 );
				canvas.drawBitmap( suitBitmap, matrix, paint );
				
				// corner face with small suit below it, mirrored in the opposite corner
				final float faceScaleX	= 0.28f * w / faceBitmap.getWidth();
				final float faceScaleY	= 0.25f * h / faceBitmap.getHeight();
				final float suitScaleX	= 0.2f * w / suitBitmap.getWidth();
				final float suitScaleY	= 0.2f * h / suitBitmap.getHeight();
				
				final int faceTranslateX	= getScaled( getDip( 3 ) );
				final int faceTranslateY	= getScaled( getDip( 3 ) );
				// Centers the small suit under the face: with w=100 the face is 28px wide and the
				// suit 20px wide, so the suit starts 4px right of the face. Its top sits 1
				// density-scaled pixel below the face.
				final int suitTranslateX	= faceTranslateX + (int)( (faceBitmap.getWidth() * faceScaleX - suitBitmap.getWidth() * suitScaleX) / 2 );
				final int suitTranslateY	= (int)( faceBitmap.getHeight() * faceScaleY ) + faceTranslateY + getDip( 1 );
				
				
				matrix.reset();
				matrix.postScale( faceScaleX, faceScaleY );
				matrix.postTranslate( faceTranslateX, faceTranslateY );
				canvas.drawBitmap( faceBitmap, matrix, paint );
				// Rotating the same matrix 180 degrees about the view center places an upside-down
				// copy in the opposite corner.
				matrix.postRotate( 180, w / 2, h / 2 );
				canvas.drawBitmap( faceBitmap, matrix, paint );
				
				matrix.reset();
				matrix.postScale( suitScaleX, suitScaleY );
				matrix.postTranslate( suitTranslateX, suitTranslateY );
				canvas.drawBitmap( suitBitmap, matrix, paint );
				matrix.postRotate( 180, w / 2, h / 2 );
				canvas.drawBitmap( suitBitmap, matrix, paint );
			}
		}
	}
	
	/**
	 * Unlike onMeasure, each dimension is checked on its own, so one fixed value is still used
	 * when the other is -1.
	 */
	public int getCardHeight() {
		return height >= 0 ? height : getScaled( bcgBitmap.getHeight() );
	}
	
	public int getCardWidth() {
		return width >= 0 ? width : getScaled( bcgBitmap.getWidth() );
	}
	
	public void setSize( final CardSize cardSize ) {
		this.cardSize =	cardSize;
	}
	
	public CardSize getCardSize() {
		return this.cardSize;
	}
	
	private Face _face;
	public Face getFace() {
		return _face;
	}
	
	private Suit _suit;
	public void setCard( final Suit suit, final Face face ) {
		this._suit	= suit;
		this._face	= face;
		suitBitmap	= resContainer.getSuitBitmap( suit );
		faceBitmap	= resContainer.getFaceBitmap( face, suit );
	}
	
	public Suit getSuit() {
		return this._suit;
	}
	
	/**
	 * The background bitmap only changes when the flag actually flips, and no redraw is requested
	 * here.
	 */
	public void setHidden( final boolean isHidden ) {
		if( isHidden != this.isHidden ) {
			this.isHidden = isHidden;
			if( isHidden ) {
				bcgBitmap	= resContainer.getBackgroundBitmap( CardState.HIDDEN );
			} else {
				bcgBitmap	= resContainer.getBackgroundBitmap( CardState.SHOWN );
			}
		}
	}
	
	public boolean isHidden() {
		return isHidden;
	}
	
	/**
	 * -1 means unset; resetFixedDimensions restores this.
	 */
	private int width	= -1;
	private int height	= -1;
	public void setFixedDimensions( final int w, final int h ) {
		width	= w;
		height	= h;
	}
	
	/**
	 * Keeps the background's aspect ratio using integer math, multiplying before dividing: a
	 * 100x140 background with w=50 gives height 70.
	 */
	public void setFixedDimensions( final int w ) {
		width	= w;
		height	= bcgBitmap.getHeight() * w / bcgBitmap.getWidth();
	}
	
	public void resetFixedDimensions() {
		width	= -1;
		height	= -1;
	}
	
	public boolean isCanceled() {
		return canceled;
	}
	
	public void setCanceled( final boolean canceled ) {
		if( this.canceled != canceled ) {
			this.canceled	= canceled;
		}
	}
	
	/**
	 * Decodes every bitmap up front, storing them in arrays that follow the order of the enums'
	 * values().
	 */
	static class ResContainer { 

		private final Bitmap BCG_FRONT;
		private final Bitmap BCG_BACK;
		private final Bitmap BCG_CANCELED;
		
		private final Bitmap[] SUIT;
		private final Bitmap[] FACE_BLACK;
		private final Bitmap[] FACE_RED;
		
		ResContainer( final Resources resources ) {
			BCG_FRONT	= BitmapFactory.decodeResource( resources, R.drawable.bjk_card_front_background );
			BCG_BACK	= BitmapFactory.decodeResource( resources, R.drawable.bjk_card_back_background );
			BCG_CANCELED= BitmapFactory.decodeResource( resources, R.drawable.history_canceled );
			
			final Suit[] suitVals = Suit.values();
			SUIT	= new Bitmap[suitVals.length];
			for( int i = 0; i < suitVals.length; ++i ) {
				SUIT[i]	= BitmapFactory.decodeResource( resources, suitVals[i].resId );
			}
			
			final Face[] faceVals = Face.values();
			FACE_BLACK	= new Bitmap[faceVals.length];
			FACE_RED	= new Bitmap[faceVals.length];
			for( int i = 0; i < faceVals.length; ++i ) {
				FACE_BLACK[i]	= BitmapFactory.decodeResource( resources, faceVals[i].resIdBlack );
				FACE_RED[i]		= BitmapFactory.decodeResource( resources, faceVals[i].resIdRed );
			}
		}
		
		Bitmap getBackgroundBitmap( final CardState state ) {
			Bitmap ret = null;
			switch (state) {
			case SHOWN:
				ret	= BCG_FRONT;
				break;
			case HIDDEN:
				ret	= BCG_BACK;
				break;
			case CANCELED:
				ret	= BCG_CANCELED;
				break;
			default:
				ret	= BCG_FRONT;
				break;
			}
			return ret;
		}
		
		/**
		 * Finds the suit's position by a linear scan; a null or unmatched suit throws
		 * IllegalArgumentException.
		 */
		Bitmap getSuitBitmap( final Suit cardSuit ) {
			final Suit[] suitValues = Suit.values();
			for( int i = 0; i < suitValues.length; ++i ) {
				if( suitValues[i] == cardSuit ) {
					return SUIT[i];
				}
			}
			throw new IllegalArgumentException();
		}
		
		Bitmap getFaceBitmap( final Face cardFace, final Suit cardSuit ) {
			final Face[] faceValues = Face.values();
			for( int i = 0; i < faceValues.length; ++i ) {
				if( faceValues[i] == cardFace ) {
					// The suit's color picks the face set: RED uses the red bitmaps and every
					// other color uses the black ones.
					return cardSuit.cardColor == Color.RED	? FACE_RED[i] : FACE_BLACK[i];
				}
			}
			throw new IllegalArgumentException();
		}
	}
}
