/*
 * Builds the lobby's header bar and keeps its buttons in step with configuration, the lobby state
 * and whether a game is running. initPanel inflates the header, wires the exit, back, game, bonus
 * store, slots and curtain menu buttons to this fragment's onClick, and fills the welcome label.
 * Several of those clicks are turned into EventQueue posts rather than handled here. Between
 * onAttach and onDetach the fragment listens on the application EventQueue, and a
 * LOBBY_STATE_CHANGED event toggles the back button. onResume calls updateHeaderButtons, which
 * shows or hides the in-game and account controls.
 */
package com.bralevo.live.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.enums.Regulation;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.web.ExternalBrowser;

public class TopPanelLobbyFragment extends Fragment implements View.OnClickListener, EventQueue.EventListener {

	private final static String TAG = "TopPanelLobbyFragment";

	/**
	 * Root of the inflated header; updateHeaderButtons searches it, so it must be set before
	 * onResume runs.
	 */
	private ViewGroup panel;

	private View gameButton;
	private TextView backButton;
    private TextView welcomePlayerView;
    private Button termsAndCondition;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		panel = initPanel(inflater);
		// Called right away so the back button reflects the current lobby state without waiting
		// for an event.
		update(LobbyContext.getInstance().getLobbyState());

		return panel;
	}

	private ViewGroup initPanel(LayoutInflater inflater) {
		// Assigned to the field here because initCurtain, called below, reads the field rather
		// than a local value.
		panel = (ViewGroup) inflater.inflate(R.layout.cmn_lobby_header, null);
        welcomePlayerView = (TextView) panel.findViewById(R.id.lobby_welcome_label);
        refreshWelcomeLabel();
        initCurtain();
		initUrlButtons(panel);

		View exitButton = panel.findViewById(R.id.header_exit_button);
		backButton = (TextView) panel.findViewById(R.id.header_back_button);
        // Under Italian regulation the back button text becomes the lobby label; the null check
        // covers layouts without a back button.
        if (CommonApplication.getInstance().getConfig().regulations.regulation == Regulation.ITALIAN && backButton != null) {
            backButton.setText(getResources().getString(R.string.lobby_label));
        }
        termsAndCondition = (Button)panel.findViewById(R.id.terms_and_cond);
		gameButton = panel.findViewById(R.id.header_game_button);

		// Each header button is optional in the layout, so listeners are set only on those
		// present.
		if (exitButton != null) {
			exitButton.setOnClickListener(this);
		}
		if (backButton != null) {
			backButton.setOnClickListener(this);
		}
		if (gameButton != null) {
			gameButton.setOnClickListener(this);
		}

		return panel;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registered here and removed in onDetach, so events reach this fragment only while it is
		// attached to an activity.
		CommonApplication.getInstance().getEventQueue().addListener(this);
	}

	@Override
	public void onDetach() {
		CommonApplication.getInstance().getEventQueue().removeListener(this);
		super.onDetach();
	}

	private void initUrlButtons(ViewGroup panel) {
		String mainPageUrl;
		mainPageUrl = CommonApplication.getInstance().getConfig().urls.ladbrokesBonusStoreUrl;
		// Each URL button stays hidden unless its URL is configured and non-empty; onClick reads
		// the bonus store URL again at click time.
		if (!TextUtils.isEmpty(mainPageUrl)) {
			View mainPageButton = panel.findViewById(R.id.bonus_store);
			mainPageButton.setVisibility(View.VISIBLE);
			mainPageButton.setOnClickListener(this);
		}
		mainPageUrl = CommonApplication.getInstance().getConfig().urls.slotsUrl;
		if (!TextUtils.isEmpty(mainPageUrl) ) {
			View  slotsButton = panel.findViewById( R.id.slots_button );
			if (  slotsButton != null ) {
				slotsButton.setVisibility( View.VISIBLE );
				slotsButton.setOnClickListener(this);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bonus_store:
				String mainPageUrl = CommonApplication.getInstance().getConfig().urls.ladbrokesBonusStoreUrl;
				(new ExternalBrowser(getActivity())).show(mainPageUrl);
				break;
			case R.id.curtain_menu_button:
				// The menu and slots buttons only post an event; whatever listens on the queue
				// acts on it.
				CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.MENU_LOBBY);
				break;
			// The exit and game cases cast the activity, so the host must be an
			// AbstractLiveActivity or an IFloatingLobbyHost respectively, or a ClassCastException
			// is thrown.
			case R.id.header_exit_button:
				((AbstractLiveActivity)getActivity()).exitFromLobby();
				break;
			case R.id.header_back_button:
				// Back is performed first, then the current category is selected again through
				// LobbyContext, and the tap is tracked with the current table name.
				getActivity().onBackPressed();
				LobbyContext.getInstance().categorySelectedByUser(LobbyContext.getInstance().getSelectedCategory());
				ApplicationTracking.track(ApplicationTracking.FLOATING_LOBBY_GO_TO_LOBBY, GameContext.getInstance().getCurrentTableName());
				break;
			// Closing the floating lobby hides its view, refreshes the golden chip panel, and only
			// then posts the close event.
			case R.id.header_game_button:
				((FlashLobbyFragment.IFloatingLobbyHost)getActivity()).getFloatingLobby().setVisibility(View.GONE);
				GameContext.getInstance().getBalanceManager().updateGoldenChipPanel();

				CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_CLOSE_FLOATING_LOBBY);
				break;
			case R.id.slots_button:
				CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.SLOTS);
				break;
		}
	}

	@Override
	public <T> void onEvent(Event<T> type, T data) {
		switch (type.getType()) {
		case LOBBY_STATE_CHANGED:
			// Only lobby state changes are handled; every other event type is ignored.
			FlashLobbyFragment.LobbyState state = Event.EVENT_LOBBY_STATE_CHANGED.getValue(data);
			update(state);
			break;
		}
	}
	
	private void update(FlashLobbyFragment.LobbyState state) {

		boolean showBackButton = false;

		// The back button shows only in the TABLES state when the lobby is not a single page; for
		// example, TABLES on a one-page lobby keeps it hidden.
		if (!FlashLobbyFragment.onePage() && state == FlashLobbyFragment.LobbyState.TABLES) {
			showBackButton = true;
		}	

		if (backButton != null ) {
			backButton.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		updateHeaderButtons();
	}

	public void updateHeaderButtons() {
		// In-game status here comes from GameContext, while withdraw and my account below use the
		// activity's isInGame(), a separate source.
		boolean isInGame = GameContext.getInstance().isInGame();
		if (gameButton != null) {
			gameButton.setVisibility(isInGame ? View.VISIBLE : View.GONE);
		}



        // The welcome label and terms button are only hidden here, never shown again;
        // refreshWelcomeLabel is what can make the label visible.
        if (welcomePlayerView != null && isInGame) {
            welcomePlayerView.setVisibility( View.GONE );
        }

        if ( termsAndCondition != null && isInGame ) {
            termsAndCondition.setVisibility( View.GONE );
        }

		View promotionalButton = panel.findViewById(R.id.promotionButton);
		if(promotionalButton != null)
		{
			promotionalButton.setVisibility(isPromotionsVisible() ? View.VISIBLE : View.GONE);
		}

		View withdraw =  panel.findViewById(R.id.withdraw);
		if(withdraw != null && isInGame())
		{
			withdraw.setVisibility(View.GONE);
		}

		View myAccount =  panel.findViewById(R.id.my_account);
		if(myAccount != null && isInGame())
		{
			myAccount.setVisibility(View.GONE);
		}
	}

	private boolean isPromotionsVisible()
	{
		boolean visible = CommonApplication.getInstance().getConfig().features.showPromotionsButtonInTopPanel;
		// Promotions need the top panel flag plus one of: the portrait in-game flag, not phone
		// portrait, or not in a game. For example, a phone in portrait during a game with the
		// portrait flag off hides the button.
		visible = visible && (CommonApplication.getInstance().getConfig().features.showPromotionButtonGameLobbyPortrait || !UIConfigUtils.isPhonePortrait() || !GameContext.getInstance().isInGame());
		return visible;
	}

	private boolean isInGame()
	{
		// Requires the host activity to be an AbstractLiveActivity.
		return ((AbstractLiveActivity)getActivity()).isInGame();
	}
	
	//*************************************************************************************
	//						Curtain menu mechanism
	//*************************************************************************************
	
	protected void initCurtain() {
		// The curtain menu button appears only when it is in the layout and the lobby menu feature
		// is on; it then takes the exit button's place, and the exit button is hidden.
		View curtainButton = panel.findViewById(R.id.curtain_menu_button);
		if (curtainButton != null && CommonApplication.getInstance().getConfig().features.enableLobbyMenu) {			
			final View logoutBtn = panel.findViewById(R.id.header_exit_button);
			if (logoutBtn != null) {
				logoutBtn.setVisibility(View.GONE);
			}
			
			// Utils.expandTouchArea is given 10 before the button is made visible and clickable.
			Utils.expandTouchArea(curtainButton, 10);
			
			curtainButton.setVisibility(View.VISIBLE);
			curtainButton.setClickable(true);
			curtainButton.setEnabled(true);
			curtainButton.setOnClickListener(TopPanelLobbyFragment.this);
		}
	}

    public void refreshWelcomeLabel() {
        if (welcomePlayerView != null) {
            final String playerNickname = CommonApplication.getInstance().getUserData().getLobbyNickname();
            final boolean nicknameEmpty = TextUtils.isEmpty(playerNickname);
            // The label shows only with a non-empty nickname, showNickname on, and either not
            // phone portrait or showNicknameInPortrait on; any other case hides it.
            boolean visible = !nicknameEmpty;

            visible = visible && CommonApplication.getInstance().getConfig().features.showNickname;
            visible = visible && (!UIConfigUtils.isPhonePortrait() || CommonApplication.getInstance().getConfig().features.showNicknameInPortrait);

            if (visible) {
                welcomePlayerView.setVisibility(View.VISIBLE);
                welcomePlayerView.setText(getString(R.string.welcome_prefix) + playerNickname);
            } else {
                welcomePlayerView.setVisibility(View.GONE);
            }
        }
    }
}
