/*
 * Keeps a horizontally scrolling row of recent results and rebuilds it whenever the item list
 * changes. Items arrive through the app event queue: a reload event calls the subclass's
 * addHistoryItems, a single-item event appends one item, and joining a table clears the list.
 * Every change ends in update, which recreates one child view per item through the subclass's
 * createView, flags the newest one, and scrolls to the right end so the latest result is visible.
 */
package com.bralevo.live.roulette.ui.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;

import java.util.LinkedList;
import java.util.List;

public abstract class HistoryView<ItemType> extends HorizontalScrollView
{
	/**
	 * The scroll view's only child, holding one view per history item with the oldest on the left.
	 */
	protected LinearLayout historyList;
	protected int historyLayoutId;
	/**
	 * Ordered oldest first; addItem trims from the front.
	 */
	protected List<ItemType> historyNumbers = new LinkedList<ItemType>();
	private static final int HISTORY_SIZE = 50;

  public HistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
    // Skipped in layout preview, so the editor never touches the application singleton.
    if (!isInEditMode()) {
      CommonApplication.getInstance().getEventQueue().addListener(_eventListener);
    }
		historyList = new LinearLayout(getContext());
		historyList.setOrientation(LinearLayout.HORIZONTAL);
		LayoutTransition layoutTransition = new LayoutTransition();
		// The APPEARING animation is turned off on API 16 and up, so new items show at once while
		// other layout changes still animate.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
			layoutTransition.disableTransitionType(LayoutTransition.APPEARING);
		}
		historyList.setLayoutTransition(layoutTransition);
		historyList.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(historyList);
		// The layout id falls back to rlt_historyview_item when the attribute is absent.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HistoryView);
		try {
			// first attribute of the HistoryView styleable: item layout
			historyLayoutId = a.getResourceId(R.styleable.HistoryView_itemLayout, R.layout.rlt_historyview_item);
		} finally {
			a.recycle();
		}
		// Runs after the container and layout id are set, but before any subclass constructor body
		// has run.
		addHistoryItems();
	}

	/**
	 *
	 * @return resource id of layout used to create view for one item in history
	 */
	public int getLayoutId()
	{
		return historyLayoutId;
	}

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Each child is measured again with the incoming specs after the scroll view's own measure.
    final int N = getChildCount();
    for ( int i = 0; i < N; i++ ) {
      final View child = getChildAt(i);
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
    }
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    scroll();
  }

  protected void scroll()
  {
    // Posted so that the scroll runs after the pending layout, when the content's new width is
    // known.
    post(new Runnable()
    {
      @Override
      public void run()
      {
        fullScroll(View.FOCUS_RIGHT);
      }
    });
  }

  protected void update(){
	  // Rebuilds every child view from scratch. isLast is true only for the final index; with 3
	  // items, only index 2.
	  historyList.removeAllViews();
	  for(int i = 0; i < historyNumbers.size(); i++)
	  {
		  final boolean isLast = i == historyNumbers.size() - 1;
		  final ItemType historyItem = historyNumbers.get(i);
		  createView(isLast, historyItem);
	  }
	  requestLayout();
	  invalidate();
    scroll();
  }

  public void addHistoryItem(final ItemType historyItem)
  {
	addItem(historyItem);
	update(historyItem);
  }

	/**
	 * Refreshes the view after an item was added; by default rebuilds all item views.
	 * @param historyItem element added to history
	 */
	protected void update(ItemType historyItem)
	{
		update();
	}
	
	protected void setHistoryItems(List<ItemType> items)
	{
		historyNumbers.clear();
		for(ItemType item: items)
		{
			addItem(item);
		}
		update();
	}

	protected void clearHistoryItems()
	{
		historyNumbers.clear();
		update();
	}

	/**
	 * Creates the view for one history item and adds it to the history list.
	 * @param isLast whether the item is the newest one
	 * @param item history item to show
	 */
	protected abstract void createView(boolean isLast, ItemType item);

	protected void addItem(ItemType item)
	{
		historyNumbers.add(item);
		if(historyNumbers.size() > HISTORY_SIZE)
		{
			// With 50 items, adding a 51st drops the oldest at index 0, so this method never lets
			// the list grow past 50.
			historyNumbers.remove(0);
		}
	}

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    CommonApplication.getInstance().getEventQueue().addListener(_eventListener);
  }

  @Override
  protected void onDetachedFromWindow() {
    CommonApplication.getInstance().getEventQueue().removeListener(_eventListener);
    super.onDetachedFromWindow();
  }

  private EventQueue.EventListener _eventListener = new EventQueue.EventListener() {

    @Override
    public <T> void onEvent(Event<T> event, T eventData) {
      switch (event.getType()) {
        case HISTORY_ADD_ITEMS:
          addHistoryItems();
          break;
        case HISTORY_ADD_ITEM: {
          // The payload is cast to ItemType without a check, so the event must carry this view's
          // item type.
          final ItemType item = (ItemType) Event.EVENT_HISTORY_ADD_ITEM.getValue(eventData);
          addHistoryItem(item);
          break;
        }
        // Joining a table empties the history before new items arrive.
        case ON_TABLE_JOINED:
          clearHistoryItems();
          break;
        default:
          break;
      }
    }
  };

  public abstract void addHistoryItems();
}
