/*
 * Builds a lobby page that stacks three views in a FrameLayout: a loading or empty view, a
 * ViewPager of table pages, and a paging indicator. Tables come from the table list manager,
 * filtered by the selected game type or, when none is set, by the category. They are pushed into a
 * TableAdapter whose change notifications resize the pager and the indicator. Events from the
 * application event queue trigger refreshes, either at once or throttled to at most one per second
 * through a shared handler. The listener added in onCreateView is removed in onDestroyView, so the
 * two calls must stay paired.
 */
package com.bralevo.live.ui.fragments;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.logic.SortingParams;
import com.bralevo.live.ui.TableAdapter;
import com.bralevo.live.ui.TableGridAdapter;
import com.bralevo.live.ui.dialogs.WaitingListDialogFragment;
import com.bralevo.live.ui.views.PagingIndicator;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.U;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment, which holds list with all live game tables.
 * 
 */
public class ScreenSlidePageFragment extends Fragment {
	
	protected ViewPager viewPager;
	protected PagingIndicator pagingIndicator;

	protected View loadView;
	protected TextView loadingText;
	protected View loadingAnimation;

	private GameCategory gameCategory;
	private GameType gameType;

	protected TableAdapter adapter;

	/**
	 * A single instance is kept so that the same object can be removed from the event queue in
	 * onDestroyView.
	 */
	private LobbyActionsEventListener eventListener = new LobbyActionsEventListener();

	/**
	 * Set back to true on every category or game change, so the first ON_LOBBY_TABLES_COUNT after
	 * a change does not touch the loading message.
	 */
	private boolean firstResponse = true;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Inflated with no parent; the FrameLayout below gives it MATCH_PARENT sizes when it is
    	// added.
    	loadView = inflater.inflate(R.layout.lby_loading_layout, null);
    	loadingText = (TextView) loadView.findViewById(R.id.no_tables_available);
    	loadingAnimation = loadView.findViewById(R.id.loading_animation);

