/*
 * Maps qualifier strings to Wire message classes and back, and pairs request classes with the
 * class of their expected reply. All three tables are static HashMaps filled once in the static
 * initializer: qualifierToClass is written first, then requestToResponse, and classToQualifier is
 * derived last by inverting qualifierToClass. The three public lookups are single map reads that
 * return null for anything not listed, with no fallback or partial matching. For example,
 * getClass("pt.live.game/joinRequest/1.0") gives JoinRequest.class,
 * responseClass(JoinRequest.class) gives JoinResponse.class, and getQualifier(JoinResponse.class)
 * gives "pt.live.game/joinResponse/1.0".
 */
package com.bralevo.live.newlive2;

import com.bralevo.live.platform.messages.HeartbeatRequest;
import com.bralevo.live.platform.messages.PingRequest;
import com.bralevo.live.platform.messages.PingResponse;
import com.bralevo.live.proto.chat.ChatClientToServer;
import com.bralevo.live.proto.chat.ChatClientToServerResponse;
import com.bralevo.live.proto.chat.ChatServerToClient;
import com.bralevo.live.proto.community.GameBetStatistics;
import com.bralevo.live.proto.community.TableWinnerList;
import com.bralevo.live.proto.game.ActionRoundStart;
import com.bralevo.live.proto.game.BehindSeatActionNotification;
import com.bralevo.live.proto.game.BehindSeatBrokenGameNotification;
import com.bralevo.live.proto.game.BehindSeatConfirmedPositionsNotification;
import com.bralevo.live.proto.game.BetsNotification;
import com.bralevo.live.proto.game.CancelGame;
import com.bralevo.live.proto.game.ChangeLimitsRequest;
import com.bralevo.live.proto.game.ChangeLimitsResponse;
import com.bralevo.live.proto.game.ChangePositionRequest;
import com.bralevo.live.proto.game.ChangePositionResponse;
import com.bralevo.live.proto.game.CollectAllNotification;
import com.bralevo.live.proto.game.DealCard;
import com.bralevo.live.proto.game.DealerChangeNextRoundNotification;
import com.bralevo.live.proto.game.DealerLoggedInNotification;
import com.bralevo.live.proto.game.DealerLoggedOutNotification;
import com.bralevo.live.proto.game.DealerTableChangeStartNotification;
import com.bralevo.live.proto.game.DealerTableChangedNotification;
import com.bralevo.live.proto.game.DisconnectNotification;
import com.bralevo.live.proto.game.GameResultStatistics;
import com.bralevo.live.proto.game.GameRoundOver;
import com.bralevo.live.proto.game.GameRoundStart;
import com.bralevo.live.proto.game.InactivityNotification;
import com.bralevo.live.proto.game.InsuranceRequest;
import com.bralevo.live.proto.game.InsuranceResponse;
import com.bralevo.live.proto.game.InsuranceRoundStart;
import com.bralevo.live.proto.game.ItalianBringMoneyRequest;
import com.bralevo.live.proto.game.ItalianBringMoneyResponse;
import com.bralevo.live.proto.game.JackpotGameFinishRequest;
import com.bralevo.live.proto.game.JackpotGameFinishResponse;
import com.bralevo.live.proto.game.JackpotGameOffer;
import com.bralevo.live.proto.game.JackpotStatusChangeRequest;
import com.bralevo.live.proto.game.JackpotStatusChangeResponse;
import com.bralevo.live.proto.game.JackpotWinnerNotification;
import com.bralevo.live.proto.game.JoinRequest;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.JoinWaitingListRequest;
import com.bralevo.live.proto.game.JoinWaitingListResponse;
import com.bralevo.live.proto.game.LeavePositionRequest;
import com.bralevo.live.proto.game.LeavePositionResponse;
import com.bralevo.live.proto.game.LeaveTableRequest;
import com.bralevo.live.proto.game.LeaveTableResponse;
import com.bralevo.live.proto.game.LeaveWaitingListRequest;
import com.bralevo.live.proto.game.LeaveWaitingListResponse;
import com.bralevo.live.proto.game.LuckyCardNotification;
import com.bralevo.live.proto.game.OpenBrokenGameRequest;
import com.bralevo.live.proto.game.OpenBrokenGameResponse;
import com.bralevo.live.proto.game.PitbossCalledNotification;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.proto.game.PlaceBetsResponse;
import com.bralevo.live.proto.game.PlayerActionNotification;
import com.bralevo.live.proto.game.PlayerActionRequest;
import com.bralevo.live.proto.game.PlayerActionResponse;
import com.bralevo.live.proto.game.PositionsUpdatedNotification;
import com.bralevo.live.proto.game.RealityCheckDialogChoiceRequest;
import com.bralevo.live.proto.game.RealityCheckDialogChoiceResponse;
import com.bralevo.live.proto.game.RejectBrokenGameRequest;
import com.bralevo.live.proto.game.RejectBrokenGameResponse;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.proto.game.ResponsibleGamingExtendSessionTimerRequest;
import com.bralevo.live.proto.game.ResponsibleGamingExtendSessionTimerResponse;
import com.bralevo.live.proto.game.ResponsibleGamingSessionTimerInfo;
import com.bralevo.live.proto.game.RouletteHistorySliderUpdates;
import com.bralevo.live.proto.game.ShoeChangeNotification;
import com.bralevo.live.proto.game.ShoeChangeStartNotification;
import com.bralevo.live.proto.game.SpinDealRequest;
import com.bralevo.live.proto.game.SpinDealResponse;
import com.bralevo.live.proto.game.StreamKeyRequest;
import com.bralevo.live.proto.game.StreamKeyResponse;
import com.bralevo.live.proto.game.TableClosingNotification;
import com.bralevo.live.proto.game.TableSessionCloseNotification;
import com.bralevo.live.proto.game.TakePositionRequest;
import com.bralevo.live.proto.game.TakePositionResponse;
import com.bralevo.live.proto.game.TipRequest;
import com.bralevo.live.proto.game.TipResponse;
import com.bralevo.live.proto.game.WaitForPlayerAction;
import com.bralevo.live.proto.game.WaitingListAcceptSeatOffer;
import com.bralevo.live.proto.game.WaitingListAcceptSeatOfferResponse;
import com.bralevo.live.proto.game.WaitingListInfoRequest;
import com.bralevo.live.proto.game.WaitingListInfoResponse;
import com.bralevo.live.proto.game.WaitingListRejectSeatOffer;
import com.bralevo.live.proto.game.WaitingListRejectSeatOfferResponse;
import com.bralevo.live.proto.game.WaitingListSeatOffer;
import com.bralevo.live.proto.game.WaitingListSeatOfferDealClosed;
import com.bralevo.live.proto.lobby.LobbySettingsRequest;
import com.bralevo.live.proto.lobby.LobbySettingsResponse;
import com.bralevo.live.proto.lobby.LobbySubscribeRequest;
import com.bralevo.live.proto.lobby.LobbySubscribeResponse;
import com.bralevo.live.proto.lobby.LobbyTablesUpdateNotification;
import com.bralevo.live.proto.lobby.LobbyUnsubscribeRequest;
import com.bralevo.live.proto.lobby.LobbyUnsubscribeResponse;
import com.bralevo.live.proto.statistics.RejectedBetsLatencyInfoRequest;
import com.bralevo.live.proto.statistics.RejectedBetsLatencyInfoResponse;
import com.bralevo.live.proto.user.BonusRequest;
import com.bralevo.live.proto.user.BonusResponse;
import com.bralevo.live.proto.user.BrokenGamePrompt;
import com.bralevo.live.proto.user.BrokenGamePromptDealClosedNotification;
import com.bralevo.live.proto.user.ChooseNicknameRequest;
import com.bralevo.live.proto.user.ChooseNicknameResponse;
import com.bralevo.live.proto.user.CloseDialogNotification;
import com.bralevo.live.proto.user.CloseDialogRequest;
import com.bralevo.live.proto.user.CloseDialogResponse;
import com.bralevo.live.proto.user.CloseTableNotification;
import com.bralevo.live.proto.user.CreateTokenRequest;
import com.bralevo.live.proto.user.CreateTokenResponse;
import com.bralevo.live.proto.user.DepositLimitsRequest;
import com.bralevo.live.proto.user.DepositLimitsResponse;
import com.bralevo.live.proto.user.GetUrlsRequest;
import com.bralevo.live.proto.user.GetUrlsResponse;
import com.bralevo.live.proto.user.JackpotLevelUpdateNotification;
import com.bralevo.live.proto.user.JoinPrivateTableNotification;
import com.bralevo.live.proto.user.LogRequest;
import com.bralevo.live.proto.user.LoginRequest;
import com.bralevo.live.proto.user.LoginResponse;
import com.bralevo.live.proto.user.LogoutRequest;
import com.bralevo.live.proto.user.LogoutResponse;
import com.bralevo.live.proto.user.NotifyBalanceChange;
import com.bralevo.live.proto.user.OfflineGamesNotification;
import com.bralevo.live.proto.user.PlayerUpdate;
import com.bralevo.live.proto.user.ResumeLoginRequest;
import com.bralevo.live.proto.user.SaveClientSettingsRequest;
import com.bralevo.live.proto.user.SaveClientSettingsResponse;
import com.bralevo.live.proto.user.ShowDialogNotification;
import com.bralevo.live.proto.user.ShowMessageNotification;
import com.bralevo.live.proto.user.TermsAndConditionsDecisionRequest;
import com.bralevo.live.proto.user.TermsAndConditionsDecisionResponse;
import com.bralevo.live.proto.user.TimeRequest;
import com.bralevo.live.proto.user.TimeResponse;
import com.bralevo.live.proto.user.UserDisconnectNotification;
import com.squareup.wire.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state and static methods. The tables are complete before any caller can read
 * them, because the JVM runs the static block to completion as part of class initialization before
 * another thread may use the class.
 */
