/*
 * Static helpers for drawing a roulette table. They map a number 0–36 to its color through a fixed
 * 37-entry table, and map numeric table ids to color resources and labels. They also size chip
 * stacks, chain tutorial views and shrink a TagGroup header's font until it fits. getNumColor,
 * getNumColorRes and getColorById all read the same numList, so a change there alters every
 * colored cell. Ids outside 0–36 are handled by each method's own switch or range checks.
 */
package com.bralevo.live.roulette.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.ui.views.TagGroup;
import com.bralevo.live.ui.views.TutorialView;
import com.bralevo.live.utils.Pair;

import java.util.ArrayList;
import java.util.List;

public class RouletteUtils {

	public enum CellColor {
		GREEN, RED, BLACK, NONE
	}
	/**
	 * Indexed by number: entry 0 is GREEN for zero and entries 1–36 hold each number's color. The
	 * list must keep exactly 37 entries in this order.
	 */
	static ArrayList<CellColor> numList = new ArrayList<CellColor>();
	static {
		numList.add(CellColor.GREEN);
		
		numList.add(CellColor.RED);
		numList.add(CellColor.BLACK);
		
		numList.add(CellColor.RED);
		numList.add(CellColor.BLACK);
		
		numList.add(CellColor.RED);
		numList.add(CellColor.BLACK);
		
		numList.add(CellColor.RED);
		numList.add(CellColor.BLACK);
		
		numList.add(CellColor.RED);
		numList.add(CellColor.BLACK);
		numList.add(CellColor.BLACK);
		
		numList.add(CellColor.RED);
		numList.add(CellColor.BLACK);
		
		numList.add(CellColor.RED);
		numList.add(CellColor.BLACK);
		
		numList.add(CellColor.RED);
		numList.add(CellColor.BLACK);
		
		numList.add(CellColor.RED);
		numList.add(CellColor.RED);
		
		numList.add(CellColor.BLACK);
		numList.add(CellColor.RED);
		
		numList.add(CellColor.BLACK);
		numList.add(CellColor.RED);
		
		numList.add(CellColor.BLACK);
		numList.add(CellColor.RED);
		
		numList.add(CellColor.BLACK);
		numList.add(CellColor.RED);
		
		numList.add(CellColor.BLACK);
		numList.add(CellColor.BLACK);
		
		numList.add(CellColor.RED);
		numList.add(CellColor.BLACK);
		
		numList.add(CellColor.RED);
		numList.add(CellColor.BLACK);
		
		numList.add(CellColor.RED);
		numList.add(CellColor.BLACK);
		
		numList.add(CellColor.RED);
	}
	
    @NonNull
    public static CellColor getNumColor(int i){

        // Bounds are checked here so that numbers outside 0–36 yield NONE instead of an
        // IndexOutOfBoundsException from numList.
        if(i < 0 || i > 36){
            return CellColor.NONE;
        }

        return numList.get(i);
    }

    public static int getNumColorRes(int i) {
        // NONE shares the dark red of RED, so an out-of-range number still gets a color. Every
        // CellColor constant returns inside the switch, so the throw only gives the method an
        // ending the compiler accepts.
        switch (getNumColor(i)) {
            case GREEN:
                return R.color.green;
            case BLACK:
                return R.color.black;
            case RED:
            case NONE:
            	return R.color.dark_red;
        }
        throw new AssertionError();
    }
	
	/**
	 * Chooses between two resource sets by newStyle. Ids 0, 160 and 161 have fixed colors, ids
	 * 1–36 follow numList (anything not BLACK becomes red), and every other id gets transparent.
	 * Example: id 2 is BLACK in numList, so it returns the black resource of the chosen set.
	 */
	public static int getColorById(int id, boolean newStyle ) {
		int color = newStyle ? R.color.new_rlt_table_black : R.color.rlt_table_black;
		if (id == 0) {
			color = newStyle ? R.color.new_rlt_table_green : R.color.rlt_table_zero;
		} else if (id == 161) {
			color = newStyle ? R.color.new_rlt_table_black : R.color.rlt_table_black;
		} else if ( id == 160 ) {
			color = newStyle ? R.color.new_rlt_table_red : R.color.rlt_table_red;
		} else if ( id > 0 && id <= 36 ) {
			if ( RouletteUtils.numList.get(id) == RouletteUtils.CellColor.BLACK ) {
				color = newStyle ? R.color.new_rlt_table_black : R.color.rlt_table_black;
			} else {
				color = newStyle ? R.color.new_rlt_table_red : R.color.rlt_table_red;
			}
		} else {
			color = R.color.transparent;
		}
		return color;
	}
	
