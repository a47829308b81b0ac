/*
 * Shows the lobby's bottom bar, where the user picks how the table list is sorted and filtered:
 * sort criterion, sort direction, hiding full tables, and which network (Europe, Asia or both).
 * Each setting lives in a field of this fragment. Whenever one changes, the fragment posts the
 * whole set as SortingParams on the application event queue, which it also listens to for lobby
 * data updates. Sort criterion and network are picked from a PopupWindow list built from a
 * string-array resource. The selected entry's index becomes the stored value, and openPopupBtnId
 * records which button's popup is open.
 */
package com.bralevo.live.ui.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.Facility;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.NetworksInfo;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.logic.SortingParams;
import com.bralevo.live.ui.immersive.ImmersiveController;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BottomPanelLobbyFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = BottomPanelLobbyFragment.class.getSimpleName();
    /**
     * Each of these buttons gets this fragment as click listener in initPanel; order_btn gets its
     * listener only through this set.
     */
    private static final Set<Integer> BUTTONS_WITH_ICONS = new HashSet<Integer>() {{
        add(R.id.order_btn);
        add(R.id.quick_seat_btn);
        add(R.id.random_table_btn);
    }};

    /**
     * Maps a popup button to the string array listed in its popup. An entry's index in that array
     * is the value stored for it: sortType for sorting_params, and the facility index that
     * getFacilityName and onItemClick share for bottom_bar_facilities.
     */
    private static final Map<Integer, Integer> POPUP_BINDINGS = new HashMap<Integer, Integer>() {{
        put(R.id.sort_criteria_btn, R.array.sorting_params);
        put(R.id.button_facility, R.array.bottom_bar_facilities);
    }};

    /**
     * Label shown on the facility button when exactly one network id is available; the key is the
     * raw id string from NetworksInfo.
     */
    private static final Map<String, Integer> FACILITY_ID_BINDINGS = new HashMap<String, Integer>() {{
        put("36", R.string.europe);
        put("12", R.string.asia);
        put("189", R.string.europe);
        put("599", R.string.europe);
        put("579", R.string.europe);
    }};

    private PopupWindow popup = null;
    private FrameLayout panel;
    private TextView facilityButton;
    private TextView sortOrderButton;
    private TextView sortCriteriaButton;
    private TextView fullTablesButton;
    private TextView randomTableButton;
    private TextView quickSeatButton;
    /**
     * Index into the sorting_params array; it must stay within that array because getSortName
     * indexes it directly.
     */
    private int sortType = 2;
    /**
     * The order button is shown selected when this is false.
     */
    private boolean sortOrderUp = false;
    private boolean hideFullTables = false;
    /**
     * Id of the button whose popup is open, or 0 when none is. The popup's dismiss listener resets
     * it to 0.
     */
    private int openPopupBtnId = 0;
    /**
     * Both flags true means both networks are included; both are sent with every sorting request
     * and recomputed by updateNetworks.
     */
    private boolean europe = true;
    private boolean asia = true;

    /**
     * Registered in onAttach and removed in onDetach, so events reach onEvent only while the
     * fragment is attached.
     */
    EventQueue.EventListener eventListener = new EventQueue.EventListener() {
        @Override
        public <T> void onEvent(Event<T> event, T eventData) {
            BottomPanelLobbyFragment.this.onEvent(event, eventData);
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        panel = initPanel(inflater, container);
        return panel;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        CommonApplication.getInstance().getEventQueue().addListener(eventListener);
    }

    @Override
    public void onDetach() {
        // The popup is dismissed before the fragment detaches so it does not stay on screen
        // without its fragment.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        CommonApplication.getInstance().getEventQueue().removeListener(eventListener);
        super.onDetach();
    }

    /**
     * The button fields must all be looked up before setAllCaps and updateCheckboxes run, because
     * both use them. updateNetworks must run before the visibility check below, because it sets
     * europe and asia.
     */
    private FrameLayout initPanel(LayoutInflater inflater, ViewGroup container) {
        final FrameLayout panel = (FrameLayout)inflater.inflate(R.layout.lby_bottom_panel_layout, container, false);
        for (Integer id : BUTTONS_WITH_ICONS) {
            panel.findViewById(id).setOnClickListener(this);
        }

        sortCriteriaButton = (TextView) panel.findViewById(R.id.sort_criteria_btn);
        sortCriteriaButton.setText(getSortName(sortType));
        sortCriteriaButton.setOnClickListener(this);

        facilityButton = (TextView) panel.findViewById(R.id.button_facility);
        facilityButton.setOnClickListener(this);

        sortOrderButton = (TextView) panel.findViewById(R.id.order_btn);

        fullTablesButton = (TextView) panel.findViewById(R.id.full_tables);
        fullTablesButton.setOnClickListener(this);

        randomTableButton = (TextView) panel.findViewById(R.id.random_table_btn);
        quickSeatButton = (TextView) panel.findViewById(R.id.quick_seat_btn);

        if (CommonApplication.getInstance().getConfig().features.uppercaseFilterNames) {
            setAllCaps(true);
        }

        updateCheckboxes();

        updateNetworks();

        // The facility button appears only when both networks are on. With no NetworksInfo yet,
        // both flags keep their default true, so it is visible.
        panel.findViewById(R.id.button_facility).setVisibility(asia && europe ? View.VISIBLE : View.GONE);

        return panel;
    }

    /**
     * Rebuilds europe and asia from the available network ids when NetworksInfo exists and leaves
     * them unchanged otherwise. A list with one Asia code and one other code sets both to true.
     */
    private void updateNetworks() {
        NetworksInfo networksInfo = LobbyContext.getInstance().getNetworksInfo();

        Utils.logD("networksInfo", networksInfo == null ? "NetworksInfo is null" : "networksInfo is not null");

        if (networksInfo != null) {
            europe = false;
            asia = false;
            for (String code : networksInfo.availableNetworIds) {
                Facility network = Facility.fromString(code);
                // Only FACILITY_ASIA sets asia; every other code counts as Europe.
                switch (network) {
                    case FACILITY_ASIA:
                        asia = true;
                        break;

                    default:
                        europe = true;
                        break;
                }
            }

            // With a single network id, that id must be a key of FACILITY_ID_BINDINGS, because the
            // lookup is unboxed into an int.
            if (networksInfo.availableNetworIds.length == 1) {
                final int textId = FACILITY_ID_BINDINGS.get(networksInfo.availableNetworIds[0]);

                // The text is set through the button's message queue, so it changes on a later UI
                // pass rather than during this call.
                facilityButton.post(new Runnable() {
                    @Override
                    public void run() {
                        facilityButton.setText(textId);
                    }
                });
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets react. A popup that was open is shown again after a delay so it is placed
        // using the new layout, and button texts are refreshed.
        if (UIConfigUtils.isTablet()) {
            if (openPopupBtnId != 0) {
                postShowPopup(openPopupBtnId);
            }
            updateButtonStates();
        }
    }

    /**
     * Waits 200 ms on the panel's queue before building the popup. The id is captured here because
     * the dismiss listener clears openPopupBtnId.
     */
    public void postShowPopup(final int id) {
        panel.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNewPopup(id);
            }
        }, 200);
    }

    /**
     * Only lobby data updates are handled; they refresh the network flags and, with one network,
     * the facility label.
     */
    private <T> void onEvent(Event<T> event, T data) {
        switch (event.getType()) {
            case ON_LOBBY_DATA_UPDATED:
                updateNetworks();
                break;
            default:
                break;
        }
    }

    /**
     * Rewrites button texts and checkbox states from the current fields without posting a sorting
     * request.
     */
    public void updateButtonStates() {
        ((TextView) panel.findViewById(R.id.sort_criteria_btn)).setText(getSortName(sortType));
        ((TextView) panel.findViewById(R.id.button_facility)).setText(getFacilityName(europe, asia));
        updateCheckboxes();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort_criteria_btn:
                showNewPopup(R.id.sort_criteria_btn);
                ApplicationTracking.track(ApplicationTracking.TAP_FILTER, ApplicationTracking.getLobbyType());
                break;

            case R.id.button_facility:
                NetworksInfo networksInfo = LobbyContext.getInstance().getNetworksInfo();
                if (networksInfo != null) {
                    List<String> networkIds = Arrays.asList(networksInfo.availableNetworIds);
                    // The facility popup opens only when more than one network id is offered and
                    // the Asia code is among them; the tap is tracked either way.
                    if (networkIds.size() > 1 && networkIds.contains(Facility.FACILITY_ASIA.facilityCode)) {
                        showNewPopup(R.id.button_facility);
                    }
                }
                ApplicationTracking.track(ApplicationTracking.TAP_NETWORK, ApplicationTracking.getLobbyType());
                break;

            case R.id.full_tables:
                // Toggles the flag, refreshes its label, and posts a sorting request marked as
                // user-requested.
                hideFullTables = !hideFullTables;
                updateCheckboxes();
                reinitSorting(true);
                ApplicationTracking.track(ApplicationTracking.TAP_FULL_TABLES, getSelectedCategory(),
                        ApplicationTracking.OnOff.get(hideFullTables),
                        ApplicationTracking.LobbyType.get(GameContext.getInstance().isInGame()));
                break;

            case R.id.order_btn:
                // Same toggle-then-post sequence as full tables, for the sort direction.
                sortOrderUp = !sortOrderUp;
                updateCheckboxes();
                reinitSorting(true);
                ApplicationTracking.track(ApplicationTracking.TAP_ORDER, getSelectedCategory(),
                                          ApplicationTracking.SortOrder.get(sortOrderUp),
                                          ApplicationTracking.LobbyType.get(GameContext.getInstance().isInGame()));
                break;
        }
    }

    private String getSelectedCategory() {
        // Label of the lobby's selected game category, used only as a tracking value.
        return getResources().getString(LobbyContext.getInstance().getSelectedCategory().stringNameRes);
    }

    private void updateCheckboxes() {
        sortOrderButton.setSelected(!sortOrderUp);
        // The label names the action the next tap performs: while full tables are hidden it offers
        // to show them.
        final int textId = hideFullTables ? R.string.show_full_tables : R.string.hide_full_tables;
        fullTablesButton.setText(getResources().getString(textId));
    }

    /**
     * item.id is the entry's index in the full resource array, not its list position, because
     * showNewPopup assigns ids before it removes the current entry.
     */
    @Override
    public void onItemClick(AdapterView<?> a, View view, int position, long id) {
        @SuppressWarnings("unchecked")
        ListItem item = (ListItem) ((ArrayAdapter<CharSequence>) a.getAdapter()).getItem(position);
        ((TextView)panel.findViewById(openPopupBtnId)).setText(item.toString());
        if (openPopupBtnId == R.id.sort_criteria_btn) {
            sortType = item.id;
            ApplicationTracking.track(ApplicationTracking.TAP_FILTER_CHANGE, getSelectedCategory(),
                    getSortName(sortType), ApplicationTracking.getLobbyType());
        } else if (openPopupBtnId == R.id.button_facility) {
            // Facility index 0 gives asia and europe both true, 1 gives only asia, and 2 gives
            // only europe. This matches the indices getFacilityName reads.
            asia = item.id < 2;
            europe = item.id % 2 == 0;
            ApplicationTracking.track(ApplicationTracking.TAP_NETWORK,
                    ApplicationTracking.LobbyType.get(GameContext.getInstance().isInGame()));
            Log.w(TAG, "europe = " + europe + " asia = " + asia);
        }
        // Dismissing runs the listener that sets openPopupBtnId to 0, so it must come after
        // openPopupBtnId is read above.
        popup.dismiss();
        reinitSorting(true);
    }

    /**
     * Each item keeps its array index as id; entries are upper-cased when the uppercaseFilterNames
     * feature is on.
     */
    private static List<ListItem> createItemsForPopup(final String[] params) {
        final List<ListItem> items = new ArrayList<>();
        final boolean allCaps = CommonApplication.getInstance().getConfig().features.uppercaseFilterNames;
        for (int i = 0; i < params.length; ++i) {
            items.add(new ListItem(i, allCaps ? params[i].toUpperCase() : params[i]));
        }
        return items;
    }

    private void showNewPopup(final int btnId) {

        final TextView view = (TextView)panel.findViewById(btnId);
        // The old popup is dismissed before openPopupBtnId is set, because its dismiss listener
        // would otherwise reset the new value to 0.
        if (popup != null) {
            popup.dismiss();
        }
        openPopupBtnId = btnId;

        List<ListItem> items = createItemsForPopup(getActivity().getResources().getStringArray(POPUP_BINDINGS.get(btnId)));
        // Drop the entry that is currently shown on the button
        for (Iterator<ListItem> itt = items.iterator(); itt.hasNext();) {
            // The match is a case-insensitive substring test, so every entry containing the
            // button's text is removed, not only an exact match.
            if (itt.next().data.toLowerCase().contains(view.getText().toString().toLowerCase())) {
                itt.remove();
            }
        }
        final ArrayAdapter<ListItem> adapter = new ArrayAdapter<>(getActivity().getBaseContext(), R.layout.lby_dropdown_item, items);

        ListView listView = (ListView) LayoutInflater.from(getContext()).inflate(R.layout.lby_dropdown_list, null);
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }
        popup = new PopupWindow(listView);
        // The window is shown while not focusable and made focusable afterwards through update();
        // the immersive setting is applied to its content before it is shown.
        popup.setFocusable(false);
        ImmersiveController.showImmersive(popup.getContentView());
        popup.setWidth(view.getWidth());
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                openPopupBtnId = 0;
            }
        });
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        // pos adds up the heights of the bottom panel and of the regulations and tech-info views
        // when they exist, giving the space the popup must sit above.
        int pos = panel.getMeasuredHeight();

        View lobbyRegulations = getActivity().findViewById(R.id.lobby_regulations);
        if (lobbyRegulations != null) {
            pos += lobbyRegulations.getMeasuredHeight();
        }
        View techInfo = getActivity().findViewById(R.id.tech_info);
        if (techInfo != null) {
            pos += techInfo.getMeasuredHeight();
        }

        // Place the popup directly above the bottom panels
        final int height = Utils.getRealScreenSize(getContext()).y;
        // Example: screen height 1080, pos 140, and two items at 60 px each give itemHeight 120,
        // so the popup's top is at y = 1080 - 140 - 120 = 820. The product is truncated to int
        // only after multiplying.
        final int itemHeight = (int)(adapter.getCount() * getResources().getDimension(R.dimen.lby_bottom_bar_height));
        popup.showAtLocation(view, Gravity.TOP | Gravity.START, location[0], height - pos - itemHeight);
        popup.setFocusable(true);
        popup.update();
    }

    /**
     * Resets the order to descending and picks sortType 3 for Blackjack or 0 otherwise. The
     * request is posted as not user-requested before the button texts are refreshed. Unlike the
     * GameType overload, this one does not check for a view.
     */
    public void applyDefaultSorting(GameCategory category) {
        if (popup != null) {
            popup.dismiss();
        }
        switch (category) {
            case Blackjack:
                sortOrderUp = false;
                sortType = 3;
                break;

            default:
                sortOrderUp = false;
                sortType = 0;
                break;
        }
        reinitSorting(false);
        updateSortingUi();
    }

    private void updateSortingUi() {
        sortCriteriaButton.setText(getSortName(sortType));
        facilityButton.setText(getFacilityName(europe, asia));
        updateCheckboxes();
    }

    public void applyDefaultSorting(final GameType gameType) {
        // Without a view, the method logs and prints a stack trace, then returns with the sorting
        // fields unchanged and nothing posted.
        View view = getView();
        if (view == null) {
            Utils.logD("D-02910", "getView() is null");
            Utils.printStack("D-02910");
            return;
        }

        if (gameType == GameType.Blackjack) {
            sortOrderUp = false;
            sortType = 3;
        } else {
            sortOrderUp = false;
            sortType = 0;
        }

        updateSortingUi();
        reinitSorting(false);
    }

    /**
     * Sends a snapshot of all current settings; requestedByUser separates taps from defaults and
     * programmatic updates.
     */
    private void reinitSorting(boolean requestedByUser) {
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_REQUEST_TABLE_SORTING,
                                                new SortingParams(sortType, sortOrderUp, hideFullTables, europe, asia, requestedByUser));
    }

    /**
     * Needs an attached activity, and index must be a valid position in sorting_params.
     */
    public String getSortName(int index) {
        return getActivity().getResources().getStringArray(POPUP_BINDINGS.get(R.id.sort_criteria_btn))[index];
    }

    /**
     * Europe only gives index 2 and Asia only gives 1. Neither flag set also falls to the else
     * branch and gives 1.
     */
    private String getFacilityName(boolean europe, boolean asia) {
        final int index;
        if (europe && asia) {
            index = 0;
        } else if (europe) {
            index = 2;
        } else {
            index = 1;
        }
        return getActivity().getResources().getStringArray(POPUP_BINDINGS.get(R.id.button_facility))[index];
    }

    /**
     * Each field is null-checked, so this can run before every button has been looked up.
     */
    private void setAllCaps(boolean value) {
        if (sortOrderButton != null) {
            sortOrderButton.setAllCaps(value);
        }
        if (sortCriteriaButton != null) {
            sortCriteriaButton.setAllCaps(value);
        }
        if (facilityButton != null) {
            facilityButton.setAllCaps(value);
        }
        if (fullTablesButton != null) {
            fullTablesButton.setAllCaps(value);
        }
        if (randomTableButton != null) {
            randomTableButton.setAllCaps(value);
        }
        if (quickSeatButton != null) {
            quickSeatButton.setAllCaps(value);
        }
    }

    /**
     * Call after the setters below to refresh the buttons and post a sorting request not marked as
     * user-requested.
     */
    public void updateSorting() {
        updateSortingUi();
        reinitSorting(false);
    }

    public int getOpenPopupBtnId() {
        return openPopupBtnId;
    }

    /**
     * toString returns the text, which is what the ArrayAdapter shows for each row.
     */
    private static class ListItem {
        final int id;
        final String data;

        public ListItem(int id, String data) {
            this.id = id;
            this.data = data;
        }

        @Override
        public String toString() {
            return data;
        }
    }

    public boolean isSortOrderUp() {
        return sortOrderUp;
    }

    /**
     * These setters change only the field; nothing is shown or posted until updateSorting or
     * updateButtonStates runs.
     */
    public void setSortOrderUp(boolean sortOrderUp) {
        this.sortOrderUp = sortOrderUp;
    }

    public boolean isAsia() {
        return asia;
    }

    public void setAsia(boolean asia) {
        this.asia = asia;
    }

    public boolean isEurope() {
        return europe;
    }

    public void setEurope(boolean europe) {
        this.europe = europe;
    }

    public boolean isHideFullTables() {
        return hideFullTables;
    }

    public void setHideFullTables(boolean hideFullTables) {
        this.hideFullTables = hideFullTables;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

}
