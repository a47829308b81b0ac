/*
 * Shows the subcategories of a lobby category and switches between two child fragments, one for
 * table games and one for slots, by hiding one and showing the other in fragment transactions.
 * setGameTypes rebuilds a panel of radio buttons, one per available game type, and tags each
 * button with its GameType. A tap goes through onClick to selectGame, which informs LobbyContext,
 * switches the child fragment and records a tracking event. The child fragment fields are filled
 * in onCreateView, so the other methods need it to have run first.
 */
package com.bralevo.live.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.bralevo.live.R;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SubcategoriesLobbyFragment extends Fragment implements View.OnClickListener {

	/**
	 * Holds the game types of the category last passed to setGameTypes; onGameSelected sends a
	 * type to the tables fragment only if it is in this list.
	 */
	private final List<GameType> gameTypes = new ArrayList<GameType>();

	private ScreenSlidePageFragment tablesFragment;
	private SlotsFragment slotsFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View lobby = inflater.inflate(R.layout.subcategories_static_lobby_layout, container, false);
		tablesFragment = (ScreenSlidePageFragment)Utils.findFragment(this,  R.id.tables_fragment);
		slotsFragment = (SlotsFragment)Utils.findFragment(this,  R.id.slots_fragment);
		
		// Slots start hidden, so the tables fragment is the visible one until setGameTypes picks a
		// category.
		getFragmentManager().beginTransaction()
			 .hide(slotsFragment)
			 .commit();		
		
		if (!GameContext.getInstance().isInGame()) {
			ImageView iv = (ImageView)lobby.findViewById(R.id.subcategories_bg_iv);
			iv.setMaxHeight(lobby.getHeight());
			iv.setImageResource(R.drawable.lobby_subcategories_bg_picture);
		}
		return lobby;		
	}
		
	public void setGameTypes(GameCategory gc) {
		gameTypes.clear();
		gameTypes.addAll(LobbyContext.getInstance().getAvailableGames(gc));
		
		// getView() is non-null only after onCreateView, so this must not be called before the
		// view exists.
		ViewGroup panel = (ViewGroup)getView().findViewById(R.id.subcategories_panel);
		panel.removeAllViews();
		
		// Slots gets no subcategory buttons and the panel stays empty, so findGameButton returns
		// null for every type in that case.
		if(gc == GameCategory.Slots)
		{
			getFragmentManager().beginTransaction()
			 	.hide(tablesFragment)
			 	.show(slotsFragment)
			 	.commit();
			slotsFragment.onCategorySelected(gc);
		} else {
			for (GameType t : gameTypes) {
				// Inflating with the panel as root attaches the button and returns the panel
				// itself, so the new button is read back as the last child.
				getLayoutInflater(null).inflate(R.layout.subcategory_select_btn, panel);
				RadioButton v = (RadioButton)panel.getChildAt(panel.getChildCount() - 1);
				v.setText(t.stringNameRes);
				v.setTag(t);
				
				v.setContentDescription("subcategory_" + t.getTag());
				
				v.setOnClickListener(this);
				
			}
			getFragmentManager().beginTransaction()
				.hide(slotsFragment)
				.show(tablesFragment)
				.commitAllowingStateLoss();
			tablesFragment.onCategorySelected(gc);		
		}
	}
	

	@Override
	public void onClick(View view) {
		// The tag set in setGameTypes carries the GameType, so no lookup is needed.
		GameType gameType = (GameType)view.getTag();
		//Here user selected a game
		selectGame(gameType, true);
	}
	
	void selectGame(GameType gameType, boolean track) {
		LobbyContext.getInstance().gameSelectedByUser(gameType);
		onGameSelected(gameType);
		
		// Being in a game decides whether the tracking event reports a FLOATING or a GENERAL
		// lobby.
		boolean isFloatingLobby = GameContext.getInstance().isInGame();
		String subcategory = getActivity().getResources().getString(gameType.stringNameRes);
		String category = getResources().getString(LobbyContext.getInstance().getSelectedCategory().stringNameRes);
		if (track) {
			ApplicationTracking.track(ApplicationTracking.TAP_SUBCATEGORY, category, subcategory, isFloatingLobby ? ApplicationTracking.LobbyType.FLOATING : ApplicationTracking.LobbyType.GENERAL);
		}
	}

	/**
	 * Call this function when you want to emulate a button press
	 * @param gameType
	 */
	public void selectGameButton(GameType gameType) {
		// Unlike selectGame, this only checks the button and switches the child fragment;
		// LobbyContext is not told and nothing is tracked. A type with no button is ignored.
		RadioButton gameButton = (RadioButton)findGameButton(gameType);
		
		if (gameButton != null) {
			gameButton.setChecked(true);
			onGameSelected(gameType);
		}
	}
	
	private View findGameButton(GameType gameType) {
		ViewGroup panel = (ViewGroup)getView().findViewById(R.id.subcategories_panel);		
		for (int i = 0, cc = panel.getChildCount();i < cc; i++) {
			// Tags are compared by reference with ==, against the GameType values stored by
			// setGameTypes.
			if (panel.getChildAt(i).getTag() == gameType) {
				return panel.getChildAt(i);
			}
		}
		return null;
	}
	
	private void onGameSelected(GameType gameType) {
		// Slots, and any type missing from gameTypes, goes to the slots fragment; for example, a
		// table game from another category would show slots.
		if(gameTypes.indexOf(gameType) != -1 && gameType != GameType.Slots)
		{
		
			getFragmentManager()
				.beginTransaction()
					.hide(slotsFragment)
					.show(tablesFragment)
					.commit();
			tablesFragment.onGameSelected(gameType);
		} else {
			getFragmentManager()
				.beginTransaction()
				.hide(tablesFragment)
				.show(slotsFragment)
				.commit();
			slotsFragment.onGameSelected(gameType);
		}
	}	
	
	
	
}
