/*
 * Holds one lobby table's description: identity, dealer, names, game type, bet limits, seating,
 * flags, and optional baccarat or roulette history. The @Core constructor takes limits as a flat
 * array of min/max pairs and delegates to the primary constructor. The primary constructor sorts
 * the limits and picks a default limit index from the lobby's limits order. update refreshes an
 * existing instance from a newer one, and equalsDisplayInfo reports whether anything shown for the
 * table changed. A Parcel form carries a subset of the fields, ordering delegates to
 * TABLE_COMPARATOR, and priority comes from the app config's priorityTables.
 */
package com.bralevo.live.core.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.ui.TableComparator;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;

public class AddTableInfo implements Parcelable, Comparable<AddTableInfo> {
	
	/**
	 * One comparator instance is shared by every table's compareTo.
	 */
	public static final TableComparator TABLE_COMPARATOR = new TableComparator();

	public String uniqueId;
	
	public long physicalTableId;
	
	public long gameTableId;
	
	public String fullTableName;
	
	public Facility facility;
	
	public String dealerName;
	
	public String dealerSmallPictureUrl;
	public String dealerPictureUrl;
	public String newDealerPictureUrl;
	
	public String shortTableName;
	
	public String physicalTableName;
	
	public String dealerLanguage;
	
	public GameType gameType;
	
	public String ribbonImageUrl;

	public ArrayList<GameLimits> limits;
	
	public int maxPlayer;
	
	public int playerCount;
	
	public boolean leaveWinningChips;

	public boolean multipleSeatSupport;

	public boolean isDedicated;

	public boolean isPrivate;

	public boolean isExclusive;
	
	/**
	 * Index into the sorted limits list; the constructor sets it to 0 for ascending order or to
	 * the last index for descending order.
	 */
	public int selectedLimitsIndex;
	
	public BaccaratResult bcrHistory;
	public int[] rltHistory;
	
	public boolean isNewLiveTable;
	
	public boolean isItalianTable;

	public boolean isMobileClientSupported;
	
	public EarlyNotification earlyNotification;
	
	/**
	 * LinkedHashSet keeps the rooms in the order given and drops duplicate names.
	 */
	public Set<String> virtualRooms = new LinkedHashSet<String>();

	public CardDealingStyle cardDealingStyle;
	
	/**
	 * Stays -1 until something assigns it; no constructor sets it and it is not parceled.
	 */
	public int order = -1;
	
	/**
	 * Counted together with playerCount in getAvailableSeats; null is treated as no waiters.
	 */
	public long[] waiters;

	/**
	 * Set only through setJackpotEnabled; copy and the parcel form start it at false, and update
	 * leaves it untouched.
	 */
	private boolean jackpotEnabled;

	public boolean watchingEnabled;
	
	public String jackpotInstance;

	/**
	 * Builds a new instance through the primary constructor, so limits are re-sorted and
	 * selectedLimitsIndex is recomputed rather than copied. The limits list and waiters array are
	 * handed over as the same objects, while virtualRooms passes through an array into a new set.
	 * History and isNewLiveTable are set after construction because the constructor resets them;
	 * order and jackpotEnabled are not carried over.
	 */
	public AddTableInfo copy() {
		AddTableInfo info = new AddTableInfo(uniqueId, physicalTableId, gameTableId,
				fullTableName, facility, dealerName,
				dealerSmallPictureUrl, dealerPictureUrl, newDealerPictureUrl,
				shortTableName, physicalTableName, dealerLanguage, gameType.getType(),
				limits, maxPlayer, playerCount, leaveWinningChips, multipleSeatSupport, 
				isDedicated, isPrivate, isExclusive, waiters, virtualRooms.toArray(new String[virtualRooms.size()]), 
				isItalianTable, isMobileClientSupported, earlyNotification, cardDealingStyle, ribbonImageUrl, watchingEnabled, jackpotInstance);
		info.setBcrHistory(bcrHistory);
		info.setRltHistoty(rltHistory);
		info.isNewLiveTable = isNewLiveTable;
		return info;
	}

