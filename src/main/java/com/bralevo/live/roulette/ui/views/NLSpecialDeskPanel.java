/*
 * Wires a roulette desk panel's special-bet buttons and complete / half-complete toggles to the
 * view model and the event queue. The constructor and recreatePanel look up the buttons in a given
 * view, register this object as their click listener and mirror the stored complete-bets state.
 * Clicks on the toggles switch that state in the view model. A click on any button whose id is a
 * key of the special bet manager's bets posts a special-bets event with that entry.
 */
package com.bralevo.live.roulette.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.SpecialBetManager;
import com.bralevo.live.roulette.model.RouletteViewModel;

import java.util.ArrayList;
import java.util.List;

public class NLSpecialDeskPanel implements View.OnClickListener {

  private RouletteContext context;
  protected List<Button> buttons = new ArrayList<Button>();
  protected TextView completeBetsButton;
  protected TextView halfCompleteBetsButton;
  protected SpecialBetManager specialBetManager;
  protected ImageView completeBetsButtonImageView;
  protected ImageView halfCompleteBetsButtonImageView;

  public NLSpecialDeskPanel(View view, RouletteContext context) {
    this.context = context;
    specialBetManager = context.getBetManager().getSpecialBetManager();
    // Presets are set up before setListeners reads the bet ids from getBets.
    specialBetManager.initBestPresets();
    recreatePanel(view);
  }

  public void recreatePanel(View view) {
    initCompleteBetsButtons(view);
    setListeners(view);
    updateCompleteBets();
  }

  public void updateCompleteBets() {
    RouletteViewModel.CompleteBetsState state = context.getViewModel().getCompleteBetsState();
    // Selection mirrors the view model state; in DEFAULT neither button is selected.
    completeBetsButton.setSelected(state == RouletteViewModel.CompleteBetsState.COMPLETE);
    halfCompleteBetsButton.setSelected(state == RouletteViewModel.CompleteBetsState.HALF_COMPLETE);
  }

  public void resetCompleteBets() {
    context.getViewModel().setCompleteBetsState(RouletteViewModel.CompleteBetsState.DEFAULT);
    // Clears both selections directly instead of re-reading the state.
    updateCompleteButtons();
  }

  private void updateCompleteButtons() {
    completeBetsButton.setSelected(false);
    halfCompleteBetsButton.setSelected(false);
  }

  protected void toggleButtons(View button) {
    RouletteViewModel.CompleteBetsState currentMode = context.getViewModel().getCompleteBetsState();
    RouletteViewModel.CompleteBetsState clicked;
    RouletteViewModel.CompleteBetsState newMode;

    // Either the text or the image variant of the complete button counts as COMPLETE; any other
    // view counts as HALF_COMPLETE.
    if (button.getId() == R.id.complete_bets_button || button.getId() == R.id.complete_bets_button_iv) {
      clicked = RouletteViewModel.CompleteBetsState.COMPLETE;
    } else {
      clicked = RouletteViewModel.CompleteBetsState.HALF_COMPLETE;
    }
    // Clicking the active mode turns it off (COMPLETE clicked while COMPLETE gives DEFAULT), and
    // clicking the other mode switches straight to it.
    newMode = (clicked == currentMode ? RouletteViewModel.CompleteBetsState.DEFAULT : clicked);
    completeBetsButton.setSelected(newMode == RouletteViewModel.CompleteBetsState.COMPLETE);
    halfCompleteBetsButton.setSelected(newMode == RouletteViewModel.CompleteBetsState.HALF_COMPLETE);

    context.getViewModel().setCompleteBetsState(newMode);
  }

  protected void initCompleteBetsButtons(View view) {
    completeBetsButton = (TextView) view.findViewById(R.id.complete_bets_button);
    halfCompleteBetsButton = (TextView) view.findViewById(R.id.half_complete_bets_button);
    // The image variants may be absent from a layout, so setListeners null-checks them.
    completeBetsButtonImageView = (ImageView) view.findViewById(R.id.complete_bets_button_iv);
    halfCompleteBetsButtonImageView = (ImageView) view.findViewById(R.id.half_complete_bets_button_iv);
  }

  protected void setListeners(View view) {
    // Keys of getBets are view ids; ids with no Button in this layout are skipped.
    for (int item : specialBetManager.getBets().keySet()) {
      Button btn = (Button) view.findViewById(item);
      if (btn != null)
        btn.setOnClickListener(this);
    }
    completeBetsButton.setOnClickListener(this);
    halfCompleteBetsButton.setOnClickListener(this);
    if (completeBetsButtonImageView != null) {
      completeBetsButtonImageView.setOnClickListener(this);
    }
    if (halfCompleteBetsButtonImageView != null) {
      halfCompleteBetsButtonImageView.setOnClickListener(this);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.complete_bets_button:
      case R.id.complete_bets_button_iv:
      case R.id.half_complete_bets_button:
      case R.id.half_complete_bets_button_iv:
        toggleButtons(v);
        break;
    }

    if (specialBetManager.getBets().keySet().contains(v.getId())) {
      // The manager's bets entry for the clicked id becomes the event payload.
      CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_SET_SPECIAL_BETS, specialBetManager.getBets().get(v.getId()));
    }
  }
}
