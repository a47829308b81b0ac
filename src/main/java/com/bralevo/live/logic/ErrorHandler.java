/*
 * Turns numeric error codes into user-facing text and decides how each reported error is shown and
 * what follows it. init builds a code-to-text map in three steps. It stores each int ERR_ field
 * name of ErrorConstants under its value, replaces those with lines from the raw casino error
 * resource, and then copies selected texts between codes. handleError is the entry point: it
 * honours a one-shot skip flag, takes any CasinoError queued for the same code, and sends the
 * error down the critical, pending or plain path. Apart from a skipped error, each path shows text
 * through commonAPI.showError or a responsible-gaming notification; some paths also leave the
 * table or log out.
 */
package com.bralevo.live.logic;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.api.impl.CommonAPI;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.CasinoError;
import com.bralevo.live.core.api.ErrorInfo;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.newlive2.responsehandlers.Live2ErrorHelper;
import com.bralevo.live.rg.model.ResponsibleGamingNotification;
import com.bralevo.live.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"ThrowableInstanceNeverThrown", "ThrowableResultOfMethodCallIgnored"})
public class ErrorHandler {

    static final String ERR_PREFIX = "errormessage_";
    // Codes that make handleError show the message and then leave the current table; 114 is a bare
    // code with no named constant.
    private static final Set<Integer> CRITICAL_ERRORS = new HashSet<Integer>(Arrays.asList(
            ErrorConstants.ERR_SYSTEM,
            ErrorConstants.ERR_SERVER_TIMEOUT,
            ErrorConstants.ERR_AUTH,
            114,
            ErrorConstants.ERR_SYSTEM_DEPRICATED
    ));
    // These local codes are never scanned by reflection, but they look up the same map entries as
    // ErrorConstants fields with equal values.
    public static final int ERR_GAME_IN_PROGRESS = 520;
    public static final int CODE_211 = 211;

    // Kept from the last init call; putMessage and updateErrorMessages read strings from it.
    private Resources resources;
    // One-shot flag: set by skipNextError and cleared by the first handleError call that sees it.
    private boolean skipNextError;

    public static final int ERR_NO_RESPONSE = 11;

    // Code-to-text map; null only until the first buildErrorMap call.
    private SparseArray<String> errorMessages;
    // Pending server errors keyed by code, waiting for a handleError call with the same code.
    private final SparseArray<CasinoError> casinoErrors;

    private Live2ErrorHelper live2ErrorHelper;

    private final CommonAPI commonAPI;

    public ErrorHandler(Resources resources, CommonAPI commonAPI) {
        errorMessages = null;
        this.casinoErrors = new SparseArray<CasinoError>();
        // init must run before commonAPI is set only because it never uses commonAPI; putMessage
        // needs resources, which init assigns before building the map.
        init(resources);
        this.commonAPI = commonAPI;
    }

    public void addPendingError(CasinoError casinoError) {
        // Keyed by code, so a later error with the same code replaces an earlier one still
        // pending.
        casinoErrors.append(casinoError.code, casinoError);
    }

    public String getCasinoErrorText(int errorCode) {
        // Returns "" for an unknown code, so callers use TextUtils.isEmpty to fall back to other
        // text.
        String ret = errorMessages.get(errorCode, "");
        if (TextUtils.isEmpty(ret)) {
            Utils.logD("ErrorHandler", "No message for error " + errorCode);
        }

        return ret;
    }

    public String getConfigurableErrorText(Integer id) {
        HashMap<Integer, String> messages = CommonApplication.getInstance().getConfig().internal.errorMessages;
        String s = "";
        // A config value naming an R.string resource is swapped for that resource's text; any
        // other value is shown as it stands, and "" comes back when there is no map or key.
        if (messages != null && messages.containsKey(id)) {
            s = messages.get(id);
            int resId = Utils.getResourceIdByName(R.string.class, s);
            if (resId != 0) {
                s = resources.getString(resId);
            }
        }
        return s;
    }

    /**
     * Override error string
     *
     * @param errorCode
     * @param errorString
     */
    public void overrideErrorString(int errorCode, String errorString) {
        // Goes through putMessage, so a "[customersupport]" tag in the text is expanded like
        // resource text.
        putMessage(errorCode, errorString);
    }

