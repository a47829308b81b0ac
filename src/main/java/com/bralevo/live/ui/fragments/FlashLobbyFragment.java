/*
 * Builds and drives the lobby screen, which holds three child fragments: a categories page, a
 * subcategories (games/tables) page and a bottom sorting panel. When the view is created it
 * restores the selected category and game, from the activity intent extras or else from the
 * LobbyContext singleton. It then fills the category button panel and wires up a virtual-rooms
 * pager with its paging indicator. On tablets and phone portrait (onePage) no page switching is
 * done; otherwise the fragment toggles between a categories page and a tables page and posts the
 * new LobbyState. While started, it listens on the application event queue to rebuild categories,
 * restore selection and refresh background, pager and sorting. onCreateView must run first,
 * because every other method uses the child fragments and views it looks up.
 */
package com.bralevo.live.ui.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.enums.Position;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.VirtualRoomBackground;
import com.bralevo.live.core.api.VirtualRoomImageType;
import com.bralevo.live.core.api.VirtualRoomInfo;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.ui.VirtualRoomsPagerAdapter;
import com.bralevo.live.ui.immersive.ImmersiveController;
import com.bralevo.live.ui.views.CategoryButton;
import com.bralevo.live.ui.views.PagingIndicator;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.ImageLoader;
import com.bralevo.live.utils.Utils;

import java.util.List;