	/**
	 * Primary constructor. facility_ must be non-null because its facilityCode is read for the
	 * default limit. limits_ is sorted in place, so the caller's list is reordered too.
	 */
	public AddTableInfo(String uniqueId,
                        long physicalTableId_, long gameTableId_, String fullTableName_,
                        Facility facility_,
                        String dealerName_,
                        String dealerSmallPictureUrl_, String dealerPictureUrl_, String newDealerPictureUrl_,
                        String shortTableName_,
                        String physicalTableName_,
                        String dealerLanguage_,
                        int gameType_,
                        ArrayList<GameLimits> limits_,
                        int maxPlayer_,
                        int playerCount_,
                        boolean leaveWinningChips_, boolean multipleSeatSupport_, boolean isDedicated_, boolean aIsPrivate, boolean aIsExclusive, long[] waitersarr, String[] virtualRoomsArr, 
                        boolean aIsItalianTable, boolean aIsMobileClientSupported,
                        EarlyNotification aEarlyNotification, CardDealingStyle cardDealingStyle, String ribbonImageUrl, boolean watchingEnabled, String jackpotInstance) {
		this.uniqueId = uniqueId;
		this.physicalTableId = physicalTableId_;
		this.gameTableId = gameTableId_;
		this.fullTableName = fullTableName_;
		this.facility = facility_;
		this.dealerName = dealerName_;
		this.dealerSmallPictureUrl = dealerSmallPictureUrl_;
		this.dealerPictureUrl = dealerPictureUrl_;
		this.newDealerPictureUrl = newDealerPictureUrl_;
		this.shortTableName = shortTableName_;
		this.physicalTableName = physicalTableName_;
		this.dealerLanguage = dealerLanguage_;
		this.gameType = GameType.getGameType(gameType_);
		this.limits = limits_;
		sortLimits(limits);
		this.maxPlayer = maxPlayer_;
		this.playerCount = playerCount_;
		this.leaveWinningChips = leaveWinningChips_;
		this.isDedicated = isDedicated_;
		this.isPrivate = aIsPrivate;
		this.isExclusive = aIsExclusive;
		this.multipleSeatSupport = multipleSeatSupport_;
		// isNewLiveTable still holds its default false at this point, so the lobby's limits order
		// for this facility decides the index.
		this.selectedLimitsIndex = getDefaultSelectedLimit(isNewLiveTable, facility_.facilityCode, limits);
		this.bcrHistory = null;
		this.rltHistory = null;
		this.isNewLiveTable = false;
		this.waiters = waitersarr;
		this.isItalianTable = aIsItalianTable;
		this.isMobileClientSupported = aIsMobileClientSupported;
		this.cardDealingStyle = cardDealingStyle;
		// An early notification is kept only when it carries a dealer code other than -1;
		// otherwise the field stays null and isScheduled returns false.
		if (aEarlyNotification != null && aEarlyNotification.dealerCode != -1) {
			this.earlyNotification = aEarlyNotification;
		}
        // A null array means no virtual rooms, and the set stays empty.
        if (virtualRoomsArr != null) {
            for (String x : virtualRoomsArr) {
                this.virtualRooms.add(x);
            }
        }
		this.ribbonImageUrl = ribbonImageUrl;
		this.watchingEnabled = watchingEnabled;
		this.jackpotInstance = jackpotInstance;
	}

	/**
	 * Limits arrive as a flat array of min/max pairs, the network id becomes a Facility, and the
	 * raw dealing style becomes a CardDealingStyle. These parameters put dealerLanguage before the
	 * table names and playerCount before maxPlayer; the delegating call puts them back in the
	 * primary constructor's order. ribbonImageUrl and jackpotInstance start as null and
	 * watchingEnabled as true.
	 */
	@Core
	public AddTableInfo(String uniqueId,
                        long physicalTableId_, long gameTableId_, String fullTableName_,
                        String networkId_,
                        String dealerName_,
                        String dealerSmallPictureUrl_, String dealerPictureUrl_, String newDealerPictureUrl_,
                        String dealerLanguage_,
                        String shortTableName_, String physicalTableName_,
                        int gameType_,
                        long[] limits_,
                        int playerCount_, int maxPlayer_,
                        boolean isOpened,
                        boolean leaveWinningChips_, boolean multipleSeatSupport, boolean aIsDedicated, boolean aIsPrivate, boolean aIsExclusive, 
                        long[] waitersarr, String[] virtualRoomsArr, boolean aIsItalianTable, 
                        boolean aIsMobileClientSupported,
                        EarlyNotification aEarlyNotification, int cardDealingStyle) {
		this(uniqueId, physicalTableId_, gameTableId_, 
				fullTableName_, Facility.fromString(networkId_),
				dealerName_,
				dealerSmallPictureUrl_, dealerPictureUrl_, newDealerPictureUrl_,
				shortTableName_, physicalTableName_, dealerLanguage_,
				gameType_, 
				transformLimits(limits_),
				maxPlayer_,
				playerCount_,
				leaveWinningChips_, multipleSeatSupport, aIsDedicated, aIsPrivate, aIsExclusive, waitersarr, virtualRoomsArr, aIsItalianTable, aIsMobileClientSupported,
				aEarlyNotification, CardDealingStyle.fromRaw(cardDealingStyle), null, true, null);
	}

