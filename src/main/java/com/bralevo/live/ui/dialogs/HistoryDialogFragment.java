/*
 * Shows the roulette round history in a dialog whose layout depends on the device. On a phone in
 * portrait it is a horizontal RecyclerView driven by RouletteHistoryAdapter; otherwise it is a
 * ListView filled from a reversed copy of the game context's history items. The fragment listens
 * on the application's event queue from onAttach to onDetach, and each HISTORY_ADD_ITEM event
 * redraws the list. onCreateView stores the inflated layout in view, which the event-driven
 * refresh later reads. usePortraitHistory is evaluated again on every call, so layout choice, view
 * casting and refresh all depend on it giving the same answer each time.
 */
package com.bralevo.live.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.roulette.adapter.RouletteGameRoundHistory;
import com.bralevo.live.roulette.adapter.RouletteHistoryAdapter;
import com.bralevo.live.roulette.ui.activity.RouletteActivity;
import com.bralevo.live.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryDialogFragment extends SlidingDialogFragment {

	public static final String TAG = "history_dialog";
    View view;

	private final SimpleDateFormat singleLineFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private final SimpleDateFormat twoLinesFormatter = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");

	/**
	 * Queues removal of any fragment already registered under TAG and shows a fresh instance under
	 * that same tag; the removal transaction is committed after show is called.
	 */
	public static void show (FragmentManager mFm) {
		FragmentTransaction ft = mFm.beginTransaction();
		Fragment prev = mFm.findFragmentByTag(TAG);
		if (prev != null) {
			ft.remove(prev);
		}

		HistoryDialogFragment dialog = HistoryDialogFragment.build();

		dialog.show(mFm, TAG);
		ft.commit();
	}

	@NonNull
	public static HistoryDialogFragment build() {
		Bundle args = new Bundle();
		HistoryDialogFragment fragment = new HistoryDialogFragment();
		fragment.setCancelable(false);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initDialog(final Dialog dialog) {
		final int layoutId = getLayoutId();

		dialog.setContentView(layoutId);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		final Context context = getActivity();
		final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// The dialog width is a fraction resource times the full physical screen width; for
		// example, a fraction of 0.8 on a screen 1920 pixels wide gives 1536 pixels.
		params.width = (int) (context.getResources().getFraction(R.fraction.rlt_history_dialog_width,1,1) * Utils.getRealScreenSize(context).x);
		dialog.getWindow().setAttributes(params);

		setCancelable(true);

		dialog.setCanceledOnTouchOutside(true);
	}

	@Override
	protected void initView(final View view) {
		super.initView(view);

		// Both layouts use the id historyTableListView, as a RecyclerView in the portrait layout
		// and as a ListView in the other, so this branch must agree with the one in getLayoutId or
		// the cast fails.
		if(usePortraitHistory()) {
			RecyclerView rvList = (RecyclerView) view.findViewById(R.id.historyTableListView);
			rvList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
			rvList.setAdapter(new RouletteHistoryAdapter(getActivity()));
		} else {
			updateRegularHistory(view);
		}
	}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    public int getLayoutId() {
        return usePortraitHistory() ? R.layout.new_rlt_history_portrait_phone : R.layout.new_rlt_history_dialog;
    }

	protected boolean usePortraitHistory(){
		// Reads the application's current configuration, not the dialog's, and treats only
		// non-tablet devices in portrait as the portrait case.
		Configuration configuration = CommonApplication.getInstance().getResources().getConfiguration();
		int orientation = configuration.orientation;
		return (!UIConfigUtils.isTablet() && orientation == Configuration.ORIENTATION_PORTRAIT);
	}


    /**
     * Runs for each history event and depends on the view field that onCreateView set.
     */
    protected void updateHistoryData(){
        if(usePortraitHistory())
            updatePortraitHistory();
        else
            updateRegularHistory(view);
    }

    private void updatePortraitHistory(){
		RecyclerView rvList = (RecyclerView) view.findViewById(R.id.historyTableListView);
		if (rvList != null) {
			// The adapter is given no new data here; it is only told to rebind its rows.
			rvList.getAdapter().notifyDataSetChanged();
		}
    }

    /**
     * Picks the date-time pattern: one line in phone portrait, date and time on separate lines
     * otherwise.
     */
    private SimpleDateFormat getDateFormat(){
        return usePortraitHistory() ? singleLineFormatter : twoLinesFormatter;
    }

	protected void updateRegularHistory(View view){
		final ListView historyList = (ListView) view.findViewById(R.id.historyTableListView);

		// Copies the history so that reversing it leaves the game context's list untouched; after
		// the reverse, the last stored round is shown first.
		List<RouletteGameRoundHistory> data = new ArrayList<>(((RouletteActivity) getActivity()).getGameContext().getHistoryItems());
		Collections.reverse(data);

		// A new adapter is built on every refresh; resource id 0 is never inflated because getView
		// is overridden to inflate rlt_history_item itself.
		ArrayAdapter<RouletteGameRoundHistory> adapter = new ArrayAdapter<RouletteGameRoundHistory>(getActivity(), 0, data) {

			public final LayoutInflater inflater = LayoutInflater.from(getActivity());

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if(convertView == null){
					convertView = inflater.inflate(R.layout.rlt_history_item, parent, false);
				}

				// A holder is created on every call, whether or not the row view was recycled, and
				// bound to the item at this position.
				final RouletteHistoryAdapter.ViewHolder holder = RouletteHistoryAdapter.ViewHolder.newInstance(convertView);
				holder.setData(getItem(position), position);
				return convertView;
			}
		};

		historyList.setAdapter(adapter);

		// The empty-state text is only hidden here and never shown again, so it stays gone once
		// any round has been listed.
		if (data.size() > 0) {
			view.findViewById(R.id.noItemsText).setVisibility(View.GONE);
		}
	}


	/**
	 * Reacts only to HISTORY_ADD_ITEM; every other event type falls through the switch and is
	 * ignored.
	 */
	private EventQueue.EventListener listener = new EventQueue.EventListener() {
		@Override
		public <T> void onEvent(final Event<T> event, final T eventData) {

			switch (event.getType()) {
				case HISTORY_ADD_ITEM:
					updateHistoryData();
					break;
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Added on attach and removed on detach, so the queue stops calling into the fragment once
		// it is detached.
		CommonApplication.getInstance().getEventQueue().addListener(listener);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		CommonApplication.getInstance().getEventQueue().removeListener(listener);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
