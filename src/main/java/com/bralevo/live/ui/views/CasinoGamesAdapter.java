/*
 * Lobby adapter that pages casino games into a grid, with each adapter position being one page of
 * games in their natural sort order. Each game cell gets its icon through a bind call with a
 * placeholder and a spinner, shows the game's name, and has a click handler that files a join
 * request and posts EVENT_REQUEST_TABLE_JOIN.
 */
package com.bralevo.live.ui.views;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.imageloader.ImageLoader;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.casino.CasinoGame;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.logic.SortingParams;
import com.bralevo.live.navigation.CasinoGameJoinRequestHandler;
import com.bralevo.live.ui.TableAdapter;
import com.bralevo.live.utils.Utils;

import java.util.Collections;
import java.util.List;

public class CasinoGamesAdapter extends TableAdapter<CasinoGame> {

	public CasinoGamesAdapter(Fragment parent) {
		super(parent);
		layoutId = R.layout.casino_lobby_game;
		resetTablesCount();
	}

	@Override
	public void resetTablesCount() {
		// Columns and rows come from resources, so the page size can differ by configuration; the
		// notify makes the page count be worked out again.
		setTablesInRow(context.getResources().getInteger(R.integer.lobby_slots_columns));
		setRowsInPage(context.getResources().getInteger(R.integer.lobby_slots_rows));
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		// Ceiling division: 13 games with 12 per page give (13 + 11) / 12 = 2 pages, and no games
		// give 0.
		return (data.size() + getItemsPerPageCount() - 1) / getItemsPerPageCount();
	}

	@Override
	public boolean isEmpty() {
		// Checks games rather than pages; with no games getCount is 0 as well.
		return data.isEmpty();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	protected View build(View child, final CasinoGame casinoGame) {
		final View progressIndicator = child.findViewById(R.id.image_loading_animation);
		final ImageLoader imageLoader = Utils.getImageLoader();
		final ImageView image = (ImageView) child.findViewById(android.R.id.icon);
		ImageLoader.BindResult result = imageLoader.bind(image, casinoGame.iconUrl, new ImageLoader.Callback() {
			@Override
			public void onImageLoaded(ImageView view, String url) {
				view.setBackgroundResource(R.drawable.slot_machine_default);
				progressIndicator.setVisibility(View.GONE);
			}

			@Override
			public void onImageError(ImageView view, String url, Throwable error) {
				// The change is posted to the image view's queue rather than applied inside the
				// callback.
				image.post(new Runnable() {
					@Override
					public void run() {
						image.setBackgroundResource(R.drawable.slot_machine_default);
						progressIndicator.setVisibility(View.GONE);
					}
				});
			}
		});
		// An icon that is not ready yet, or that failed, shows the default slot image behind it;
		// only LOADING shows the spinner.
		if (result == ImageLoader.BindResult.ERROR ||
				result == ImageLoader.BindResult.LOADING) {
			image.setBackgroundResource(R.drawable.slot_machine_default);
		}

		if( result == ImageLoader.BindResult.LOADING ){
			progressIndicator.setVisibility(View.VISIBLE);
		}else{
			progressIndicator.setVisibility(View.GONE);
		}
		((TextView) child.findViewById(android.R.id.text1)).setText(casinoGame.getName());

		child.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only one join request may be pending; taps made while one is pending are
				// ignored.
				if (!LobbyContext.getInstance().hasPendingJoinRequest()) {
					LobbyContext.getInstance().setPendingJoinRequest(
							new CasinoGameJoinRequestHandler(casinoGame));

					CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_REQUEST_TABLE_JOIN);
				}
			}
		});
		return child;
	}

	@Override
	public void updateSortingSettings(SortingParams sortingParams) {
	}

	@Override
	public void updateData(List<CasinoGame> tables) {
		// The incoming list is kept by reference and sorted in place, so the caller's list is
		// reordered; a null list clears the current games without notifying.
		if (data != tables) {
			data.clear();
		}
		if (tables != null) {
			this.data = tables;
			Collections.sort(data);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getDisplayedTablesCount() {
		// Counts games, not pages.
		return data.size();
	}
}
