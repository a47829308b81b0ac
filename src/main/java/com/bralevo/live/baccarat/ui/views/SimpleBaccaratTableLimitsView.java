/*
 * Table limits overlay that uses its own layout and shows each limit as one centred TextView
 * holding the label and the value. Entries get width 0 and weight 1, so they share the row's width
 * equally.
 */
package com.bralevo.live.baccarat.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.ui.views.TableLimitsView;

public class SimpleBaccaratTableLimitsView extends BCRTableLimitsView{

	public SimpleBaccaratTableLimitsView(Context context) {
		super(context);
	}

	public SimpleBaccaratTableLimitsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.sm_bcr_table_limits_bets_overlay;
	}

	@Override
	protected void addEntry(int labelResId, TableLimitsView.Adapter adapter) {
		TextView text = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.sm_limits_entry, null);
		// The label string and the adapter's data are joined with a single space.
		text.setText(content.getContext().getString(labelResId) + " " + adapter.getData());
		text.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
		content.addView(text, params);
	}
}
