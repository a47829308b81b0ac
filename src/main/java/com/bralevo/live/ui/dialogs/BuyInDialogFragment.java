/*
 * Lets the player add money to the table from a dialog. The amount field is checked on every
 * keystroke by a TextWatcher that reverts bad edits and reformats the text. On confirm, the amount
 * is checked against MAX_AMOUNT_ADD_CENTS (together with what is already on the table) and against
 * the lobby balance before the request goes to the live API. The confirm button is then disabled
 * until a table-info event arrives on the shared event queue: success closes the dialog and
 * failure re-enables the button. onCreate picks the layout from the design-style argument, so it
 * must run before onCreateDialog.
 */
package com.bralevo.live.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Buy In dialog, where you may add money to your table
 */

public class BuyInDialogFragment extends LiveDialogFragment {

    /**
     * Tag for the debug log written when an amount is accepted.
     */
    private static final String TAG = BuyInDialogFragment.class.getSimpleName();

    /**
     * Argument keys. show() fills every key except KEY_DIALOG_ID, and this class reads only
     * KEY_DESIGN_STYLE.
     */
    public static final String KEY_DIALOG_ID = "DialogId";
    public static final String KEY_PARTICIPATION_CODE = "ParticipationCode";
    public static final String KEY_CODE_CREATED = "CodeCreated";
    public static final String KEY_ACCOUNT_BALANCE = "Account balance";
    public static final String KEY_SESSION_BALANCE = "Session balance";
    public static final String KEY_AAMS_CODE = "AAMSCode";
    public static final String KEY_DESIGN_STYLE = "designStyle";

    /**
     * Ceiling applied both to the typed value and to the table total after adding it, compared
     * directly with what Utils.parseFormatted returns.
     */
    public static final int MAX_AMOUNT_ADD_CENTS = 100000;

    /**
     * Default layout, swapped in onCreate for the SHAIny_NEW design.
     */
    private int layoutId = R.layout.dialog_buy_in;

    /**
     * Created in onCreateDialog because it closes over that dialog instance.
     */
    private EventQueue.EventListener _eventListener;
    private AbstractLiveActivity.DialogDesign dialogDesign = AbstractLiveActivity.DialogDesign.CLASSIC;

    /**
     * Application-wide queue, fetched once when the fragment is constructed.
     */
    private final EventQueue eventQueue = CommonApplication.getInstance().getEventQueue();

    private EditText buyInAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null; show() always sets a Bundle, but a fragment created
        // another way would fail here.
        if (getArguments().containsKey(KEY_DESIGN_STYLE))
            dialogDesign = (AbstractLiveActivity.DialogDesign)getArguments().getSerializable(KEY_DESIGN_STYLE);

