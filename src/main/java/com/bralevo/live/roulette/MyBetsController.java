/*
 * Keeps a list of saved bet slots, stored as JSON in user preferences, and shares that list with a
 * RecyclerView adapter. Clicking an empty slot saves the current table bet, or the last bet when
 * the table is empty. Clicking a filled slot places its chips again through the bet manager and
 * dismisses the attached view. After loading and after each save, an empty slot is appended if
 * none is left. Persisting happens only when saveToPrefs is called.
 */
package com.bralevo.live.roulette;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.roulette.adapter.MyBetsAdapter;
import com.bralevo.live.roulette.model.MyBetsItem;
import com.bralevo.live.roulette.model.RouletteBetFormatter;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.ui.views.RLTDropRect;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBetsController implements MyBetsItemListener {

    public static final String TAG = MyBetsController.class.getSimpleName();
    /**
     * This is the number of empty slots on first use, and the size below which deleting no longer
     * removes slots.
     */
    public static final int MIN_SLOTS_AMOUNT = 5;

    private static final String PREFS_KEY_MY_BETS = "prefs_key_my_bets";

    private final Gson gson = new Gson();
    /**
     * The adapter holds this same list instance, so each change here is followed by
     * notifyDataSetChanged.
     */
    private final List<Slot> slots = new ArrayList<>();
    private final MyBetsAdapter adapter;
    private ViewInterface view;
    private final BetManager<RouletteTablePosition, RLTDropRect> betManager;

    public MyBetsController(BetManager<RouletteTablePosition, RLTDropRect> betManager) {
        this.betManager = betManager;
        // Slots are loaded before the adapter is built. loadFromPrefs fills this list in place
        // rather than replacing it.
        loadFromPrefs();
        adapter = new MyBetsAdapter(slots, this);
    }

    private void loadFromPrefs() {
        String betsJson = U.app().getUserPreferences().getString(PREFS_KEY_MY_BETS, "");
        // Gson returns null for the empty default string, so a first run starts with five empty
        // slots.
        List<Slot> slots = gson.fromJson(betsJson, new TypeToken<ArrayList<Slot>>() {}.getType());
        if (slots == null) {
            slots = new ArrayList<>();

            for (int i = 0; i < MIN_SLOTS_AMOUNT; i++) {
                slots.add(emptySlot());
            }
        }
        this.slots.clear();
        this.slots.addAll(slots);
        // A loaded list with every slot filled gets one more empty slot here.
        completeIfNeeded();
    }

    private static boolean isEmpty(Slot slot) {
        return slot == null || slot.isEmpty();
    }

    public void saveToPrefs() {
        U.app().getUserPreferences().saveString(PREFS_KEY_MY_BETS, gson.toJson(slots));
    }

    @Override
    public void onItemClick(int number) {
        if (checkNumber(number)) {
            if (slots.get(number).isEmpty()) {
                BetGroup<RouletteTablePosition> currentBet = betManager.getTotalBetGroup();
                BetGroup<RouletteTablePosition> lastBet = betManager.getLastBet();
                final BetGroup<RouletteTablePosition> betToSave;
                // The current table bet wins over the last bet. If both are empty, an error dialog
                // event is posted and the slot stays empty.
                if (currentBet.isEmpty()) {
                    betToSave = lastBet;
                } else {
                    betToSave = currentBet;
                }
                if (betToSave.isEmpty()) {
                    U.eventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.my_bets_make_bet_first);
                } else {
                    slots.set(number, new Slot(betToSave));
                    completeIfNeeded();
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A filled slot's stored positions and amounts are added back to the table in one
                // bulk call.
                betManager.addChipBulk(slots.get(number).getBet());
                if(view != null){
                    view.dismiss();
                }
            }
        }
    }

    private void completeIfNeeded() {
        for (Slot slot : slots) {
            // The method stops at the first empty slot. Example: five filled slots get a sixth,
            // empty one appended.
            if (slot.isEmpty()) {
                return;
            }
        }
        slots.add(emptySlot());
    }

    @Override
    public void onDeleteItemClick(int number) {
        if (checkNumber(number)) {
            // Example: with six slots, deleting one removes it. With five, the slot is reset to
            // empty, so deleting never takes the list below five.
            if (slots.size() > MIN_SLOTS_AMOUNT) {
                slots.remove(number);
            } else {
                slots.set(number, emptySlot());
            }
            adapter.notifyDataSetChanged();
        }
    }

    private boolean checkNumber(int number) {
        boolean check = number >=0 && number < slots.size();
        // An out-of-range index is reported through Utils.assertTrue. Callers act only when this
        // returns true.
        Utils.assertTrue(check, TAG, new IllegalArgumentException("Wrong number: " + number));
        return check;
    }

    @NonNull
    private Slot emptySlot() {
        return new Slot(null);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public void setView(ViewInterface view) {
        this.view = view;
    }

    /**
     * Keeps bet amounts keyed by position id so the slot can be stored as JSON. betSum is the
     * total of those amounts.
     */
    private class Slot implements MyBetsItem {
        @SuppressLint("UseSparseArrays")
        final Map<Integer, Long> bets = new HashMap<>();
        final long betSum;

        private Slot(BetGroup<RouletteTablePosition> betsGroup) {
            if (betsGroup != null) {
                long sum = 0;
                for (Map.Entry<RouletteTablePosition, BalanceUnit> entry : betsGroup.entrySet()) {
                    final RouletteTablePosition position = entry.getKey();
                    // The jackpot position is not stored and not counted in betSum.
                    if (position != betManager.getJackpotPosition()) {
                        final long value = entry.getValue().getTotalValue();
                        bets.put(position.id, value);
                        sum += value;
                    }
                }
                betSum = sum;
            } else {
                betSum = 0;
            }
        }

        private BetGroup<RouletteTablePosition> getBet() {
            final BetGroup<RouletteTablePosition> bg = new BetGroup<>();
            // This rebuilds a bet group on the main map from the stored position ids and amounts.
            for (Map.Entry<Integer, Long> entry : bets.entrySet()) {
                bg.add(new RouletteTablePosition(entry.getKey(), RouletteTablePosition.Map.MAIN), new BalanceUnit(entry.getValue()));
            }
            return bg;
        }

        @Override
        public CharSequence description() {
            final Context context = U.context();
            final CharSequence sequence;
            if (!isEmpty()) {
                final SpannableStringBuilder builder = new SpannableStringBuilder();
                sequence = builder;
                // A coloured count prefix such as "(3) " is shown only when the slot covers more
                // than one position.
                if (bets.size() > 1) {
                    final String betsSizeString = String.format("(%d) ", bets.size());
                    builder.append(betsSizeString);
                    final int color = context.getResources().getColor(R.color.yellow_dark);
                    builder.setSpan(new ForegroundColorSpan(color), 0, betsSizeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                final ArrayList<Integer> idList = new ArrayList<>(bets.keySet());
                // The ids are sorted because HashMap order varies, which keeps the description
                // stable.
                Collections.sort(idList);
                for (int positionId : idList) {
                    builder.append(RouletteBetFormatter.getBetText(context, positionId, true));
                    builder.append("; ");
                }
                final int length = builder.length();
                builder.delete(length - 2, length); // remove last ;<space>
            } else {
                sequence = context.getString(R.string.my_bets_add_last_bet);
            }
            return sequence;
        }

        @Override
        public String bet() {
            // An empty slot shows an empty string rather than a zero amount.
            return isEmpty() ? "" : Utils.formatMoneyString(betSum);
        }

        @Override
        public boolean isEmpty() {
            return bets == null || bets.size() == 0;
        }
    }

    public interface ViewInterface {
        void dismiss();
    }
}