    /**
     * Reads pairs laid out as min0, max0, min1, max1 and so on. For example, {10, 100, 50, 500}
     * gives two GameLimits, 10..100 and 50..500. The count is length / 2, so an odd trailing value
     * is ignored and an empty array gives an empty list.
     */
    private static ArrayList<GameLimits> transformLimits(long[] limits_) {
        int limitsCount = limits_.length / 2;
        ArrayList<GameLimits> glList = new ArrayList<GameLimits>(limitsCount);
        for (int k = 0; k < limitsCount; k++) {
            GameLimits gl = new GameLimits();
            gl.setLimit("KEY_MINBET", limits_[k * 2]);
            gl.setLimit("KEY_MAXBET", limits_[k * 2 + 1]);
            glList.add(gl);
        }
        return glList;
    }
    
    /**
     * Returns 0, the lowest limits after sorting, when the order is ascending, and otherwise the
     * last index. isLive2Table forces ascending without asking the lobby. With an empty list and a
     * descending order the result is -1.
     */
    public static int getDefaultSelectedLimit(boolean isLive2Table, String network, ArrayList<GameLimits> limits) {
    	LobbyContext.LimitsOrder limitsOrder;
    	if (isLive2Table) {
    		limitsOrder = LobbyContext.LimitsOrder.ASCENDING;
    	} else {
    		limitsOrder = GameContext.getInstance().getLobbyContext().getLimitsOrder(network);
    	}
    	return limitsOrder == LobbyContext.LimitsOrder.ASCENDING ? 0 : limits.size() - 1;
    }
    
    /**
     * Sorts in place by min bet, then by max bet, both ascending. For example, (50,500), (10,200),
     * (10,100) becomes (10,100), (10,200), (50,500). A null list is left as it is.
     */
    public static void sortLimits(ArrayList<GameLimits> limits) {
    	if (limits != null) {
    		Collections.sort(limits, new Comparator<GameLimits>() {
    		
    			@Override
    			public int compare(GameLimits lhs, GameLimits rhs) {

    				return lhs.getLimit("KEY_MINBET") > rhs.getLimit("KEY_MINBET") || (lhs.getLimit("KEY_MINBET") == rhs.getLimit("KEY_MINBET") 
    						&& lhs.getLimit("KEY_MAXBET") > rhs.getLimit("KEY_MAXBET")) ? 1 : -1;
    			}
    		});
	}
    }

    /**
     * Copies nearly every field from info, while uniqueId, waiters, order, isNewLiveTable and
     * jackpotEnabled keep their current values. limits, virtualRooms and the history objects are
     * assigned by reference. As a result, later changes to those objects through either instance
     * show in both.
     */
    public void update(AddTableInfo info) {
        this.physicalTableId = info.physicalTableId;
        this.gameTableId = info.gameTableId;
        this.fullTableName = info.fullTableName;
        this.facility = info.facility;
        this.dealerName = info.dealerName;
        this.dealerSmallPictureUrl = info.dealerSmallPictureUrl;
        this.dealerPictureUrl = info.dealerPictureUrl;
        this.newDealerPictureUrl = info.newDealerPictureUrl;
        this.shortTableName = info.shortTableName;
        this.physicalTableName = info.physicalTableName;
        this.dealerLanguage = info.dealerLanguage;
        this.gameType = info.gameType;
        this.limits = info.limits;
	// Sorting info.limits also sorts this.limits, since both now refer to the same list.
	sortLimits(info.limits);
        this.maxPlayer = info.maxPlayer;
        this.playerCount = info.playerCount;
        this.leaveWinningChips = info.leaveWinningChips;
        this.isDedicated = info.isDedicated;
        this.isPrivate = info.isPrivate;
        this.isExclusive = info.isExclusive;
        this.multipleSeatSupport = info.multipleSeatSupport;
        this.isItalianTable = info.isItalianTable;
        this.isMobileClientSupported = info.isMobileClientSupported;
        this.virtualRooms = info.virtualRooms;
        this.cardDealingStyle = info.cardDealingStyle;
        // Applies the same dealer-code rule as the constructor, but here an unusable notification
        // also clears any earlier one.
        if (info.earlyNotification != null && info.earlyNotification.dealerCode != -1) {
            this.earlyNotification = info.earlyNotification;
        } else {
            this.earlyNotification = null;
        }
        this.rltHistory = info.rltHistory;
        this.bcrHistory = info.bcrHistory;
        this.ribbonImageUrl = info.ribbonImageUrl;
        // Taken from info as it is, not recomputed from the lobby order.
        this.selectedLimitsIndex = info.selectedLimitsIndex;
        this.watchingEnabled = info.watchingEnabled;
        this.jackpotInstance = info.jackpotInstance;
    }

