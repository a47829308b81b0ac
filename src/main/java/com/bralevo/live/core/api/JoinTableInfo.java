/*
 * Base join data shared by the per-game table info classes: credit, session, table names, video
 * sync and reporting settings, dealer info, betting mode and an optional table colour. The first
 * constructor folds separate multibet and autoconfirm flags into one BettingMode and delegates to
 * the second. The second derives multibetAllowed and autoConfirmAllowed back from that mode
 * through Live2Utils. Static helpers turn a hex colour string, or a packed integer colour, into an
 * Android colour int or null.
 */
package com.bralevo.live.core.api;

import android.graphics.Color;
import android.text.TextUtils;

import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.proto.common.BettingMode;

public class JoinTableInfo {
    protected final long credit;
    protected final String sessionID;
    protected final String tableName;
    protected final boolean videoSyncEnabled;
    protected final String videoSyncMaxDelay;
    protected final String tableShortName;
    /**
     * Not final, so a subclass can replace it after construction, as JoinHiloTableInfo does.
     */
    protected boolean multibetAllowed;
    protected final boolean fullWindow;
    protected final boolean autoConfirmAllowed;
    protected final DealerInfo dealerInfo;
    protected final BettingMode bettingMode;
    /**
     * Null when no colour was given or it failed to parse.
     */
    protected final Integer tableColor;
    protected String videoReportingUrl;
    protected int videoReportingPeriod;

    public JoinTableInfo(final long credit, final String sessionID, final String tableName, final String dealerName, final boolean videoSyncEnabled,
                           final String videoSyncMaxDelay, final String dealerPhone, final String tableShortName, final boolean multibetAllowed,
                           final boolean fullWindow, final boolean autoConfirmAllowed, final Integer tableColor, final String videoReportingUrl, final int videoReportingPeriod) {
         // Autoconfirm wins over multibet: autoConfirmAllowed true gives AUTOCONFIRM whatever
         // multibetAllowed is; otherwise multibetAllowed picks MULTI or SINGLE.
         this(credit, sessionID, tableName, dealerName, videoSyncEnabled, videoSyncMaxDelay, dealerPhone, tableShortName, fullWindow,
                autoConfirmAllowed ? BettingMode.AUTOCONFIRM : (multibetAllowed ? BettingMode.MULTI : BettingMode.SINGLE), tableColor, videoReportingUrl, videoReportingPeriod);
    }

    public JoinTableInfo(final long credit, final String sessionID, final String tableName, final String dealerName, final boolean videoSyncEnabled,
                          final String videoSyncMaxDelay, final String dealerPhone, final String tableShortName,
                          final boolean fullWindow, final BettingMode bettingMode, final Integer tableColor, final String videoReportingUrl, final int videoReportingPeriod) {
        this.credit = credit;
        this.sessionID = sessionID;
        this.tableName = tableName;
        this.videoSyncEnabled = videoSyncEnabled;
        this.videoSyncMaxDelay = videoSyncMaxDelay;
        this.tableShortName = tableShortName;
        // Derived from the mode rather than taken directly, so both constructors fill this flag
        // the same way.
        this.multibetAllowed = Live2Utils.isMultibetAllowed(bettingMode);
        this.fullWindow = fullWindow;
        this.autoConfirmAllowed = Live2Utils.isAutoconfirmAllowed(bettingMode);
        // The dealer id is always "-1" here; only the name and phone come from the caller.
        this.dealerInfo = new DealerInfo(dealerName, dealerPhone, "-1");
        this.bettingMode = bettingMode;
        this.tableColor = tableColor;
        this.videoReportingUrl = videoReportingUrl;
        this.videoReportingPeriod = videoReportingPeriod;
    }

    public long getCredit() {
        return credit;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getTableName() {
        return tableName;
    }

    public boolean isVideoSyncEnabled() {
        return videoSyncEnabled;
    }

    public String getVideoSyncMaxDelay() {
        return videoSyncMaxDelay;
    }

    public String getTableShortName() {
        return tableShortName;
    }

    public boolean isMultibetAllowed() {
        return multibetAllowed;
    }

    public boolean isFullWindow() {
        return fullWindow;
    }

    public boolean isAutoConfirmAllowed() {
        return autoConfirmAllowed;
    }

    /**
     * Forced autoconfirm is read straight from the stored mode, apart from the Live2Utils-derived
     * autoConfirmAllowed flag.
     */
    public boolean isAutoconfirmForced() {
        return bettingMode == BettingMode.FORCED_AUTOCONFIRM;
    }

    public DealerInfo getDealerInfo() {
        return dealerInfo;
    }

    public Integer getTableColor() {
        return tableColor;
    }

    public String getVideoReportingUrl()
    {
        return videoReportingUrl;
    }

    public int getVideoReportingPeriod()
    {
        return videoReportingPeriod;
    }

    /**
     * Prefixes '#' and calls Color.parseColor, so "ff0000" gives opaque red and an eight-digit
     * aarrggbb string also parses. Null, empty or unparsable input gives null, since any exception
     * is swallowed.
     */
    public static Integer parseTableColor(final String rrggbb) {
        Integer color = null;
        if (!TextUtils.isEmpty(rrggbb)) {
            try {
                color = Color.parseColor('#'+rrggbb);
            } catch (Exception ignored) {}
        }
        return color;
    }

    /**
     * Null in gives null out. A negative int formats as eight hex digits, such as 0xFF112233
     * becoming "ff112233", which parseColor reads as aarrggbb.
     */
    public static Integer convertLive2TableColor(final Integer color) {
        // Formats as hex padded to at least 6 digits, so leading zeros are kept. For example,
        // 0xFF0000 gives "ff0000", and 0x00FF00 gives "00ff00".
        return parseTableColor(color == null ? null : String.format("%06x", color));
    }
}
