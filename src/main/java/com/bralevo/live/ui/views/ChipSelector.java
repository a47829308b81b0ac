/*
 * Row of chip views for picking a bet chip. setChipData sizes the children to the list of chip
 * values, reusing pooled views or inflating new ones, and records each value both in a
 * value-to-view map and as the view's tag. A tap reads that tag and hands the chip to the game's
 * balance manager, and setSelectedChip marks the matching view selected. Game-stage updates decide
 * whether chips are clickable, and while they are not the whole row is drawn at about half
 * opacity. When not on a tablet the child drawing order is rearranged so the selected chip is
 * drawn above its neighbours.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.model.ChipData;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.ArrayListPool;
import com.bralevo.live.utils.ChipImages;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ChipSelector extends LinearLayout implements View.OnClickListener, IUpdatable, Selectable {
	private static final String TAG = "ChipSelector"; 
	private static final boolean DEBUG = false;
	
	/**
	 * Passed to the pool created in init, which holds chip views removed by setChipData.
	 */
	private static final int DEFAULT_SIZE = 7;
	
	/**
	 * A TreeMap keeps keys in ascending value order, which getSelectionIndex counts through; a
	 * repeated value in the chip data keeps only the later view.
	 */
	private Map<Long, View> chipViews = new TreeMap<Long, View>();
	
	private BalanceUnit selectedChip = BalanceUnit.ZERO;
	
	/**
	 * When false, dispatchDraw and onDraw dim the row.
	 */
	private boolean isChipsEnabled = true;
	
	private View.OnClickListener chipClickListener = null;
	
	public int poolSize;
	/**
	 * update acts only on GAME_STAGE; BETTING_CHIPS triggers nothing here.
	 */
	private final Set<State> supportedStates = EnumSet.of(State.GAME_STAGE, State.BETTING_CHIPS);
	private ArrayListPool<View> chipImagesPool;
    private final boolean isSelectable;
    private Paint debugPaint;
    private int chipPadding;
    private boolean isGolden;
    private final boolean deselectOnBettingRoundFinished;
    
	
	public ChipSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The custom drawing order in getChildDrawingOrder is used only off tablets.
		setChildrenDrawingOrderEnabled(!UIConfigUtils.isTablet());
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChipSelector);
		try {
		    isSelectable = a.getBoolean(R.styleable.ChipSelector_selectable, true);
		    chipPadding = (int) a.getDimension(R.styleable.ChipSelector_chipPadding, 0);
		    isGolden = a.getBoolean(R.styleable.ChipSelector_golden, false);
            deselectOnBettingRoundFinished = a.getBoolean(R.styleable.ChipSelector_deselectOnBettingRoundFinished, false);
            // Start dimmed if the selector is created outside a betting round.
            if (deselectOnBettingRoundFinished) {
                isChipsEnabled = Utils.inBettingRound();
            }
    		// Inside the try so the TypedArray is recycled even if setup throws.
    		init();
		} finally {
		    a.recycle();
		}
	}

	
	private void init() {
		chipImagesPool = new ArrayListPool<View>(DEFAULT_SIZE);	
	}

	
	private View initChipView() {
		View container = LayoutInflater.from(getContext()).inflate(R.layout.chip_item, this, false);
		// The amount label is shown only for golden chips.
		if (!isGolden) {
		    container.findViewById(R.id.chip_amount).setVisibility(View.GONE);
		}
		if (chipPadding != 0) {
		    // Only horizontal padding is applied to the chip image.
		    container.findViewById(R.id.chip).setPadding(chipPadding, 0, chipPadding, 0);
		}
		// No click handler in the layout editor or when the row is display-only.
		if (!isInEditMode() && isSelectable) {
		    container.setOnClickListener(this);
		}
		return container;
	}

	
	/**
	 * Does not call super: the listener goes onto every chip view, replacing the selector's own
	 * onClick, and setChipData reapplies it to views added later.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		chipClickListener = listener;
		for (View image : chipViews.values()) {
			image.setOnClickListener(listener);
		}
	}

	
    /**
     * Changes only the chips' enabled and clickable flags; the dimming follows isChipsEnabled,
     * which this leaves untouched.
     */
    public void setButtonsEnabled(boolean val) {
		for (View image : chipViews.values()) {
			image.setEnabled(val);
			image.setClickable(val);				
		}
		invalidate();
	}
	

	@Override
	public void onClick(View v) {
        // The tag holds the chip value set by setChipData. No view is marked selected here; that
        // happens when setSelectedChip is called.
        GameContext.getInstance().getBalanceManager().setSelectedChip(BalanceUnit.makeChip(isGolden, (Long) v.getTag()));
		ApplicationTracking.track(ApplicationTracking.SELECT_CHIP, GameContext.getInstance().getCurrentTableName(), (Long)v.getTag());
	}


	public void updateChipsState() {
	    // A non-selectable row is never dimmed; a selectable one is enabled only during a betting
	    // round.
	    isChipsEnabled = !isSelectable || Utils.inBettingRound();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(isChipsEnabled);
        }
    invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (!isChipsEnabled) {
			// Alpha 125 of 255 draws the children at about 49% opacity through an offscreen layer;
			// each save is paired with the restore below.
			canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 125, Canvas.ALL_SAVE_FLAG);
		}
		super.dispatchDraw(canvas);
		if (!isChipsEnabled) {
			canvas.restore();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
	
	    if (!isChipsEnabled) {
            canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 125, Canvas.ALL_SAVE_FLAG);
        }
        super.onDraw(canvas);
        if (!isChipsEnabled) {
            canvas.restore();
        }
	}
	
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		return super.drawChild(canvas, child, drawingTime);
	}

	@Override
	public Set<State> getSupportedStates() {
		return supportedStates;
	}

	@Override
	protected void onAttachedToWindow() {
		// Sync the enabled state with the current round when attached.
		super.onAttachedToWindow();
		updateChipsState();
	}
	
	@Override
	public void update(State newState, Object payload) {
		if (State.GAME_STAGE.check(newState)) {
			updateChipsState();
    		if (deselectOnBettingRoundFinished) {
    		    refreshSelection();
    		}
		}
	}

	
	@Override
	public int getSelectionIndex() {
		// Position of the selected value among the ascending chipViews keys, e.g. keys 5, 25, 100
		// with 25 selected gives 1. Returns 0 when nothing is selected or the value has no view.
		if (!selectedChip.isZero()) {
			int i = 0;
			for (Long value : chipViews.keySet()) {
				if (value.longValue() != getSelectedChipValue()) {
					i++;
					continue;
				}
				
				return i;
			}
		}
		return 0;
	}
	
	
    public View getSelectedChipView() {
		for (int i = 0; i < getChildCount(); i++) {
			View childAt = getChildAt(i);
			if (childAt.isSelected()) {
				return childAt;
			}
		}
    	return null;
    }
    
    
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		final int anchor = getSelectionIndex();
		List<Integer> order = new ArrayList<Integer>(childCount);
		
		for (int j = 0; j < childCount; j++) {
			order.add(j);
		}
		
		// Children nearer to the selected chip are drawn later, so the selection ends up on top
		Collections.sort(order, new Comparator<Integer>() {
			@Override
			public int compare(Integer l, Integer r) {
				// Example with anchor 2 and five children: distances 2, 1, 0, 1, 2 sort to the
				// order 4, 0, 3, 1, 2, so farther chips come first and the anchor last.
				int dl = Math.abs(l - anchor);
				int dr = Math.abs(r - anchor);
				int res = dr - dl;
				if (res == 0) {
					// At equal distance the child on the right is drawn before the one on the
					// left, e.g. 3 before 1.
					res = anchor - l;
				}
				return res;
			}
		});
		
		return order.get(i);
	}


    @Override
    public Drawable getSelectionDrawable() {
        // A value of 0 means no chip is selected.
        return getSelectedChipValue() == 0 ? null : ChipImages.getDrawableWithHalo(getSelectedChipValue(), isGolden, true);
    }


    public long getSelectedChipValue() {
        return BalanceUnit.getValue(selectedChip, isGolden);
    }
    
    
    private void refreshSelection() {
        // Display-only rows never show a selection.
        if (isSelectable) {
            Utils.logD(TAG, "refreshSelection() with selected chip = " + selectedChip);
            // Every mark is cleared first, so at most one view ends up selected.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(false);
            }
            View toSelect = chipViews.get(getSelectedChipValue());
            if (toSelect != null) {
                toSelect.setSelected(true);    
            } else {
                Utils.logD(TAG, "None selected");
            }
        }
    }
    
    public void setChipData(ChipData chipData) {
        Utils.logD(TAG, "Chip data updated from model");
        if (chipData != null) {
            final int chipsAmount = chipData.getChipValues().size();
            final int childCount = getChildCount();
            
            // Shrinking returns the surplus views at the end to the pool before removing them;
            // growing reuses pooled views before inflating new ones.
            if (chipsAmount < getChildCount()) {
                for (int i = chipsAmount; i < childCount; i++) {
                    chipImagesPool.release(getChildAt(i));
                }
                removeViews(chipsAmount, getChildCount() - chipsAmount);
            } else {
                for (int i = 0; i < chipsAmount - childCount; i++) {
                    View view = chipImagesPool.acquire();
                    if (view == null) {
                        view = initChipView();
                    }
                    addView(view);
                }
            }
            
            int i = 0;
            chipViews.clear();
            // Children are matched to values in the data's iteration order, so child i shows the
            // i-th value.
            for (Long key : chipData.getChipValues()) {
                View image = getChildAt(i++);
                chipViews.put(key, image);
                image.setVisibility(View.VISIBLE);
                image.setContentDescription(String.format("chip_selector_%d", key));
                // onClick reads this tag as the chip value.
                image.setTag(key);
                Drawable imageDrawable = ChipImages.getDrawableWithHalo(key.longValue(), isGolden, false, DEBUG);
                ((ImageView) image.findViewById(R.id.chip)).setImageDrawable(imageDrawable);
                
                if ( isGolden ) {
                    ((TextView) image.findViewById(R.id.chip_amount)).setText(String.valueOf(chipData.getAmount(key)));
                }
                
                image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // Views from the pool or freshly inflated carry the selector's own listener, so
                // one set through setOnClickListener is applied again.
                if (chipClickListener != null) {
                    image.setOnClickListener(chipClickListener);
                }
            }
            // Views may now hold different values, so selection marks are recomputed.
            refreshSelection();
            invalidate();
        }
    }

    public void setSelectedChip(BalanceUnit selectedChip) {
        Utils.logD(TAG, "Selected child updated from model");
        // Null is treated as no selection.
        this.selectedChip = selectedChip == null ? BalanceUnit.ZERO : selectedChip;
        refreshSelection();
        invalidate();
    }

    
}