	/**
	 * Returns the number itself for ids 0–36 and a localized label for the listed other ids; any
	 * other id leaves the empty string. french takes priority over newStyleNeeded, which only
	 * matters for 158 and 159.
	 */
	public static CharSequence getText(Context context, int id, boolean french, boolean newStyleNeeded) {
		CharSequence text = "";
		if ( id >= 0 && id <= 36 ) {
			text = String.valueOf(id);
		} else {
			switch (id) {
			case 158:
				text = french ? context.getString(R.string.rlt_table_french_low) :
					newStyleNeeded ? context.getString(R.string.new_rlt_table_1to18) : context.getString(R.string.rlt_table_1to18);
				break;
			case 159:
				text = french ? context.getString(R.string.rlt_table_french_high) :
					newStyleNeeded ? context.getString(R.string.new_rlt_table_19to36) : context.getString(R.string.rlt_table_19to36);
				break;
			case 163:
				text = french ? context.getString(R.string.rlt_table_french_even) : context.getString(R.string.rlt_table_even);
				break;
			case 162:
				text = french ? context.getString(R.string.rlt_table_french_odd) : context.getString(R.string.rlt_table_odd);
				break;
			case 152:
				text = context.getString(R.string.rlt_table_2to1);
				break;
			case 153:
				text = context.getString(R.string.rlt_table_2to1);
				break;
			case 154:
				text = context.getString(R.string.rlt_table_2to1);
				break;
			case 155:
				// With french set, the dozen labels go through Html.fromHtml, so the result is a
				// styled Spanned rather than a plain String.
				text = french ? Html.fromHtml(context.getString(R.string.rlt_table_1_dozen_new)) : context.getString(R.string.rlt_table_1st12);
				break;
			case 156:
				text = french ? Html.fromHtml(context.getString(R.string.rlt_table_2_dozen_new)) : context.getString(R.string.rlt_table_2nd12);
				break;
			case 157:
				text = french ? Html.fromHtml(context.getString(R.string.rlt_table_3_dozen_new)) : context.getString(R.string.rlt_table_3rd12);
				break;
			case 1000:
				text = context.getString(R.string.rlt_round_table_tier);
				break;
			case 1001:
				text = context.getString(R.string.rlt_round_table_orphelins);
				break;
			case 1002:
				text = context.getString(R.string.rlt_round_table_voisins_du_zero);
				break;
			case 1003:
				text = context.getString(R.string.rlt_round_table_jeu0);
				break;
			}
		}
		return text;
	}

	/**
	 * Pairs the French label (first) with the English one (second). Any id other than 158, 159,
	 * 162 or 163 throws IllegalStateException, so callers must restrict it to those four.
	 */
	public static Pair<CharSequence, CharSequence> getSplitText(Context context, int id) {
		Pair<CharSequence, CharSequence> text;
		switch (id) {
			case 158:
				text = fromRes(context, R.string.rlt_table_french_manque, R.string.new_rlt_table_1to18);
				break;
			case 159:
				text = fromRes(context, R.string.rlt_table_french_passe, R.string.new_rlt_table_19to36);
				break;
			case 163:
				text = fromRes(context, R.string.rlt_table_french_pair, R.string.new_rlt_table_even_simple);
				break;
			case 162:
				text = fromRes(context, R.string.rlt_table_french_impair, R.string.rlt_table_french_odd_simple);
				break;
			default:
				throw new IllegalStateException("No split text for position: " + id);
		}
		return text;
	}

	private static Pair<CharSequence, CharSequence> fromRes(Context context, int frenchRes, int englishRes) {
		return new Pair<CharSequence, CharSequence>(context.getString(frenchRes), context.getString(englishRes));
	}