    /**
     * Build error map
     * Generate error list from the ErrorConstants names and the raw casino error resource.
     *
     * @param res Resources holding the casino error list
     */
    private void buildErrorMap(Resources res) {
        // Init Error code = Error string list.
        errorMessages = new SparseArray<String>();

        Class<?> constants = null;
        try {
            constants = Class.forName("com.bralevo.live.logic.ErrorConstants");
        } catch (ClassNotFoundException e1) {
            ThrowableExtension.printStackTrace(e1);
        }

        // For a static field the object passed to getInt is ignored; if reading fails, val stays 0
        // and the name lands under code 0.
        Field[] fields = constants.getDeclaredFields();
        for (Field f : fields) {
            String name = f.getName();
            if (name.startsWith("ERR_") && f.getType() == int.class) {
                int val = 0;
                try {
                    val = f.getInt(ErrorConstants.class);
                } catch (IllegalArgumentException e) {
                    ThrowableExtension.printStackTrace(e);
                } catch (IllegalAccessException e) {
                    ThrowableExtension.printStackTrace(e);
                }

                // Until the raw resource replaces it, the text is the field name itself, so a code
                // with no resource line shows its constant name, which is never empty.
                putMessage(val, name);
            }
        }

        // Read after the field pass so resource texts overwrite the placeholder names.
        InputStream is = res.openRawResource(R.raw.cmn_casinoerror);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;

            while ((line = reader.readLine()) != null) {
                putErrMessage(line);
            }// end of while
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }// if - reader
        }// end of try { ... }
    }

    /**
     * Filter prefix string
     * Filter error prefix 'errormessage'
     *
     * @param strIn Line of the casino error list
     */
    private void putErrMessage(String strIn) {
        // Expects lines such as "errormessage_42: text"; the code is the text between the prefix
        // and the first colon, here 42, and the message is the trimmed rest.
        if (strIn.trim().startsWith(ERR_PREFIX)) {
            // A prefixed line with no colon makes substring throw, and a non-numeric code makes
            // Integer.valueOf throw; neither is caught by the IOException handler.
            String index = strIn.substring(strIn.indexOf(ERR_PREFIX) + ERR_PREFIX.length(), strIn.indexOf(":"));

            if (!index.equals("prefix")) {
                String newString = strIn.substring(strIn.indexOf(":") + 1).trim();

                putMessage(Integer.valueOf(index), newString);
            }
        }
    }

    /**
     * Put message with replace string in "[]"
     *
     * @param key Error code
     * @param val Error message
     */
    private void putMessage(Integer key, String val) {
        // Read on every call, so the expansion follows the support URL current at that moment.
        String customerSupport = Urls.CUSTOMER_SUPPORT.getUrl();
        // \Q...\E makes the brackets literal, so only the exact tag is replaced, with a line break
        // and then the URL or the R.string.support text.
        String[][] replaces = {
                //Tag							Replacement
                {"\\Q[customersupport]\\E", "\n" + (TextUtils.isEmpty(customerSupport)
                ? String.valueOf(resources.getString(R.string.support))
                : customerSupport)},
        };

        String formattedVal = val;
        for (int i = 0; i < replaces.length; i++) {
            formattedVal = formattedVal.replaceAll(replaces[i][0], replaces[i][1]);
        }
        // Put in Map
        errorMessages.put(key, formattedVal);
    }

    // Order matters because each override reads the map as the earlier lines left it. When no
    // support URL is configured, ERR_COMMUNICATION first gets the no-email string, and
    // ERR_SYSTEM_DEPRICATED and ERR_UNKNOWN_ERROR_CODE then copy that string. A missing source
    // code copies "", which later counts as no text.
    private void updateErrorMessages() {
        if (errorMessages == null) {
            return;
        }

        // Override some error messages
        overrideErrorString(ErrorConstants.ERR_ALREADY_JOINED, getCasinoErrorText(29));

        overrideErrorString(ErrorConstants.ERR_NOITALIANSUPPORT, getCasinoErrorText(1025));

        overrideErrorString(ErrorConstants.ERR_CONTAINER_NOT_FOUND, getCasinoErrorText(28));

        overrideErrorString(ErrorConstants.ERR_TABLE_INTR_ACCOUNT_NOTALLOWED, getCasinoErrorText(700));
        overrideErrorString(ErrorConstants.ERR_TABLE_INTR_ACCOUNT_LIMIT_FULL, getCasinoErrorText(700));

        overrideErrorString(ErrorConstants.ERR_PROGRESSIVE_GAMES_UNAVAILABLE, getCasinoErrorText(13));
        overrideErrorString(ErrorConstants.ERR_CASINO_BALANCE_TOO_LOW, getCasinoErrorText(13));
        overrideErrorString(ErrorConstants.ERR_ONLY_ONE_NET_LIMIT, getCasinoErrorText(610));
        overrideErrorString(ErrorConstants.ERR_TABLE_CLOSED, getCasinoErrorText(16));
        overrideErrorString(ErrorConstants.ERR_TABLE_FULL, getCasinoErrorText(4));

        String customerSupport = Urls.CUSTOMER_SUPPORT.getUrl();

        if (TextUtils.isEmpty(customerSupport)) {
            overrideErrorString(ErrorConstants.ERR_SYSTEM, CommonApplication.getInstance().getString(R.string.error_system_no_email));
            overrideErrorString(ErrorConstants.ERR_INVALID, CommonApplication.getInstance().getString(R.string.internal_error_no_email));
            overrideErrorString(CODE_211, CommonApplication.getInstance().getString(R.string.place_bets_error_no_email));
            overrideErrorString(ErrorConstants.ERR_COMMUNICATION, CommonApplication.getInstance().getString(R.string.error_communication_no_email));
        } else {
            overrideErrorString(ErrorConstants.ERR_SYSTEM, getCasinoErrorText(42));
            overrideErrorString(CODE_211, getCasinoErrorText(ErrorConstants.ERR_BETS_NOT_ACCEPTED));
            overrideErrorString(ErrorConstants.ERR_COMMUNICATION, getCasinoErrorText(ErrorConstants.ERR_COMMUNICATION));
        }

        overrideErrorString(ErrorConstants.ERR_SYSTEM_DEPRICATED, getCasinoErrorText(ErrorConstants.ERR_COMMUNICATION));
        overrideErrorString(ErrorConstants.ERR_LIVEGAME_CLOSED, getCasinoErrorText(610));
        overrideErrorString(ErrorConstants.ERR_TABLE_CLOSED, getCasinoErrorText(16));
        overrideErrorString(ErrorConstants.ERR_TABLE_FULL, getCasinoErrorText(4));
        // Timeout
        overrideErrorString(ErrorConstants.ERR_SERVER_TIMEOUT, getCasinoErrorText(630));
        // Not sufficient balance to place bets
        overrideErrorString(ErrorConstants.ERR_BALANCE_LOW, getCasinoErrorText(501));
        overrideErrorString(ErrorConstants.ERR_BET_INTR_PLAYER_NOT_PLACED, getCasinoErrorText(701));
        overrideErrorString(ErrorConstants.ERR_SEATOCCUPIED, getCasinoErrorText(18));

        overrideErrorString(ErrorConstants.ERR_5_SEC_AUTOCONFIRM, resources.getString(R.string.error_5_sec_autoconfirm));
        overrideErrorString(ErrorConstants.ERR_NOT_ENOUGH_MONEY_FOR_TIP, getCasinoErrorText(ErrorConstants.ERR_NOT_ENOUGH_MONEY_FOR_TIP));
        overrideErrorString(ErrorConstants.ERR_ALREADY_LOGIN, getCasinoErrorText(ErrorConstants.ERR_CONNECTION_OPEN));
        overrideErrorString(ErrorConstants.ERR_UNKNOWN_ERROR_CODE, getCasinoErrorText(ErrorConstants.ERR_COMMUNICATION));

        overrideErrorString(ErrorConstants.ERR_LOGIN_INCORRECT, resources.getString(R.string.message_error_login_error));
    }

    /* Error messages for live2 requests */
    public String getLive2ErrorMessage(Object errorGroup, int errorCode) {
        return live2ErrorHelper.getMessage(errorGroup, errorCode);
    }

    // Removes the entry as it reads it, so a pending error is handled at most once; returns null
    // when none is queued.
    public CasinoError pollPendingError(int request) {
        CasinoError e = casinoErrors.get(request);
        casinoErrors.remove(request);
        return e;
    }

    public boolean isCriticalGameError(int code) {
        return CRITICAL_ERRORS.contains(code);
    }

    // Also callable later to rebuild with other Resources; this discards earlier
    // overrideErrorString texts but keeps pending errors.
    public void init(Resources resources) {
        this.resources = resources;
        buildErrorMap(resources);
        updateErrorMessages();
        live2ErrorHelper = new Live2ErrorHelper(this.resources);
    }

    public void handleError(final ErrorInfo errorInfo) {
        handleError(errorInfo, "");
    }

    public void handleError(final ErrorInfo errorInfo, String defaultText) {
        if (skipNextError) {
            skipNextError = false;
            return;
        }

        final int code = errorInfo.errorCode;

        // Pending errors are polled before the critical check, so a critical code also drops its
        // pending error without using it.
        final CasinoError pendingError = CommonApplication.getInstance().getErrorHandler().pollPendingError(code);

        if (CommonApplication.getInstance().getErrorHandler().isCriticalGameError(code)) {
            handleCriticalError(errorInfo, defaultText);
        } else if (pendingError != null) {
            handleCasinoError(pendingError, defaultText);
        } else {
            displayErrorMessage(errorInfo, defaultText);
        }
    }

    /**
     * Suppresses the next handled error.
     */
    public void skipNextError() {
        skipNextError = true;
    }

    private void handleCriticalError(final ErrorInfo errorInfo, String defaultText) {
        displayErrorMessage(errorInfo, defaultText);

        // Only when a game is active: with Italian regulation the table balance is set to zero
        // first, then the table is left.
        if (GameContext.getInstance() != null && GameContext.getInstance().isInGame()) {
            if (UIConfigUtils.isItalianRegulationEnabled()) {
                GameContext.getInstance().getBalanceManager().setBalance(BalanceUnit.ZERO, BalanceManager.BalanceType.TABLE, false);
            }

            CommonApplication.getInstance().getLiveAPI().leaveTable(true);
        }
    }

    // Tries, in order, configured text, map text, the server message (non-Casino types only),
    // defaultText and the ERR_INVALID text. For example, a Casino-type code with no config entry
    // or map text and an empty defaultText shows the ERR_INVALID text.
    private void displayErrorMessage(final ErrorInfo errorInfo, String defaultText) {
        final String genericMessage = getCasinoErrorText(ErrorConstants.ERR_INVALID);

        String message = getConfigurableErrorText(errorInfo.errorCode);
        if (TextUtils.isEmpty(message)) {
            message = getCasinoErrorText(errorInfo.errorCode);
        }
        if (TextUtils.isEmpty(message) && errorInfo.type != ErrorInfo.Type.Casino) {
            message = errorInfo.message;
        }
        if (TextUtils.isEmpty(message)) {
            message = defaultText;
        }
        if (TextUtils.isEmpty(message)) {
            message = genericMessage;
        }

        commonAPI.showError(message);
    }

    private void handleCasinoError(final CasinoError error, String defaultText) {
        // Errors whose messageId starts with "rg" become a responsible-gaming notification and
        // skip both showError and the behaviour switch below.
        if (error.messageId != null && error.messageId.startsWith("rg")) {
            commonAPI.onResponsibleGamingNotification(ResponsibleGamingNotification.from(error));
        } else {
            ErrorHandler errorHandler = CommonApplication.getInstance().getErrorHandler();

            String errorMessage = "";
            if (!TextUtils.isEmpty(error.message)) {
                errorMessage = error.message;
            } else {
                errorMessage = errorHandler.getCasinoErrorText(error.code);
            }

            // There is no generic fallback here, so with no message, no map text and an empty
            // defaultText, showError receives "".
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = defaultText;
            }

            commonAPI.showError(errorMessage);

            // OPEN_LOGIN and LOGOUT both force a logout; CLOSE_CLIENT leaves the table; other
            // behaviours only show the message.
            switch (error.behavior) {
                case OPEN_LOGIN:
                case LOGOUT:
                    CommonApplication.getInstance().getLiveAPI().forceLogout();
                    break;
                case CLOSE_CLIENT:
                    CommonApplication.getInstance().getLiveAPI().leaveTable(true);
                    break;
                default:
                    break;
            }
        }
    }

    public static final int GAME_LOGIN = 51;
    public static final int NOT_ENOUGH_MONEY = ErrorConstants.ERR_CREDIT;

    public static final int DEALER_MISSING = 204;
    public static final int NOT_ENOUGH_MONEY_FOR_TIPS = 33;
    public static final int TABLE_NOT_FOUND = 4002;
}
