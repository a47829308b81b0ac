/*
 * Grid adapter for lobby tables. It keeps every received table in unfilteredData and the visible,
 * sorted subset in data, using one TableComparator both to filter and to sort. updateData and
 * updateSortingSettings each rebuild data from unfilteredData and notify the view. build binds one
 * AddTableInfo to a new or recycled view: game history, dealer image and name, limits selector,
 * join click, labels, language flag, ribbon, seat status with a wait/remove button, scheduled
 * overlay and jackpot ticker.
 */
package com.bralevo.live.ui;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.logic.SortingParams;
import com.bralevo.live.ui.fragments.ScreenSlidePageFragment;
import com.bralevo.live.utils.DefaultLoadImageCallback;
import com.bralevo.live.utils.Utils;

import java.util.Collections;
import java.util.List;

public class TableGridAdapter extends TableAdapter<AddTableInfo> {
	private TableComparator comparator = new TableComparator();
	
	public TableGridAdapter(Fragment parent) {
		super(parent);
		resetTablesCount();
		// The superclass uses this layout id when creating item views.
		layoutId = R.layout.flash_lobby_table;
	}

	@Override
	public void updateData(List<AddTableInfo> addTableInfos) {
		unfilteredData.clear();
		unfilteredData.addAll(addTableInfos);
		
		data.clear();
		for (AddTableInfo table : unfilteredData) {
			if (comparator.isSuitable(table)) {
				data.add(table);
			}
		}
		
		// Filtering happens first, so only visible tables are sorted.
		Collections.sort(data, comparator);
		notifyDataSetChanged();
	}

	@Override
	protected int getItemsPerPageCount() {
		// Page size is a full grid, e.g. 3 tables in a row and 2 rows give 6.
		return tablesInRow * rowsInPage;
	}

