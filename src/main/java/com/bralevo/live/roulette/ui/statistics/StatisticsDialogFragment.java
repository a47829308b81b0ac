/*
 * Shows roulette statistics as a two-page sliding dialog whose title reads "(n/2)" and whose
 * paging indicator follow the selected page. onCreateView inflates the layout, and initView wires
 * the title, the page listener and the adapter after running the superclass version. The adapter
 * builds each page on demand from the full stats of the hosting RouletteActivity's game context: a
 * grid on page 0 and a StatsView on page 1. The page field remembers the last selected page, so a
 * rebuilt view returns to it.
 */
package com.bralevo.live.roulette.ui.statistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.Stats;
import com.bralevo.live.roulette.ui.GridStatisticsAdapter;
import com.bralevo.live.roulette.ui.activity.RouletteActivity;
import com.bralevo.live.roulette.ui.views.StatsView;
import com.bralevo.live.ui.dialogs.SlidingDialogFragment;
import com.bralevo.live.ui.views.PagingIndicator;
import com.bralevo.live.ui.views.StaticGridView;

public class StatisticsDialogFragment extends SlidingDialogFragment {

    public static final String TAG_STATISTICS_DIALOG = "statistics_dialog";

    /**
     * Used both as the adapter's page count and as the title's denominator. A third page would
     * also need its own case in instantiateItem.
     */
    private static final int COUNT_OF_PAGE = 2;

    private ViewPager viewPager;
    /**
     * Zero-based index of the last selected page. It lives on the fragment instance, so it
     * outlasts a re-created view and is restored at the end of initView.
     */
    private int page = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_roulette_statics_dialog, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        TextView title = (TextView) view.findViewById(R.id.page_title);
        // Titles are 1-based, so the starting page 0 is shown as "(1/2)".
        title.setText(getTitle(1));
        viewPager = (ViewPager) view.findViewById(R.id.page_container);
        PagingIndicator pagingIndicator = (PagingIndicator) view.findViewById(R.id.paging_indicator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Converts the pager's zero-based position to the title's numbering: position 1
                // gives "(2/2)".
                title.setText(getTitle(position + 1));
                pagingIndicator.setIndicatorPosition(position);
                page = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(new StatisticsAdapter());
        // The pager already starts at item 0, so only a non-zero saved page needs restoring. It
        // jumps without animation, and the indicator is set directly.
        if (page != 0) {
            viewPager.setCurrentItem(page, false);
            pagingIndicator.setIndicatorPosition(page);
        }
    }

    private RouletteContext getGameContext() {
        // Requires the host to be a RouletteActivity; any other host fails the cast.
        return ((RouletteActivity) getActivity()).getGameContext();
    }

    private String getTitle(int page) {
        // With page 2 this yields the statistics_title string followed by " (2/2)".
        return getString(R.string.statistics_title) + " (" + page + "/" + COUNT_OF_PAGE + ")";
    }

    /**
     * Inner (non-static) so it can reach viewPager and getGameContext of the enclosing fragment.
     */
    public class StatisticsAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            switch (position) {
                case 0:
                    // Inflated without a parent; the view is attached to the pager container after
                    // the switch.
                    view = View.inflate(getActivity(), R.layout.fragment_statistics_first_page, null);
                    StaticGridView gridView = (StaticGridView) view.findViewById(R.id.grid_view);
                    gridView.setViewPager(viewPager);
                    Stats statsList = getGameContext().getFullStats();
                    GridStatisticsAdapter adapter = new GridStatisticsAdapter(statsList, R.layout.new_rlt_stat_item, true);
                    gridView.setAdapter(adapter);
                    break;
                case 1:
                    view = View.inflate(getActivity(), R.layout.fragment_statistics_second_page, null);
                    Stats stats = getGameContext().getFullStats();
                    StatsView statisticsRoundView = (StatsView) view.findViewById(R.id.wheellayout);
                    statisticsRoundView.init(stats);
                    break;

            }
            // Only positions 0 and 1 produce a view; getCount limits the pager to exactly these.
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return COUNT_OF_PAGE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity is
            // enough to match them.
            return view == object;
        }
    }

}
