package com.bralevo.live.ui.views.cards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.bralevo.live.R;
import com.bralevo.live.core.api.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out card views in one row or in rows of cardsPerRow. Spacing attributes are percentages of
 * the card size, so a smaller card keeps the same overlap.
 */
public class CardsCollectionView extends ViewGroup{
    public static final String TAG = CardsCollectionView.class.getSimpleName();
    public enum CardsSizeType {
	FIXED, FILL
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        @SuppressWarnings("unused")
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

	public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
	/**
	 * Set for cards laid out sideways: such a card takes cardHeight horizontally and cardWidth
	 * vertically.
	 */
	public boolean rotated;
    }



    private CardsSizeType cardsSizeType = CardsSizeType.FIXED;
    private float cardRatio = 80f / 100f;
    private float cardWidth = 80;
    private float cardHeight = 100;
    private int cardsGravity = 0;
    private int rowGravity = 0;
    /**
     * Any negative value means a single row; a positive value is the number of cards per row.
     */
    private int cardsPerRow = -1; // -1 - single row layout
    /**
     * Percent of cardWidth between the left edges of neighbours: 100 puts cards edge to edge, 50
     * with cardWidth 80 steps by 40 so they overlap by half.
     */
    private int horizontalSpacing = 100;
    private int verticalSpacing = 100;

    private boolean reverseOrder = false;
    private CardConfig cardsConfig;

    public CardsCollectionView(Context context) {
        super(context);
    }