    public boolean isScheduled() {
        return (earlyNotification != null);
    }

    /**
     * Linear search of the configured priorityTables for this gameTableId.
     */
    public boolean isPriority() {
        boolean result = false;
        long[] priorityTables = CommonApplication.getInstance().getConfig().features.priorityTables;
        for (long priorityTable : priorityTables) {
            if (priorityTable == gameTableId) {
                result = true;
                break;
            }
        }
        return result;
    }
    
    /**
     * Returns the position of gameTableId in priorityTables, so earlier entries give smaller
     * values. For example, {7, 42} with gameTableId 42 gives 1. -1 means the table is not listed.
     */
    public long priority() {
        long[] priorityTables = CommonApplication.getInstance().getConfig().features.priorityTables;
        for (int i = 0; i < priorityTables.length; i++) {
            if (priorityTables[i] == gameTableId) {
                return i;
            }
        }
        return -1;
    }

	/**
	 * Combines gameTableId, with its high and low 32 bits folded together by XOR, and gameType
	 * using the 31-multiplier pattern.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (gameTableId ^ (gameTableId >>> 32));
		result = prime * result
				+ ((gameType == null) ? 0 : gameType.hashCode());
		return result;
	}

	/**
	 * Two tables are equal when they share gameTableId and isNewLiveTable; uniqueId, gameType and
	 * every other field are ignored here.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof AddTableInfo))
			return false;
		AddTableInfo other = (AddTableInfo) obj;
		if (gameTableId != other.gameTableId)
			return false;
		if (isNewLiveTable != other.isNewLiveTable)
			return false;
		return true;
	}

    /**
     * Reports whether anything displayed for the table differs from that. Names and URLs compare
     * case-insensitively and must be non-null on this side. virtualRooms compare as sets through
     * mutual containsAll, and limits compare regardless of order. jackpotInstance uses
     * TextUtils.equals, which accepts nulls.
     */
    public boolean equalsDisplayInfo(AddTableInfo that) {
    	if (that == null) {
    		return false;
    	}
        return fullTableName.equalsIgnoreCase(that.fullTableName)
                && physicalTableName.equalsIgnoreCase(that.physicalTableName)
                && dealerLanguage.equalsIgnoreCase(that.dealerLanguage)
                && dealerName.equalsIgnoreCase(that.dealerName)
                && dealerSmallPictureUrl.equalsIgnoreCase(that.dealerSmallPictureUrl)
                && dealerPictureUrl.equalsIgnoreCase(that.dealerPictureUrl)
                && newDealerPictureUrl.equalsIgnoreCase(that.newDealerPictureUrl)
                && dealerName.equalsIgnoreCase(that.dealerName)
                && shortTableName.equalsIgnoreCase(that.shortTableName)
                && maxPlayer == that.maxPlayer
                && playerCount == that.playerCount
                && virtualRooms.containsAll(that.virtualRooms) && that.virtualRooms.containsAll(virtualRooms) 
				&& equalLimits(that.limits)
                && equal(earlyNotification, that.earlyNotification)
                && cardDealingStyle == that.cardDealingStyle 
                && Arrays.equals(rltHistory, that.rltHistory)
                && equalBaccaratHistory(bcrHistory, that.bcrHistory)
                && Utils.stringsEqualIgnoreCase(ribbonImageUrl, that.ribbonImageUrl)
                && watchingEnabled == that.watchingEnabled
                && TextUtils.equals(jackpotInstance, that.jackpotInstance)
                && facility == that.facility;
    }

    /**
     * Equal when both are null, or when both are present and equal by BaccaratResult.equals.
     */
    private boolean equalBaccaratHistory(BaccaratResult one, BaccaratResult two) {
        return (one == null && two == null)
                || (one != null && two != null && one.equals(two));
    }