        viewPager = new ViewPager(getActivity());
        // Returning false leaves the swipe handling to the pager; lifting the finger releases any
        // lock taken through lock().
        viewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
	            switch (event.getAction()) {            
	            case MotionEvent.ACTION_UP:
	            	unlock();
	            	break;
	            }
				return false;
			}
		});

        adapter = new TableGridAdapter(this);
        refresh();

        viewPager.setAdapter(new LobbyPagerAdapter(adapter));

        CommonApplication.getInstance().getEventQueue().addListener(eventListener);

        // Stays hidden until the posted check in doRefresh finds at least one table.
        viewPager.setVisibility(View.INVISIBLE);
        
        pagingIndicator = new PagingIndicator(getActivity());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        		ViewGroup.LayoutParams.WRAP_CONTENT);
        int bottomMargin = getPagingIndicatorMargin();
        layoutParams.setMargins(0, 0, 0, bottomMargin);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM; 
        pagingIndicator.setLayoutParams(layoutParams);
     
        
        // The order of addView sets the stacking order: loading view at the bottom, pager above
        // it, indicator on top.
        FrameLayout layout = new FrameLayout(getActivity());
        layout.addView(loadView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(pagingIndicator);

        // Used by requestRefresh to post a delayed, throttled refresh and to cancel a pending one.
        tableUpdateRunnable = new Runnable() {

			@Override
			public void run() {
				doRefresh();				
			}
		};
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				pagingIndicator.setIndicatorPosition(position);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) { }
			
			@Override
			public void onPageScrollStateChanged(int arg0) { }
		});
		
        return layout;
    }

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void addLayoutTransition() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			viewPager.setLayoutTransition(new LayoutTransition());
		}
	}
	
	/**
	 * Asks the pager's parents not to intercept touches until unlock runs, which the touch
	 * listener does on ACTION_UP.
	 */
	public void lock() {
		viewPager.requestDisallowInterceptTouchEvent(true);
	}
	
	public void unlock() {
		viewPager.requestDisallowInterceptTouchEvent(false);
	}
	
	/**
	 * Only a real change of category jumps back to page 0, without animation. Clearing gameType
	 * makes doRefresh filter by category.
	 */
	public void onCategorySelected(GameCategory category) {
		if (gameCategory != category) {
			viewPager.setCurrentItem(0, false);
		}
		gameCategory = category;
		gameType = null;

		updateLoadingMessage(false);
		
		firstResponse = true;
		refresh();
	}
	
	/**
	 * Cached page views are dropped and removed so that every page is rebuilt for the new
	 * configuration. The margin is recomputed because dimension resources may differ.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		((LobbyPagerAdapter)viewPager.getAdapter()).invalidateCachedViews();
		viewPager.removeAllViews();
		adapter.resetTablesCount();
		
        int bottomMargin = getPagingIndicatorMargin();
		((FrameLayout.LayoutParams) pagingIndicator.getLayoutParams()).setMargins(0, 0, 0, bottomMargin);

	}

	/**
	 * With regulations enabled, the margin shrinks by a quarter of the regulation bar height; for
	 * example, a 40px margin and a 32px bar give 32px.
	 */
	protected int getPagingIndicatorMargin() {
		int res = getResources().getDimensionPixelSize(R.dimen.lby_bottom_paging_bottom_margin);
		if (CommonApplication.getInstance().getConfig().regulations.enabled()) {
			res -= getResources().getDimensionPixelSize(R.dimen.italian_regulation_bar_height) / 4;
		}
		return res;
	}
	
	 @Override
	public void onDestroyView() {
		 super.onDestroyView();
		CommonApplication.getInstance().getEventQueue().removeListener(eventListener);
	}

	/**
	 * Taps are ignored while a join request is pending. A limited table counts as full when
	 * players plus waiters reach maxPlayer; for example, 5 players and 2 waiters with a maximum of
	 * 7 is full.
	 */
	public void onTableSelected(JoinTableData tableData) {
		if (LobbyContext.getInstance().hasPendingJoinRequest()) {
			return;
		}
		AddTableInfo tableInfo = tableData.tableInfo;
		String category =getResources().getString(tableInfo.gameType.category.stringNameRes);
		ApplicationTracking.LobbyType lobbyType = ApplicationTracking.LobbyType.get(GameContext.getInstance().isInGame());
		ApplicationTracking.track(ApplicationTracking.TAP_TABLE, category, tableInfo.fullTableName, lobbyType);
		
		if (tableInfo.gameType.limited &&
				tableInfo.playerCount + tableInfo.waiters.length >= tableInfo.maxPlayer) {

			// A full table that is not a new live table opens the waiting list dialog, in its
			// remove variant if the table is already listed. Every other table is joined directly.
			if (!tableInfo.isNewLiveTable) {
				if (LobbyContext.getInstance().getWaitingList().isInWaitingList(tableInfo.physicalTableId)) {
					WaitingListDialogFragment.showDialog(DialogHelper.WAITING_LIST_REMOVE_DLG, tableData, getActivity().getSupportFragmentManager());
				} else {
					WaitingListDialogFragment.showDialog(DialogHelper.WAITING_LIST_DLG, tableData, getActivity().getSupportFragmentManager());
				}
			} else {
				LobbyContext.joinTable(tableData);
			}
		} else {
			LobbyContext.joinTable(tableData);
		}
	}

	public void onGameSelected(GameType gameType) {
		if (this.gameType != gameType) {
			viewPager.setCurrentItem(0, false);
		}
		this.gameType = gameType;

		updateLoadingMessage(false);

		firstResponse = true;
		refresh();
	}

	/**
	 * false shows the spinner with the loading text; true hides the spinner and shows the
	 * no-tables text.
	 */
	protected void updateLoadingMessage(boolean tableListEmpty) {
		if (!tableListEmpty){
			loadingAnimation.setVisibility(View.VISIBLE);
			loadingText.setText(loadingText.getResources().getString(R.string.loading_tables));
		}
		else{
			loadingAnimation.setVisibility(View.GONE);
			loadingText.setText(loadingText.getResources().getString(R.string.no_table_available));
		}
	}
	
	/**
	 * lastUpdateTime is the start of the last doRefresh; updateScheduled is true only while a
	 * delayed refresh is posted and has not run yet.
	 */
	private long lastUpdateTime;
	private boolean updateScheduled;

	protected Runnable tableUpdateRunnable;
	private static final long MIN_UPDATE_INTERVAL = 1000; // 1 second
	
	/**
	 * A lazy request refreshes at once if at least MIN_UPDATE_INTERVAL has passed since the last
	 * refresh. Otherwise it posts the runnable for the remaining time; for example, last at 10000
	 * ms and now 10300 ms gives a 700 ms delay. Further lazy requests are dropped while one is
	 * pending, since that refresh will read the latest data. A non-lazy request cancels any
	 * pending refresh and refreshes immediately.
	 */
	protected void requestRefresh(boolean lazy) {
		if (lazy) {
			if (!updateScheduled) {
				long currentTime = System.currentTimeMillis();
				long nextUpdateTime = lastUpdateTime + MIN_UPDATE_INTERVAL;
				long delay = Math.max(0, nextUpdateTime - currentTime);
				if (delay == 0) {
					doRefresh();
				} else {
					U.handler().postDelayed(tableUpdateRunnable, delay);
					updateScheduled = true;
				}
			}
		} else {
			U.handler().removeCallbacks(tableUpdateRunnable);
			doRefresh();
		}
	}

	protected void doRefresh() {
		// Both flags are reset first, so the next lazy request is measured from this refresh.
		updateScheduled = false;
		lastUpdateTime = System.currentTimeMillis();
		
		List<AddTableInfo> filteredList;
		if (gameType != null) {
			filteredList = CommonApplication.getInstance().getTableListManager().filter(gameType, true);
		} else {
			filteredList = CommonApplication.getInstance().getTableListManager().filter(gameCategory, true);
		}
		adapter.updateData(filteredList);

		// The visibility switch is posted to the handler and so runs after the current work. An
		// empty adapter brings back the load view with the no-tables text.
		U.handler().post(new Runnable() {
			@Override
			public void run() {
				if(!adapter.isEmpty()){
					viewPager.setVisibility(View.VISIBLE);
					loadView.setVisibility(View.GONE);
				}
				else{
					viewPager.setVisibility(View.GONE);
					loadView.setVisibility(View.VISIBLE);
					updateLoadingMessage(true);

				}
			}
		});
	}

	protected void refresh() {
		requestRefresh(false);
	}
	
	/**
	 * Wraps the TableAdapter as pages. Each page view is cached by position and passed back to
	 * getView as the view to reuse.
	 */
	protected class LobbyPagerAdapter extends PagerAdapter {
		Map<Integer,View> collection = new HashMap<Integer, View>();
		TableAdapter adapter;

		public LobbyPagerAdapter(final TableAdapter adapter) {
			super();
			this.adapter = adapter;
			// On every data change the pager is told to rebuild, and the indicator is resized and
			// moved to the current page.
			adapter.registerDataSetObserver(new DataSetObserver() {
				public void onChanged() {
					super.onChanged();
					notifyDataSetChanged();
					pagingIndicator.setSize(getCount());
					pagingIndicator.setIndicatorPosition(viewPager.getCurrentItem());
				}
				
				@Override
				public void onInvalidated() {
					super.onInvalidated();
				}
			});
		}

		public void invalidateCachedViews() {
			collection.clear();
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public Object instantiateItem(ViewGroup collectionView, int position) {
			
			// The cached view for this position, or null the first time, is handed to the adapter
			// to reuse.
			View view = adapter.getView(position, collection.get(position), collectionView);
			
			collectionView.addView(view);
			collection.put(position, view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup collectionView, int position, Object view) {
			// The view leaves the pager but stays in the map, so instantiateItem can reuse it
			// later.
			collectionView.removeView(collection.get(position));
		}
		
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every notifyDataSetChanged rebuild all pages instead of keeping
			// the old ones.
			return POSITION_NONE;
		}
	}

	/**
	 * An added table refreshes at once. Removals, availability updates and history updates go
	 * through the one-second throttle.
	 */
	private class LobbyActionsEventListener implements EventQueue.EventListener {
		@Override
		public <T> void onEvent(Event<T> event, T eventData) {
			switch (event.getType()) {
				case ON_TABLE_ADDED: {
					requestRefresh(false);
					break;
				}

				case ON_TABLE_REMOVED: {
					requestRefresh(true);
					break;
				}
				// Sorting settings are always stored, but the list is refreshed only when the user
				// asked for the new order.
				case REQUEST_TABLE_SORTING: {
					SortingParams params = Event.EVENT_REQUEST_TABLE_SORTING.getValue(eventData);
					adapter.updateSortingSettings(params);
					if (params.requestedByUser) {
						refresh();
						updateLoadingMessage(adapter.getDisplayedTablesCount() == 0);
					}
					break;
				}
				case ON_AVAILABLE_TABLES_UPDATED: {
					requestRefresh(true);
					break;
				}
				
				case ON_LOBBY_HISTORY_UPDATED: {
					requestRefresh(true);
					break;
				}
				
				case ON_LOBBY_TABLES_COUNT: {
					// The first count after a selection change is skipped; later counts update the
					// empty message unless a join is pending.
					if (!firstResponse) {
						if (!LobbyContext.getInstance().hasPendingJoinRequest()) {
							updateLoadingMessage(adapter.getDisplayedTablesCount() == 0);
						}
					}
					firstResponse = false;
					break;
				}
				
				case ON_TABLE_JOINED: {
					DialogHelper.setProgressDialog(false);
					break;
				}
				
				// Both failures, like a successful join, only close the progress dialog.
				case ON_GAME_JOIN_FAILED:
				case ON_GAME_CLOSE_FAILED: {
					DialogHelper.setProgressDialog(false);
					break;
				}
			}
		}
	}
}
