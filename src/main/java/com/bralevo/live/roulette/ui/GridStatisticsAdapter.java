package com.bralevo.live.roulette.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.roulette.Stats;
import com.bralevo.live.roulette.ui.views.RouletteHistoryView;
import com.bralevo.live.roulette.utils.RouletteUtils;

import java.util.ArrayList;
import java.util.List;

public class GridStatisticsAdapter extends BaseAdapter {
	private List<Stat> list;
	private int itemResId;
	private boolean isNewUi;

	/** Class is created to keep all statistics grid cells as is in one list. To avoid duplicated code
	 * for different grid layouts */
	public GridStatisticsAdapter(Stats fullStats, int itemResId, boolean isNewUi) {
		this.itemResId = itemResId;
		list = new ArrayList<Stat>();
		this.isNewUi = isNewUi;

		// Portrait gives 39 cells: blank, 0, blank, then 1..36. With three columns, 0 sits alone
		// in the middle of the first row.
		if (UIConfigUtils.isPhonePortrait()){
			// separate 0 in own cell at top
			list.add(Stat.BLANK);
			list.add(new Stat(0, fullStats.getStat(0)));
			list.add(Stat.BLANK);

			// fill all other cells to list in 1 row
			fillStatsList(fullStats, 1, 36, 1);
		} else {
			// separate 0 in own cell at the start of the middle row
			list.add(Stat.BLANK);
			// Landscape gives three rows of 13 cells: blank plus 3..36, then 0 plus 2..35, then
			// blank plus 1..34.
			fillStatsList(fullStats, 3, 36, 3);

			list.add(new Stat(0, fullStats.getStat(0)));
			fillStatsList(fullStats, 2, 35, 3);

			list.add(Stat.BLANK);
			fillStatsList(fullStats, 1, 34, 3);
		}
	}


	/** Create cells for bet format: start = 2, stop = 35, step = 3 */
	protected void fillStatsList(Stats fullStats, int start, int stop, int step) {
		// stop is inclusive. With start 3, stop 36, step 3 this adds 12 cells: 3, 6, ..., 36.
		for (int i=start; i<=stop; i+=step) {
			list.add(new Stat(i, fullStats.getStat(i)));
		}
	}


	/** Class is for statistics cells content */
	public static class Stat {
		/** Object of such class represents blank cell in grid layout.
		 * To keep all layouts cell order intact, blank cells must be present in list*/
		final static Stat BLANK = new Stat(-1, -1);

		final int value;
		/**
		 * pos is the roulette number and value is its statistic; BLANK uses -1 for both.
		 */
		final int pos;

		public Stat(int pos, int value) {
			this.pos = pos;
			this.value = value;
		}
	}


	public static class ViewHolder {
		TextView pos;
		TextView value;
	}



	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int pos) {
		return list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int pos, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		// Views are recycled, so the holder keeps the lookups done at inflation.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
				itemResId, parent, false);
			holder = new ViewHolder();
			holder.pos = (TextView) convertView.findViewById(R.id.num_text);
			holder.value = (TextView) convertView.findViewById(R.id.num_value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Stat cellContent = list.get(pos);

		// BLANK is matched by identity; another Stat(-1, -1) would be drawn as number -1.
		if (cellContent == Stat.BLANK) {
			// Visibility is set in both branches because a recycled view may have been hidden for
			// a blank cell.
			convertView.setVisibility(View.INVISIBLE);
		} else {
			convertView.setVisibility(View.VISIBLE);
			holder.pos.setText(String.valueOf(cellContent.pos));
			holder.value.setText(String.valueOf(cellContent.value));

			if (isNewUi) {
				switch (RouletteUtils.getNumColor(cellContent.pos)) {
					case RED:
						holder.pos.setBackgroundResource(R.drawable.statistics_number_red);
						break;
					case GREEN:
						holder.pos.setBackgroundResource(R.drawable.statistics_number_zero);
						break;
					case BLACK:
						holder.pos.setBackgroundResource(R.drawable.statistics_number_black);
						break;
				}
			} else {
				RouletteHistoryView.setUpResultView(holder.pos, true, cellContent.pos);
			}
		}

		return convertView;
	}
}