    public CardsCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
	TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardsCollectionView);

	try {
	    // Attributes are read by their index in the styleable array. The size type is an ordinal
	    // of CardsSizeType, so 0 is FIXED and any value past the last constant throws.
	    int cardSizeType = typedArray.getInt(R.styleable.CardsCollectionView_cardsSizeType, 0);
	    cardsSizeType = CardsSizeType.values()[cardSizeType];
	    float cardWidth = typedArray.getDimension(R.styleable.CardsCollectionView_cardWidth, -1);
	    float cardHeight = typedArray.getDimension(R.styleable.CardsCollectionView_cardHeight, -1);
	    float cardRatio = typedArray.getFloat(R.styleable.CardsCollectionView_cardRatio, -1);
	    // FIXED needs two of width, height and ratio, where height = width * ratio. Width 60 and
	    // ratio 1.4 give height 84; with fewer than two, construction throws.
	    switch (cardsSizeType) {
	    case FIXED:
		if (cardWidth > 0 && cardHeight > 0) {
		    this.cardWidth = cardWidth;
		    this.cardHeight = cardHeight;
		} else {
		    if (cardWidth > 0) {
			this.cardWidth = cardWidth;
			if (cardRatio > 0) {
			    this.cardHeight = cardWidth * cardRatio;
			} else {
			    throwNotEnoughArguments();
			}
		    } else {
			if (cardHeight > 0) {
			    this.cardHeight = cardHeight;
			    if (cardRatio > 0) {
				// Inverse of height = width * ratio: height 84 and ratio 1.4 give width 60.
				this.cardWidth = cardHeight / cardRatio;
			    } else {
				throwNotEnoughArguments();
			    }
			} else {
			    throwNotEnoughArguments();
			}
		    }
		}
		break;
	    case FILL:
		// FILL keeps only the ratio here; onMeasure computes the actual card size to fit the space
		// it gets.
		this.cardRatio = cardRatio;
		break;
	    }
	    cardsPerRow = typedArray.getInteger(R.styleable.CardsCollectionView_cardsPerRow, cardsPerRow);
	    horizontalSpacing = typedArray.getInteger(R.styleable.CardsCollectionView_hSpacing, horizontalSpacing);
	    verticalSpacing = typedArray.getInteger(R.styleable.CardsCollectionView_vSpacing, verticalSpacing);
	    // Also enables the custom child drawing order.
	    setReverseOrder(typedArray.getBoolean(R.styleable.CardsCollectionView_reverseOrder, false));
	    cardsGravity = typedArray.getInteger(R.styleable.CardsCollectionView_cardsGravity, cardsGravity);
	    rowGravity = typedArray.getInteger(R.styleable.CardsCollectionView_rowGravity, rowGravity);
	} finally {
	    typedArray.recycle();
	}
	cardsConfig = CardsUtils.parseCardConfig(context, attrs);
    }

    /**
     * @return the cardWidth
     */
    public float getCardWidth() {
        return cardWidth;
    }

    /**
     * @return the cardHeight
     */
    public float getCardHeight() {
        return cardHeight;
    }

    private void throwNotEnoughArguments() {
	throw new IllegalStateException("two of following arguments: cardWidth, cardHeight, cardRatio "
		+ "should be defined for fixed card size");
    }

    /**
     * List of the card view at this layout
     */
    List<View> cardViews = new ArrayList<View>();

    /**
     * Removes all card views from the layout
     */
    public void clear() {
        cardViews.clear();
        removeAllViews();
    }    
    
    /**
     * Removes the last card view from the card list (it stays in the layout) and returns it
     */
    public View getLastCard(){
    	// Throws on an empty list. The view stays a child of the layout.
    	View card = cardViews.get(cardViews.size() - 1); 
        cardViews.remove(card);
    	return card;
    }
    
    public void addHiddenCard() {
    	View v = new CardBackView(getContext(), cardsConfig);
    	// The single-argument addView override below also records v in cardViews.
    	addView(v);
    }
    
    public void setCards(List<Card> cards) {
        cardViews.clear();
        removeAllViews();
        if (cards != null) {
            for (Card card : cards) {
            	addCard(card);
            }
        }
    }
    
    public void addCard(Card card) {
        addCard(card, false);
    }
    
    
    public void addCard(Card card, boolean rotated) {
        View view;
        if (!card.isHidden()) {
            view = new VectorCardView(getContext(), card, cardsConfig, rotated);
        } else {
            view = new CardBackView(getContext(), cardsConfig);
        }
        // Uses the two-argument addView, which the override does not intercept, so the view is
        // recorded in cardViews only once.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.rotated = rotated;
        cardViews.add(view);
        addView(view, lp);
    }
    
    @Override
    public void addView(View child) {
        super.addView(child);
        cardViews.add(child);
    }
    
    /**
     * @return horizontalSpacing with regards to specified {@link #cardWidth}.
     * That is if This {@link #cardWidth} is x2 less than originally specified then horizontal spacing returned will also be twice less.
     * This takes place because real and scaled values are represented in percents
     */
    private float getScaledHorizontalSpacing() {
	return horizontalSpacing * cardWidth / 100f;
    }

    /**
     * @return verticalSpacing with regards to specified {@link #cardHeight}
     * That is if This {@link #cardHeight} is x2 less than originally specified then vertical spacing returned will also be twice less.
     * This takes place because real and scaled values are represented in percents
     */
    private float getScaledVerticalSpacing() {
	return verticalSpacing * cardHeight / 100f;
    }

    /**
     * Gives row index for the card (layout index)
     * @param cardIndex - card index
     * @return index of the row where cardViews[cardIndex] is assigned
     */
    private int getRow(int cardIndex) {
	return singleRow() ? 0 : cardIndex / cardsPerRow;
    }

    public void setCardsToLayout(List<Card> cardsDetails) {
	if (cardsDetails != null && !cardsDetails.isEmpty()) {
	    int i = 0;
	    for (Card card : cardsDetails) {
		View view = null;
		if (cardViews.size() > i) {
		    view = cardViews.get(i);
		    // The HiddenCard stays the layout child and runs the flip; cardViews now holds the
		    // face view, so later updates at this index go through setCard.
		    if(view instanceof HiddenCard && !card.isHidden()){
			final VectorCardView newCardView = new VectorCardView(getContext(), card, cardsConfig);
			animateCardChange((HiddenCard) view, newCardView);
			cardViews.set(i, newCardView);
		    }else if (view instanceof VectorCardView) {
			((VectorCardView) view).setCard(card);
		    }
		}
		// Null only when no view exists yet at this index.
		if (view == null) {
		    if (!card.isHidden()) {
			view = new VectorCardView(getContext(), card, cardsConfig);
		    } else {
			view = new HiddenCard(getContext(), cardsConfig);
		    }
		    LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		    cardViews.add(view);
		    addView(view, lp);
		}
		view.setVisibility(VISIBLE);
		
		i++;  
	    }
	    invalidate();
	    requestLayout();
	} else {
	    // Null or empty input removes every card.
	    cardViews.clear();
	    removeAllViews();
	}
    }
    
    void animateCardChange(HiddenCard hc, VectorCardView newView) {
	hc.setCardView(newView);

	final View parent = hc;
	final View fromView = hc.getBackView();
	final View toView = hc.getCardView();

	// Create a new 3D rotation with the supplied parameter
	final FlipAnimation rotation = new FlipAnimation(fromView, toView);

	// When the back is already gone, the flip runs the other way and shows the back again.
	if (fromView.getVisibility() == GONE) {
	    rotation.reverse();
	}
	parent.startAnimation(rotation);
    }
    
    public class FlipAnimation extends Animation {
	private Camera camera;

	private View fromView;
	private View toView;

	private float centerX;
	private float centerY;

	private boolean forward = false;

	public FlipAnimation(View fromView, View toView) {
	    this.fromView = fromView;
	    this.toView = toView;

	    setDuration(700);
	    setFillAfter(false);
	    setInterpolator(new AccelerateDecelerateInterpolator());
	}

	/**
	 * Swaps the views and mirrors the angle so the turn goes the other way.
	 */
	public void reverse() {
	    forward = true;
	    View temp = toView;
	    toView = fromView;
	    fromView = temp;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
	    super.initialize(width, height, parentWidth, parentHeight);
	    // Integer division: the pivot drops half a pixel on odd sizes.
	    centerX = width / 2;
	    centerY = height / 2;
	    camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
	    // Angle around the y-axis of the rotation at the current point
	    // in time within the animation
	    final double radians = Math.PI * interpolatedTime;
	    // Equals 180 * interpolatedTime, so 0.25 gives 45 degrees.
	    float degrees = (float) (180.0 * radians / Math.PI);

	    // Once we reach the midpoint in the animation, we need to
	    // hide the source view and show the destination view. We also
	    // need to change the angle by 180 degrees so that the
	    // destination does not come in flipped around
	    if (interpolatedTime >= 0.5f) {
		// Maps 90..180 to -90..0: at 0.75, 135 becomes -45, so the new face ends flat rather than
		// mirrored.
		degrees -= 180.f;

		fromView.setVisibility(View.GONE);
		toView.setVisibility(View.VISIBLE);
	    }

	    if (forward)
		degrees = -degrees;

	    final Matrix matrix = t.getMatrix();

	    camera.save();
	    camera.rotateY(degrees);
	    camera.getMatrix(matrix);
	    camera.restore();

	    // Moves the pivot to the view centre so it turns about its middle instead of its left
	    // edge.
	    matrix.preTranslate(-centerX, -centerY);
	    matrix.postTranslate(centerX, centerY);
	}
    }    
    

    /**
     * Gives column index for the card inside its row.
     * 
     * @return index of the column. If there is only one row of cards then
     *         the card index itself is returned.
     */
    private int getColumn(int cardIndex) {
	// With cardsPerRow 3, card 7 is in row 2, column 7 - 6 = 1.
	return singleRow() ? cardIndex : (cardIndex - getRow(cardIndex) * cardsPerRow);
    }

    /**
     * @param row - row index
     * @return scaled width of specified row (with regards to specified {@link #cardWidth})
     */
    private float getRowWidth(int row) {
	int startCard;
	int endCard;
	if (singleRow()) {
	    startCard = 0;
	    endCard = getChildCount() - 1;
	} else {
	    startCard = row * cardsPerRow;
	    endCard = startCard + cardsPerRow - 1;
	}

	// Each card adds its own width, and every card after the first subtracts the overlap. Three
	// 80-wide cards at 50% give 240 + 2 * (40 - 80) = 160. Each addition is truncated to int.
	int result = 0;
	for (int i = startCard; i <= endCard && i < getChildCount(); ++i) {
	    result += getCardWidth(i);
	    if (i > startCard) {
		result += getScaledHorizontalSpacing() - cardWidth;
	    }
	}
	return result;
    }

    private boolean singleRow() {
	return cardsPerRow < 0;
    }

    /**
     * Represents common dimesions of all cards put together
     */
    private RectF getCardsRect() {
	float width = 0;
	for (int i = 0; i < getRowsCount(); ++i) {
	    float rowWidth = getRowWidth(i);
	    if (rowWidth > width) {
		width = rowWidth;
	    }
	}
	// One full card plus one step per extra row: 2 rows, cardHeight 100 and 30% spacing give 130.
	float height = cardHeight + (getRowsCount() - 1) * getScaledVerticalSpacing();

	return new RectF(0, 0, width, height);
    }
    
    private float getCardWidth(int i){
	boolean rotated = getLayoutParams(i).rotated;
	return (rotated ? cardHeight : cardWidth);
    }

    /**
     * Represents where card should be placed at layout (before cardsGravity and padding are applied)
     * @param cardIndex - index of the card
     * @return {@link RectF} with left, top, right, bottom of the card.
     * Right and bottom are calculated according to {@link #cardWidth} and {@link #cardHeight}
     */
    private RectF getCardRect(int cardIndex) {
	int row = getRow(cardIndex);
	int si; // starts from this card index
	if (singleRow()) {
	    si = 0;
	} else {
	    si = row * cardsPerRow;
	}
	int left = 0;
	for (int i = si; i < cardIndex; ++i) {
	    // A rotated card earlier in the row pushes the later cards right by its extra width,
	    // cardHeight - cardWidth.
	    left += getCardWidth(i) - cardWidth + getScaledHorizontalSpacing();
	}
	// apply gravity
	boolean rotated = getLayoutParams(cardIndex).rotated;
	int horGravity = rowGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
	// Any horizontal gravity other than LEFT, including the default 0, aligns a shorter row to the
	// right edge of the widest row; CENTER_HORIZONTAL splits that gap.
	if (horGravity != Gravity.LEFT) {
	    float dx = getCardsRect().width() - getRowWidth(row);
	    if (horGravity == Gravity.CENTER_HORIZONTAL) {
		dx /= 2;
	    }
	    left += dx;
	}
	
	float top = row * getScaledVerticalSpacing();
	float right, bottom;
	// A rotated card is shorter than the row, so vertical row gravity places it inside the
	// cardHeight band. An 80x100 card becomes 100x80 and CENTER_VERTICAL moves it down by 10.
	if(rotated){
	    right = cardHeight;
	    bottom = cardWidth;
	    
	    int vf = rowGravity & Gravity.VERTICAL_GRAVITY_MASK;
	    switch(vf){
	    	case Gravity.CENTER_VERTICAL:
	    	    top += (right - bottom)/2f;
	    	    break;
	    	case Gravity.BOTTOM:
	    	    top += right - bottom;
	    	    break;
	    }
	}else{
	    right = cardWidth;
	    bottom = cardHeight;
	}
	
	return new RectF(left, top, left + right, top + bottom);
    }

    private static int getFixedSizeFromSpec(float desiredSize, int measureSpec) {
	int result;
	int specMode = MeasureSpec.getMode(measureSpec);
	int specSize = MeasureSpec.getSize(measureSpec);

	switch (specMode) {
	case MeasureSpec.AT_MOST:
	    // This means that size should be either specified or maximal
	    // The until which the size shouldn't exceed is returned by
	    // MeasureSpec.getSize(int)
	    result = (int) Math.min(desiredSize, specSize);
	    break;
	case MeasureSpec.UNSPECIFIED:
	    // This means that size may be whatever size we want.
	    result = (int) desiredSize;
	    break;
	case MeasureSpec.EXACTLY:
	    result = specSize;
	    break;
	default:
	    throw new AssertionError();
	}
	return result;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	// FILL lays cards out at a reference width of 100 and scales so the whole block fits the
	// padded space with its aspect kept. It then falls through to FIXED on purpose.
	switch (cardsSizeType) {
	case FILL:
	    cardWidth = 100;
	    cardHeight = cardWidth * cardRatio;
	    RectF testCardsRect = getCardsRect();
	    int vw = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
	    int vh = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
	    float viewRatio = (float)vw / vh;
	    float cardsRectRatio = testCardsRect.width() / testCardsRect.height();
	    float scale;
	    // The block is narrower in proportion than the space, so height limits: a 200x130 block in
	    // 400x200 scales by 200 / 130.
	    if (viewRatio > cardsRectRatio) {
		scale = vh / testCardsRect.height();
	    } else {
		scale = vw / testCardsRect.width();
	    }
	    cardWidth *= scale;
	    cardHeight *= scale;
	case FIXED:
	    RectF cardsRect = getCardsRect();
	    // Zero area, for example with no children, measures 0x0 and skips measuring children.
	    if (cardsRect.width() * cardsRect.height() == 0) {
		setMeasuredDimension(0, 0);
	    } else {
		for (int i = 0; i < getChildCount(); ++i) {
		    // Every child is measured exactly at the truncated card size.
		    getChildAt(i).measure(MeasureSpec.makeMeasureSpec((int)cardWidth, MeasureSpec.EXACTLY),
			    MeasureSpec.makeMeasureSpec((int)cardHeight, MeasureSpec.EXACTLY));
		}
		
		setMeasuredDimension(
			getFixedSizeFromSpec(cardsRect.width() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
			getFixedSizeFromSpec(cardsRect.height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	    }
	    break;
	}

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
	RectF cardsRect = getCardsRect();
	int dx = getPaddingLeft();
	int dy = getPaddingTop();
	int width = r - l - getPaddingLeft() - getPaddingRight();
	int height = b - t - getPaddingTop() - getPaddingBottom();
	// cardsGravity places the whole block inside the padded area; the default 0 leaves it
	// top-left.
	switch (cardsGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
	case Gravity.CENTER_HORIZONTAL:
	    dx += (width - cardsRect.width()) / 2;
	    break;
	case Gravity.RIGHT:
	    dx += width - cardsRect.width();
	    break;
	}
	switch (cardsGravity & Gravity.VERTICAL_GRAVITY_MASK) {
	case Gravity.CENTER_VERTICAL:
	    dy += (height - cardsRect.height()) / 2;
	    break;
	case Gravity.BOTTOM:
	    dy += height - cardsRect.height();
	    break;
	}
	shiftRect(cardsRect, dx, dy);

	for (int i = 0; i < getChildCount(); ++i) {
	    RectF cardRect = getCardRect(i);
	    shiftRect(cardRect, cardsRect.left, cardsRect.top);
	    getChildAt(i).layout((int) cardRect.left, (int) cardRect.top, (int) cardRect.right, (int) cardRect.bottom);
	}
    }

    private static void shiftRect(RectF r, float dx, float dy) {
	r.left += dx;
	r.right += dx;
	r.top += dy;
	r.bottom += dy;
    }

    public void setReverseOrder(boolean reverseOrder) {
	setChildrenDrawingOrderEnabled(this.reverseOrder = reverseOrder);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
	if (reverseOrder) {
	    int rowsCount = getRowsCount(childCount);
	    int row = getRow(i);
	    // Reverses drawing order within each row; the last row may be shorter. With cardsPerRow 3
	    // and 7 children, child 0 draws third and child 6, alone in its row, stays 6.
	    int perRow = singleRow() ? childCount : cardsPerRow;
	    int lastIndex = row == rowsCount - 1 && childCount % perRow > 0 ? childCount % perRow : perRow;
	    return lastIndex - getColumn(i) - 1 + row * perRow;
	}
	return super.getChildDrawingOrder(childCount, i);
    }

    private CardsCollectionView.LayoutParams getLayoutParams(int i) {
	// The cast holds because children get these params either explicitly or from
	// generateDefaultLayoutParams.
	return (CardsCollectionView.LayoutParams) getChildAt(i).getLayoutParams();
    }

    private int getRowsCount() {
	return getRowsCount(getChildCount());
    }

    private int getRowsCount(int childCount) {
	int res;
	if (singleRow()) {
	    res = 1;
	} else {
	    // Ceiling division: 7 children in rows of 3 give 3 rows.
	    res = childCount / cardsPerRow;
	    if (getChildCount() % cardsPerRow > 0) {
		res += 1;
	    }
	}
	return res;
    }

    @SuppressWarnings("unused")
    private int getColumnsCount() {
	return Math.min(cardsPerRow, getChildCount());
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
	// Lets children added without params pass the cast in getLayoutParams.
	return new CardsCollectionView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