public class FlashLobbyFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument keys read by updateBottomPanel; each one is applied to the bottom panel only when
     * present in the arguments bundle.
     */
    public static final String KEY_POPUP_ID = "key_popup_id";
    public static final String KEY_IS_SORT_ORDER_UP = "key_is_sort_order_up";
    public static final String KEY_HIDE_FULL_TABLES = "key_hide_full_tables";
    public static final String KEY_ASIA = "key_asia";
    public static final String KEY_EUROPE = "key_europe";
    public static final String KEY_SORT_TYPE = "key_sort_type";
    protected static final int CATEGORY_BUTTONS_SIZE_OFFSET = 10;
    private CategoriesLobbyFragment categories;
    private SubcategoriesLobbyFragment subcategories;
    private BottomPanelLobbyFragment bottomPanel;
    private FrameLayout lobby;
    private ImageView iv;
    /**
     * Scale type declared in the layout, saved in onCreateView so updateLobbyBackground can put it
     * back after a remote image switched the view to FIT_XY.
     */
    ImageView.ScaleType backgroundScaleType;
    private ViewPager virtualRoomsPager;
    private PagingIndicator pagingIndicator;
    private VirtualRoomsPagerAdapter virtualRoomsPagerAdapter;
    /**
     * Cleared by selectGame so that a later rebuild of the category buttons does not select the
     * first category over the game chosen from outside.
     */
    private boolean allowFirstUpdate = true;

    /**
     * Added in onStart and removed in onStop, so events that arrive while the fragment is stopped
     * are not handled here.
     */
    EventQueue.EventListener eventListener = new EventQueue.EventListener() {

        @Override
        public <T> void onEvent(Event<T> event, T eventData) {

            switch (event.getType()) {
                case ON_LOBBY_VIRTUAL_ROOMS_UPDATED:

                  /*
                   * When VRs are updated we will lose selection of game categories / games.
                   * We save this selection and restore it when VRs are updated
                   */
                    GameCategory selectedCategory = LobbyContext.getInstance().getSelectedCategory();
                    // Passing false stops setAvailableCategories from picking a default category,
                    // leaving restoreCategoriesSelection to re-check the saved one.
                    GameType selectedGame = LobbyContext.getInstance().getSelectedGame();
                    setAvailableCategories(false);
                    restoreCategoriesSelection(selectedCategory, selectedGame);
                    // In the floating (in-game) lobby the background is left unchanged.
                    if (!categories.isFloatingLobby()) {
                        updateLobbyBackground();
                    }
                    updateVirtualRoomPager();
                    break;

                // A fresh list of games may select the first category by default, subject to the
                // checks in setAvailableCategories.
                case LBY_AVAILABLE_GAMES:
                    setAvailableCategories(true);
                    break;

                case ON_CLOSE_FLOATING_LOBBY:
                    // On a one-page layout there is no separate categories page to return to.
                    if (!onePage()) {
                        showCategories();
                    }
                    break;

                // Floating-lobby game selections change sorting only while on the game screen, and
                // lobby selections (below) only while on the lobby screen, so each event affects
                // only the lobby that sent it.
                case FLOATING_LOBBY_ON_GAME_SELECTED: {
                    GameState gameState = GameContext.getInstance().getGameState();
                    if (gameState == GameState.GAME_SCREEN) {
                        GameType gameType = Event.EVENT_FLOATING_LOBBY_ON_GAME_SELECTED.getValue(eventData);
                        bottomPanel.applyDefaultSorting(gameType);
                    }
                    break;
                }

                case ON_GAME_SELECTED: {
                    GameState gameState = GameContext.getInstance().getGameState();
                    if (gameState == GameState.LOBBY_SCREEN) {
                        GameType gameType = Event.EVENT_ON_GAME_SELECTED.getValue(eventData);
                        bottomPanel.applyDefaultSorting(gameType);
                    }
                    break;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is a FrameLayout; lobby holds it for the later lookups of the background view
        // and the regulations binding.
        lobby = (FrameLayout) inflater.inflate(R.layout.lobby_layout, container, false);

        DataBindingUtil.bind(lobby.findViewById(R.id.lobby_regulations));

        iv = (ImageView) lobby.findViewById(R.id.lobby_bg_iv);
        // Captured before updateLobbyBackground may switch the view to FIT_XY.
        backgroundScaleType = iv.getScaleType();
        // Outside a game the default picture is set at once; the VR background is loaded later in
        // onResume.
        if (!GameContext.getInstance().isInGame()) {
            iv.setBackgroundResource(R.drawable.lobby_bg_picture);
        }

        // updateCategoriesLayoutParams needs the categories view, so it runs right after the
        // lookup.
        categories = (CategoriesLobbyFragment) Utils.findFragment(this, R.id.categories);
        updateCategoriesLayoutParams();
        subcategories = (SubcategoriesLobbyFragment) Utils.findFragment(this, R.id.subcategories);
        bottomPanel = (BottomPanelLobbyFragment) Utils.findFragment(this, R.id.bottom_panel);

        Config config = CommonApplication.getInstance().getConfig();
        // With the feature off the panel starts hidden; showSubcategories also respects this flag,
        // but showSubCategories and selectCategory can still show it.
        if (!config.features.enableLobbyBottomPanel) {
            getFragmentManager().beginTransaction().hide(bottomPanel).commit();
        }


        final Intent intent = getActivity().getIntent();

        // Extras from the intent win over LobbyContext; they are removed once read so a later
        // re-creation falls back to LobbyContext values.
        GameType selectedGame = (GameType) intent.getSerializableExtra("com.bralevo.live.SELECTED_GAME");
        GameCategory selectedCategory = (GameCategory)intent.getSerializableExtra("com.bralevo.live.SELECTED_CATEGORY");

        if (selectedCategory == null) {
            selectedCategory = LobbyContext.getInstance().getSelectedCategory();
            selectedGame = LobbyContext.getInstance().getSelectedGame();
        } else {
            intent.removeExtra("com.bralevo.live.SELECTED_CATEGORY");
            intent.removeExtra("com.bralevo.live.SELECTED_GAME");
        }

        final LobbyContext lobbyContext = LobbyContext.getInstance();

        // Opens the virtual rooms view when LobbyContext reports other rooms as opened.
        if (lobbyContext.otherRoomsOpened())
            categories.openVirtualRooms();

        // Effectively-final copies for the posted Runnable below.
        final GameCategory finalSelectedCategory = selectedCategory;
        final GameType finalSelectedGame = selectedGame;

        if(categories.getView()!=null){

            if(!onePage()){
                // Categories page when nothing is selected, or when the user was on the first page
                // with no game; otherwise the tables page.
                if (selectedCategory == null || (lobbyContext.isFirstPageSelected() && selectedGame == null)){
                    showCategories();
                } else {
                    showSubCategories();
                }
            }

            /*
             * Categories are set up after the layout is finished.
             */
            categories.getView().post(new Runnable() {
                @Override
                public void run() {
                    setupCategories(finalSelectedCategory, finalSelectedGame);
                }
            });

        }

        // Applies any sorting and filter arguments passed to the fragment.
        updateBottomPanel();

        // The pager and indicator live inside the categories fragment's view.
        virtualRoomsPager = (ViewPager) categories.getView().findViewById(R.id.lobby_vr_pager);
        pagingIndicator = (PagingIndicator) categories.getView().findViewById(R.id.vr_paging_indicator);

        virtualRoomsPagerAdapter = new VirtualRoomsPagerAdapter(getFragmentManager());
        // Each notifyDataSetChanged resizes the indicator and resets it to page 0;
        // updateVirtualRoomPager then moves it back to the restored page.
        virtualRoomsPagerAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                pagingIndicator.setSize(virtualRoomsPagerAdapter.getCount());
                pagingIndicator.setIndicatorPosition(0);
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
            }
        });
        // Sized before the adapter is attached, from the adapter's own count.
        pagingIndicator.setSize(virtualRoomsPagerAdapter.getCount());
        pagingIndicator.setIndicatorPosition(virtualRoomsPager.getCurrentItem());
        virtualRoomsPager.setAdapter(virtualRoomsPagerAdapter);
        virtualRoomsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pagingIndicator.setIndicatorPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return lobby;
    }

    /**
     * A null category means nothing was restored, so the first category may be selected by
     * default; otherwise the rebuilt buttons are left for the code below to check.
     */
    private void setupCategories(final GameCategory finalSelectedCategory, final GameType finalSelectedGame) {

        if (categories.getView() == null)
            return;

        setAvailableCategories(finalSelectedCategory == null);

        // Same test as in onCreateView: the categories page stays shown and only the radio check
        // is restored, without loading the category's games.
        if (!onePage() && (finalSelectedCategory == null || (LobbyContext.getInstance().isFirstPageSelected() && finalSelectedGame == null))) {
            if (finalSelectedCategory != null)
                restoreCategoriesSelection(finalSelectedCategory, finalSelectedGame);

            return;
        }

        if (finalSelectedCategory != null) {

            // With a pending join request the tables page is forced open and the category and game
            // are selected directly, without checking a button.
            if (LobbyContext.getInstance().hasPendingJoinRequest() && !onePage()) {
                showSubcategories();
                selectCategory(finalSelectedCategory);
                if (finalSelectedGame != null)
                    subcategories.selectGameButton(finalSelectedGame);
                return;
            }

            ViewGroup categoriesPanel = (ViewGroup) categories.getView().findViewById(R.id.category_buttons_panel);
            // Null when the restored category is no longer among the available buttons; then the
            // first button is chosen instead.
            RadioButton selectedButton = (RadioButton) findCategoryButton(finalSelectedCategory);
            if (selectedButton != null) {
                selectCategory(finalSelectedCategory);
                selectedButton.setChecked(true);
                // check if game was selected earlier, otherwise do nothing
                if (finalSelectedGame != null) {
                    subcategories.selectGameButton(finalSelectedGame);
                }
                return;
            }

            // Select first one if any
            if (categoriesPanel.getChildCount() > 0) {
                RadioButton firstRadio = (RadioButton) categoriesPanel.getChildAt(0);
                firstRadio.setChecked(true);
                selectCategory((GameCategory) firstRadio.getTag());
            }
        }
    }

    /**
     * Unlike showSubCategories, this shows the bottom panel only when the feature is enabled.
     */
    private void showSubcategories() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Config config = CommonApplication.getInstance().getConfig();
        if (config.features.enableLobbyBottomPanel) {
            ft.show(bottomPanel);
        }
        ft.hide(categories).show(subcategories).commit();
        notifyStateChanged(LobbyState.TABLES, LobbyState.TABLES);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

		/*
         * Selected category and game don't have to be the same that were on entering the activity,
		 * so we restore their values:
		 */
        if (UIConfigUtils.isTablet()) {
            final GameType selectedGame = LobbyContext.getInstance().getSelectedGame();
            final GameCategory selectedCategory = LobbyContext.getInstance().getSelectedCategory();
            setupCategories(selectedCategory, selectedGame);
        }

        // Background and margins are refreshed only outside a game.
        if (!GameContext.getInstance().isInGame()) {
            if (!categories.isFloatingLobby()) {
                updateLobbyBackground();
            }
            updateCategoriesLayoutParams();
        }

        // The pager is re-bound so its pages follow the new configuration.
        updateVirtualRoomPager();

    }

    /**
     * Only the one-page layout gets full width, wrap-content height and the top margin from
     * dimens; the other layouts keep their XML parameters.
     */
    private void updateCategoriesLayoutParams() {
        if (onePage()) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int marginTop = (int) getResources().getDimension(R.dimen.lby_categories_margin_top);
            lp.setMargins(0, marginTop, 0, 0);
            categories.getView().setLayoutParams(lp);
        }
    }

    /**
     * Matches by reference on the tag set in setAvailableCategories; returns null for an unknown
     * or null category.
     */
    private View findCategoryButton(GameCategory category) {
        View selectedButton = null;
        ViewGroup categoriesPanel = (ViewGroup) categories.getView().findViewById(R.id.category_buttons_panel);
        int childCount = categoriesPanel.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (categoriesPanel.getChildAt(i).getTag() == category) {
                selectedButton = categoriesPanel.getChildAt(i);
                break;
            }
        }
        return selectedButton;
    }

    @Override
    public void onStart() {
        super.onStart();
        CommonApplication.getInstance().getEventQueue().addListener(eventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!categories.isFloatingLobby()) {
            updateLobbyBackground();
        }
    }

    @Override
    public void onStop() {
        CommonApplication.getInstance().getEventQueue().removeListener(eventListener);
        super.onStop();
    }

    /**
     * Rebuilds one button per available category, sizes each button and the panel from the screen
     * width, and may select a default category. It does nothing until the categories view exists.
     */
    private void setAvailableCategories(boolean selectDefaultCategory) {

        final View categoriesView = categories.getView();
        if (categoriesView == null)
            return;

        final ViewGroup categoriesPanel = (ViewGroup) categoriesView.findViewById(R.id.category_buttons_panel);

        // Clearing the panel drops any checked button, which is why callers restore the selection
        // afterwards.
        categoriesPanel.removeAllViews();

        // Within this method, categories means this list and not the categories fragment field.
        List<GameCategory> categories = LobbyContext.getInstance().getAvailableCategories();

        // Full display width, not the panel width, is the base for all sizes below.
        final int parentWidth = categoriesPanel.getResources().getDisplayMetrics().widthPixels;

        float categoryToScreenWidthRatio = getCategoryToScreenWidthRatio();

        // These UI settings are read once for all buttons, keyed on whether the phone is not in
        // portrait.
        boolean enableButtonImage = UIConfigUtils.isEnabledCategoriesButtonImage(!UIConfigUtils.isPhonePortrait());

        Position position = UIConfigUtils.getPositionForCategoriesButtonImage(!UIConfigUtils.isPhonePortrait());

        for (GameCategory category : categories) {
            final CategoryButton categoryButton = (CategoryButton) getLayoutInflater(null)
                    .inflate(R.layout.btn_category_flash_lobby, categoriesPanel, false);

            categoryButton.setPositionIndependentImage(UIConfigUtils.isDependTextAlignToImageForCategoryButton(!UIConfigUtils.isPhonePortrait()));

            categoryButton.setContentDescription("category_" + category.getFullName());

            if (enableButtonImage) {
                showImageForButton(categoryButton, category.shortName, position);
            }

            categoryButton.setTag(category);
            categoryButton.setOnClickListener(this);

            // Both variables refer to the button's inflated layout params: margins are read from
            // one and the width is written through the other.
            FrameLayout.MarginLayoutParams buttonParams = (FrameLayout.MarginLayoutParams)categoryButton.getLayoutParams();

            ViewGroup.LayoutParams categoryLayoutParams = categoryButton.getLayoutParams();
            categoryLayoutParams.width = getCategoryWidth(parentWidth, categoryToScreenWidthRatio, buttonParams);

            categoryButton.setText(category.stringNameRes);
            categoriesPanel.addView(categoryButton);
        }

        if (categories.size() > 0) {
            // A default is chosen only when asked, with no pending join request, and only while
            // selectGame has not run.
            if (selectDefaultCategory && !LobbyContext.getInstance().hasPendingJoinRequest() && allowFirstUpdate) {
                // On one page a real click goes through onClick, so the choice is tracked and the
                // first page flag cleared. On two pages only the first category's games are
                // loaded, without switching page.
                if(onePage()){
                    RadioButton firstRadio = (RadioButton) categoriesPanel.getChildAt(0);
                    firstRadio.setChecked(true);
                    firstRadio.performClick();
                } else {
                    subcategories.setGameTypes(categories.get(0));
                }
            }
        }

        // This will allow horizontal scroll in case category buttons can't fit into the parent
        FrameLayout.LayoutParams buttonsPanelParams = (FrameLayout.LayoutParams) categoriesPanel.getLayoutParams();
        // Example: 6 categories on a 1080 px phone in portrait give a ratio of 3.5, so the panel
        // is 6*1080/3.5 ≈ 1851 px and scrolls. 2 categories give a ratio of 3, so the panel is 720
        // px and is centred.
        buttonsPanelParams.width = (int) ((categories.size() * parentWidth) / categoryToScreenWidthRatio);

        // A width of 0, from an empty category list, is also left-aligned.
        if (buttonsPanelParams.width > parentWidth || buttonsPanelParams.width == 0) {
            // If we don't have all categories on the screen, we want them to be aligned to the left
            // to make horizontal scroll work properly
            buttonsPanelParams = new FrameLayout.LayoutParams(buttonsPanelParams.width, buttonsPanelParams.height, Gravity.NO_GRAVITY);
        } else {
            // If we see all categories on the screen, we want them to be centered for better look and feel
            buttonsPanelParams = new FrameLayout.LayoutParams(buttonsPanelParams.width, buttonsPanelParams.height, Gravity.CENTER_HORIZONTAL);
        }

        categoriesPanel.setLayoutParams(buttonsPanelParams);
    }

    /**
     * Example: 1080 px width, ratio 3.5, no navigation bar offset and 5 px margins on each side
     * give (int)(1080/3.5 - 10) = 298 px per button.
     */
    private int getCategoryWidth(int parentWidth, float visibleCategoriesNumber, FrameLayout.MarginLayoutParams buttonParams) {

        int navBarOffset = 0;
        // In immersive mode on a phone in landscape, the navigation bar height is added to the
        // width before dividing.
        if (ImmersiveController.isEnabled() && CommonApplication.getDeviceAndOrientation() == CommonApplication.DeviceAndOrientation.PHONE_LANDSCAPE) {
            navBarOffset = ImmersiveController.getNavigationBarHeight(getContext());
        }

        return (int) ((parentWidth + navBarOffset) / visibleCategoriesNumber - buttonParams.leftMargin - buttonParams.rightMargin);
    }

    /**
     * Returns how many buttons fit across the screen. A count below the device minimum is padded
     * up to that minimum, which leaves empty space at the sides. A count above the maximum is
     * capped at max - 0.5, so half a button shows at the edge; counts in range return as they are.
     */
    private float getCategoryToScreenWidthRatio() {
        int visibleCategoriesMin = 0, visibleCategoriesMax = 0;
        final int categoriesNumber = LobbyContext.getInstance().getAvailableCategories().size();

		/*	Use this ratio to calculate total width of category buttons panel to make sure that
		 * categories have the same width when view is scrolled horizontally.
		 *
		 * Minimal number describes case when there are a few categories.
		 * We don't stretch categories to fit whole screen, we just leave emptiness on the sides.
		 * */

        switch (CommonApplication.getDeviceAndOrientation()) {
            case TABLET_LANDSCAPE:
                visibleCategoriesMin = 4;
                visibleCategoriesMax = 6;
                break;
            case TABLET_PORTRAIT:
                visibleCategoriesMin = 3;
                visibleCategoriesMax = 5;
                break;
            case PHONE_LANDSCAPE:
                visibleCategoriesMin = 3;
                visibleCategoriesMax = 5;
                break;
            case PHONE_PORTRAIT:
                visibleCategoriesMin = 3;
                visibleCategoriesMax = 4;
                break;
        }

        // Example on a tablet in landscape: 2 categories return 4, 5 return 5, and 8 return 5.5.
        if (categoriesNumber < visibleCategoriesMin) {
            return visibleCategoriesMin;
        } else if (categoriesNumber > visibleCategoriesMax) {
            return visibleCategoriesMax - 0.5f;
        } else {
            return categoriesNumber;
        }
    }

    /**
     * Nothing is drawn for short names without a mapping, since those return -1. The position
     * picks which compound drawable slot holds the image.
     */
    private void showImageForButton(final RadioButton categoryButton, String categoryShortName, Position position) {

        int drawableResourceId = getDrawableByShortNameCategory(categoryShortName);

        if (drawableResourceId > 0) {
            switch (position) {
                case LEFT:
                    categoryButton.setCompoundDrawablesWithIntrinsicBounds(drawableResourceId, 0, 0, 0);
                    break;
                case TOP:
                    categoryButton.setCompoundDrawablesWithIntrinsicBounds(0, drawableResourceId, 0, 0);
                    break;
                case RIGHT:
                    categoryButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableResourceId, 0);
                    break;
                case BOTTOM:
                    categoryButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableResourceId);
                    break;
            }

        }
    }


    @Override
    public void onClick(View v) {
        // The tag is the GameCategory set when the button was built.
        GameCategory category = (GameCategory) v.getTag();
        selectCategory(category, true);
        // A user tap moves off the first page, so setupCategories and onCreateView will later
        // restore the tables page.
        LobbyContext.getInstance().setFirstPageSelected(false);

        String categoryName = getActivity().getResources().getString(category.stringNameRes);
        ApplicationTracking.track(ApplicationTracking.TAP_CATEGORY, categoryName, isFloatingLobby() ? ApplicationTracking.LobbyType.FLOATING : ApplicationTracking.LobbyType.GENERAL);

    }

    private void selectCategory(GameCategory category) {
        selectCategory(category, false);

    }

    /*
     * Selects the category and shows its games
     */
    private void selectCategory(GameCategory category, boolean track) {

        if (track && LobbyContext.getInstance().getSelectedCategory() != category) {
            LobbyContext.getInstance().categorySelectedByUser(category);
        }

        LobbyContext.getInstance().updateStreamInfo();

        // On two-page layouts, selecting a category always moves to the tables page.
        if (!onePage()) {
            showSubcategories();
        }
        subcategories.setGameTypes(category);

        // The bottom panel is hidden for Slots and shown for any other category.
        // commitAllowingStateLoss lets this run from posted or event callbacks after state has
        // been saved.
        if (category == GameCategory.Slots) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.hide(bottomPanel).commitAllowingStateLoss();
        } else {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.show(bottomPanel).commitAllowingStateLoss();
            bottomPanel.applyDefaultSorting(category);
        }

        bottomPanel.applyDefaultSorting(category);
    }

    /**
     * Selects the game's category and then its game button, and turns off later default selection.
     */
    public void selectGame(GameType game) {
        allowFirstUpdate = false;
        selectCategory(game.category);
        subcategories.selectGameButton(game);
    }

    /**
     * Returns true when it handled Back: only on two-page layouts while the tables page is
     * visible, by tracking and returning to categories. Otherwise false, leaving Back to the
     * caller.
     */
    public boolean onBackPressed() {
        boolean handled = false;
        if (!onePage() && subcategories.isVisible()) {
            ApplicationTracking.track(ApplicationTracking.BACK_TO_CATEGORY,
                    LobbyContext.getInstance().getSelectedCategory().getFullName(),
                    isFloatingLobby() ? ApplicationTracking.LobbyType.FLOATING : ApplicationTracking.LobbyType.GENERAL);
            showCategories();
            LobbyContext.getInstance().setFirstPageSelected(true);
            handled = true;
        }

        return handled;
    }

    /**
     * On one page the category is fully selected so its games reload; on two pages only the button
     * is checked and the current page is kept. If the category is gone, one page falls back to
     * clicking the first button.
     */
    private void restoreCategoriesSelection(GameCategory selectedCategory, GameType selectedGame) {

        RadioButton selectedCategoryButton = (RadioButton) findCategoryButton(selectedCategory);

        if (selectedCategoryButton != null) {

            if (onePage()) {
                selectCategory(selectedCategory);
            }

            selectedCategoryButton.setChecked(true);
            if (selectedGame != null) {
                subcategories.selectGameButton(selectedGame);
            }
        } else {
            ViewGroup categoriesPanel = (ViewGroup) categories.getView().findViewById(R.id.category_buttons_panel);
            View firstChild = categoriesPanel.getChildAt(0);
            if (firstChild != null && onePage()) {
                firstChild.performClick();
            }
        }
    }

    /**
     * True on any tablet or on a phone in portrait; those layouts need no switching between a
     * categories page and a tables page.
     */
    public static boolean onePage() {
        return UIConfigUtils.isTablet() || UIConfigUtils.isPhonePortrait();
    }

    /**
     * The bottom panel is hidden together with the tables page.
     */
    private void showCategories() {
        getFragmentManager().beginTransaction().show(categories).hide(subcategories).hide(bottomPanel).commit();
        notifyStateChanged(LobbyState.CATEGORIES, LobbyState.CATEGORIES);
    }

    private void showSubCategories() {
        getFragmentManager().beginTransaction().show(subcategories).hide(categories).show(bottomPanel).commit();
        notifyStateChanged(LobbyState.TABLES, LobbyState.TABLES);
    }

    /**
     * Posts the event first, then stores the state in LobbyContext; every caller here passes the
     * same value for both.
     */
    private void notifyStateChanged(LobbyState event, LobbyState state) {
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_LOBBY_STATE_CHANGED, event);
        LobbyContext.getInstance().setLobbyState(state);
    }

    /**
     * Any pending load into the view is cancelled first so a slower earlier request cannot
     * overwrite the new background.
     */
    private void updateLobbyBackground() {

        final ImageLoader imageLoader = Utils.getBackgroundsImageLoader();
        imageLoader.cancelLoadingTask(iv);

        final VirtualRoomInfo currentVR = LobbyContext.getInstance().getCurrentVRInfo();
        int orientation = getResources().getConfiguration().orientation;
        String backgroundUrl = findBackgroundUrl(orientation, currentVR.backgrounds);
        // A missing URL or the common lobby room id shows the bundled picture with the layout's
        // scale type; otherwise the remote image is stretched with FIT_XY.
        if (TextUtils.isEmpty(backgroundUrl) || currentVR.uniqueId.equals("commonLobbyVirtualRoom")) {
            iv.setScaleType(backgroundScaleType);
            iv.setImageResource(R.drawable.lobby_bg_picture);
        } else {
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            imageLoader.loadImage(new ImageLoader.ImageInfo.Builder(backgroundUrl)
                    .setPriority(ImageLoader.Priority.HIGH)
                    .setDestination(iv).animate().build());
        }
    }


    /**
     * Finds suitable background picture for current orientation.
     */
    private static String findBackgroundUrl(int orientation,
                                            VirtualRoomBackground... backgrounds) {

        // Only portrait and landscape are mapped; any other orientation value throws
        // AssertionError.
        VirtualRoomImageType needType;
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                needType = VirtualRoomImageType.Portrait;
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                needType = VirtualRoomImageType.Landscape;
                break;
            default:
                throw new AssertionError();
        }
        // The first background of the needed type wins; null when none matches.
        for (VirtualRoomBackground background : backgrounds) {
            if (background.type == needType) {
                return background.picture;
            }
        }
        return null;
    }

    /**
     * Keeps the user on the same page across a data refresh, then asks each VR fragment to rebuild
     * its grid.
     */
    private void updateVirtualRoomPager() {

        int currentPage = virtualRoomsPager.getCurrentItem();

        // This fires the observer, which resets the indicator to 0; the current page is restored
        // below.
        virtualRoomsPagerAdapter.notifyDataSetChanged();
        virtualRoomsPager.invalidate();
        virtualRoomsPager.setAdapter(virtualRoomsPagerAdapter);

        virtualRoomsPager.setCurrentItem(currentPage);
        pagingIndicator.setIndicatorPosition(virtualRoomsPager.getCurrentItem());

        VirtualRoomsFragment vrFragment;
        // Each item the adapter's getItem returns is cast to VirtualRoomsFragment, so the adapter
        // must only supply that type.
        for (int i = 0; i < virtualRoomsPagerAdapter.getCount(); i++) {
            vrFragment = (VirtualRoomsFragment) virtualRoomsPagerAdapter.getItem(i);
            vrFragment.updateVirtualRoomsGrid();
        }
    }

    /**
     * The lobby counts as floating whenever a game is in progress.
     */
    public boolean isFloatingLobby() {
        return GameContext.getInstance().isInGame();
    }

    /**
     * Maps the category short names handled here to button drawables; any other name returns -1,
     * which showImageForButton skips.
     */
    private int getDrawableByShortNameCategory(String categoryShortName) {
        int drawableResourceId = -1;
        switch (categoryShortName) {
            case "rol":
                drawableResourceId = R.drawable.btn_category_flash_lobby_roulette;
                break;
            case "bjk":
                drawableResourceId = R.drawable.btn_category_flash_lobby_blackjack;
                break;
            case "bcr":
                drawableResourceId = R.drawable.btn_category_flash_lobby_baccarat;
                break;
            case "hil":
                drawableResourceId = R.drawable.btn_category_flash_lobby_hilo;
                break;
            case "chel":
                drawableResourceId = R.drawable.btn_category_flash_lobby_poker;
                break;
            case "casino":
                drawableResourceId = R.drawable.btn_category_flash_lobby_slots;
                break;
        }
        return drawableResourceId;
    }

    /**
     * Posted with EVENT_LOBBY_STATE_CHANGED and stored in LobbyContext by notifyStateChanged.
     */
    public enum LobbyState {
        CATEGORIES, TABLES
    }

    public interface IFloatingLobbyHost {

        void showFloatingLobby();

        View getFloatingLobby();
    }

    /**
     * Does nothing without arguments; otherwise copies each present key to the panel and then
     * re-applies sorting once.
     */
    public void updateBottomPanel() {
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_IS_SORT_ORDER_UP))
                bottomPanel.setSortOrderUp(getArguments().getBoolean(KEY_IS_SORT_ORDER_UP));
            if (getArguments().containsKey(KEY_HIDE_FULL_TABLES))
                bottomPanel.setHideFullTables(getArguments().getBoolean(KEY_HIDE_FULL_TABLES));
            if (getArguments().containsKey(KEY_EUROPE))
                bottomPanel.setEurope(getArguments().getBoolean(KEY_EUROPE));
            if (getArguments().containsKey(KEY_ASIA))
                bottomPanel.setAsia(getArguments().getBoolean(KEY_ASIA));
            if (getArguments().containsKey(KEY_SORT_TYPE))
                bottomPanel.setSortType(getArguments().getInt(KEY_SORT_TYPE));
            if (getArguments().containsKey(KEY_POPUP_ID))
                bottomPanel.postShowPopup(getArguments().getInt(KEY_POPUP_ID));

            bottomPanel.updateSorting();
        }
    }

}