    /**
     * Null on both sides counts as equal and null on one side as different. Otherwise nickname,
     * picture URL, dealer code and opening time must all match, and the nickname and URL of thiz
     * must be non-null.
     */
    private boolean equal(EarlyNotification thiz, EarlyNotification that) {
        if (thiz == null && that == null) {
            return true;
        }
        if (thiz != null && that == null) {
            return false;
        }
        if (thiz == null) {
            return false;
        }

        return thiz.dealerNickname.equals(that.dealerNickname)
                && thiz.dealerPictureUrl.equals(that.dealerPictureUrl)
                && thiz.dealerCode == that.dealerCode
                && thiz.openingTime == that.openingTime;
    }

    /**
     * Order-independent check: the sizes must match and every entry of this.limits must have an
     * equal entry, by GameLimits.equals, in the other list.
     */
    private boolean equalLimits(ArrayList<GameLimits> limits) {
            if (this.limits == null && limits == null) return true;
            if (this.limits == null || limits == null) return false;
            if (this.limits.size() != limits.size()) return false;

            for (GameLimits limit1 : this.limits) {
                    boolean ok = false;
                    for (GameLimits limit2 : limits) {
                            if(limit2.equals(limit1)) {
                                    ok = true;
                            }
                    }
                    if (!ok) {
                            return false;
                    }
            }
            return true;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes a fixed sequence that the Parcel constructor reads back in the same order, so adding
	 * or moving a field means changing both. Limits go out as a count followed by min/max pairs,
	 * and booleans go out as 1 or 0. uniqueId, waiters, virtualRooms, the histories, the early
	 * notification and several other fields are not written. facility, gameType, limits and
	 * cardDealingStyle must be non-null here.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(physicalTableId);
		out.writeLong(gameTableId);
		out.writeString(fullTableName);
		out.writeString(facility.facilityCode);
		out.writeString(dealerName);
		out.writeString(dealerSmallPictureUrl);
		out.writeString(dealerPictureUrl);
		out.writeString(newDealerPictureUrl);
		out.writeString(shortTableName);
		out.writeString(physicalTableName);
		out.writeString(dealerLanguage);
		out.writeString(ribbonImageUrl);
		out.writeInt(gameType.getType());
		out.writeInt(limits.size());
		for (int i = 0; i < limits.size(); i++) {
			out.writeLong(limits.get(i).getLimit("KEY_MINBET"));
			out.writeLong(limits.get(i).getLimit("KEY_MAXBET"));
		}
		out.writeInt(maxPlayer);
		out.writeInt(playerCount);
		out.writeInt(leaveWinningChips ? 1 : 0);
		out.writeInt(multipleSeatSupport ? 1 : 0);
		out.writeInt(isDedicated ? 1 : 0);
		out.writeInt(isPrivate ? 1 : 0);
		out.writeInt(isExclusive ? 1 : 0);
		out.writeInt(selectedLimitsIndex);
		out.writeInt(isNewLiveTable ? 1 : 0);
		out.writeInt(cardDealingStyle.rawValue);
		out.writeString(jackpotInstance);
	}
	
	 /**
	  * Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
	  * of them.
	  */
	 public static final Creator<AddTableInfo> CREATOR = new Creator<AddTableInfo>() {
		@Override
		public AddTableInfo[] newArray(int size) {
			return new AddTableInfo[size];
		}

		@Override
		public AddTableInfo createFromParcel(Parcel in) {
			return new AddTableInfo(in);
		}
	};


	/**
	 * Reads fields in exactly the order writeToParcel wrote them. Fields absent from the parcel
	 * keep their declared defaults: virtualRooms is an empty set, order is -1, and the rest are
	 * null, false or 0. Limits are rebuilt as written without being sorted again.
	 */
	private AddTableInfo(Parcel in) {
		physicalTableId = in.readLong();
		gameTableId = in.readLong();
		fullTableName = in.readString();
		facility = Facility.fromString(in.readString());
		dealerName = in.readString();
		dealerSmallPictureUrl = in.readString();
		dealerPictureUrl = in.readString();
		newDealerPictureUrl = in.readString();
		shortTableName = in.readString();
		physicalTableName = in.readString();
		dealerLanguage = in.readString();
		ribbonImageUrl = in.readString();
		gameType = GameType.getGameType(in.readInt());
		int len = in.readInt();
		limits = new ArrayList<GameLimits>();
		for (int i = 0; i < len; i++) {
			GameLimits newLimit = new GameLimits();
			newLimit.setLimit("KEY_MINBET", in.readLong());
			newLimit.setLimit("KEY_MAXBET", in.readLong());
			limits.add(newLimit);
		}
		maxPlayer = in.readInt();
		playerCount = in.readInt();
		leaveWinningChips = in.readInt() == 1;
		multipleSeatSupport = in.readInt() == 1;
		isDedicated = in.readInt() == 1;
		isPrivate = in.readInt() == 1;
		isExclusive = in.readInt() == 1;
		selectedLimitsIndex = in.readInt();
		isNewLiveTable = in.readInt() == 1;
		cardDealingStyle = CardDealingStyle.fromRaw(in.readInt());
		jackpotInstance = in.readString();
	}

