/*
 * Shows three sample history entries, built from fixed amounts and card codes, in a RecyclerView
 * through NewBjHistoryAdapter. GameContext is set up first with a dollar currency sign. The
 * entries are then built with HistoryItemViewModel and its HandBuilder, collected into a list and
 * handed to the adapter. Nothing is loaded from or saved to anywhere else.
 */
package com.bralevo.live.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bralevo.live.R;
import com.bralevo.live.bj.adapters.NewBjHistoryAdapter;
import com.bralevo.live.bj.model.HistoryItemViewModel;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LabActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lab_activity);

        // init runs first because getInstance is called on the next line to set the currency sign.
        GameContext.init();
        GameContext.getInstance().setCurrencySign("$");

        List<HistoryItemViewModel> historyEntities = new ArrayList<>();

        // All three entries share the same id string and take the current time formatted with
        // serverTimeFormat. Of the four amounts, only the fifth constructor argument differs
        // between entries: zero in the first two, 100 in the third.
        HistoryItemViewModel item = new HistoryItemViewModel(
                "dsf234213",
                HistoryItemViewModel.serverTimeFormat.format(System.currentTimeMillis()),
                new BalanceUnit(5000L),
                new BalanceUnit(7000L),
                BalanceUnit.ZERO,
                BalanceUnit.ZERO
        );

        // The first entry has a single hand that carries dealer, main and split cards.
        item.addHand(new HistoryItemViewModel.HandBuilder()
                .setInitialBet(new BalanceUnit(500L))
                .setInsurance(new BalanceUnit(100L))
                .setInitialBet(new BalanceUnit(100L))
                .setWin(new BalanceUnit(500L))
                .setDealerCards(Arrays.asList(
                        new Card("DK"),
                        new Card("HJ")
                ))
                .setMainCards(Arrays.asList(
                        new Card("D2"),
                        new Card("D3"),
                        new Card("SJ"),
                        new Card("SJ"),
                        new Card("H4")
                ))
                .setSplitCards(Arrays.asList(
                        new Card("D2"),
                        new Card("D3"),
                        new Card("SJ"),
                        new Card("SJ")
                ))
        );
        // Entries are shown in the order they are added to this list.
        historyEntities.add(item);

        // 2
        item = new HistoryItemViewModel(
                "dsf234213",
                HistoryItemViewModel.serverTimeFormat.format(System.currentTimeMillis()),
                new BalanceUnit(5000L),
                new BalanceUnit(7000L),
                new BalanceUnit(0L),
                BalanceUnit.ZERO
        );
        // The second entry has two hands and no split cards. This first hand has two dealer cards
        // and five main cards.
        item.addHand(new HistoryItemViewModel.HandBuilder()
                .setInitialBet(new BalanceUnit(500L))
                .setInsurance(new BalanceUnit(100L))
                .setInitialBet(new BalanceUnit(100L))
                .setWin(new BalanceUnit(500L))
                .setDealerCards(Arrays.asList(
                        new Card("DK"),
                        new Card("HJ")

                ))
                .setMainCards(Arrays.asList(
                        new Card("D2"),
                        new Card("D3"),
                        new Card("SJ"),
                        new Card("SJ"),
                        new Card("H4")
                ))
        );

        // The second hand turns that around, with four dealer cards and three main cards.
        item.addHand(new HistoryItemViewModel.HandBuilder()
                .setInitialBet(new BalanceUnit(500L))
                .setInsurance(new BalanceUnit(100L))
                .setInitialBet(new BalanceUnit(100L))
                .setWin(new BalanceUnit(500L))
                .setDealerCards(Arrays.asList(
                        new Card("DK"),
                        new Card("HJ"),
                        new Card("SJ"),
                        new Card("SJ")

                ))
                .setMainCards(Arrays.asList(
                        new Card("D2"),
                        new Card("D3"),
                        new Card("H4")
                ))
        );
        historyEntities.add(item);


        // 3
        item = new HistoryItemViewModel(
                "dsf234213",
                HistoryItemViewModel.serverTimeFormat.format(System.currentTimeMillis()),
                new BalanceUnit(5000L),
                new BalanceUnit(7000L),
                new BalanceUnit(100L),
                BalanceUnit.ZERO
        );

        item.addHand(new HistoryItemViewModel.HandBuilder()
                .setInitialBet(new BalanceUnit(500L))
                .setInsurance(new BalanceUnit(100L))
                .setInitialBet(new BalanceUnit(100L))
                .setWin(new BalanceUnit(500L))
                .setDealerCards(Arrays.asList(
                        new Card("DK"),
                        new Card("HJ")
                ))
                .setMainCards(Arrays.asList(
                        new Card("D2"),
                        new Card("D3"),
                        new Card("SJ"),
                        new Card("SJ"),
                        new Card("H4")
                ))
                .setSplitCards(Arrays.asList(
                        new Card("D2"),
                        new Card("D3"),
                        new Card("SJ"),
                        new Card("SJ")
                ))
        );
        historyEntities.add(item);

        RecyclerView historyRV = (RecyclerView) findViewById(R.id.history);
        // The adapter receives null as its first argument and the built list as its data.
        NewBjHistoryAdapter adapter = new NewBjHistoryAdapter(null, historyEntities);
        historyRV.setAdapter(adapter);
        // A LinearLayoutManager built from only a context lays items out vertically; without a
        // layout manager the RecyclerView shows no items.
        historyRV.setLayoutManager(new LinearLayoutManager(this));
    }
}
