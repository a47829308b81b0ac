/*
 * Pages a list of lobby tables into grid screens for an AdapterView: each adapter position is one
 * page of tablesInRow × rowsInPage tables, sliced from data by getItem and counted by getCount
 * with ceiling division. getView builds or recycles a vertical stack of row layouts, creates table
 * cells lazily through data binding, hides unused cells and hands each used cell with its table to
 * the subclass's build. Helpers for subclasses reset a recycled cell through a ViewHolder kept in
 * its tag, then fill in roulette and baccarat history, the dealer photo and a countdown to a
 * scheduled table's opening. The page size comes from integer resources and is set in the
 * constructor before any paging.
 */
package com.bralevo.live.ui;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.imageloader.ImageLoader;
import com.bralevo.live.R;
import com.bralevo.live.baccarat.ui.views.ScoreCardView;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.BaccaratResult;
import com.bralevo.live.core.api.CardDealingStyle;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.databinding.FlashLobbyTableBinding;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.SortingParams;
import com.bralevo.live.roulette.utils.RouletteUtils;
import com.bralevo.live.ui.views.JackpotLevelsFlipper;
import com.bralevo.live.ui.views.ScheduledTextView;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class TableAdapter<GridItem> extends BaseAdapter {
    /**
     * Maps the color resource returned by RouletteUtils.getNumColorRes to the text color used in
     * the roulette history column; the black entry is drawn in yellow.
     */
    protected static final HashMap<Integer, Integer> BINDINGS_FOR_COLORS = new HashMap<Integer, Integer>() {{
        put(R.color.green, Color.rgb(17, 144, 53));
        put(R.color.dark_red, Color.rgb(226, 2, 0));
        put(R.color.black, Color.rgb(255, 202, 2));
    }};
    protected int layoutId;
    /**
     * Tables currently shown, in display order; every page reads its slice from this list.
     */
    protected List<GridItem> data = new ArrayList<>();
    protected int tablesInRow = 4;
    protected int rowsInPage = 1;
    protected Context context;
    protected LayoutInflater inflater;
    protected List<GridItem> unfilteredData = new ArrayList<>();
    protected Fragment parent;

    public TableAdapter(Fragment parent) {
        this.context = parent.getActivity();
        this.inflater = LayoutInflater.from(context);
        this.parent = parent;
        layoutId = R.layout.flash_lobby_table;
        resetTablesCount();
    }

    /**
     * Answers for the table list, not the page count; with no tables getCount is 0 as well.
     */
    public boolean isEmpty() {
        return data.isEmpty();
    }

    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Picks columns and rows from a separate resource pair on 4:3 tablets, then notifies observers
     * because a new page size changes both getCount and the contents of every page.
     */
    public void resetTablesCount() {
        Resources res = context.getResources();
        int tablesInRow, rowsInPage;
        if (UIConfigUtils.isTablet4x3()) {
            tablesInRow = res.getInteger(R.integer.lobby_tables_columns_4x3);
            rowsInPage = res.getInteger(R.integer.lobby_tables_rows_4x3);
        } else {
            tablesInRow = res.getInteger(R.integer.lobby_tables_columns);
            rowsInPage = res.getInteger(R.integer.lobby_tables_rows);
        }
        setTablesInRow(tablesInRow);
        setRowsInPage(rowsInPage);
        notifyDataSetChanged();
    }

    public void setTablesInRow(int tablesInRow) {
        this.tablesInRow = tablesInRow;
    }

    public void setRowsInPage(int rowsInPage) {
        this.rowsInPage = rowsInPage;
    }

    protected int getItemsPerPageCount() {
        return tablesInRow * rowsInPage;
    }

    public int getDisplayedTablesCount() {
        return data.size();
    }

    private ArrayList<View> createViewArrayFromLimits(ArrayList<GameLimits> limits) {
        ArrayList<View> views = new ArrayList<>();
        ArrayList<String> strings = Utils.createStringArrayFromLimits(limits);
        for (String string : strings) {
            TextView limitsItem = (TextView) inflater.inflate(R.layout.flash_lobby_limits_item, null);
            limitsItem.setText(string);
            views.add(limitsItem);
        }
        return views;
    }

    @Override
    public List<GridItem> getItem(int position) {
        List<GridItem> result = new ArrayList<>();
        // Page position maps to the slice from position * itemsPerPage up to the next page start,
        // cut off at the list end; a page past the end comes back empty. Example: 10 tables at 4 ×
        // 1 per page, position 2 returns tables 8 and 9.
        int itemsPerPage = getItemsPerPageCount();
        for (int i = 0; i < itemsPerPage && position * itemsPerPage + i < data.size(); i++) {
            result.add(data.get(position * itemsPerPage + i));
        }
        return result;
    }

    /**
     * Shows up to rlt_history_max_lines results, newest first and one per line, with values
     * outside 0 to 36 shown as X; a null array leaves the view as resetHistory hid it.
     */
    protected void initRltHistory(final ViewHolder holder, int[] rltHistory) {
        if (rltHistory != null) {
            TextView tv = holder.rltHistoryView;
            tv.setVisibility(View.VISIBLE);

            int size;
            final int maxSize = context.getResources().getInteger(R.integer.rlt_history_max_lines);
            size = maxSize;

            List<Integer> history = new ArrayList<>();
            final int hstSize = rltHistory.length;
            if (size > hstSize)
                size = hstSize;

            // Walks the array from its end, so the last element counts as the newest. Example: {3,
            // 7, 12} with a maximum of 5 gives 12, 7, 3.
            for (int i = 0; i < size; i++)
                history.add(rltHistory[hstSize - i - 1]);

            StringBuilder builder = new StringBuilder();
            for (int i : history)
                if (i >= 0 && i <= 36)
                    builder.append(i + "<br>");
                else
                    builder.append("X<br>");

            // Blank lines pad the text to maxSize lines; in the example above two extra breaks are
            // added.
            for (int i = 0; i < (maxSize - size); i++)
                builder.append("<br>");

            tv.setText(Html.fromHtml(builder.toString()), TextView.BufferType.SPANNABLE);
            Integer subtextIndex = 0;
            for (int i = 0; i < history.size(); i++) {

                String s = (history.get(i) >= 0 && history.get(i) <= 36) ? Integer.toString(history.get(i)) : "X";
                Spannable str = (Spannable) tv.getText();
                // The extra character is the line break Html.fromHtml makes from each <br>, so the
                // spans follow one another with no gap: for 12 then 7 they cover 0 to 3 and 3 to
                // 5.
                int len = s.length() + 1;

                int color = BINDINGS_FOR_COLORS.get(RouletteUtils.getNumColorRes(history.get(i)));
                str.setSpan(new ForegroundColorSpan(color), subtextIndex, subtextIndex + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                subtextIndex += len;
            }
        }

    }

    protected void initBcrHistory(final ViewHolder holder, BaccaratResult history) {
        if (history != null) {
            holder.bcrHistoryView.setHistory(history);
            holder.bcrHistoryView.setVisibility(View.VISIBLE);
            // postInvalidate schedules a redraw so the score card shows the new history.
            holder.bcrHistoryView.postInvalidate();
        }
    }

    protected void setupScheduledTimer(final ScheduledTextView tv, long openingTime) {
        // The view gets its countdown text from this source, which recomputes the remaining time
        // on every getData call.
        tv.setDataSource(new ScheduledTableDataSource(openingTime));
    }

    protected void resetTableView(View item) {
        // The ViewHolder is created once per table cell and kept in its tag, so later calls reuse
        // the same child lookups.
        if (item.getTag() == null)
            item.setTag(new ViewHolder(item));

        final ViewHolder holder = (ViewHolder) item.getTag();
        resetHistory(holder);
        item.findViewById(R.id.delaer_photo).setBackgroundResource(0);
        // An empty listener still makes the overlay clickable, so once a subclass shows it, taps
        // stop there instead of reaching the views beneath.
        holder.scheduledTableOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Every optional badge, label and control starts hidden, so nothing from the table a
        // recycled cell showed before carries over.
        holder.setMultiseatIconEnabled(false);
        holder.setCardDealingStyleEnabled(false);
        holder.playerCount.setVisibility(View.GONE);
        holder.flag.setVisibility(View.GONE);
        holder.privateLabel.setVisibility(View.GONE);
        holder.exclusiveLabel.setVisibility(View.GONE);
        ((View) holder.dealerPhotoContainer.getParent()).setOnClickListener(null);
        holder.scheduledTableOverlay.setVisibility(View.GONE);
        holder.scheduledTimeText.setVisibility(View.GONE);
        holder.playerCount.setVisibility(View.GONE);
        holder.playBtn.setVisibility(View.GONE);
        holder.ribbonImage.setVisibility(View.GONE);
        holder.jackpotTicker.setVisibility(View.GONE);
    }

    /**
     * The BindResult sets the spinner right away; the callbacks hide it when a pending load ends,
     * and a failure falls back to defaultDrawableId.
     */
    protected void setDealerImage(final TableAdapter<GridItem>.ViewHolder holder, String link, final int defaultDrawableId) {
        final ImageView image = holder.dealerImage;

        ImageLoader imageLoader = Utils.getImageLoader();
        ImageLoader.BindResult result = imageLoader.bind(image, link, new ImageLoader.Callback() {
            @Override
            public void onImageLoaded(ImageView imageView, String uri) {
                holder.loadingAnimation.setVisibility(View.GONE);
            }

            @Override
            public void onImageError(ImageView imageView, String uri, Throwable error) {
                holder.loadingAnimation.setVisibility(View.GONE);
                // Posting to the image view runs the fallback on its UI thread.
                image.post(new Runnable() {
                    @Override
                    public void run() {
                        image.setBackgroundResource(defaultDrawableId);
                    }
                });
            }
        });

        if (result == ImageLoader.BindResult.LOADING) {
            holder.loadingAnimation.setVisibility(View.VISIBLE);
        } else {
            holder.loadingAnimation.setVisibility(View.GONE);
        }

        if (result == ImageLoader.BindResult.ERROR) {
            // A failure reported at once gets the same fallback as a later one in onImageError.
            image.setBackgroundResource(defaultDrawableId);
        }
    }

    private void resetHistory(ViewHolder holder) {
        holder.bcrHistoryView.setVisibility(View.GONE);
        holder.rltHistoryView.setVisibility(View.GONE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout grid;
        ViewGroup.MarginLayoutParams lp;
        ViewGroup.LayoutParams lp_;
        int layout_id = R.layout.table_items_grid_row;
        // A new page is a vertical container holding rowsInPage inflated rows; a recycled page
        // gets more rows when it was built with fewer than rowsInPage.
        if (convertView == null) {
            grid = (LinearLayout) inflater.inflate(layout_id, parent, false);
            convertView = grid;
            grid.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < rowsInPage; i++) {
                inflater.inflate(layout_id, grid);
            }
        } else {
            grid = (LinearLayout) convertView;
            // Rows are only added here, never removed, so a recycled page can hold more rows than
            // rowsInPage.
            for (int i = grid.getChildCount(); i < rowsInPage; i++) {
                inflater.inflate(layout_id, grid);
            }
        }
        lp_ = grid.getLayoutParams();
        if (lp_ instanceof ViewGroup.MarginLayoutParams)
            lp = (ViewGroup.MarginLayoutParams) lp_;
        else
            lp = new ViewGroup.MarginLayoutParams(lp_);
        // The page gets the vertical cell margin on top and each row gets it below.
        lp.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.flash_lobby_cell_margin_vertical);

        grid.setLayoutParams(lp);

        List<GridItem> items = getItem(position);

        for (int l = items.size(); l < grid.getChildCount(); l++)
            grid.getChildAt(l).setVisibility(View.GONE);

        // Rows in use, rounded up. Example: 6 tables with 4 per row gives (5 / 4) + 1 = 2.
        int actualRows = ((items.size() - 1) / tablesInRow) + 1;

        for (int i = 0; i < rowsInPage; i++) {
            LinearLayout row = (LinearLayout) grid.getChildAt(i);
            lp_ = row.getLayoutParams();
            if (lp_ instanceof ViewGroup.MarginLayoutParams)
                lp = (ViewGroup.MarginLayoutParams) lp_;
            else
                lp = new ViewGroup.MarginLayoutParams(lp_);
            lp.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.flash_lobby_cell_margin_vertical);
            row.setLayoutParams(lp);
            // In the last used row only cells past the remainder go GONE; other rows first set
            // every cell INVISIBLE so their space is kept, and the fill loop below makes used
            // cells VISIBLE. Example: 6 tables at 4 per row hides cells 2 and 3 of row 1. A full
            // last row has remainder 0, so all its cells go GONE first and are then shown again
            // one by one.
            if (i == actualRows - 1) {
                for (int l = items.size() % tablesInRow; l < row.getChildCount(); l++)
                    row.getChildAt(l).setVisibility(View.GONE);
            } else {
                for (int l = 0; l < row.getChildCount(); l++) {
                    row.getChildAt(l).setVisibility(View.INVISIBLE);
                }
            }
            if (i < actualRows)
                for (int j = 0; j < tablesInRow && tablesInRow * i + j < items.size(); j++) {
                    row.setVisibility(View.VISIBLE);
                    // getTableItemView attaches the new cell to the row, so it lands at index j
                    // for getChildAt.
                    if (row.getChildCount() <= j)
                        getTableItemView(row);
                    View child = row.getChildAt(j);
                    child.setVisibility(View.VISIBLE);
                    build(child, items.get(tablesInRow * i + j));
                }
        }

        // Rows past the used ones stay INVISIBLE and keep their space; an empty one gets a single
        // table cell.
        for (int i = actualRows; i < rowsInPage; i++) {
            LinearLayout row = (LinearLayout) grid.getChildAt(i);
            row.setVisibility(View.INVISIBLE);
            if (row.getChildCount() == 0)
                getTableItemView(row);
        }
        return convertView;
    }

    /**
     * @param root parent of the new view
     * @return new table view, attached to a DataBinding layer
     */
    View getTableItemView(ViewGroup root) {
        // Attaches to root only when one is given; the binding gets the shared GameContext
        // instance, and null comes back if no binding is produced.
        FlashLobbyTableBinding db = DataBindingUtil.inflate(inflater, layoutId, root, root != null);
        View view = null;
        if (db != null) {
            db.setGameContext(GameContext.getInstance());
            view = db.getRoot();
        }
        return view;
    }

    @Override
    public int getCount() {
        // Ceiling division: 9 tables at 8 per page gives (9 + 7) / 8 = 2 pages, and an empty list
        // gives 0.
        return (data.size() + getItemsPerPageCount() - 1) / getItemsPerPageCount();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Fills one table cell for entry; getView calls it for every visible cell on a page.
     */
    protected abstract View build(View item, GridItem entry);

    public abstract void updateData(List<GridItem> data);

    public abstract void updateSortingSettings(SortingParams params);

    /**
     * Holds the child views of one table cell, looked up once when resetTableView first sees the
     * cell.
     */
    class ViewHolder {
        ImageView dealerImage;
        TextView dealerName;
        TextView tableTitle;
        TextView rltHistoryView;
        ScoreCardView bcrHistoryView;
        TableLimitsSelector limitsWheel;
        View privateLabel;
        View exclusiveLabel;
        TextView playerCount;
        ImageView flag;
        ImageView multiseatIcon;
        ImageView cardDealingStyle;
        View dealerPhotoContainer;
        View loadingAnimation;
        Button playBtn;
        ImageView leftArrow;
        ImageView rightArrow;
        ImageView scheduledTableOverlay;
        ScheduledTextView scheduledTimeText;
        ImageView ribbonImage;
        JackpotLevelsFlipper jackpotTicker;

        public ViewHolder(View item) {
            dealerImage = (ImageView) item.findViewById(R.id.delaer_photo);
            dealerName = (TextView) item.findViewById(R.id.dealer_name);
            tableTitle = (TextView) item.findViewById(R.id.table_title);
            rltHistoryView = (TextView) item.findViewById(R.id.rlt_history);
            bcrHistoryView = (ScoreCardView) item.findViewById(R.id.bcr_history);
            limitsWheel = (TableLimitsSelector) item.findViewById(R.id.limits_wheel);
            privateLabel = item.findViewById(R.id.private_text);
            exclusiveLabel = item.findViewById(R.id.exclusive_text);
            playerCount = (TextView) item.findViewById(R.id.player_count);
            flag = (ImageView) item.findViewById(R.id.flag_image);
            multiseatIcon = (ImageView) item.findViewById(R.id.multiseat_icon);
            cardDealingStyle = (ImageView) item.findViewById(R.id.card_dealing_style);
            dealerPhotoContainer = item.findViewById(R.id.dealer_photo_container);
            loadingAnimation = item.findViewById(R.id.image_loading_animation);
            playBtn = (Button) item.findViewById(R.id.play_button);
            leftArrow = (ImageView) item.findViewById(R.id.lobby_limit_arrow_left);
            rightArrow = (ImageView) item.findViewById(R.id.lobby_limit_arrow_right);
            scheduledTableOverlay = (ImageView) item.findViewById(R.id.scheduled_table_overlay);
            scheduledTimeText = (ScheduledTextView) item.findViewById(R.id.scheduled_table_timer);
            ribbonImage = (ImageView) item.findViewById(R.id.ribbon);
            jackpotTicker = (JackpotLevelsFlipper) item.findViewById(R.id.jackpot_ticker);
        }

        public void setMultiseatIconEnabled(Boolean enabled) {
            if (enabled) {
                multiseatIcon.setVisibility(View.VISIBLE);
            } else {
                multiseatIcon.setVisibility(View.GONE);
            }
        }

        public void setCardDealingStyleEnabled(Boolean enabled) {
            if (enabled) {
                cardDealingStyle.setVisibility(View.VISIBLE);
            } else {
                cardDealingStyle.setVisibility(View.GONE);
            }
        }

        /**
         * EU and US set the matching icon and show it; any other style leaves the icon as it was,
         * which after resetTableView is hidden.
         */
        public void setCardDealingStyle(CardDealingStyle style) {
            switch (style) {
                case EU:
                    cardDealingStyle.setImageResource(R.drawable.eu_style_icon);
                    setCardDealingStyleEnabled(true);
                    break;
                case US:
                    cardDealingStyle.setImageResource(R.drawable.us_style_icon);
                    setCardDealingStyleEnabled(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Supplies countdown text for a ScheduledTextView from a fixed opening time in epoch
     * milliseconds.
     */
    class ScheduledTableDataSource implements ScheduledTextView.DataSource {

        long openingTime;

        ScheduledTableDataSource(long openingTime) {
            this.openingTime = openingTime;
        }

        @Override
        public String getData() {
            String text = context.getResources().getString(R.string.scheduled_table_remaining);

            long remaining = openingTime - System.currentTimeMillis();
            // Remaining milliseconds split into hours, minutes and seconds, with hours not capped
            // at 24. Example: 3,725,400 ms gives 3725 s, so 5 s, (3720 / 60) % 60 = 2 min and 1 h,
            // shown as 01:02:05.
            long secs = remaining / 1000;

            long sec = secs % 60;
            long min = ((secs - sec) / 60) % 60;
            long hours = ((secs - (60 * min) - sec) / 60) / 60;

            // Once the opening time has passed the countdown holds at 00:00:00 instead of going
            // negative.
            if (remaining <= 0){
                sec = min = hours = 0;
            }

            // The hh:mm:ss text is passed as the format argument of the scheduled_table_remaining
            // string.
            text = String.format(text, String.format("%02d:%02d:%02d", hours, min, sec));
            return text;
        }
    }
}
