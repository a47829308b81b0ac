/*
 * Backs the tips dialog: a grid adapter offers ten fixed chip amounts with one selected, and data
 * binding reads the formatted selected amount through getSelectedTip. bind must run before the
 * grid is shown, since it wires the adapter as both data source and click handler. Each click
 * moves the checked item and notifies the binding. sendTip sends the selected amount only when the
 * regular balance covers it, and otherwise posts an error dialog event.
 */
package com.bralevo.live.ui.views;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.databinding.TipsDialogBinding;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.ChipImages;
import com.bralevo.live.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class TipsController extends BaseObservable {

	TipsDialogBinding binding;
	private TipsAdapter adapter = new TipsAdapter();
	/**
	 * Relies on adapter being declared first: field initializers run in order, so moving this line
	 * up would read a null adapter.
	 */
	private String selectedTip = Utils.formatMoneyString(adapter.getSelectedPos().getValue());

	private class Chip {

		public Drawable getImage() {
			return chipImageWithHalo;
		}

		public int getValue() {
			return value;
		}

		final int value;
		final Drawable chipImageWithHalo;

		public Chip(int value) {
			this.value = value;
			// The halo image is built once per chip, so all ten drawables exist as soon as the
			// controller is constructed.
			chipImageWithHalo = ChipImages.getDrawableWithHalo(value, false, false, true);
		}
	}

	private class TipsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

		private int selectedPos;
		private List<Chip> list;

		private TipsAdapter() {
			// Index into the list below; 3 selects the 100 chip.
			selectedPos = 3; // default value
			list = Arrays.asList(new Chip(1), new Chip(10), new Chip(50), new Chip(100), new Chip(500), new Chip(1000),
					new Chip(2500), new Chip(5000), new Chip(10000), new Chip(50000));
		}

		public List<Chip> getList() {
			return list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Chip getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return -1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			Chip item = getItem(position);
			GridView grid = (GridView) parent;
			// Inflates a new chip view on every call, sized as a tip_chip_size square with the
			// chip image as background.
			View v = inflater.inflate(R.layout.chip_image, parent, false);
			int tipChipSize = (int) parent.getContext().getResources().getDimension(R.dimen.tip_chip_size);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(tipChipSize, tipChipSize);
			v.setBackgroundDrawable(item.getImage());
			v.setLayoutParams(params);
			v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			// Re-marks the selection on each render so the grid's checked state follows
			// selectedPos.
			grid.setItemChecked(selectedPos, true);

			return v;
		}

		public Chip getSelectedPos() {
			return getItem(selectedPos);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			GridView grid = (GridView) parent;
			// Clicking the already-selected chip leaves the grid unchanged but still notifies the
			// binding.
			if (selectedPos != position) {
				grid.setItemChecked(selectedPos, false);
				selectedPos = position;
				grid.setItemChecked(position, true);
			}
			// binding id of the selectedTip property
			notifyPropertyChanged(BR.selectedTip);
		}
	}

	public void bind(TipsDialogBinding binding) {
		binding.setController(this);
		this.binding = binding;
		binding.tipsChipSelector.setAdapter(adapter);
		binding.tipsChipSelector.setOnItemClickListener(adapter);
	}

	public boolean sendTip() {
		boolean result = false;
		// The amount sent is whichever chip the grid last had checked.
		Chip currTip = adapter.getSelectedPos();

		final BalanceUnit value = new BalanceUnit(currTip.getValue());
		if (GameContext.getInstance().getBalanceManager().getBalance().regularBalanceSufficient(value)) {
			CommonApplication.getInstance().getLiveAPI().sendTip(value);
			CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_PLAY_SOUND_DROP_CHIP);
			ApplicationTracking.track(ApplicationTracking.TIP, GameContext.getInstance().getCurrentTableName(), value.getTotalValue());
			result = true;

		}
		else {
			CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.message_error_insufficient_balance_for_tip);
		}
		// True only when the tip request was issued; the dialog uses it to decide whether to show
		// the thanks toast.
		return result;
	}

	@Bindable
	public String getSelectedTip() {
		// Recomputed on every read, so it always matches the adapter's current selection.
		selectedTip = Utils.formatMoneyString(adapter.getSelectedPos().getValue());
		return selectedTip;
	}
}