	@Override
	protected View build(View convertView, final AddTableInfo source) {
		View item;

		if (convertView == null) {
			// The swallowing listener is attached only when the view is created, because recycled
			// views already carry it.
			item = getTableItemView(null);
			
			// swallow clicks on the scheduled table overlay
			item.findViewById(R.id.scheduled_table_overlay).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		} else {
			item = convertView;
		}
		resetTableView(convertView);
		ViewHolder holder = (ViewHolder) item.getTag();
		
		// Only Baccarat and Roulette tables load a history; other categories skip this step.
		switch (source.gameType.category) {
		case Baccarat:
			initBcrHistory(holder, LobbyContext.getInstance().getBcrHistoryById(source.uniqueId));
			break;
		case Roulette:
			initRltHistory(holder, LobbyContext.getInstance().getRltHistoryById(source.uniqueId));
			break;
		}

		// A scheduled table shows the upcoming dealer's picture. Roulette tables get their own
		// placeholder image.
		setDealerImage(holder,
					   source.isScheduled() ? source.earlyNotification.dealerPictureUrl : source.newDealerPictureUrl,
					   source.gameType.category == GameCategory.Roulette ? 
							R.drawable.cmn_defaulte_dealer_img_stub_rlt : R.drawable.cmn_deafault_dealer_img_stub_for_all_tbl);
		holder.tableTitle.setText(source.fullTableName);
		// Whitespace is stripped for the content description, e.g. "Speed Roulette 1" becomes
		// "SpeedRoulette1".
		holder.dealerImage.setContentDescription(source.fullTableName.replaceAll("\\s", ""));
		holder.dealerName.setText(source.isScheduled() ? source.earlyNotification.dealerNickname : source.dealerName);
		holder.limitsWheel.setTableInfo(source);

		Utils.expandTouchArea(holder.leftArrow, 10);
		Utils.expandTouchArea(holder.rightArrow, 10);
		
		// selectedLimitsIndex is read at click time, not at bind time. A limit chosen with the
		// selector arrows, which writes that field, is therefore the one sent in JoinTableData.
		final View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int selectedLimitsPos = source.selectedLimitsIndex;
				((ScreenSlidePageFragment) parent).onTableSelected(
						new JoinTableData(source, selectedLimitsPos));
			}
		};
		
		((View) holder.dealerPhotoContainer.getParent()).setOnClickListener(clickListener);
		holder.privateLabel.setVisibility(source.isPrivate ? View.VISIBLE : View.GONE);
		holder.exclusiveLabel.setVisibility(source.isExclusive? View.VISIBLE : View.GONE);
        holder.flag.setVisibility(View.VISIBLE);
		// The multiseat icon applies to plain Blackjack only, not UnlimitedBlackjack.
		holder.setMultiseatIconEnabled(source.gameType == GameType.Blackjack && source.multipleSeatSupport);

		if (source.gameType == GameType.Blackjack || source.gameType == GameType.UnlimitedBlackjack) {
			holder.setCardDealingStyle(source.cardDealingStyle);
		}
       
        String langUrl = LobbyContext.getInstance().urlForLanguage(source.dealerLanguage);
       
        // No flag URL for the dealer language hides the flag instead of loading an image.
        if(TextUtils.isEmpty(langUrl)) {
			holder.flag.setVisibility(View.GONE);
		} else {
			holder.flag.setVisibility(View.VISIBLE);
			Utils.getImageLoader().bind(holder.flag, langUrl, new DefaultLoadImageCallback());
		}
       
       if(TextUtils.isEmpty(source.ribbonImageUrl)!= true) {
			holder.ribbonImage.setVisibility(View.VISIBLE);
			Utils.getImageLoader().bind(holder.ribbonImage, source.ribbonImageUrl, new DefaultLoadImageCallback());
		} else {
			holder.ribbonImage.setVisibility(View.GONE);
		}
       
		// Only limited game types show a seat count.
		if (source.gameType.limited) {
			holder.playerCount.setVisibility(View.VISIBLE);

			// Waiters count as occupied seats. With 5 players, 1 waiter and 7 max, 6 < 7 shows
			// "5/7" in white. With 6 players, 7 is not below 7, so the table shows as full.
			if (source.playerCount + source.waiters.length < source.maxPlayer) {
				holder.playerCount.setText(String.format("%d/%d", source.playerCount, source.maxPlayer));
				holder.playerCount.setTextColor(Color.parseColor("#ffffff"));
			} else {
				// A full table offers the play button, wired to the same join listener, unless it
				// is a new live table.
				if (!source.isNewLiveTable) {
					holder.playBtn.setVisibility(View.VISIBLE);
					holder.playBtn.setOnClickListener(clickListener);
				}
				holder.playerCount.setTextColor(Color.parseColor("#c08000"));
				holder.playerCount.setText(context.getText(R.string.full));

				// If the physical table is already on the waiting list, the button becomes
				// "remove"; otherwise it offers "wait".
				if (LobbyContext.getInstance().getWaitingList().isInWaitingList(source.physicalTableId)) {
					holder.playBtn.setBackgroundResource(R.drawable.lby_remove_btn_bg);
					holder.playBtn.setText(R.string.bjk_table_btn_remove);
					holder.playBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.remove_button_text_size));
				} else {
					holder.playBtn.setBackgroundResource(R.drawable.lby_wait_btn_bg);
					holder.playBtn.setText(R.string.bjk_table_btn_wait);
					holder.playBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.wait_button_text_size));
				}
			}
		}

		if (source.isScheduled()) {
			buildScheduledTable(holder, source);
		}

		// Jackpot levels are fetched only when an instance name is set. Ticker visibility is
		// decided separately by isJackpotEnabled.
		if (!TextUtils.isEmpty(source.jackpotInstance)) {
			holder.jackpotTicker.setJackpotLevels(
					GameContext.getInstance().getJackpotInfo(source.jackpotInstance).getLevels());
		}
		holder.jackpotTicker.setVisibility(source.isJackpotEnabled() ? View.VISIBLE : View.GONE);
		return item;
	}

	/**
	 * Shows the upcoming dealer's nickname, reveals the overlay and time text, and hands the
	 * opening time to setupScheduledTimer for that text view.
	 */
	protected void buildScheduledTable(ViewHolder holder, AddTableInfo source) {
		holder.dealerName.setText(source.earlyNotification.dealerNickname);
		holder.scheduledTableOverlay.setVisibility(View.VISIBLE);
		holder.scheduledTimeText.setVisibility(View.VISIBLE);
		setupScheduledTimer(holder.scheduledTimeText, source.earlyNotification.openingTime);
	}

	@Override
	public void updateSortingSettings(SortingParams params) {
		// Refiltering from unfilteredData lets tables hidden by the old settings reappear.
		comparator.updateSortingSettings(params);
		
		data.clear();
		for (AddTableInfo table : unfilteredData) {
			if (comparator.isSuitable(table)) {
				data.add(table);
			}
		}
		Collections.sort(data, comparator);
		notifyDataSetChanged();
	}
}
