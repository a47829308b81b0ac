/*
 * Draws the chip stack for one bet place, centred in the view, and exposes the view to
 * accessibility as a single clickable virtual item. The chip size starts from static values scaled
 * to the screen, then each instance scales it by getGameScaleFactor and by the positionScaleFactor
 * passed to its constructor. Measuring and drawing both depend on Utils.getPlaceType resolving the
 * current place type. When it does not, the view falls back to default measuring and draws
 * nothing. setBet stores the amount and redraws. Chips appear only for a nonzero or hidden bet,
 * shrunk to maxChipHeight when needed.
 */
package com.bralevo.live.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.widget.ExploreByTouchHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetPlace;
import com.bralevo.live.utils.ChipImages;
import com.bralevo.live.utils.Dimensions;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class AbstractChipsView<PlaceType extends Comparable<? super PlaceType>> extends View
		implements AbstractBetDeskView.DropRectHolder<PlaceType>, IUpdatable {
	private static final Set<State> states = EnumSet.of(State.BETS);

	private static final float CHIP_SIZE_X = 32.f;
	private static final float CHIP_SIZE_Y = 28.f;
	private static final float CHIP_SHIFT = 4.f;
	public static final float CHIP_STACK_SHIFT;
	public static final float CHIP_WIDTH;
	public static final float CHIP_HEIGHT;

	static {
		Dimensions s = UIConfigUtils.getScreenDimensions();
		// The screen is treated as landscape, so a portrait size goes through Dimensions.swap
		// before scaling.
		if (s.width < s.height) {
			s = Dimensions.swap(s);
		}
		// The smaller of the two ratios against an 800x480 base keeps the chips inside both
		// dimensions. For a 1920x1080 screen the ratios are 2.4 and 2.25, so the factor is 2.25,
		// giving chips of 72x63 and a stack shift of 9.
		final float scaleFactor = Math.min(s.width / 800.f, s.height / 480.f);
		CHIP_STACK_SHIFT = CHIP_SHIFT * scaleFactor;
		CHIP_WIDTH = CHIP_SIZE_X * scaleFactor;
		CHIP_HEIGHT = CHIP_SIZE_Y * scaleFactor;
	}

	protected PlaceType placeType;

	protected final RectF drawRect = new RectF();

	protected String contentDescription = "";

	protected BalanceUnit bet = BalanceUnit.ZERO;
	protected boolean hiddenBet = false;

	/**
	 * Float.MAX_VALUE means no cap, so onDraw keeps the full chip size until a subclass lowers
	 * this value.
	 */
	protected float maxChipHeight = Float.MAX_VALUE;

	public AbstractChipsView(Context context) {
		this(context, null);
	}

	public AbstractChipsView(Context context, AttributeSet attrs) {
		this(context, attrs, 1.f);
	}

	/**
	 * For Accessibility
	 */
	private final ExploreByTouchHelper exploreByTouchHelper;

	public AbstractChipsView(Context context, AttributeSet attrs, float positionScaleFactor) {
		super(context, attrs);
		// The two-argument constructor passes 1, so only the game scale factor changes the static
		// size.
		chip_width = CHIP_WIDTH * getGameScaleFactor() * positionScaleFactor;
		chip_height = CHIP_HEIGHT * getGameScaleFactor() * positionScaleFactor;

		exploreByTouchHelper = new ExploreByTouchHelper(this) {

			@Override
			protected int getVirtualViewAt(float x, float y) {
				final Rect rect = new Rect();
				getLocalVisibleRect(rect);
				// The whole visible rectangle is virtual item 0, and any point outside it has no
				// item.
				return rect.contains((int) x, (int) y) ? 0 : ExploreByTouchHelper.INVALID_ID;
			}

			@Override
			protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
				virtualViewIds.add(0);
			}

			@Override
			protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
				// Item 0 announces the place type text plus the bet amount from getRegularBalance.
				if (virtualViewId == 0) {
					event.setContentDescription(contentDescription);
					event.getText().add(String.valueOf(bet.getRegularBalance()));
				}
			}

			@Override
			protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
				if (virtualViewId == 0) {
					final Rect rect = new Rect();
					getLocalVisibleRect(rect);
					node.setBoundsInParent(rect);
					node.setContentDescription(contentDescription);
					node.setText(String.valueOf(bet.getRegularBalance()));
					node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
				}
			}

			@Override
			protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
				// A click only refreshes item 0 and sends a clicked event, and it places no bet
				// here. Any other action is reported as not handled.
				if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
					exploreByTouchHelper.invalidateVirtualView(virtualViewId);
					exploreByTouchHelper.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_CLICKED);
					return true;
				} else {
					return false;
				}
			}
		};

		ViewCompat.setAccessibilityDelegate(this, exploreByTouchHelper);
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	protected boolean dispatchHoverEvent(MotionEvent event) {
		// Hover events go to the helper first so touch exploration can find item 0, and they reach
		// the normal view handling only if the helper declines.
		return exploreByTouchHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
	}

	protected float getGameScaleFactor() {
		return 1.f;
	}

	protected float chip_width;

	protected float chip_height;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (isDropRectsValid() && (!bet.isZero() || hiddenBet)) {

			float targetHeight = chip_height;
			float targetWidth = chip_width;

			// The chip is shrunk to the cap with its aspect ratio kept. With a 72x63 chip and a
			// cap of 42, the width becomes 72 / 63 * 42 = 48.
			if (maxChipHeight < chip_height) {
				targetHeight = maxChipHeight;
				targetWidth = chip_width / chip_height * maxChipHeight;
			}

			doDraw(canvas, targetWidth, targetHeight);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		BetPlace<PlaceType> betPlace = getDropRects();
		if (betPlace != null) {
			// Rounding up keeps a fractional chip size from being cut off, and resolveSize then
			// fits the result to the parent's constraints.
			final int w = (int) Math.ceil(chip_width);
			final int h = (int) Math.ceil(chip_height);
			setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public void update(State newState, Object payload) {
		// This makes the view visible again after the desk has set it GONE, and it requests a new
		// measure for the chip size.
		setVisibility(View.VISIBLE);
		requestLayout();
	}

	@Override
	public void setPlaceType(PlaceType type) {
		placeType = type;
		// The type must not be null, because toString is called on it for the accessibility
		// description.
		contentDescription = placeType.toString();
	}

	@Override
	public PlaceType getPlaceType() {
		return placeType;
	}

	@Override
	public Set<State> getSupportedStates() {
		return states;
	}

	@Override
	public BetPlace<PlaceType> getBetPlace() {
		return Utils.getPlaceType(placeType);
	}

	/**
	 * Returns null when the place type does not resolve, and isDropRectsValid and onMeasure rely
	 * on that.
	 */
	protected BetPlace<PlaceType> getDropRects() {
		BetPlace<PlaceType> betPlace = Utils.getPlaceType(this.placeType);
		if (betPlace == null) {
			return null;
		}
		return betPlace;
	}

	protected void doDraw(@NonNull Canvas canvas, float targetWidth, float targetHeight) {
		drawRect.set(getDrawingBounds(targetWidth, targetHeight));

		boolean transparent = isTransparent();
		ChipImages.draw(canvas, bet, drawRect, transparent, true, false, hiddenBet);
	}

	@NonNull
	protected final RectF getDrawingBounds(float targetWidth, float targetHeight) {
		// getWidth() / 2 is integer division, so for a width of 101 the centre is 50, and a
		// 48-wide rectangle spans 26 to 74.
		return new RectF(getWidth() / 2 - targetWidth / 2.0f, getHeight() / 2 - targetHeight / 2.0f,
				getWidth() / 2 + targetWidth / 2.0f, getHeight() / 2 + targetHeight / 2.0f);
	}

	protected boolean isDropRectsValid() {
		return getDropRects() != null;
	}

	public void setBet(BalanceUnit bet) {
		this.bet = bet;
		invalidate();
	}

	public void setHiddenBet(boolean hidden) {
		// Unlike setBet, this does not invalidate, so the change shows only on the next draw.
		this.hiddenBet = hidden;
	}

	protected boolean isTransparent() {
		// getDropRects is not null-checked here. onDraw reaches this only after isDropRectsValid
		// passes, so any other caller must make sure the place resolves.
		return getDropRects().isTransparent(bet);
	}

}
