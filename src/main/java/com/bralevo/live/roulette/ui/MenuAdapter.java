/*
 * Feeds a list view with the game menu buttons. The visible items are the MenuItem constants, in
 * declaration order, whose shouldShow check passes against the current game context, configuration
 * and regulation flags. The list is recomputed only when initializeItems is called. Each row shows
 * the item's icon and label, and the chat row is drawn selected while the new-message flag is set.
 */
package com.bralevo.live.roulette.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.JoinTableData;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {

	private Context context;
	List<MenuItem> items;
	private boolean hasNewMessage;

	public MenuAdapter(Context context) {
		this.context=context;

		items = new ArrayList<MenuItem>();
		initializeItems();
	}

	/**
	 * Recomputes visibility from scratch but does not call notifyDataSetChanged, so callers that
	 * change the list while it is on screen must notify the adapter afterwards.
	 */
	public void initializeItems() {
		items.clear();

		for (MenuItem item : MenuItem.values()) {
			if (item.shouldShow()) {
				items.add(item);
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public MenuItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int pos) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);

		if(convertView == null) {
			// Inflated with no parent, so the root layout params of menu_button are not resolved
			// against the list.
			convertView = inflater.inflate(
					R.layout.menu_button,
					null);
		}

		MenuItem item = getItem(position);

		View button = convertView.findViewById(R.id.menu_button_holder);

		TextView text = (TextView) convertView.findViewById(R.id.menu_button_text);
		text.setText(context.getResources().getString(item.text));

		ImageView image = (ImageView) convertView.findViewById(R.id.menu_button_image);

		image.setImageDrawable(context.getResources().getDrawable(item.drawableResId));
		// The row's tag holds its MenuItem, and its content description holds the constant name,
		// for example CHAT.
		convertView.setTag(item);

		// Only the chat row can be selected; every other row is cleared here, which matters
		// because recycled views keep their earlier state.
		button.setSelected(item == MenuItem.CHAT && hasNewMessage);

		convertView.setContentDescription(item.name());

		return convertView;
	}

	public boolean isHasNewMessage() {
		return hasNewMessage;
	}

	/**
	 * Updates appearance of chat menu button if new messages have been
	 * arrived.
	 * @param hasNewMessage If <code>true</code>, the new message have arrived
	 */
	public void setHasNewMessage(boolean hasNewMessage) {
		// notifyDataSetChanged redraws the rows, so the chat selection updates at once.
		this.hasNewMessage = hasNewMessage;
		notifyDataSetChanged();
	}

	public enum MenuItem {
		LOBBY(R.drawable.lobby_menu_button, R.string.cmn_main_menu_lobby_label),
		DEPOSIT(R.drawable.deposit_menu_button, R.string.deposit),
		TIPS(R.drawable.tip_menu_button, R.string.tooltip_tip_the_dealer),
		ADD_MONEY(R.drawable.add_money_menu_button, R.string.buy_in),
		CHAT(R.drawable.chat_menu_button, R.string.cmn_chat_title),
		LIMITS(R.drawable.limits_menu_button, R.string.cmn_main_menu_limits_label),
		STATS(R.drawable.stats_menu_button, R.string.hilo_table_statistics_subtitle),
		HISTORY(R.drawable.history_menu_button, R.string.cmn_main_menu_history_label),
		SETTINGS(R.drawable.settings_menu_button, R.string.cmn_main_menu_settings_label),
		HELP(R.drawable.help_menu_button, R.string.cmn_main_menu_help_label),
		REPORT(R.drawable.report_menu_button, R.string.report_issue);

		int drawableResId;
		/**
		 * String resource ID of the label, not the text itself.
		 */
		int text;

		MenuItem(int drawableResId, int text) {
			this.drawableResId = drawableResId;
			this.text = text;
		}

		/**
		 * Evaluated on each initializeItems call, so the result follows the game state at that
		 * moment.
		 */
		boolean shouldShow() {
			Config config = CommonApplication.getInstance().getConfig();
			// In a broken game only HELP, DEPOSIT, and ADD_MONEY when Italian regulation is on can
			// show; REPORT falls to the default and is hidden.
			if (GameContext.getInstance().getAbstractContext().isInBrokenGame()) {
				switch (this) {
					case LOBBY:
						return false;
					case HISTORY:
						return false;
					case STATS:
						return false;
					case SETTINGS:
						return false;
					case HELP:
						return true;
					case LIMITS:
						return false;
					case CHAT:
						return false;
					case DEPOSIT:
						return true;
					case TIPS:
						return false;
					case ADD_MONEY:
						return UIConfigUtils.isItalianRegulationEnabled();
					default:
						return false;
				}
			} else {
				// Outside a broken game, items not listed below, such as LOBBY, CHAT and HELP,
				// always show.
				switch (this) {
					case STATS:
						return GameContext.getInstance().getSelectedGame().category == GameCategory.Roulette;
					case TIPS:
						return config.features.showTipsButton && GameContext.getInstance().isEnabledTips();
					case ADD_MONEY:
						return UIConfigUtils.isItalianRegulationEnabled();
					case REPORT:
						// A missing table or table info counts as not a new live table, so REPORT
						// then depends only on the report-issue flag.
						JoinTableData data = GameContext.getInstance().getCurrentTableInfo();
						AddTableInfo tableInfo = null;
						if (data != null)
							tableInfo = data.tableInfo;
						boolean isNewLT = (tableInfo != null ? tableInfo.isNewLiveTable : false);
						return GameContext.getInstance().isReportIssueEnabled() && !isNewLT;
					default:
						return true;
				}
			}
		}
	}
}
