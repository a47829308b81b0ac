/*
 * Static blackjack helpers: work out which decision actions a hand offers from its cards and the
 * dealer's first card, map actions to icons and protocol action types to actions, choose the video
 * size from the stream URL, and show a one-time toast for first multiposition betting. Each method
 * is independent and keeps no state apart from the saved toast preference.
 */
package com.bralevo.live.bj;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.R;
import com.bralevo.live.bj.model.BlackjackViewModel;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.logic.CardUtils;
import com.bralevo.live.protocol.BlackjackActionType;
import com.bralevo.live.ui.dialogs.ToastDialogFragment;
import com.bralevo.live.utils.U;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BlackjackUtils {
	public static Set<BlackJackAction> getInsuranceActions() {
		Set<BlackJackAction> actions = new HashSet<BlackJackAction>();
		actions.add(BlackJackAction.INSURANCE);
		actions.add(BlackJackAction.SKIP);
		return actions;
	}

	/**
	 * Same as the full overload with the golden flag set to false.
	 */
	public static Set<BlackJackAction> calculateActions(List<Card> playerCards, Card firstDealerCard, boolean hasOtherHand, boolean isInsured, boolean newInsuranceFlow) {
		return calculateActions(playerCards, firstDealerCard, hasOtherHand, isInsured, newInsuranceFlow, false);
	}

	public static Set<BlackJackAction> calculateActions(List<Card> playerCards, Card firstDealerCard, boolean hasOtherHand, boolean isInsured, boolean newInsuranceFlow, boolean usedGolden) {
		// Missing dealer card or a null or empty hand yields an empty set.
		if (!validateCards(playerCards, firstDealerCard)) {
			return Collections.emptySet();
		}
		Set<BlackJackAction> actionsSet = new HashSet<BlackJackAction>();
		if (CardUtils.canHit(playerCards)) {
			actionsSet.add(BlackJackAction.HIT);
		}
		// Standing is offered whenever the dealer shows an ace, even if the cards alone would not
		// allow it.
		if (CardUtils.canStand(playerCards) ||
				firstDealerCard.getFace() == Card.Face.ACE) {
			actionsSet.add(BlackJackAction.STAND);
		}
		if (CardUtils.canDouble(playerCards)) {
			actionsSet.add(BlackJackAction.DOUBLE);
		}
		if (CardUtils.canSplit(playerCards, hasOtherHand)) {
			actionsSet.add(BlackJackAction.SPLIT);
		}
		// Insurance is added only in the old insurance flow; the new flow handles it elsewhere
		// through getInsuranceActions.
		if (firstDealerCard.getFace() == Card.Face.ACE
				&& CardUtils.canInsurance(playerCards, hasOtherHand, isInsured, usedGolden)
				&& !newInsuranceFlow) {
			actionsSet.add(BlackJackAction.INSURANCE);
		}
		// A single possible action leaves no choice, so it is cleared, e.g. only STAND yields an
		// empty set.
		if (actionsSet.size() == 1) {
			actionsSet.clear();
		}
		return actionsSet;
	}

	public static boolean validateCards(List<Card> playerCards, Card firstDealerCard) {
		return !(firstDealerCard == null || playerCards == null || playerCards.isEmpty());
	}

	/**
	 * Returns null for a null action and for any action without an icon mapping.
	 */
	public static Drawable getDecisionIcon(final BlackJackAction action) {
		Drawable drawable = null;

		if (action != null) {
			int iconRes;
			switch (action) {
				case DOUBLE:
					iconRes = R.drawable.icon_double;
					break;
				case HIT:
					iconRes = R.drawable.icon_hit;
					break;
				case SPLIT:
					iconRes = R.drawable.icon_split;
					break;
				case STAND:
					iconRes = R.drawable.icon_stand;
					break;
				case INSURANCE:
					iconRes = R.drawable.icon_insurance;
					break;
				case FOLD:
					iconRes = R.drawable.icon_fold;
					break;
				default:
					return drawable;
			}

			drawable = CommonApplication.getInstance().getResources().getDrawable(iconRes);
		}

		return drawable;
	}

	/**
	 * Leaves the current video size unchanged when the URL matches no known suffix.
	 */
	public static void setVideoSizeFromStreamUrl(final BJContext bjContext, final String url) {
		BlackjackViewModel.VideoSize videoSize = StreamSize.getVideoSize(url);
		if (videoSize != null) {
			bjContext.getViewModel().setVideoSize(videoSize);
		}
	}

    public static Set<BlackJackAction> convertActions(List<BlackjackActionType> actionsFromProtocol) {
        Set<BlackJackAction> result = new HashSet<BlackJackAction>();
        for(BlackjackActionType actionType : actionsFromProtocol) {
            result.add(convertAction(actionType));
        }
        return result;
    }

    /**
     * Unmapped protocol types become null, and convertActions adds that null to its result set.
     */
    private static BlackJackAction convertAction(BlackjackActionType actionType) {
        BlackJackAction action;
        switch(actionType) {
            case BJ_ACTION_DOUBLE:
                action = BlackJackAction.DOUBLE;
                break;
            case BJ_ACTION_HIT:
                action = BlackJackAction.HIT;
                break;
            case BJ_ACTION_INSURANCE:
                action = BlackJackAction.INSURANCE;
                break;
            case BJ_ACTION_SPLIT:
                action = BlackJackAction.SPLIT;
                break;
            case BJ_ACTION_STAND:
                action = BlackJackAction.STAND;
                break;
            default:
                action = null;
                break;
        }
        return action;
    }

    public static void showFirstMultipositionBetToast(final BJContext bjContext) {
        Preferences preferences = CommonApplication.getInstance().getUserPreferences();
        // The toast appears at most once, and only with more than one occupied seat; the flag is
        // saved before showing it, for a duration of 3000.
        if (bjContext.getOccupiedSeatsCount() > 1 && !preferences.getBoolean("com.bralevo.prefs.first_multiposition_bet", false)) {
            preferences.saveBoolean("com.bralevo.prefs.first_multiposition_bet", true);
            ToastDialogFragment.show(U.app().getActivityContext().getSupportFragmentManager(), R.string.bj_multiposition_bet_few_seats_popup,
                    R.drawable.custom_dialog_bg_new, 3000);
        }
    }

	/**
	 * Maps a resolution suffix in the stream URL to a fixed video size, e.g. a URL containing
	 * "480p" gives 854 by 480.
	 */
	private enum StreamSize {
		_360p("360p", new BlackjackViewModel.VideoSize(640, 360)),
		_480p("480p", new BlackjackViewModel.VideoSize(854, 480));

		private final String suffix;
		private final BlackjackViewModel.VideoSize videoSize;

		StreamSize(final String suffix, final BlackjackViewModel.VideoSize videoSize) {
			this.suffix = suffix;
			this.videoSize = videoSize;
		}

		@Nullable
		public static BlackjackViewModel.VideoSize getVideoSize(final String streamUrl) {
			// A null URL or one with no matching suffix returns null; the first suffix in
			// declaration order that matches wins.
			BlackjackViewModel.VideoSize size = null;
			if (streamUrl != null) {
				for (StreamSize streamSize : values()) {
					if (streamUrl.contains(streamSize.suffix)) {
						size = streamSize.videoSize;
						break;
					}
				}
			}
			return size;
		}
	}
}
