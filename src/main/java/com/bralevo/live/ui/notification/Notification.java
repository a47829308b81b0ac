/*
 * Pairs a Type, which fixes the message resource, the colours and the display flags, with an
 * optional string value that is formatted into the message. Colours and text are looked up through
 * the context from Utils on every call. Equality and the hash use both type and value;
 * GameNotificationManager relies on this to skip repeats.
 */
package com.bralevo.live.ui.notification;

import com.bralevo.live.R;
import com.bralevo.live.utils.Utils;

public class Notification {

    private Type type;
    private String value;

    public Notification(Type type) {
        this(type, null);
    }

    public Notification(Type type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getColor() {
        return Utils.getContext().getResources().getColor(type.colorId);
    }

    public int getTextColor() {
        return Utils.getContext().getResources().getColor(type.textColorId);
    }

    public String getMessage() {
        // A type with no message resource (messageId 0, as for INVISIBLE) gives an empty string. A
        // null value returns the raw resource string. Otherwise the value fills the string as its
        // format argument.
        return type.messageId == 0 ? "" : value == null ? Utils.getContext().getResources().getString(type.messageId)
                : String.format(Utils.getContext().getResources().getString(type.messageId), value);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Notification that = (Notification) o;

        // Values compare null-safely: two nulls are equal, and a null and a non-null are not.
        return type == that.type && !(value != null ? !value.equals(that.value) : that.value != null);
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        // A null value contributes 0, which matches equals treating two nulls as equal.
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return String.format("%s(%s)", type.toString(), getMessage());
    }

    /**
     * Display variants, each fixing the message, the colours and how the notification behaves on
     * screen.
     */
    public enum Type {
        BETS_WIN(R.string.notification_you_win, R.color.notification_background_you_win, false, true),
        BETS_CONFIRMED(R.string.notification_bet_confirmed, R.color.notification_background_bet_confirmed, true),
        BETS_CONFIRMED_PARTIALLY(R.string.notification_bet_conf_below_minimal, R.color.notification_background_bet_confirmed_below_minimal, true),
        BETS_BELOW_LIMIT(R.string.notification_below_minimal, R.color.notification_background_bet_below_minimal, true),
        BETS_NOT_CONFIRMED(R.string.notification_not_confirmed, R.color.notification_background_not_confirmed, true),
        BETS_BELOW_TABLE_LIMIT(R.string.notification_table_limit, R.color.notification_below_limit, R.color.black, true, false, false),
        SIDE_BET_WIN(R.string.notification_side_bet_win, R.color.notification_background_you_win, false, true),

        /**
         * INVISIBLE has no message and transparent colours; it is used to blank the notification
         * container.
         */
        INVISIBLE(0, android.R.color.transparent, android.R.color.transparent, false, false, false)
        ;

        public final int messageId;
        public final int colorId;
        public final int textColorId;
        /**
         * When true, the notification stays until dismissed instead of timing out. Only
         * BETS_BELOW_TABLE_LIMIT sets it.
         */
        public final boolean permanent;
        /**
         * When true, showing this type drops a stored permanent notification. The four
         * BETS_CONFIRMED, BETS_CONFIRMED_PARTIALLY, BETS_BELOW_LIMIT and BETS_NOT_CONFIRMED types
         * set it.
         */
        public final boolean shouldHidePermanent;
        public final boolean showStripedAnimation;

        /**
         * The three-argument form has no striped animation.
         */
        Type(int messageId, int colorId, boolean shouldHidePermanent) {
            this(messageId, colorId, shouldHidePermanent, false);
        }

        /**
         * This form gives white text and a notification that is not permanent.
         */
        Type(int messageId, int colorId, boolean shouldHidePermanent, boolean showStripedAnimation) {
            this(messageId, colorId, R.color.white, false, shouldHidePermanent, showStripedAnimation);
        }

        Type(int messageId, int colorId, int textColorId, boolean permanent, boolean shouldHidePermanent, boolean showStripedAnimation) {
            this.messageId = messageId;
            this.colorId = colorId;
            this.textColorId = textColorId;
            this.permanent = permanent;
            this.shouldHidePermanent = shouldHidePermanent;
            this.showStripedAnimation = showStripedAnimation;
        }
    }
}