	/**
	 * The text must contain a newline, or indexOf returns -1 and setSpan rejects that end. The
	 * first line carries both 0.8 spans, which multiply to 0.64 of the base size, while the rest
	 * stays at 0.8.
	 */
	static CharSequence applyDozenSizeSpan(String text){
		Spannable spannable = new SpannableString(text);
		spannable.setSpan(new RelativeSizeSpan(0.8f), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new RelativeSizeSpan(0.8f), 0, text.indexOf('\n'), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/**
	 * Split ids occupy 37–151. Corner ids 115–151 lie inside that range, so any corner also passes
	 * isSplit.
	 */
	public static boolean isSplit(int id){
		return id > 36 && id < 152;
	}

	public static boolean isCorner(int id){
		return id > 114 && id < 152;
	}

	/* calculates chip shift to fit the stack inside layout */
	public static float calculateChipShiftInStack(final int size, final float stackH, final float defaultChipShift){
		final float chipShift;

		float currentH = size * defaultChipShift; //we paint every chip with shift defaultChipShift

		// Example: 10 chips with a default shift of 8 need 80; with stackH 50 the shift shrinks to
		// 50/10 = 5. With size 0 and a non-negative stackH the default is returned, so no division
		// by zero occurs.
		if( (stackH - currentH) < 0){
			chipShift = stackH / size;
		} else {
			chipShift = defaultChipShift;
		}

		return chipShift;
	}

	/* hides tutorials that were already shown, shows the first one that was never shown
	 * and makes each of the remaining ones appear when the previous one is closed */
	public static void showTutorialsSequentially(TutorialView... views){
		// Null arguments are skipped, and only never-shown views are chained, in argument order.
		List<TutorialView> tutorials = new ArrayList<TutorialView>();
		for(TutorialView v : views){
			if (v != null) {
				if (!v.wasShown()) {
					tutorials.add(v);
				} else {
					v.setVisibility(View.GONE);
				}
			}
		}

		for (int i = 0; i < tutorials.size(); i++) {
			TutorialView tutorialView = tutorials.get(i);
			// Only the first pending tutorial starts visible. Each of the others appears when its
			// predecessor fires onTutorialClosed, and the last one gets no listener here.
			tutorialView.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
			if (i < tutorials.size() - 1) {
				final TutorialView nextTutorial = tutorials.get(i + 1);
				tutorialView.setOnCloseListener(new TutorialView.OnCloseListener() {
					@Override
					public void onTutorialClosed(String key) {
						nextTutorial.setVisibility(View.VISIBLE);
					}
				});
			}
		}
	}

	public static Paint getWinFillPaint(){
		Paint p = new Paint();
		p.reset();
		p.setStyle(Paint.Style.FILL);
		// setColor also sets alpha from the color, so the alpha of 102 (about 40% opacity) must be
		// applied after it.
		p.setColor(Color.WHITE);
		p.setAlpha(102);
		return p;
	}

	public static TagGroup.OnMeasureListener createRouletteHeaderMeasureListener(final float maxFont, final float minFont){
		return new TagGroup.OnMeasureListener(){

			@Override
			public void onMeasure(TagGroup tagGroup, int widthMeasureSpec, int heightMeasureSpec) {
				final int width = View.MeasureSpec.getSize(widthMeasureSpec) - tagGroup.getPaddingLeft() - tagGroup.getPaddingRight();

				TextView tv = getFirstTextView(tagGroup);
				if(tv != null){
					final float curFont = tv.getTextSize();

					// The search is skipped when the font is already max on one row, or already
					// min while still wrapping. Both checks use exact float equality.
					boolean isRightFont = curFont == maxFont && tagGroup.getRowsCount(width) == 1
							                      || curFont == minFont && tagGroup.getRowsCount(width) > 1;
					float font = maxFont;

					while(!isRightFont){
						setTextSize(tagGroup, font);
						tagGroup.remeasureChildren(widthMeasureSpec, heightMeasureSpec);
						font = (font + minFont) / 2.f;
						if(font - minFont < 1.f){
							font = minFont;
						}
						isRightFont = tagGroup.getRowsCount(width) == 1 || font == minFont;
					}
				}
			}
		};
	}

	@Nullable
	private static TextView getFirstTextView(ViewGroup tagGroup){
		TextView tv = null;
		for(int i = 0; i < tagGroup.getChildCount(); i++){
			View v = tagGroup.getChildAt(i);
			if(v instanceof TextView){
				tv = (TextView) v;
				break;
			}
		}

		return tv;
	}

	/**
	 * Applies the size in pixels to every TextView child, the same unit getTextSize reports, so
	 * the listener's next comparison against maxFont and minFont holds.
	 */
	private static void setTextSize(ViewGroup tagGroup, float font){
		for(int i = 0; i < tagGroup.getChildCount(); i++){
			View v = tagGroup.getChildAt(i);
			if(v instanceof TextView){
				((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, font);
			}
		}
	}
}
