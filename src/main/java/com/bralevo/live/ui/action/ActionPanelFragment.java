/*
 * Hosts a row or column of four action buttons and passes their clicks to a presenter. The
 * arguments carry the actions type and orientation, and onCreate reads them and builds the
 * presenter, which picks a manager for that type. onCreateView builds the container and collects
 * the buttons in a fixed order, then lets the presenter set them up and start listening for
 * events; onDetach stops the listening. The host activity must be an AbstractGameActivity, since
 * the game context comes from it.
 */
package com.bralevo.live.ui.action;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralevo.live.R;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.ui.activity.AbstractGameActivity;

import java.util.ArrayList;
import java.util.List;

public class ActionPanelFragment extends Fragment implements
        IActionPanelView,
        View.OnClickListener,
        View.OnLongClickListener{

    /**
     * Actions type values; the presenter chooses a manager by matching these strings.
     */
    public final static String ROULETTE = "roulette";
    public final static String BJ = "bj";
    public final static String INSURANCE = "insurance";

    private static final String KEY_ORIENTATION = "key_orientation";
    private static final String KEY_ACTIONS_TYPE = "actions_type";

    private int orientation = LinearLayout.HORIZONTAL;

    private List<ActionButton> actionButtons;
    private IActionPanelPresenter actionPanelPresenter;
    private String actionsType;
    private LinearLayout parent;


    /**
     * true gives a vertical column, false a horizontal row.
     */
    public static ActionPanelFragment newInstance (String type, boolean isVertical) {
        return newInstance(type, isVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
    }

    public static ActionPanelFragment newInstance (String type, int orientationContainer) {
        ActionPanelFragment actionPanelFragment = new ActionPanelFragment();
        // Retained, so the fragment object and its presenter survive activity recreation, and
        // onCreate is not called again then.
        actionPanelFragment.setRetainInstance(true);
        Bundle args  = new Bundle();
        args.putString(KEY_ACTIONS_TYPE, type);
        args.putInt(KEY_ORIENTATION, orientationContainer);
        actionPanelFragment.setArguments(args);
        return actionPanelFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orientation = getArguments().getInt(KEY_ORIENTATION);
        actionsType = getArguments().getString(KEY_ACTIONS_TYPE);
        // The presenter's constructor reads getActionsType() and getGameContext(), so actionsType
        // must be set first and the activity must already be attached.
        actionPanelPresenter = new ActionPanelPresenter(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        parent = new LinearLayout(container.getContext());
        parent.setOrientation(orientation);
        parent.setGravity(Gravity.CENTER);
        // In a column, negative top padding with clipping turned off lets the buttons draw above
        // the container's top edge by the hint margin.
        if (orientation == LinearLayout.VERTICAL){
            int offsetTop = -getResources().getDimensionPixelOffset(R.dimen.action_hint_top_margin);
            parent.setPadding(0, offsetTop,0,0);
            parent.setClipToPadding(false);
        }

        inflater.inflate(R.layout.fragment_action_panel_new_design, parent, true);
        // The list order, first to fourth, is the order managers get from getActionButtons.
        actionButtons = new ArrayList<>();
        ActionButton firstButton = ((ActionButton) parent.findViewById(R.id.firstActionButton));
        firstButton.setOnClickListener(this);
        ActionButton secondButton = ((ActionButton) parent.findViewById(R.id.secondActionButton));
        secondButton.setOnClickListener(this);
        ActionButton thirdButton = ((ActionButton) parent.findViewById(R.id.thirdActionButton));
        thirdButton.setOnClickListener(this);
        ActionButton fourthButton = ((ActionButton) parent.findViewById(R.id.fourthActionButton));
        fourthButton.setOnClickListener(this);
        addOnLongClickListener(firstButton, secondButton, thirdButton, fourthButton);
        actionButtons.add(firstButton);
        actionButtons.add(secondButton);
        actionButtons.add(thirdButton);
        actionButtons.add(fourthButton);

        // The buttons and the list are ready before init, which hands this view to the manager.
        actionPanelPresenter.initActionViewParameters(orientation, firstButton, secondButton, thirdButton, fourthButton);
        actionPanelPresenter.init();

        return parent;
    }

    private void addOnLongClickListener(ActionButton... buttons) {

        for (ActionButton ab : buttons){
            ab.setOnLongClickListener(this);
        }

    }

    @Override
    public List<ActionButton> getActionButtons() {
        return actionButtons;
    }

    @Override
    public LinearLayout getParent() {
        return parent;
    }

    @Override
    public AbstractContext getGameContext() {
        // Throws ClassCastException if the host activity is not an AbstractGameActivity.
        return ((AbstractGameActivity)getActivity()).getGameContext();
    }

    @Override
    public String getActionsType() {
        return actionsType;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof ActionButton) {
            // Each click sends the button's current type, so one button performs different actions
            // as its type changes.
            actionPanelPresenter.doAction(((ActionButton) v).getType());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters the event listener that the presenter registered during onCreateView.
        actionPanelPresenter.stop();
    }

    @Override
    public boolean onLongClick(View v) {
        if (v instanceof ActionButton) {
            ActionButton button = (ActionButton)v;
            // Only a long press on UNDO acts, and it clears all bets. Other types return false, so
            // the normal click still fires on release.
            switch (button.getType()) {
                case UNDO:
                    actionPanelPresenter.doAction(TypeActionButton.CLEAR);
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }
}
