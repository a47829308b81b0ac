/*
 * Models a responsible-gaming message as one of four kinds. Each kind has its own constructor,
 * which fixes type and fills only the fields that kind uses. from turns a CasinoError into the
 * right kind: the session-timer error code gives a SessionTimerNotification with its extension
 * periods. Otherwise a parsable remaining parameter gives a LimitNotification, and a missing one
 * gives a Reminder. RealityCheck comes only from the single-string constructor, and dialogId and
 * actionId are set afterwards through chained setters.
 */
package com.bralevo.live.rg.model;

import com.bralevo.live.core.api.CasinoError;
import com.bralevo.live.logic.ErrorConstants;

public class ResponsibleGamingNotification {
    public static final String REMAINING_KEY = "remaining";
    public static final String LIMIT_KEY = "limit";
    public static final String EXTENSION_PERIODS_KEY = "extension_periods";
    public final Type type;
    public final boolean forceLogout;
    public final String errorMessage;
    public final long remaining;
    /**
     * Null for every kind except SessionTimerNotification.
     */
    public final int[] availableIntervals;
    public String dialogId;
    public String actionId;

    /**
     * A reality check never forces logout and carries no remaining amount.
     */
    public ResponsibleGamingNotification(String errorMessage) {
        type = Type.RealityCheck;
        this.errorMessage = errorMessage;
        remaining = 0;
        forceLogout = false;
        availableIntervals = null;
    }

    public ResponsibleGamingNotification(boolean forceLogout, String errorMessage) {
        remaining = 0;
        this.errorMessage = errorMessage;
        this.forceLogout = forceLogout;
        availableIntervals = null;
        type = Type.Reminder;
    }

    public ResponsibleGamingNotification(long remaining, boolean forceLogout, String errorMessage) {
        this.remaining = remaining;
        this.errorMessage = errorMessage;
        this.forceLogout = forceLogout;
        availableIntervals = null;
        type = Type.LimitNotification;
    }

    public ResponsibleGamingNotification(boolean forceLogout, String errorMessage, int[] availableIntervals) {
        this.remaining = 0;
        this.errorMessage = errorMessage;
        this.forceLogout = forceLogout;
        this.availableIntervals = availableIntervals;
        type = Type.SessionTimerNotification;
    }

    public ResponsibleGamingNotification setDialogId(String dialogId) {
        this.dialogId = dialogId;
        return this;
    }

    public ResponsibleGamingNotification setActionId(String actionId) {
        this.actionId = actionId;
        return this;
    }

    public static ResponsibleGamingNotification from(CasinoError error) {
        // Any behaviour other than MESSAGE means logout, so only a plain message keeps the
        // session.
        boolean shouldLogout = error.behavior != CasinoError.Behavior.MESSAGE;
        String remainingParam = error.getParam(REMAINING_KEY);
        Long remaining = null;
        if (remainingParam != null) {
            // Whitespace is trimmed first, so " 300 " parses as 300, while "abc" falls back to
            // null and produces a Reminder.
            try {
                remaining = Long.valueOf(remainingParam.trim());
            } catch (NumberFormatException e) {
                remaining = null;
            }
        }
        ResponsibleGamingNotification notification;
        // The remaining value parsed above is not used on this branch.
        if (error.code == ErrorConstants.ERR_RG_SESSION_TIMER) {
            String extensionPeriods = error.getParam(EXTENSION_PERIODS_KEY);
            // A missing parameter gives zero intervals, and "10,30,60" gives [10, 30, 60]. Entries
            // are not trimmed and parse errors are not caught here, so "10, 30" makes
            // Integer.parseInt throw out of from.
            String[] periods = extensionPeriods != null ? extensionPeriods.split(",") : new String[0];
            int[] intervals = new int[periods.length];
            for (int i = 0; i < periods.length; i++) {
                intervals[i] = Integer.parseInt(periods[i]);
            }
            notification = new ResponsibleGamingNotification(shouldLogout, error.message, intervals);
        } else {
            notification = remaining != null ?
                    new ResponsibleGamingNotification(remaining, shouldLogout, error.message) :
                    new ResponsibleGamingNotification(shouldLogout, error.message);
        }

        return notification;
    }

    public enum Type {
        SessionTimerNotification,
        Reminder,
        LimitNotification,
        RealityCheck,
    }
}