	/**
	 * Returns -1 for any game other than Blackjack. For Blackjack it returns maxPlayer -
	 * playerCount while seated players plus waiters fit within maxPlayer, and 0 otherwise. For
	 * example, max 7 with 5 seated and 1 waiting gives 2, but with 3 waiting 7 < 8 gives 0.
	 */
	public int getAvailableSeats() {
		int result = -1;
		if (gameType == GameType.Blackjack) {

			result = (maxPlayer >= 
					(playerCount + (waiters != null ? waiters.length : 0))) ? (maxPlayer - playerCount) : 0;
		}
		return result;
	}
	
	/**
	 * Largest max bet over all limits; an empty list gives -1.
	 */
	public long getMaxLimits() {
		long result = -1;
		for (GameLimits lim : limits) {
			if (lim.getLimit("KEY_MAXBET") > result) {
				result = lim.getLimit("KEY_MAXBET");
			}
		}
		return result;
	}
	
	/**
	 * Smallest min bet over all limits. The search starts from Integer.MAX_VALUE, which is also
	 * what an empty list returns.
	 */
	public long getMinLimits() {
		long result = Integer.MAX_VALUE;
		for (GameLimits lim : limits) {
			if (lim.getLimit("KEY_MINBET") < result) {
				result = lim.getLimit("KEY_MINBET");
			}
		}
		return result;
	}

	public void setBcrHistory(BaccaratResult bcrHistory) {
		this.bcrHistory = bcrHistory;
	}
	
	public void setRltHistoty(int[] rltHistoty) {
		this.rltHistory = rltHistoty;
	}

	@Override
	public int compareTo(AddTableInfo another) {
		return TABLE_COMPARATOR.compare(this, another);
	}

	public boolean isJackpotEnabled(){
		return jackpotEnabled;
	}

	public void setJackpotEnabled(boolean jackpotEnabled) {
		this.jackpotEnabled = jackpotEnabled;
	}

	/**
	 * facility must be non-null here because its code is printed.
	 */
	@Override
	public String toString() {
		return "AddTableInfo{" +
				"uniqueId='" + uniqueId + '\'' +
				", ribbonImageUrl='" + ribbonImageUrl + '\'' +
				", physicalTableId=" + physicalTableId +
				", gameTableId=" + gameTableId +
				", fullTableName='" + fullTableName + '\'' +
				", networkId='" + facility.facilityCode + '\'' +
				", dealerName='" + dealerName + '\'' +
				", dealerSmallPictureUrl='" + dealerSmallPictureUrl + '\'' +
				", dealerPictureUrl='" + dealerPictureUrl + '\'' +
				", newDealerPictureUrl='" + newDealerPictureUrl + '\'' +
				", shortTableName='" + shortTableName + '\'' +
				", physicalTableName='" + physicalTableName + '\'' +
				", dealerLanguage='" + dealerLanguage + '\'' +
				", gameType=" + gameType +
				", limits=" + limits +
				", maxPlayer=" + maxPlayer +
				", playerCount=" + playerCount +
				", leaveWinningChips=" + leaveWinningChips +
				", isDedicated=" + isDedicated +
				", isPrivate=" + isPrivate +
				", isExclusive=" + isExclusive +
				", multipleSeatSupport=" + multipleSeatSupport +
				", selectedLimitsIndex=" + selectedLimitsIndex +
				", rltHistory=" + Arrays.toString(rltHistory) +
				", isNewLiveTable=" + isNewLiveTable +
				", isItalianTable=" + isItalianTable +
				", isMobileClientSupported=" + isMobileClientSupported +
				", earlyNotification=" + earlyNotification +
				", virtualRooms=" + virtualRooms +
				", cardDealingStyle=" + cardDealingStyle +
				", order=" + order +
				", waiters=" + Arrays.toString(waiters) +
				", jackpotInstance= " + jackpotInstance +
				'}';
	}
}