        if (dialogDesign == AbstractLiveActivity.DialogDesign.SHAIny_NEW) {
            layoutId = R.layout.new_bring_money_dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // dismiss the dialog once the table info is updated, otherwise let the user confirm again
        _eventListener = new EventQueue.EventListener() {
            @Override
            public <T> void onEvent(Event<T> event, T data) {
                switch(event.getType()) {
                    case ITALIAN_TABLE_INFO_UPDATED:
                        Boolean success = Event.EVENT_ITALIAN_TABLE_INFO_UPDATED.getValue(data);
                        if(success) {
                            dialog.dismiss();
                        } else {
                            // On failure, re-enables the confirm button that the click handler
                            // disabled, so the user can retry; the null check covers a layout
                            // without that view.
                            View confirmButton = dialog.findViewById(R.id.buy_in_dialog_confirm);

                            if(confirmButton != null) {
                                confirmButton.setEnabled(true);
                            }
                        }
                        break;
                }
            }
        };
        // Registered as soon as it exists so the result of a confirm is received; onDetach removes
        // it.
        eventQueue.addListener(_eventListener);

        // Data binding exposes the GameContext singleton to the layout's expressions as
        // gameContext.
        ViewDataBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), layoutId, null, false);
        binding.setVariable(BR.gameContext, GameContext.getInstance());

        dialog.setContentView(binding.getRoot());

        // Receives focus when Done is pressed, taking focus off the amount field.
        final View focusSwitch = dialog.findViewById(R.id.focus_switch);

        buyInAmount = (EditText) dialog.findViewById(R.id.buy_in_amount_value);
        buyInAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
                boolean handled = false;
                if (EditorInfo.IME_ACTION_DONE == actionID) {
                    focusSwitch.requestFocus();

                    // Hide virtual keyboard
                    InputMethodManager imm = (InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(buyInAmount.getWindowToken(), 0);
                    }

                    handled = true;
                }
                return handled;
            }
        });

        buyInAmount.addTextChangedListener(new TextWatcher() {
            // Text before the edit, restored in afterTextChanged when the edit is invalid.
            String old;
            boolean invalid = false;
            // Guards against re-entry: afterTextChanged replaces the text, which fires this
            // watcher again.
            boolean isEditing;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int after) {
                if (!isEditing) {
                    invalid = false;
                    // Only single-character edits pass. Pasting "12" into an empty field gives
                    // before=0 and after=2, so it is marked invalid and reverted.
                    if (Math.abs(before - after) > 1 || before > 1 || after > 1) {
                        invalid = true;
                    }
                    old = charSequence.toString();

                }
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int after) {
                if (!isEditing) {
                    CharSequence insertedText = text.subSequence(start, start + after);

                    String newText = text.toString();
                    // A trailing '.' is swapped for Utils.IR_DECIMAL, so the dot key is accepted
                    // as the decimal separator.
                    if (!TextUtils.isEmpty(newText) && text.charAt(text.length() - 1) == '.') {
                        newText = newText.substring(0, text.length() - 1) + Utils.IR_DECIMAL;
                    }
                    if (Utils.charCount(newText.toString(), Utils.IR_DECIMAL) > 1) {
                        invalid = true;
                    }
                    final int separator = newText.indexOf(Utils.IR_DECIMAL);
                    // Allows at most two digits after the separator. For example, "12" plus
                    // separator plus "345" has length 6 and separator index 2, and 6-2=4 is
                    // greater than 3, so it is invalid; with "34" the difference is 3, which
                    // passes.
                    if (separator >= 0 && newText.length() - separator > 3) {
                        invalid = true;
                    }
                    // Parses the raw text rather than newText, so any value above
                    // MAX_AMOUNT_ADD_CENTS is rejected while typing.
                    if (Utils.parseFormatted(text.toString(), Utils.IR_DECIMAL, Utils.IR_GROUPING) > MAX_AMOUNT_ADD_CENTS) {
                        invalid = true;
                    }

                }
            }

            // Could happen that we accidentaly remove some digits here when filling out the new bet.
            // But that is rather improbably.
            @Override
            public void afterTextChanged(Editable s) {
                if (!isEditing) {
                    isEditing = true;
                    if (invalid) {
                        // Rolls back the whole edit. isEditing stays true, so this replace does
                        // not re-run the checks.
                        s.replace(0, s.length(), old);
                    }
                    String str = s.toString();
                    if (!TextUtils.isEmpty(str) && str.charAt(str.length() - 1) == '.') {
                        str = str.substring(0, str.length() - 1) + Utils.IR_DECIMAL;
                    }
                    String res;

                    try {
                        // A parse failure falls back to the previous text instead of keeping
                        // unparseable input.
                        res = Utils.formatIfNeeded(str, Utils.IR_DECIMAL, Utils.IR_GROUPING);
                    } catch (NumberFormatException e) {
                        res = old;
                    }

                    // Replaces only when formatting changed something, so an unchanged value does
                    // not move the cursor.
                    if (!res.equalsIgnoreCase(s.toString())) {
                        s.replace(0, s.length(), res);
                        // If formatting lengthened the text, for example by adding a grouping
                        // separator, the cursor moves forward by the difference, clamped to the
                        // text length.
                        if (res.length() - str.length() > 0) {
                            buyInAmount.setSelection(Math.min(buyInAmount.getSelectionStart() + res.length() - str.length(), buyInAmount.getText().length()));
                        }
                    }

                    isEditing = false;
                }
            }
        });

        addDismissListener(dialog.findViewById(R.id.buy_in_dialog_cancel), dialog);

        // Back presses and outside taps also close the dialog, besides the cancel button.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        addConfirmListenter(dialog.findViewById(R.id.buy_in_dialog_confirm), dialog);

        // Striped row backgrounds are applied only for the SHAIny_NEW design.
        if (dialogDesign == AbstractLiveActivity.DialogDesign.SHAIny_NEW)
            updateBackground(dialog);

        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        eventQueue.addListener(_eventListener);
    }

    @Override
    public void onDetach() {
        // Removed before detaching so later events no longer reach this fragment's dialog.
        eventQueue.removeListener(_eventListener);
        super.onDetach();
    }

    /**
     * Initialized button to confirm adding of money
     * @param view
     * @param d
     */
    private void addConfirmListenter(View view, final Dialog d) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until a failed table-info event re-enables it or the
                // dialog closes.
                if(addMoneyToTable()) {
                    v.setEnabled(false);
                }
            }
        });
    }

    /**
     * Returns false for empty or zero input, when the table limit would be exceeded, or when the
     * not-enough-money dialog is shown; otherwise it returns true.
     */
    private boolean addMoneyToTable() {
        boolean success = false;
        String cents = buyInAmount.getText().toString();

        // first check if nothing was entered
        if (!TextUtils.isEmpty(cents)) {
            BalanceUnit bu = new BalanceUnit(Utils.parseFormatted(cents, Utils.IR_DECIMAL, Utils.IR_GROUPING));
            if (!bu.isZero()) {
                Utils.logD(TAG, "Amount of cents was added: " + bu);

                // check if this amount is less than max limit
                GameContext gameContext = GameContext.getInstance();
                // The limit applies to the cumulative amount on the table, not just this addition.
                final BalanceUnit totalSumm = gameContext.getBalanceManager().getBroughtToTable().add(bu);
                if (BalanceUnit.isBalanceEnoughToBet(new BalanceUnit(MAX_AMOUNT_ADD_CENTS), totalSumm)) {
                    // check if it is less than total balance
                    if (!BalanceUnit.isBalanceEnoughToBet(gameContext.getBalanceManager().getLobbyBalance(), bu)) {
                        final FragmentActivity activity = getActivity();
                        if (activity != null && activity instanceof AbstractGameActivity) {
                            activity.showDialog(AbstractGameActivity.DLG_ERROR_NOT_ENOUGH_MONEY);
                            return success;
                        }
                    } else {
                        // OK, we are ready to perform real request
                        CommonApplication.getInstance().getLiveAPI().addMoneyToTable(bu);
                    }
                    success = true;
                } else {
                    final FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof AbstractGameActivity) {
                        activity.showDialog(AbstractGameActivity.DLG_TABLE_LIMIT_REACHED);
                    }
                }
            }
        }
        return success;
    }

    @Override
    protected void addDismissListener(View view, final Dialog d) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
    }

    /**
     * The view with viewId must be a TextView or the cast fails.
     */
    protected void setValue(Dialog d, int viewId, String value) {
        ((TextView)d.findViewById(viewId)).setText(value);
    }

    /**
     * Parses with the app's fixed Utils.IR_DECIMAL and Utils.IR_GROUPING separators, like the rest
     * of this dialog.
     */
    private long getEnteredAmount(String formatted) {
        DecimalFormat format = new DecimalFormat();
        DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
        char separator = symbols.getGroupingSeparator();
        char decimal = symbols.getDecimalSeparator();

        return Utils.parseFormatted(formatted, Utils.IR_DECIMAL, Utils.IR_GROUPING);
    }

    /**
     * Recalculate dialog width after a configuration change
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-reads the width dimension, which can differ per configuration, and requests a new
        // layout to apply it.
        View view = getDialog().findViewById(R.id.root);
        view.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.buy_in_dialog_width);
        view.requestLayout();
    }

    private void updateBackground(Dialog dialog) {
        final ViewGroup rootView = (ViewGroup)dialog.findViewById(R.id.root);
        // n counts only visible rows other than focus_switch, so stripes alternate over the rows
        // shown even when some are hidden.
        int n = 1;
        for (int i = 0; i < rootView.getChildCount(); ++i) {
            final View v = rootView.getChildAt(i);
            if (v.getId() != R.id.focus_switch && v.getVisibility() == View.VISIBLE) {
                Utils.stripedBackground(v, n++);
            }
        }
    }

    /**
     * Creates and shows new dialog with given arguments
     * @param fm
     * @param dialogDesign_ - type of design to show after open dialog
     */
    public static void show(FragmentManager fm, AbstractLiveActivity.DialogDesign dialogDesign_) {
        // The arguments hold a snapshot of the game context taken when the dialog opens.
        DialogFragment newFragment = new BuyInDialogFragment();
        Bundle args = new Bundle();

        GameContext gameContext = GameContext.getInstance();

        args.putString(KEY_PARTICIPATION_CODE, gameContext.getParticipationCode());
        args.putString(KEY_AAMS_CODE, gameContext.getAAMSCode());
        args.putString(KEY_CODE_CREATED, gameContext.getParticipationCodeDate());
        args.putLong(KEY_ACCOUNT_BALANCE, gameContext.getBalanceManager().getTotalBalance().getRegularBalance());
        args.putLong(KEY_SESSION_BALANCE, gameContext.getBalanceManager().getBroughtToTable().getRegularBalance());
        args.putSerializable(KEY_DESIGN_STYLE, dialogDesign_);

        newFragment.setArguments(args);
        newFragment.show(fm, "BuyInDialog");
    }
}
