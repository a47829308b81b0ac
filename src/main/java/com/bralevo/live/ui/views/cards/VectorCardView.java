/*
 * Draws a playing card from canvas shapes and font glyphs: a filled rounded background, a border,
 * a large suit symbol in the centre, and a face-and-suit pair in two opposite corners, with the
 * second pair turned 180 degrees. Every size comes from CardConfig percentages scaled to the
 * view's current size. The face and suit come from XML attributes, given as enum ordinals, or from
 * constructor arguments. One static Paint is shared by every instance, so typeface and colour
 * changes carry over between views.
 */
package com.bralevo.live.ui.views.cards;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.ui.views.cards.CardConfig.Size;
import com.bralevo.live.utils.FontUtils;

public class VectorCardView extends View {
	
	/**
	 * This Paint is static, so a typeface set by one instance's updateFont also applies to every
	 * other instance's drawing.
	 */
	private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Typeface typeface = Typeface.DEFAULT;
	
	private Card card;
	private boolean rotated;
	
	public CardConfig config;

	static {
		PAINT.setTextAlign(Paint.Align.CENTER);
	}

	public VectorCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.VectorCardView);
		
		try {
			rotated = arr.getBoolean(R.styleable.VectorCardView_cmn_rotate, false);
			
			// Face and suit are stored as enum ordinals. A missing value throws
			// IllegalArgumentException, and an ordinal past the end of the enum throws
			// ArrayIndexOutOfBoundsException.
			int id = arr.getInt(R.styleable.VectorCardView_cmn_face, -1);
			if (id < 0)
				throw new IllegalArgumentException("no face set");
			Card.Face face = Card.Face.values()[id];
			
			id = arr.getInt(R.styleable.VectorCardView_cmn_suit, -1);
			if (id < 0)
				throw new IllegalArgumentException("no suite set");
			Card.Suit suit = Card.Suit.values()[id];
			
			card = new Card(suit, face);
		}
		finally {
			arr.recycle();
		}
		
		config = CardsUtils.parseCardConfig(context, attrs);
		updateFont(context);
	}
	
	public VectorCardView(Context context, Card card, CardConfig cardConfig) {
		super(context);
		this.card = card;
		config = cardConfig;
		updateFont(context);
	}

	public VectorCardView(Context context, Card card) {
		this(context, card, CardsUtils.DEFAULT_CONFIG);
	}
	
	public VectorCardView(Context context, Card card, CardConfig cardConfig, boolean rotated) {
		this(context, card, cardConfig);
		this.rotated = rotated;
	}

	/**
	 * A null or empty font name leaves the shared Paint unchanged. If loading the font fails, the
	 * default typeface is set on the Paint instead.
	 */
	private void updateFont(Context c) {
		String s = config.font;
		
		if (!TextUtils.isEmpty(s)) {
			try {
				typeface = FontUtils.getFonts(c, s);
			}
			catch (Exception e) {
				typeface = Typeface.DEFAULT;
			}
			
			PAINT.setTypeface(typeface);
		}
	}
	
	/**
	 * Scales a size given as percentages. For example, 32x32 scaled to a 100x150 card gives 32x48.
	 */
	public Size scale(Size relative, Size to) {
		return new Size(CardsUtils.scale(relative.width, to.width), CardsUtils.scale(relative.height, to.height));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Size actual = new Size(getWidth(), getHeight());
		
		// When the card is rotated, width and height swap so that paddings and corner radii match
		// the upright card.
		int width = (!rotated) ? actual.width : actual.height;
		int height = (rotated) ? actual.width : actual.height;
		
		int paddingLeft = CardsUtils.scale(config.padding.left, width);
		int paddingTop = CardsUtils.scale(config.padding.top, height);
		int paddingRight = CardsUtils.scale(config.padding.right, width);
		int paddingBottom = CardsUtils.scale(config.padding.bottom, height);

		int contentWidth = actual.width - paddingLeft - paddingRight;
		int contentHeight = actual.height - paddingTop - paddingBottom;
		
		if (rotated) {
			canvas.save();
			
			// Drawing is done in the unrotated frame, then turned 90 degrees and rescaled about
			// the centre. For a 200x100 view the aspect is 2: the turn makes the drawing 100 wide
			// and 200 tall, and the x2 and x0.5 scaling brings it back to 200x100.
			float aspect = (float)actual.width / actual.height;
			float pivotX = (float) actual.width / 2;
        	float pivotY = (float) actual.height / 2;
        	canvas.scale(aspect, 1 / aspect, pivotX, pivotY);
        	canvas.rotate(90, pivotX, pivotY);
		}
		
		// Draw background
		PAINT.setStyle(Paint.Style.FILL);
		PAINT.setColor(config.backgroundColor);
		// The fill is inset by the full border width, and the stroke is inset by half of it. A
		// stroke is centred on its path, so half-width inset puts the border exactly between the
		// edge and the fill.
		CardsUtils.drawBackground(canvas, PAINT, config.cornerRadius, actual, width, height, config.borderWidth);

		// Draw border
		PAINT.setStyle(Paint.Style.STROKE);
		PAINT.setColor(config.borderColor);
		PAINT.setStrokeWidth(config.borderWidth);
		CardsUtils.drawBackground(canvas, PAINT, config.cornerRadius, actual, width, height, config.borderWidth / 2);
		
		PAINT.setStyle(Paint.Style.FILL);
		
		// The large suit is centred in the padded content area.
		Size bigSuiteSize = scale(config.bigSuiteSize, actual);
		Rect bigSuiteRect = makeRect(contentWidth / 2 + paddingLeft, contentHeight / 2 + paddingTop, bigSuiteSize);
		drawSuite(canvas, bigSuiteRect, true, false);
		
		Size faceSize = scale(config.faceSize, actual);
		Size suiteSize = scale(config.smallSuiteSize, actual);
		int faceSuitePadding = CardsUtils.scale(config.faceSuitePadding, actual.height);

		// Centring both corner glyphs on half the wider of the face and small suit puts them on
		// one shared column.
		int x = Math.max(faceSize.width, suiteSize.width) / 2;
		
		// draw face near corner
		Rect faceRect = makeRect(paddingLeft + x, faceSize.height / 2 + paddingTop, faceSize);
		drawFace(canvas, faceRect, true, false);

		// draw suite under face
		Rect suiteRect = makeRect(paddingLeft + x, faceSize.height + paddingTop + faceSuitePadding + suiteSize.height / 2, suiteSize);
		drawSuite(canvas, suiteRect, true, false);
		
		// draw reversed face near opposite corner
		Rect rFaceRect = makeRect(paddingLeft + contentWidth - x, paddingTop + contentHeight - faceSize.height / 2, faceSize);
		drawFace(canvas, rFaceRect, true, true);
		
		// draw reversed suite above reversed face
		Rect rSuiteRect = makeRect(paddingLeft + contentWidth - x, paddingTop + contentHeight - faceSize.height - faceSuitePadding - suiteSize.height / 2, suiteSize);
		drawSuite(canvas, rSuiteRect, true, true);
		
		if (rotated)
			canvas.restore();
	}
	
	public void setCard(Card card) {
		this.card = card;
		invalidate();
	}
	
	public Card getCard() {
		return card;
	}
	
	private static Rect makeRect(int x, int y, Size size) {
		return makeRect(x, y, size.width, size.height);
	}
	
	private static Rect makeRect(int x, int y, int width, int height) {
		// The rectangle is centred on (x, y). Integer halving drops a pixel for odd sizes: a width
		// of 21 at x = 50 gives 40 to 60.
		return new Rect(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
	}
	
	private void drawFace(Canvas canvas, Rect dst, boolean adjustWidth, boolean reverse) {
		drawText(canvas, card.getSuit().getColor(config), card.getFace().getCharCode(), dst, adjustWidth, reverse);
	}
	
	private void drawSuite(Canvas canvas, Rect dst, boolean adjustWidth, boolean reverse) {
		drawText(canvas, card.getSuit().getColor(config), card.getSuit().getCharCode(), dst, adjustWidth, reverse);
	}
	
	private void drawText(Canvas canvas, int paintColor, char text, Rect dst, 
			boolean adjustWidth, boolean reverse) {
		drawText(canvas, paintColor, new char[]{text}, dst, adjustWidth, reverse);
	}
	
	private void drawText(Canvas canvas, int paintColor, char[] text, Rect dst, 
			boolean adjustWidth, boolean reverse) {
		PAINT.setColor(paintColor);
		drawText(canvas, PAINT, text, dst, adjustWidth, reverse);
	}
	
	private static void drawText(Canvas canvas, Paint paint, char[] text, Rect dst, 
			boolean adjustWidth, boolean reverse) {
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length, bounds);
		// The text size is scaled so the glyph's bounds are exactly as tall as dst. For example,
		// bounds 10 px tall at size 20 with a dst height of 30 give size 60.
		paint.setTextSize(paint.getTextSize() / bounds.height() * dst.height());
		if (adjustWidth) {
			paint.getTextBounds(text, 0, text.length, bounds);
			// Stretches the glyph horizontally to fill dst. The scale is reset to 1 after drawing
			// because the Paint is shared, but the text size is left as it is.
			float adjustScaleX = (dst.width()) / (float)bounds.width();
			paint.setTextScaleX(adjustScaleX);
		}
		if (reverse) {
			canvas.save();
			canvas.rotate(180, dst.centerX(), dst.centerY());
		}
		// Ascent is negative and descent is positive, so subtracting half their sum puts the
		// glyph's vertical middle at the centre of dst.
		float y = dst.centerY() - (paint.descent() + paint.ascent()) / 2;
		canvas.drawText(text, 0, text.length, dst.centerX(), y, paint);
		if (adjustWidth) {
			paint.setTextScaleX(1);
		}
		if (reverse) {
			canvas.restore();
		}
	}

	/**
	 * Sets the rotation of the corresponding view
	 * @param rotated Rotation. True means 90 degree, false means none
	 */
	void setRotated(boolean rotated) {
		this.rotated = rotated;
	}

	public Rect getPadding() {
		return config.padding;
	}
}