public class Utils {
	
	/**
	 * A static final String set from a literal is a compile-time constant, so other classes that
	 * read it get the text copied into their own class files when compiled; after changing it,
	 * those classes must be recompiled to pick up the new value.
	 */
	public static final String PROTOCOL_VERSION = "17.9.2.1";
	
	/**
	 * Qualifier text to message class. Lookups match the key exactly, including case and any
	 * trailing version such as /1.0, so "pt.live.game/joinRequest" without the suffix finds
	 * nothing. Written only in the static block below.
	 */
	private static final HashMap<String, Class<? extends Message>> qualifierToClass;
	/**
	 * Inverse of qualifierToClass, built by the loop at the end of the static block rather than
	 * written by hand. The two stay in step only for entries put into qualifierToClass before that
	 * loop runs. Where two qualifiers share one class, only one of them is kept here.
	 */
	private static final HashMap<Class<? extends Message>, String> classToQualifier;
	/**
	 * Request class to the class of its expected reply. A key may hold null, meaning the request
	 * is listed but has no reply class; get() returns null for that case and for an unlisted class
	 * alike.
	 */
	private static final HashMap<Class<? extends Message>, Class<? extends Message>> requestToResponse;
	
	static {
		// Both qualifier maps are created before any put. classToQualifier stays empty until the
		// inversion loop at the end of this block, so it must not be read earlier in the block.
		qualifierToClass = new HashMap<String, Class<? extends Message>>();
		classToQualifier = new HashMap<Class<? extends Message>, String>();
		
		// Message qualifiers
		qualifierToClass.put("pt.live.chat/chatClientToServer/1.0", ChatClientToServer.class);
		// Each entry is keyed by its exact qualifier text. Putting a key that is already present
		// would silently replace the earlier class, so every qualifier in this list has to be
		// distinct.
		qualifierToClass.put("pt.live.chat/chatClientToServerResponse/1.0", ChatClientToServerResponse.class);
		qualifierToClass.put("pt.live.chat/chatServerToClient/1.0", ChatServerToClient.class);
		// The stats group uses its own prefix, separate from the game group, even though its
		// request and reply classes are paired in requestToResponse like the others.
		qualifierToClass.put("pt.live.client.stats/rejectedBetsLatencyInfoRequest/1.0", RejectedBetsLatencyInfoRequest.class);
		qualifierToClass.put("pt.live.client.stats/rejectedBetsLatencyInfoResponse/1.0", RejectedBetsLatencyInfoResponse.class);
		qualifierToClass.put("pt.live.community/gameBetStatistics/1.0", GameBetStatistics.class);
		qualifierToClass.put("pt.live.community/winnerList/1.0", TableWinnerList.class);
		// Several game-group keys carry no version suffix and begin with a capital letter. Lookups
		// are case-sensitive, so a caller must use this text exactly as written here.
		qualifierToClass.put("pt.live.game/BringMoneyRequest", ItalianBringMoneyRequest.class);
		qualifierToClass.put("pt.live.game/BringMoneyResponse", ItalianBringMoneyResponse.class);
		// The qualifier text need not match the class name. This key ends in Request yet decodes
		// to DealerChangeNextRoundNotification, and getQualifier on that class returns this same
		// string; the jackpot winner, jackpot offer, pitboss and table-closing keys just below
		// work the same way.
		qualifierToClass.put("pt.live.game/DealerChangeNextRoundRequest", DealerChangeNextRoundNotification.class);
		qualifierToClass.put("pt.live.game/JackpotGameFinishRequest", JackpotGameFinishRequest.class);
		qualifierToClass.put("pt.live.game/JackpotGameFinishResponse", JackpotGameFinishResponse.class);
		qualifierToClass.put("pt.live.game/JackpotStatusChangeRequest", JackpotStatusChangeRequest.class);
		qualifierToClass.put("pt.live.game/JackpotStatusChangeResponse", JackpotStatusChangeResponse.class);
		qualifierToClass.put("pt.live.game/JackpotWinnerRequest", JackpotWinnerNotification.class);
		qualifierToClass.put("pt.live.game/OfferJackpotGameRequest", JackpotGameOffer.class);
		qualifierToClass.put("pt.live.game/PitbossCalledRequest", PitbossCalledNotification.class);
		// SpinDealRequest and SpinDealResponse are also paired in requestToResponse, so a
		// spin-deal request has a known reply class.
		qualifierToClass.put("pt.live.game/SpinDealRequest", SpinDealRequest.class);
		qualifierToClass.put("pt.live.game/SpinDealResponse", SpinDealResponse.class);
		qualifierToClass.put("pt.live.game/TableClosingRequest", TableClosingNotification.class);
		qualifierToClass.put("pt.live.game/actionRoundStart/1.0", ActionRoundStart.class);
		qualifierToClass.put("pt.live.game/behindSeatActionNotification/1.0", BehindSeatActionNotification.class);
		qualifierToClass.put("pt.live.game/behindSeatBrokenGameNotification/1.0", BehindSeatBrokenGameNotification.class);
		qualifierToClass.put("pt.live.game/behindSeatConfirmedPositionsNotification/1.0", BehindSeatConfirmedPositionsNotification.class);
		qualifierToClass.put("pt.live.game/betsNotification/1.0", BetsNotification.class);
		qualifierToClass.put("pt.live.game/cancelGame/1.0", CancelGame.class);
		qualifierToClass.put("pt.live.game/changeLimitsRequest/1.0", ChangeLimitsRequest.class);
		qualifierToClass.put("pt.live.game/changeLimitsResponse/1.0", ChangeLimitsResponse.class);
		qualifierToClass.put("pt.live.game/changePositionRequest/1.0", ChangePositionRequest.class);
		qualifierToClass.put("pt.live.game/changePositionResponse/1.0", ChangePositionResponse.class);
		qualifierToClass.put("pt.live.game/collectAllNotification/1.0", CollectAllNotification.class);
		qualifierToClass.put("pt.live.game/dealCard/1.0", DealCard.class);
		qualifierToClass.put("pt.live.game/dealerChangeStartNotification/1.0", DealerTableChangeStartNotification.class);
		qualifierToClass.put("pt.live.game/dealerChangedNotification/1.0", DealerTableChangedNotification.class);
		qualifierToClass.put("pt.live.game/dealerLoggedInNotification/1.0", DealerLoggedInNotification.class);
		qualifierToClass.put("pt.live.game/dealerLoggedOutNotification/1.0", DealerLoggedOutNotification.class);
		// This game-group key and the user-group key further down both end in
		// disconnectNotification/1.0 but map to two different classes, DisconnectNotification here
		// and UserDisconnectNotification there. Only the group prefix decides which class a
		// qualifier decodes to.
		qualifierToClass.put("pt.live.game/disconnectNotification/1.0", DisconnectNotification.class);
		qualifierToClass.put("pt.live.game/gameResultStatistics/1.0", GameResultStatistics.class);
		qualifierToClass.put("pt.live.game/gameRoundOver/1.0", GameRoundOver.class);
		qualifierToClass.put("pt.live.game/gameRoundStart/1.0", GameRoundStart.class);
		qualifierToClass.put("pt.live.game/historySliderUpdate/1.0", RouletteHistorySliderUpdates.class);
		qualifierToClass.put("pt.live.game/inactivityNotification/1.0", InactivityNotification.class);
		qualifierToClass.put("pt.live.game/insuranceRequest/1.0", InsuranceRequest.class);
		qualifierToClass.put("pt.live.game/insuranceResponse/1.0", InsuranceResponse.class);
		qualifierToClass.put("pt.live.game/insuranceRoundStart/1.0", InsuranceRoundStart.class);
		qualifierToClass.put("pt.live.game/joinRequest/1.0", JoinRequest.class);
		qualifierToClass.put("pt.live.game/joinResponse/1.0", JoinResponse.class);
		qualifierToClass.put("pt.live.game/leavePositionRequest/1.0", LeavePositionRequest.class);
		qualifierToClass.put("pt.live.game/leavePositionResponse/1.0", LeavePositionResponse.class);
		qualifierToClass.put("pt.live.game/leaveTableRequest/1.0", LeaveTableRequest.class);
		qualifierToClass.put("pt.live.game/leaveTableResponse/1.0", LeaveTableResponse.class);
		qualifierToClass.put("pt.live.game/luckyCardNotification/1.0", LuckyCardNotification.class);
		qualifierToClass.put("pt.live.game/openBrokenGameRequest/1.0", OpenBrokenGameRequest.class);
		qualifierToClass.put("pt.live.game/openBrokenGameResponse/1.0", OpenBrokenGameResponse.class);
		qualifierToClass.put("pt.live.game/placeBetsRequest/1.0", PlaceBetsRequest.class);
		qualifierToClass.put("pt.live.game/placeBetsResponse/1.0", PlaceBetsResponse.class);
		qualifierToClass.put("pt.live.game/playerActionNotification/1.0", PlayerActionNotification.class);
		qualifierToClass.put("pt.live.game/playerActionRequest/1.0", PlayerActionRequest.class);
		qualifierToClass.put("pt.live.game/playerActionResponse/1.0", PlayerActionResponse.class);
		qualifierToClass.put("pt.live.game/positionsUpdatedNotification/1.0", PositionsUpdatedNotification.class);
		// The reality-check keys decode to the DialogChoice request and response classes, and
		// getQualifier on those classes returns these keys, not text built from the class names.
		qualifierToClass.put("pt.live.game/realityCheckRequest/1.0",  RealityCheckDialogChoiceRequest.class);
		qualifierToClass.put("pt.live.game/realityCheckResponse/1.0", RealityCheckDialogChoiceResponse.class);
		qualifierToClass.put("pt.live.game/rejectBrokenGameRequest/1.0", RejectBrokenGameRequest.class);
		qualifierToClass.put("pt.live.game/rejectBrokenGameResponse/1.0", RejectBrokenGameResponse.class);
		qualifierToClass.put("pt.live.game/reserveSeatRequest/1.0", ReserveSeatRequest.class);
		qualifierToClass.put("pt.live.game/reserveSeatResponse/1.0", ReserveSeatResponse.class);
		qualifierToClass.put("pt.live.game/responsibleGamingExtendSessionTimerRequest/1.0", ResponsibleGamingExtendSessionTimerRequest.class);
		qualifierToClass.put("pt.live.game/responsibleGamingExtendSessionTimerResponse/1.0", ResponsibleGamingExtendSessionTimerResponse.class);
		qualifierToClass.put("pt.live.game/responsibleGamingSessionTimerInfo/1.0", ResponsibleGamingSessionTimerInfo.class);
		qualifierToClass.put("pt.live.game/shoeChangeNotification/1.0", ShoeChangeNotification.class);
		qualifierToClass.put("pt.live.game/shoeChangeStartNotification/1.0", ShoeChangeStartNotification.class);
		qualifierToClass.put("pt.live.game/streamKeyRequest/1.0", StreamKeyRequest.class);
		qualifierToClass.put("pt.live.game/streamKeyResponse/1.0", StreamKeyResponse.class);
		qualifierToClass.put("pt.live.game/tableSessionCloseNotification/1.0", TableSessionCloseNotification.class);
		qualifierToClass.put("pt.live.game/takePositionRequest/1.0", TakePositionRequest.class);
		qualifierToClass.put("pt.live.game/takePositionResponse/1.0", TakePositionResponse.class);
		qualifierToClass.put("pt.live.game/tipRequest/1.0", TipRequest.class);
		qualifierToClass.put("pt.live.game/tipResponse/1.0", TipResponse.class);
		qualifierToClass.put("pt.live.game/waitForAction/1.0", WaitForPlayerAction.class);
		// Lobby qualifiers carry no /1.0 suffix, so the bare text is the complete key.
		qualifierToClass.put("pt.live.lobby/getLobbySettingsRequest", LobbySettingsRequest.class);
		qualifierToClass.put("pt.live.lobby/getLobbySettingsResponse", LobbySettingsResponse.class);
		qualifierToClass.put("pt.live.lobby/subscribeRequest", LobbySubscribeRequest.class);
		qualifierToClass.put("pt.live.lobby/subscribeResponse", LobbySubscribeResponse.class);
		qualifierToClass.put("pt.live.lobby/tablesUpdateNotification", LobbyTablesUpdateNotification.class);
		qualifierToClass.put("pt.live.lobby/unsubscribeRequest", LobbyUnsubscribeRequest.class);
		qualifierToClass.put("pt.live.lobby/unsubscribeResponse", LobbyUnsubscribeResponse.class);
		// CreateLoginTokenRequest decodes to CreateTokenRequest. Because the key differs from the
		// class name, only getQualifier gives back this text for that class.
		qualifierToClass.put("pt.live.user/CreateLoginTokenRequest", CreateTokenRequest.class);
		qualifierToClass.put("pt.live.user/CreateLoginTokenResponse", CreateTokenResponse.class);
		// A user-group key ending in Request that decodes to a notification class,
		// JackpotLevelUpdateNotification, which has no entry in requestToResponse.
		qualifierToClass.put("pt.live.user/JackpotLevelValueChangeRequest", JackpotLevelUpdateNotification.class);
		qualifierToClass.put("pt.live.user/ResumeLoginRequest", ResumeLoginRequest.class);
		// LoginResponse is reached from two keys, this one and loginResponse/1.0 below, so both
		// qualifiers decode to the same class. In the inverse map only one survives: the inversion
		// loop puts both, the later put replaces the earlier, and HashMap gives no guarantee about
		// iteration order.
		qualifierToClass.put("pt.live.user/ResumeLoginResponse", LoginResponse.class);
		qualifierToClass.put("pt.live.user/TermsAndConditionsDecisionRequest", TermsAndConditionsDecisionRequest.class);
		qualifierToClass.put("pt.live.user/TermsAndConditionsDecisionResponse", TermsAndConditionsDecisionResponse.class);
		// The key names a balance-change notification while the class is NotifyBalanceChange; the
		// map is the only link between the two names.
		qualifierToClass.put("pt.live.user/balanceChangeNotification/1.0", NotifyBalanceChange.class);
		qualifierToClass.put("pt.live.user/bonusRequest/1.0", BonusRequest.class);
		qualifierToClass.put("pt.live.user/bonusResponse/1.0", BonusResponse.class);
		qualifierToClass.put("pt.live.user/brokenGamePrompt/1.0", BrokenGamePrompt.class);
		qualifierToClass.put("pt.live.user/brokenGamePromptDealClosed/1.0", BrokenGamePromptDealClosedNotification.class);
		qualifierToClass.put("pt.live.user/chooseNicknameRequest/1.0", ChooseNicknameRequest.class);
		qualifierToClass.put("pt.live.user/chooseNicknameResponse/1.0", ChooseNicknameResponse.class);
		qualifierToClass.put("pt.live.user/closeDialogNotification/1.0", CloseDialogNotification.class);
		qualifierToClass.put("pt.live.user/closeDialogRequest/1.0", CloseDialogRequest.class);
		qualifierToClass.put("pt.live.user/closeDialogResponse/1.0", CloseDialogResponse.class);
		qualifierToClass.put("pt.live.user/closeTableNotification/1.0", CloseTableNotification.class);
		qualifierToClass.put("pt.live.user/depositLimitsRequest/1.0", DepositLimitsRequest.class);
		qualifierToClass.put("pt.live.user/depositLimitsResponse/1.0", DepositLimitsResponse.class);
		qualifierToClass.put("pt.live.user/disconnectNotification/1.0", UserDisconnectNotification.class);
		qualifierToClass.put("pt.live.user/getUrlsRequest/1.0", GetUrlsRequest.class);
		qualifierToClass.put("pt.live.user/getUrlsResponse/1.0", GetUrlsResponse.class);
		qualifierToClass.put("pt.live.user/joinPrivateTableNotification/1.0", JoinPrivateTableNotification.class);
		qualifierToClass.put("pt.live.user/logRequest/1.0", LogRequest.class);
		qualifierToClass.put("pt.live.user/loginRequest/1.0", LoginRequest.class);
		qualifierToClass.put("pt.live.user/loginResponse/1.0", LoginResponse.class);
		qualifierToClass.put("pt.live.user/logoutRequest/1.0", LogoutRequest.class);
		qualifierToClass.put("pt.live.user/logoutResponse/1.0", LogoutResponse.class);
		qualifierToClass.put("pt.live.user/offlineGamesNotification/1.0", OfflineGamesNotification.class);
		qualifierToClass.put("pt.live.user/playerInfoUpdate/1.0", PlayerUpdate.class);
		// The request key is spelled with saveClientSetting in the singular while the response key
		// uses the plural; each must be used exactly as written.
		qualifierToClass.put("pt.live.user/saveClientSettingRequest/1.0", SaveClientSettingsRequest.class);
		qualifierToClass.put("pt.live.user/saveClientSettingsResponse/1.0", SaveClientSettingsResponse.class);
		qualifierToClass.put("pt.live.user/showDialogNotification/1.0", ShowDialogNotification.class);
		qualifierToClass.put("pt.live.user/showMessageNotification/1.0", ShowMessageNotification.class);
		qualifierToClass.put("pt.live.user/timeRequest/1.0", TimeRequest.class);
		qualifierToClass.put("pt.live.user/timeResponse/1.0", TimeResponse.class);
		// Waiting-list messages use the short wl group prefix.
		qualifierToClass.put("pt.live.wl/joinWaitingListRequest/1.0", JoinWaitingListRequest.class);
		qualifierToClass.put("pt.live.wl/joinWaitingListResponse/1.0", JoinWaitingListResponse.class);
		// The key for LeaveWaitingListRequest has no Request suffix, unlike its response key on
		// the next line.
		qualifierToClass.put("pt.live.wl/leaveWaitingList/1.0", LeaveWaitingListRequest.class);
		qualifierToClass.put("pt.live.wl/leaveWaitingListResponse/1.0", LeaveWaitingListResponse.class);
		qualifierToClass.put("pt.live.wl/waitingListAcceptSeatOffer/1.0", WaitingListAcceptSeatOffer.class);
		qualifierToClass.put("pt.live.wl/waitingListAcceptSeatOfferResponse/1.0", WaitingListAcceptSeatOfferResponse.class);
		qualifierToClass.put("pt.live.wl/waitingListInfoRequest/1.0", WaitingListInfoRequest.class);
		qualifierToClass.put("pt.live.wl/waitingListInfoResponse/1.0", WaitingListInfoResponse.class);
		// The request class paired with this response, WaitingListRejectSeatOffer, is registered
		// further down under waitingListSeatOfferRejected/1.0, not under a key named after the
		// class.
		qualifierToClass.put("pt.live.wl/waitingListRejectSeatOfferResponse/1.0", WaitingListRejectSeatOfferResponse.class);
		qualifierToClass.put("pt.live.wl/waitingListSeatOffer/1.0", WaitingListSeatOffer.class);
		qualifierToClass.put("pt.live.wl/waitingListSeatOfferDealClosed/1.0", WaitingListSeatOfferDealClosed.class);
		qualifierToClass.put("pt.live.wl/waitingListSeatOfferRejected/1.0", WaitingListRejectSeatOffer.class);

		// OpenAPI context messages
		qualifierToClass.put("pt.openapi.context/clientPing", PingRequest.class);
		// requestToResponse pairs PingRequest with PingResponse, so a ping has a reply class while
		// a heartbeat does not.
		qualifierToClass.put("pt.openapi.context/clientPong", PingResponse.class);
		// Two keys map to HeartbeatRequest, so either text decodes to it.
		// getQualifier(HeartbeatRequest.class) yields just one of the two, whichever the inversion
		// loop puts last.
		qualifierToClass.put("pt.openapi.context/heartbeatNotification", HeartbeatRequest.class);
		qualifierToClass.put("pt.openapi.context/heartbeatRequest", HeartbeatRequest.class);
		
		// Its keys are Class objects compared by identity, so a subclass of a listed request class
		// finds no entry and responseClass returns null for it.
		requestToResponse = new HashMap<Class<? extends Message>, Class<? extends Message>>();
		// Listed with a null reply class. responseClass(HeartbeatRequest.class) therefore returns
		// null, the same result as for a class that was never listed, so callers cannot tell the
		// two apart through that method.
		requestToResponse.put(HeartbeatRequest.class, null);
		requestToResponse.put(PingRequest.class, PingResponse.class);
		// Reply classes are not always the request name with Request swapped for Response.
		// ChatClientToServer pairs with ChatClientToServerResponse, and the waiting-list
		// seat-offer messages below have no Request suffix at all.
		requestToResponse.put(ChatClientToServer.class, ChatClientToServerResponse.class);
		requestToResponse.put(ChangeLimitsRequest.class, ChangeLimitsResponse.class);
		requestToResponse.put(ChangePositionRequest.class, ChangePositionResponse.class);
		requestToResponse.put(InsuranceRequest.class, InsuranceResponse.class);
		requestToResponse.put(ItalianBringMoneyRequest.class, ItalianBringMoneyResponse.class);
		requestToResponse.put(JackpotGameFinishRequest.class, JackpotGameFinishResponse.class);
		requestToResponse.put(JackpotStatusChangeRequest.class, JackpotStatusChangeResponse.class);
		requestToResponse.put(JoinRequest.class, JoinResponse.class);
		requestToResponse.put(JoinWaitingListRequest.class, JoinWaitingListResponse.class);
		requestToResponse.put(LeavePositionRequest.class, LeavePositionResponse.class);
		requestToResponse.put(LeaveTableRequest.class, LeaveTableResponse.class);
		requestToResponse.put(LeaveWaitingListRequest.class, LeaveWaitingListResponse.class);
		requestToResponse.put(OpenBrokenGameRequest.class, OpenBrokenGameResponse.class);
		requestToResponse.put(PlaceBetsRequest.class, PlaceBetsResponse.class);
		requestToResponse.put(PlayerActionRequest.class, PlayerActionResponse.class);
		requestToResponse.put(RealityCheckDialogChoiceRequest.class, RealityCheckDialogChoiceResponse.class);
		requestToResponse.put(RejectBrokenGameRequest.class, RejectBrokenGameResponse.class);
		requestToResponse.put(ReserveSeatRequest.class, ReserveSeatResponse.class);
		requestToResponse.put(ResponsibleGamingExtendSessionTimerRequest.class, ResponsibleGamingExtendSessionTimerResponse.class);
		requestToResponse.put(SpinDealRequest.class, SpinDealResponse.class);
		requestToResponse.put(StreamKeyRequest.class, StreamKeyResponse.class);
		requestToResponse.put(TakePositionRequest.class, TakePositionResponse.class);
		requestToResponse.put(TipRequest.class, TipResponse.class);
		requestToResponse.put(WaitingListAcceptSeatOffer.class, WaitingListAcceptSeatOfferResponse.class);
		requestToResponse.put(WaitingListInfoRequest.class, WaitingListInfoResponse.class);
		requestToResponse.put(WaitingListRejectSeatOffer.class, WaitingListRejectSeatOfferResponse.class);
		requestToResponse.put(LobbySettingsRequest.class, LobbySettingsResponse.class);
		requestToResponse.put(LobbySubscribeRequest.class, LobbySubscribeResponse.class);
		requestToResponse.put(LobbyUnsubscribeRequest.class, LobbyUnsubscribeResponse.class);
		requestToResponse.put(RejectedBetsLatencyInfoRequest.class, RejectedBetsLatencyInfoResponse.class);
		requestToResponse.put(BonusRequest.class, BonusResponse.class);
		requestToResponse.put(ChooseNicknameRequest.class, ChooseNicknameResponse.class);
		requestToResponse.put(CloseDialogRequest.class, CloseDialogResponse.class);
		requestToResponse.put(CreateTokenRequest.class, CreateTokenResponse.class);
		requestToResponse.put(DepositLimitsRequest.class, DepositLimitsResponse.class);
		requestToResponse.put(GetUrlsRequest.class, GetUrlsResponse.class);
		// LogRequest is likewise listed with null, so responseClass gives null for it.
		requestToResponse.put(LogRequest.class, null);
		requestToResponse.put(LoginRequest.class, LoginResponse.class);
		requestToResponse.put(LogoutRequest.class, LogoutResponse.class);
		// ResumeLoginRequest and LoginRequest both expect LoginResponse, so one reply class serves
		// two requests. This map cannot say which request a given LoginResponse answers.
		requestToResponse.put(ResumeLoginRequest.class, LoginResponse.class);
		requestToResponse.put(SaveClientSettingsRequest.class, SaveClientSettingsResponse.class);
		requestToResponse.put(TermsAndConditionsDecisionRequest.class, TermsAndConditionsDecisionResponse.class);
		requestToResponse.put(TimeRequest.class, TimeResponse.class);
		
		// Inversion runs last so that every qualifier put above is seen. A qualifier added after
		// this loop would still decode through getClass, but getQualifier would return null for
		// its class. Each put replaces any earlier value for the same class, so for
		// HeartbeatRequest or LoginResponse only the qualifier visited later is kept.
		for (Map.Entry<String, Class<? extends Message>> e : qualifierToClass.entrySet()) {
			classToQualifier.put(e.getValue(), e.getKey());
		}
	}
	
	/**
	 * Returns null for a class not registered in qualifierToClass and for a null argument, since
	 * no null key is ever stored. Example: getQualifier(TipRequest.class) returns
	 * "pt.live.game/tipRequest/1.0".
	 */
	public static String getQualifier(Class<? extends Message> clazz) {
		return classToQualifier.get(clazz);
	}
	
	/**
	 * A static overload; because it takes a String it does not clash with Object.getClass(), and a
	 * call without an argument reaches that method instead. "pt.live.game/tipRequest/1.0" gives
	 * TipRequest.class, while "pt.live.game/TipRequest/1.0" or null gives null.
	 */
	public static Class<? extends Message> getClass(String qualifier) {
		return qualifierToClass.get(qualifier);
	}

	/**
	 * 
	 * @param request request message class
	 * @return Expected response class to the given request, or null if none
	 */
	public static Class<? extends Message> responseClass(Class<? extends Message> request) {
		// A single get, so null covers three cases: a request listed with no reply class
		// (HeartbeatRequest, LogRequest), a class not listed at all such as
		// JackpotWinnerNotification, and a null argument. For ResumeLoginRequest the result is
		// LoginResponse, the same as for LoginRequest.
		return requestToResponse.get(request);
	}
}
