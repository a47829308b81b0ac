/*
 * Stand-in for the live game server's table rounds on Live2, for tests and the start command
 * only; not a rebuild of it. One loop runs per joined client (and one for the house at a roulette or baccarat
 * table no player sits at, from the server's start: Live2Server.playOnItsOwn): betting window -> cards where the
 * game has them -> result drawn from a Random seeded from data.json -> wins paid from the bets
 * placed -> balance push -> pause -> next round. Games: roulette (ROSZ, ROF, ROD), 7-seat
 * blackjack, baccarat and Hi-Lo; on a table given a jackpot, the jackpot config and stake, the pots
 * grown from the stakes and won by the table's chance, the game offer and the winner notice. The
 * table's other players (data.json "others") bet from the same draws each round: their blackjack
 * seats, bets and hands, and their baccarat bets in the table's totals. A blackjack round the
 * player leaves after betting closed is kept as the account's broken game and resumed at login.
 */
package standin;

import com.bralevo.live.proto.common.Bet;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.common.DealingStyle;
import com.bralevo.live.proto.common.JackpotConfig;
import com.bralevo.live.proto.common.JackpotInfo;
import com.bralevo.live.proto.common.JackpotLevel;
import com.bralevo.live.proto.common.JackpotLevelState;
import com.bralevo.live.proto.common.JackpotType;
import com.bralevo.live.proto.common.PlayerInfo;
import com.bralevo.live.proto.community.GameBetStatistics;
import com.bralevo.live.proto.game.ActionRoundStart;
import com.bralevo.live.proto.game.BaccaratHistory;
import com.bralevo.live.proto.game.BetsNotification;
import com.bralevo.live.proto.game.BlackjackBettingLimit;
import com.bralevo.live.proto.game.BlackjackCard;
import com.bralevo.live.proto.game.ChangePositionRequest;
import com.bralevo.live.proto.game.ChangePositionResponse;
import com.bralevo.live.proto.game.DealCard;
import com.bralevo.live.proto.game.GameResultStatistics;
import com.bralevo.live.proto.game.GameRoundOver;
import com.bralevo.live.proto.game.GameRoundStart;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.InsuranceRequest;
import com.bralevo.live.proto.game.InsuranceResponse;
import com.bralevo.live.proto.game.InsuranceRoundStart;
import com.bralevo.live.proto.game.JackpotGameFinishRequest;
import com.bralevo.live.proto.game.JackpotGameFinishResponse;
import com.bralevo.live.proto.game.JackpotGameOffer;
import com.bralevo.live.proto.game.JackpotStatusChangeRequest;
import com.bralevo.live.proto.game.JackpotStatusChangeResponse;
import com.bralevo.live.proto.game.JackpotWinnerNotification;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.LeavePositionRequest;
import com.bralevo.live.proto.game.LeavePositionResponse;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.proto.game.PlaceBetsResponse;
import com.bralevo.live.proto.game.PlayerActionNotification;
import com.bralevo.live.proto.game.PlayerActionRequest;
import com.bralevo.live.proto.game.PlayerActionResponse;
import com.bralevo.live.proto.game.PositionState;
import com.bralevo.live.proto.game.PositionsUpdatedNotification;
import com.bralevo.live.proto.game.ResolvedBet;
import com.bralevo.live.proto.game.RouletteHistoryResult;
import com.bralevo.live.proto.game.RoundInfo;
import com.bralevo.live.proto.game.ShoeChangeNotification;
import com.bralevo.live.proto.game.ShoeChangeStartNotification;
import com.bralevo.live.proto.game.TablePosition;
import com.bralevo.live.proto.game.TakePositionRequest;
import com.bralevo.live.proto.game.TakePositionResponse;
import com.bralevo.live.proto.game.WaitForPlayerAction;
import com.bralevo.live.proto.user.JackpotLevelUpdateNotification;
import com.bralevo.live.protocol.BaccaratHandType;
import com.bralevo.live.protocol.BaccaratLimitType;
import com.bralevo.live.protocol.BlackjackActionType;
import com.bralevo.live.protocol.BlackjackLimitType;
import com.bralevo.live.protocol.Card;
import com.bralevo.live.protocol.CardSuit;
import com.bralevo.live.protocol.CardValue;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.protocol.GamePayloadType;
import com.bralevo.live.protocol.GameType;
import com.bralevo.live.protocol.HiloLimitType;
import com.bralevo.live.protocol.RouletteLimitType;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

public class TableLoop implements Runnable {

    enum Kind { ROULETTE, BLACKJACK, BACCARAT, HILO }

    /** HIGHER / LOWER odds x100 by card offset, as the client prices them (HiloBetManager). */
    private static final long[] HILO_ODDS = {105, 115, 128, 144, 165, 192, 231, 289, 385, 578, 1156};
    /** Fixed odds x100 of Hi-Lo positions 0..9 (HIGHER, SNAP, LOWER, A, KA, BLACK, RED, 2-5, 6-9, JQKA); 0 = priced from the card. */
    private static final long[] HILO_FIXED = {0, 1206, 0, 1156, 578, 192, 192, 289, 289, 289};
    private static final List<Integer> RED = Arrays.asList(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36);
    private static final int BJ_INSURANCE_BET = 11;

    private final StandInServer server;
    private final Live2Server live2;
    private final Live2Server.Session session;
    private final StandInServer.Table table;
    private final Kind kind;
    private final GameType gameType;
    private final Random random;
    private final Object lock = new Object();
    private final LinkedBlockingQueue<Object[]> actions = new LinkedBlockingQueue<>();
    private volatile boolean running;
    private Thread thread;

    // round state, guarded by lock
    private long roundId;
    private long roundStart;
    private boolean bettingOpen;
    private List<Bet> bets = new ArrayList<>();
    /** Bets of the other players of data.json this round (blackjack main bets by seat, baccarat bets by type). */
    private List<Bet> otherBets = new ArrayList<>();
    private long staked;
    private final TreeSet<Integer> seats = new TreeSet<>();
    private boolean insuranceOpen;
    private final List<Integer> insured = new ArrayList<>();
    /** Blackjack seat and hand now waiting for an action, or null. */
    private int[] awaiting;
    /** Blackjack hands by seat and the dealer's cards of the round being dealt (null before the deal). */
    private java.util.Map<Integer, List<Hand>> roundHands;
    private List<Integer> roundDealer;

    TableLoop(StandInServer server, Live2Server live2, Live2Server.Session session, StandInServer.Table table, Integer seat) {
        this.server = server;
        this.live2 = live2;
        this.session = session;
        this.table = table;
        this.gameType = Live2Server.gameType(table);
        this.kind = kindOf(gameType);
        this.random = table.random;
        if (seat != null) {
            seats.add(seat);
        }
        synchronized (table) {
            if (kind == Kind.HILO && table.history.isEmpty()) {
                int c = hiloDraw();
                table.history.add(c);
                table.counts[c]++;
            }
        }
    }

    static Kind kindOf(GameType type) {
        switch (type) {
            case GAME_TYPE_BJ:
                return Kind.BLACKJACK;
            case GAME_TYPE_BAC:
                return Kind.BACCARAT;
            case GAME_TYPE_HILO:
                return Kind.HILO;
            default:
                return Kind.ROULETTE;
        }
    }

    static GamePayloadType payloadType(GameType type) {
        switch (kindOf(type)) {
            case BLACKJACK:
                return GamePayloadType.GAME_PAYLOAD_BLACKJACK;
            case BACCARAT:
                return GamePayloadType.GAME_PAYLOAD_BACCARAT;
            case HILO:
                return GamePayloadType.GAME_PAYLOAD_HILO;
            default:
                return GamePayloadType.GAME_PAYLOAD_ROULETTE;
        }
    }

    /** The per-game table info of the reserve-seat and join replies, limits typed, each of the limit the seat was reserved with. */
    static GameTableInfo gameTableInfo(StandInServer.Table t, long[] limit) {
        GameType type = Live2Server.gameType(t);
        GameTableInfo.Builder b = new GameTableInfo.Builder()
                .id(t.id)
                .physicalTableId(t.id)
                .tableName(t.name)
                .dealerName(t.dealer)
                .gameType(type)
                .bettingMode(BettingMode.MULTI)
                .watchingEnabled(true)
                .tipsEnabled(true)
                .tableTextureUrls(new ArrayList<>());
        switch (kindOf(type)) {
            case ROULETTE: {
                List<GameTableInfo.RouletteTableInfo.RouletteBettingLimit> limits = new ArrayList<>();
                for (RouletteLimitType lt : RouletteLimitType.values()) {
                    limits.add(new GameTableInfo.RouletteTableInfo.RouletteBettingLimit.Builder().min(limit[0]).max(limit[1]).type(lt).build());
                }
                b.rouletteTableInfo(new GameTableInfo.RouletteTableInfo.Builder().limits(limits)
                        .leaveWinningChips(GameTableInfo.RouletteTableInfo.LeaveWinningChipsMode.ON).build());
                break;
            }
            case BLACKJACK: {
                List<BlackjackBettingLimit> limits = new ArrayList<>();
                for (BlackjackLimitType lt : Arrays.asList(BlackjackLimitType.BJ_LIMIT_ANTE, BlackjackLimitType.BJ_LIMIT_PLAYER_PERFECT_PAIR,
                        BlackjackLimitType.BJ_LIMIT_DEALER_PERFECT_PAIR, BlackjackLimitType.BJ_LIMIT_21_PLUS_3)) {
                    limits.add(new BlackjackBettingLimit.Builder().min(limit[0]).max(limit[1]).type(lt).build());
                }
                b.bjTableInfo(new GameTableInfo.BlackjackTableInfo.Builder().limits(limits).maxSeats(7)
                        .betBehindEnabled(false).enable21Plus3(true).build());
                break;
            }
            case BACCARAT: {
                List<GameTableInfo.BaccaratTableInfo.BaccaratBettingLimit> limits = new ArrayList<>();
                for (BaccaratLimitType lt : BaccaratLimitType.values()) {
                    if (lt != BaccaratLimitType.BAC_LIMIT_EGALITE) {
                        limits.add(new GameTableInfo.BaccaratTableInfo.BaccaratBettingLimit.Builder().min(limit[0]).max(limit[1]).type(lt).build());
                    }
                }
                b.baccaratTableInfo(new GameTableInfo.BaccaratTableInfo.Builder().limits(limits)
                        .squeezeEnabled(t.squeeze).egaliteExtraEnabled(false).build());
                break;
            }
            case HILO:
                b.hiloTableInfo(new GameTableInfo.HiloTableInfo.Builder()
                        .limits(Arrays.asList(new GameTableInfo.HiloTableInfo.HiloBettingLimit.Builder()
                                .min(limit[0]).max(limit[1]).type(HiloLimitType.HILO_LIMIT_POSITION).build()))
                        .multiPositionBetEnabled(true).build());
                break;
        }
        return b.build();
    }

    /** Roulette results of the table as lobby strings, the latest first (the app turns them round and adds new ones at the end). */
    static List<String> rouletteResults(StandInServer.Table t) {
        List<String> r = new ArrayList<>();
        synchronized (t.history) {
            for (Integer n : t.history) r.add(0, String.valueOf(n));
        }
        return r;
    }

    /** Baccarat rounds packed two bytes each, little-endian, as TableInfoAdapter reads them. */
    static ByteString baccaratHistory(StandInServer.Table t) {
        synchronized (t.history) {
            byte[] b = new byte[t.history.size() * 2];
            for (int i = 0; i < t.history.size(); i++) {
                int v = t.history.get(i);
                b[2 * i] = (byte) v;
                b[2 * i + 1] = (byte) (v >> 8);
            }
            return ByteString.of(b);
        }
    }

    static GameCard gameCard(int c) {
        return new GameCard.Builder().suit(CardSuit.fromValue(c / 13)).value(CardValue.fromValue(c % 13)).build();
    }

    static Card card(int c) {
        return Card.fromValue(c + 1);
    }

    /** The first round's info; the join reply carries it so the client starts betting at once. */
    JoinResponse joinResponse() {
        RoundInfo first = newRound();
        JoinResponse.Builder b = new JoinResponse.Builder()
                .errorType(JoinResponse.ErrorType.SUCCESS)
                .type(payloadType(gameType))
                .playerInfo(new PlayerInfo.Builder().chatDisabled(false).build())
                .roundInfo(first)
                .tableInfo(gameTableInfo(table, session.limit));
        if (table.jackpot != null) {
            b.jackpotGameConfig(new JoinResponse.JackpotGameConfig.Builder().config(jackpotConfig(table))
                    .buttonMode(JoinResponse.JackpotGameConfig.JackpotButtonMode.valueOf(table.jackpot))
                    .limit(new JoinResponse.JackpotGameConfig.JackpotLimit.Builder().min(JACKPOT_MIN).max(JACKPOT_MAX).build())
                    .maxRouletteTableCoverage(50).build())
                    .jackpotLevelStates(jackpotLevels(table));
        }
        switch (kind) {
            case ROULETTE: {
                List<RouletteHistoryResult> h = new ArrayList<>();
                synchronized (table.history) {
                    // the latest first, as the lobby's (the app turns them round and adds new ones at the end)
                    for (Integer n : table.history) h.add(0, new RouletteHistoryResult.Builder().result(n).build());
                }
                b.roulettePayload(new JoinResponse.RoulettePayload.Builder().tableHistory(h).build());
                break;
            }
            case BLACKJACK:
                // insurance is offered in its own round (InsuranceRoundStart / InsuranceRequest): the new flow
                b.blackjackPayload(new JoinResponse.BlackjackPayload.Builder().newInsuranceFlow(true)
                        .dealingStyle(DealingStyle.EUROPEAN).build());
                break;
            case BACCARAT:
                b.baccaratPayload(new JoinResponse.BaccaratPayload.Builder()
                        .history(new BaccaratHistory.Builder().current(baccaratHistory(table)).build()).build());
                break;
            case HILO: {
                List<JoinResponse.HiloPayload.HiloHistoryResult> h = new ArrayList<>();
                synchronized (table.history) {
                    // the latest first, as the app reads it (its first entry is the last card when none is dealt)
                    for (Integer c : table.history) {
                        h.add(0, new JoinResponse.HiloPayload.HiloHistoryResult.Builder().result(gameCard(c)).cancel(false).build());
                    }
                }
                b.hiloPayload(new JoinResponse.HiloPayload.Builder().lastDealtCard(gameCard(hiloCard())).tableHistory(h).build());
                break;
            }
        }
        return b.build();
    }

    /**
     * The rounds of the table while no player sits at it (Live2Server.playOnItsOwn), for the house's session. The house takes
     * the table over in the middle of a round (at the server's start, or as the last player leaves), its betting over: the
     * round's result comes at once.
     */
    static TableLoop house(StandInServer server, Live2Server live2, Live2Server.Session house, StandInServer.Table table) {
        TableLoop l = new TableLoop(server, live2, house, table, null);
        l.newRound();
        l.roundStart -= server.data.bettingSeconds * 1000L;
        l.start();
        return l;
    }

    void start() {
        running = true;
        thread = new Thread(this, "standin-table-" + table.id);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Stops the loop; bets of a round not yet resolved go back to the balance, unless betting on a blackjack round is
     * over: that round is kept as the account's broken game, with the cards dealt, and resumed at its next login.
     */
    void stop() {
        running = false;
        if (thread != null) thread.interrupt();
        synchronized (lock) {
            if (kind == Kind.BLACKJACK && !bettingOpen && staked > 0 && session.account.brokenGame == null) {
                session.account.brokenGame = roundId;
                BROKEN.put(roundId, this);
            } else if (staked > 0) {
                session.credit(staked);
                staked = 0;
                bets = new ArrayList<>();
            }
        }
    }

    private RoundInfo newRound() {
        synchronized (lock) {
            roundId = live2.nextRoundId();
            roundStart = StandInServer.serverTime();
            roundHands = null;
            roundDealer = null;
            bettingOpen = true;
            bets = new ArrayList<>();
            staked = 0;
            insured.clear();
            otherBets = new ArrayList<>();
            roundJackpot = 0;
            if (kind == Kind.BLACKJACK || kind == Kind.BACCARAT) {
                for (StandInServer.Table.Other o : table.others) {
                    if (random.nextInt(4) == 0) continue;
                    otherBets.add(new Bet.Builder().type(kind == Kind.BACCARAT ? random.nextInt(3) : 0)
                            .position(kind == Kind.BACCARAT ? 0 : o.seat).amount(table.min * (1 + random.nextInt(5))).build());
                }
            }
            return new RoundInfo.Builder()
                    .roundId(roundId)
                    .bettingRoundStartTime(roundStart)
                    .bettingRoundDuration((long) server.data.bettingSeconds)
                    .spinDealEnabled(false)
                    .disabledBetTypes(new ArrayList<>())
                    .build();
        }
    }

    @Override
    public void run() {
        boolean first = true;
        try {
            while (running) {
                if (!first) {
                    RoundInfo info = newRound();
                    GameRoundStart.Builder s = new GameRoundStart.Builder().type(payloadType(gameType)).roundInfo(info);
                    if (kind == Kind.HILO) {
                        s.hiloPayload(new GameRoundStart.HiloPayload.Builder().baseCard(gameCard(hiloCard())).build());
                    }
                    session.send(s.build(), "");
                } else if (kind == Kind.BLACKJACK && !table.others.isEmpty()) {
                    List<PositionsUpdatedNotification.PositionUpdated> seated = new ArrayList<>();
                    for (StandInServer.Table.Other o : table.others) {
                        seated.add(new PositionsUpdatedNotification.PositionUpdated.Builder().position(o.seat).positionState(PositionState.OCCUPIED)
                                .playerInfo(new PositionsUpdatedNotification.PositionUpdated.PlayerInfo.Builder().nickname(o.nickname).build()).build());
                    }
                    session.send(new PositionsUpdatedNotification.Builder().positionsUpdated(seated).build(), "");
                }
                first = false;
                // the other players bet while the betting time runs
                sleepUntil(roundStart + server.data.bettingSeconds * 500L);
                if (kind == Kind.BLACKJACK && !otherBets.isEmpty()) {
                    List<BetsNotification.BetInfo> infos = new ArrayList<>();
                    for (Bet b : otherBets) {
                        infos.add(new BetsNotification.BetInfo.Builder().type(b.type).amount(b.amount).position(b.position).hidden(false).build());
                    }
                    session.send(new BetsNotification.Builder().bets(infos).build(), "");
                }
                sleepUntil(roundStart + server.data.bettingSeconds * 1000L);
                List<Bet> placed;
                synchronized (lock) {
                    bettingOpen = false;
                    placed = bets;
                }
                List<ResolvedBet> winnings = new ArrayList<>();
                Message payloadOwner;
                switch (kind) {
                    case ROULETTE:
                        payloadOwner = roulette(placed, winnings);
                        break;
                    case BACCARAT:
                        payloadOwner = baccarat(placed, winnings);
                        break;
                    case HILO:
                        payloadOwner = hilo(placed, winnings);
                        break;
                    default:
                        payloadOwner = blackjack(placed, winnings);
                        break;
                }
                finishRound(winnings, payloadOwner);
                if (table.jackpot != null) jackpotRound();
                sleep(server.data.pauseSeconds * 1000L);
                changeShoeIfDone();
            }
        } catch (InterruptedException e) {
            // left the table
        }
    }

    /** Pays the winnings, sends gameRoundOver (built by the game), the balance and the game's statistics. */
    private void finishRound(List<ResolvedBet> winnings, Message roundOver) {
        long win = 0;
        for (ResolvedBet r : winnings) win += r.win;
        synchronized (lock) {
            if (!running) return;
            staked = 0;
            bets = new ArrayList<>();
        }
        session.credit(win);
        session.send(roundOver, "");
        session.sendBalance();
        if (pendingStats != null) {
            session.send(pendingStats, "");
            pendingStats = null;
        }
    }

    private GameRoundOver.Builder roundOver(List<ResolvedBet> winnings) {
        long win = 0;
        for (ResolvedBet r : winnings) win += r.win;
        return new GameRoundOver.Builder().type(payloadType(gameType)).roundId(roundId).winAmount(win)
                .eventTime(StandInServer.serverTime()).winnings(winnings);
    }

    private static ResolvedBet resolved(Bet b, int hand, long amount, long win) {
        return new ResolvedBet.Builder().type(b.type).position(b.position).hand(hand).amount(amount).win(win).build();
    }

    // ---------------------------------------------------------------- roulette

    /** Numbers a roulette bet covers; s = Bet.position + 1 (utils/Utils.mapClientIndex2Server). Empty = no such bet. */
    static List<Integer> rouletteCover(int s) {
        List<Integer> n = new ArrayList<>();
        switch (s) {
            case 1: return Arrays.asList(0);
            case 2: return Arrays.asList(0, 1, 2, 3);
            case 3: return Arrays.asList(0, 1);
            case 4: return Arrays.asList(0, 1, 2);
            case 5: return Arrays.asList(0, 2);
            case 6: return Arrays.asList(0, 2, 3);
            case 7: return Arrays.asList(0, 3);
            default: break;
        }
        if (s >= 146 && s <= 157) {
            for (int i = 1; i <= 36; i++) {
                boolean in;
                switch (s) {
                    case 146: in = i % 3 == 1; break;
                    case 147: in = i % 3 == 2; break;
                    case 148: in = i % 3 == 0; break;
                    case 149: in = i <= 12; break;
                    case 150: in = i > 12 && i <= 24; break;
                    case 151: in = i > 24; break;
                    case 152: in = i >= 19; break;
                    case 153: in = i <= 18; break;
                    case 154: in = !RED.contains(i); break;
                    case 155: in = RED.contains(i); break;
                    case 156: in = i % 2 == 0; break;
                    default: in = i % 2 == 1; break;
                }
                if (in) n.add(i);
            }
            return n;
        }
        if (s < 8 || s > 145) {
            return n;
        }
        int t = s - 31;
        int x = Math.floorDiv(t, 23);
        int y = t - 23 * x;
        List<Integer> cols = new ArrayList<>();
        if (x == -1) {
            cols.addAll(Arrays.asList(0, 1, 2));
        } else if (x % 2 == 0) {
            cols.add(x / 2);
        } else {
            cols.addAll(Arrays.asList((x - 1) / 2, (x + 1) / 2));
        }
        List<Integer> rows = y % 2 == 0 ? Arrays.asList(y / 2) : Arrays.asList((y - 1) / 2, (y + 1) / 2);
        for (int row : rows) {
            for (int col : cols) {
                if (row >= 0 && row <= 11 && col >= 0 && col <= 2) n.add(3 * row + col + 1);
            }
        }
        return n;
    }

    private Message roulette(List<Bet> placed, List<ResolvedBet> winnings) {
        int number = random.nextInt(37);
        for (Bet b : placed) {
            List<Integer> cover = rouletteCover(b.position + 1);
            long win = cover.contains(number) ? b.amount * 36 / cover.size() : 0;
            // La Partage on the French table: on zero, even-money bets get half back
            if (number == 0 && gameType == GameType.GAME_TYPE_ROF && cover.size() == 18) win = b.amount / 2;
            winnings.add(resolved(b, 0, b.amount, win));
        }
        synchronized (table) {
            table.history.add(number);
            table.counts[number]++;
        }
        live2.broadcastLobbyUpdate(live2.incremental(table).roundResults(Arrays.asList(String.valueOf(number))).build());
        List<GameResultStatistics.RoulettePayload.RouletteStatisticsItem> items = new ArrayList<>();
        for (int i = 0; i <= 36; i++) {
            items.add(new GameResultStatistics.RoulettePayload.RouletteStatisticsItem.Builder()
                    .resultId((long) i).resultCounts(Arrays.asList(table.counts[i])).build());
        }
        GameRoundOver over = roundOver(winnings)
                .roulettePayload(new GameRoundOver.RoulettePayload.Builder().winningNumber(number).build()).build();
        sendLater(new GameResultStatistics.Builder().type(GamePayloadType.GAME_PAYLOAD_ROULETTE)
                .roulettePayload(new GameResultStatistics.RoulettePayload.Builder().tableStats(items)
                        .roundCount((long) table.history.size()).build()).build());
        return over;
    }

    // ---------------------------------------------------------------- hi-lo

    private int hiloCard() {
        synchronized (table.history) {
            return table.history.get(table.history.size() - 1);
        }
    }

    /** A card of the Hi-Lo deck, which has no tens (the client's odds and statistics know twelve ranks). */
    private int hiloDraw() {
        int c;
        do {
            c = random.nextInt(52);
        } while (c % 13 == CardValue.TEN.getValue());
        return c;
    }

    /** Odds x100 of a Hi-Lo position against the base card, the client's own pricing; 0 = not open. */
    static long hiloOdds(int position, int baseValue) {
        if (position < 0 || position >= HILO_FIXED.length) return 0;
        if (HILO_FIXED[position] > 0) return HILO_FIXED[position];
        int offset = baseValue >= CardValue.TEN.getValue() ? baseValue - 1 : baseValue;
        if (position == 0) return baseValue == CardValue.ACE.getValue() ? 0 : HILO_ODDS[offset];
        return baseValue == CardValue.TWO.getValue() ? 0 : HILO_ODDS[HILO_ODDS.length - offset];
    }

    static boolean hiloWon(int position, int base, int drawn) {
        int bv = base % 13, v = drawn % 13, suit = drawn / 13;
        switch (position) {
            case 0: return v > bv;
            case 1: return v == bv;
            case 2: return v < bv;
            case 3: return v == 12;
            case 4: return v >= 11;
            case 5: return suit == 0 || suit == 3;
            case 6: return suit == 1 || suit == 2;
            case 7: return v <= 3;
            case 8: return v >= 4 && v <= 7;
            case 9: return v >= 9;
            default: return false;
        }
    }

    private Message hilo(List<Bet> placed, List<ResolvedBet> winnings) {
        int base = hiloCard();
        int drawn = hiloDraw();
        for (Bet b : placed) {
            long win = hiloWon(b.position, base, drawn) ? b.amount * hiloOdds(b.position, base % 13) / 100 : 0;
            winnings.add(resolved(b, 0, b.amount, win));
        }
        List<GameResultStatistics.HiloPayload.HiloStatisticsItem> items = new ArrayList<>();
        synchronized (table) {
            table.history.add(drawn);
            table.counts[drawn]++;
            for (int c = 0; c < 52; c++) {
                if (table.counts[c] > 0) {
                    items.add(new GameResultStatistics.HiloPayload.HiloStatisticsItem.Builder().card(gameCard(c)).cardCount(table.counts[c]).build());
                }
            }
        }
        sendLater(new GameResultStatistics.Builder().type(GamePayloadType.GAME_PAYLOAD_HILO)
                .hiloPayload(new GameResultStatistics.HiloPayload.Builder().tableStats(items).build()).build());
        return roundOver(winnings).hiloPayload(new GameRoundOver.HiloPayload.Builder().resultCard(gameCard(drawn)).build()).build();
    }

    // ---------------------------------------------------------------- baccarat

    static int bacPoints(int c) {
        int v = c % 13;
        return v <= 7 ? v + 2 : v == 12 ? 1 : 0;
    }

    private static int bacTotal(List<Integer> hand) {
        int sum = 0;
        for (int c : hand) sum += bacPoints(c);
        return sum % 10;
    }

    private void dealBaccarat(List<Integer> hand, BaccaratHandType type) throws InterruptedException {
        int c = random.nextInt(52);
        hand.add(c);
        table.dealt++;
        sleep(server.data.dealMillis);
        session.send(new DealCard.Builder().type(GamePayloadType.GAME_PAYLOAD_BACCARAT).roundCode(roundId)
                .eventTime(StandInServer.serverTime())
                .baccaratPayload(new DealCard.BaccaratPayload.Builder().hand(type).value(card(c)).build()).build(), "");
    }

    private Message baccarat(List<Bet> placed, List<ResolvedBet> winnings) throws InterruptedException {
        List<GameBetStatistics.BaccaratPayload.BaccaratBetStatsItem> stats = new ArrayList<>();
        for (GameBetStatistics.BaccaratPayload.BetType bt : GameBetStatistics.BaccaratPayload.BetType.values()) {
            if (bt.getValue() > 8) continue;
            long total = 0;
            int count = 0;
            for (Bet b : placed) {
                if (b.type == bt.getValue()) {
                    total += b.amount;
                    count++;
                }
            }
            for (Bet b : otherBets) {
                if (b.type == bt.getValue()) {
                    total += b.amount;
                    count++;
                }
            }
            stats.add(new GameBetStatistics.BaccaratPayload.BaccaratBetStatsItem.Builder().type(bt).total(total).betCount(count).build());
        }
        live2.broadcastTable(table, new GameBetStatistics.Builder().type(GamePayloadType.GAME_PAYLOAD_BACCARAT)
                .baccaratPayload(new GameBetStatistics.BaccaratPayload.Builder().betStats(stats).build()).build());

        List<Integer> player = new ArrayList<>();
        List<Integer> banker = new ArrayList<>();
        dealBaccarat(player, BaccaratHandType.BAC_HAND_PLAYER);
        dealBaccarat(banker, BaccaratHandType.BAC_HAND_BANKER);
        dealBaccarat(player, BaccaratHandType.BAC_HAND_PLAYER);
        dealBaccarat(banker, BaccaratHandType.BAC_HAND_BANKER);
        int p = bacTotal(player), k = bacTotal(banker);
        if (p < 8 && k < 8) {
            Integer third = null;
            if (p <= 5) {
                dealBaccarat(player, BaccaratHandType.BAC_HAND_PLAYER);
                third = bacPoints(player.get(2));
            }
            boolean bankerDraws;
            if (third == null) {
                bankerDraws = k <= 5;
            } else {
                bankerDraws = k <= 2 || (k == 3 && third != 8) || (k == 4 && third >= 2 && third <= 7)
                        || (k == 5 && third >= 4 && third <= 7) || (k == 6 && third >= 6 && third <= 7);
            }
            if (bankerDraws) dealBaccarat(banker, BaccaratHandType.BAC_HAND_BANKER);
        }
        p = bacTotal(player);
        k = bacTotal(banker);
        boolean playerPair = player.get(0) % 13 == player.get(1) % 13;
        boolean bankerPair = banker.get(0) % 13 == banker.get(1) % 13;
        boolean perfect = player.get(0).equals(player.get(1)) || banker.get(0).equals(banker.get(1));
        int cards = player.size() + banker.size();
        for (Bet b : placed) {
            long a = b.amount, win;
            switch (b.type) {
                case 0: win = k > p ? a * 195 / 100 : k == p ? a : 0; break;
                case 1: win = p > k ? a * 2 : k == p ? a : 0; break;
                case 2: win = p == k ? a * 9 : 0; break;
                case 3: win = playerPair ? a * 12 : 0; break;
                case 4: win = bankerPair ? a * 12 : 0; break;
                case 5: win = perfect ? a * 26 : 0; break;
                case 6: win = playerPair || bankerPair ? a * 6 : 0; break;
                case 7: win = cards > 4 ? a * 154 / 100 : 0; break;
                case 8: win = cards == 4 ? a * 250 / 100 : 0; break;
                default: win = 0; break;
            }
            winnings.add(resolved(b, 0, a, win));
        }
        int packed = (bankerPair ? 0x1 : 0) | (playerPair ? 0x2 : 0) | (k > p ? 0x4 : k == p ? 0x8 : 0)
                | (Math.max(p, k) << 8) | (cards == 4 ? 0x1000 : 0);
        table.history.add(packed);
        // the lobby replaces a table's scorecard with the one of the update: the shoe's rounds so far
        live2.broadcastLobbyUpdate(live2.incremental(table)
                .baccaratTableState(new com.bralevo.live.proto.lobby.LobbyGameTableInfo.BaccaratTableState.Builder()
                        .history(baccaratHistory(table)).build()).build());
        return roundOver(winnings).build();
    }

    /** Past the cut card the dealer changes the shoe: the table's roads start again. */
    private void changeShoeIfDone() throws InterruptedException {
        if (kind != Kind.BACCARAT || table.dealt < table.shoeCards) return;
        live2.broadcastTable(table, new ShoeChangeStartNotification.Builder().build());
        sleep(server.data.pauseSeconds * 1000L);
        table.history.clear();
        table.dealt = 0;
        live2.broadcastTable(table, new ShoeChangeNotification.Builder().build());
        live2.broadcastLobbyUpdate(live2.incremental(table)
                .baccaratTableState(new com.bralevo.live.proto.lobby.LobbyGameTableInfo.BaccaratTableState.Builder()
                        .history(baccaratHistory(table)).build()).build());
    }

    // ---------------------------------------------------------------- blackjack

    private static class Hand {
        final List<Integer> cards = new ArrayList<>();
        long stake;
        final Bet bet;

        Hand(Bet bet, long stake) {
            this.bet = bet;
            this.stake = stake;
        }
    }

    static int bjValue(List<Integer> cards) {
        int sum = 0, aces = 0;
        for (int c : cards) {
            int v = c % 13;
            if (v == 12) {
                aces++;
                sum += 11;
            } else {
                sum += v <= 7 ? v + 2 : 10;
            }
        }
        while (sum > 21 && aces-- > 0) sum -= 10;
        return sum;
    }

    private int dealBj(List<Integer> hand, int position, int handIndex) throws InterruptedException {
        int c = random.nextInt(52);
        hand.add(c);
        sleep(server.data.dealMillis);
        session.send(new DealCard.Builder().type(GamePayloadType.GAME_PAYLOAD_BLACKJACK).roundCode(roundId)
                .eventTime(StandInServer.serverTime())
                .blackjackPayload(new DealCard.BlackjackPayload.Builder().blackJackCard(new BlackjackCard.Builder()
                        .card(gameCard(c)).tablePosition(tablePosition(position, handIndex)).hidden(false).build()).build())
                .build(), "");
        return c;
    }

    private static TablePosition tablePosition(int position, int hand) {
        return new TablePosition.Builder().position(position).hand(hand).build();
    }

    /** Perfect-pairs odds x1 on two cards: perfect 25:1, coloured 12:1, mixed 6:1 (stake included). */
    static long pairMultiplier(int a, int b) {
        if (a % 13 != b % 13) return 0;
        if (a == b) return 26;
        boolean redA = a / 13 == 1 || a / 13 == 2, redB = b / 13 == 1 || b / 13 == 2;
        return redA == redB ? 13 : 7;
    }

    /** 21+3 on the player's two cards and the dealer's up card (stake included). */
    static long plus3Multiplier(int a, int b, int c) {
        int[] v = {a % 13, b % 13, c % 13};
        Arrays.sort(v);
        boolean flush = a / 13 == b / 13 && b / 13 == c / 13;
        boolean trips = v[0] == v[2];
        boolean straight = (v[1] == v[0] + 1 && v[2] == v[1] + 1) || (v[0] == 0 && v[1] == 1 && v[2] == 12);
        if (trips && flush) return 101;
        if (straight && flush) return 41;
        if (trips) return 31;
        if (straight) return 11;
        if (flush) return 6;
        return 0;
    }

    private Message blackjack(List<Bet> placed, List<ResolvedBet> winnings) throws InterruptedException {
        TreeSet<Integer> mine = new TreeSet<>();
        for (Bet b : placed) {
            if (b.type == 0) mine.add(b.position);
        }
        TreeSet<Integer> playing = new TreeSet<>(mine);
        for (Bet b : otherBets) playing.add(b.position);
        if (playing.isEmpty()) {
            for (Bet b : placed) winnings.add(resolved(b, 0, b.amount, b.amount));
            return roundOver(winnings).build();
        }
        List<Bet> mains = new ArrayList<>(otherBets);
        mains.addAll(placed);
        java.util.Map<Integer, List<Hand>> hands = hands(mains);
        List<Integer> dealer = new ArrayList<>();
        synchronized (lock) {
            roundHands = hands;
            roundDealer = dealer;
        }
        for (int s : playing) dealBj(hands.get(s).get(0).cards, s, 0);
        dealBj(dealer, 0, 0);
        for (int s : playing) dealBj(hands.get(s).get(0).cards, s, 0);

        long actionMillis = server.data.actionSeconds * 1000L;
        if (dealer.get(0) % 13 == 12 && !mine.isEmpty()) {
            long now = StandInServer.serverTime();
            synchronized (lock) {
                insuranceOpen = true;
            }
            session.send(new InsuranceRoundStart.Builder().roundCode(roundId).positions(new ArrayList<>(mine))
                    .actionStartTime(now).actionDuration((long) server.data.actionSeconds).build(), "");
            synchronized (lock) {
                // the player's answer ends the round (the app skips by itself when its countdown runs out); else the clock
                for (long end = now + actionMillis + 500, left; insuranceOpen && (left = end - StandInServer.serverTime()) > 0; ) {
                    lock.wait(left);
                }
                insuranceOpen = false;
            }
        }

        session.send(new ActionRoundStart.Builder().roundId(roundId).build(), "");
        for (int s : playing) {
            List<Hand> seatHands = hands.get(s);
            for (int i = 0; i < seatHands.size(); i++) {
                if (mine.contains(s)) playHand(s, i, seatHands);
                else playOther(s, seatHands.get(i));
            }
        }

        dealBj(dealer, 0, 0);
        while (bjValue(dealer) < 17) dealBj(dealer, 0, 0);
        sleep(server.data.dealMillis);
        settle(mine, hands, dealer, placed, winnings);
        return roundOver(winnings).build();
    }

    private static java.util.Map<Integer, List<Hand>> hands(List<Bet> mains) {
        java.util.Map<Integer, List<Hand>> hands = new java.util.TreeMap<>();
        for (Bet b : mains) {
            if (b.type == 0) {
                List<Hand> l = new ArrayList<>();
                l.add(new Hand(b, b.amount));
                hands.put(b.position, l);
            }
        }
        return hands;
    }

    /** The multiplier of a side bet: the dealer's pair (2), the seat's first two cards' pair (1) or with the dealer's up card 21+3 (3). */
    private static long sideMultiplier(Bet b, java.util.Map<Integer, List<Hand>> hands, List<Integer> dealer) {
        if (b.type == 2) return pairMultiplier(dealer.get(0), dealer.get(1));
        List<Hand> seat = hands.get(b.position);
        // a split seat's second card opens its second hand
        List<Integer> first = seat.size() > 1 ? Arrays.asList(seat.get(0).cards.get(0), seat.get(1).cards.get(0)) : seat.get(0).cards;
        return b.type == 1 ? pairMultiplier(first.get(0), first.get(1)) : plus3Multiplier(first.get(0), first.get(1), dealer.get(0));
    }

    /** Pays the player's hands, side bets and insurance against the dealer's cards. */
    private void settle(TreeSet<Integer> mine, java.util.Map<Integer, List<Hand>> hands, List<Integer> dealer, List<Bet> placed,
                        List<ResolvedBet> winnings) {
        int dv = bjValue(dealer);
        boolean dealerBj = dealer.size() == 2 && dv == 21;

        for (int s : mine) {
            List<Hand> seatHands = hands.get(s);
            for (int i = 0; i < seatHands.size(); i++) {
                Hand h = seatHands.get(i);
                int pv = bjValue(h.cards);
                boolean natural = seatHands.size() == 1 && h.cards.size() == 2 && pv == 21;
                long win;
                if (pv > 21) win = 0;
                else if (natural && !dealerBj) win = h.stake * 5 / 2;
                else if (dealerBj) win = natural ? h.stake : 0;
                else if (dv > 21 || pv > dv) win = h.stake * 2;
                else if (pv == dv) win = h.stake;
                else win = 0;
                winnings.add(resolved(h.bet, i, h.stake, win));
            }
        }
        for (Bet b : placed) {
            if (b.type == 0) continue;
            winnings.add(resolved(b, 0, b.amount, b.amount * sideMultiplier(b, hands, dealer)));
        }
        synchronized (lock) {
            for (int s : insured) {
                long stake = hands.get(s).get(0).bet.amount / 2;
                winnings.add(new ResolvedBet.Builder().type(BJ_INSURANCE_BET).position(s).hand(0).amount(stake)
                        .win(dealerBj ? stake * 3 : 0).build());
            }
        }
    }

    // ---------------------------------------------------------------- broken game

    /** Blackjack rounds left by their player after betting closed, by round id, until the account resumes them. */
    private static final java.util.Map<Long, TableLoop> BROKEN = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Resumes the account's broken round in its new session (OpenBrokenGameRequest): the reply carries the cards dealt
     * when it broke (the rest of the first two are dealt now); the player's hands stand, the dealer draws to 17 and
     * the round is settled. False when no such round is kept.
     */
    static boolean resumeBroken(StandInServer server, Live2Server live2, Live2Server.Session session, long round, String id) {
        TableLoop left = BROKEN.remove(round);
        if (left == null) return false;
        TableLoop l = new TableLoop(server, live2, session, left.table, null);
        synchronized (left.lock) {
            l.roundId = round;
            l.bets = left.bets;
            l.insured.addAll(left.insured);
            l.roundHands = left.roundHands != null ? left.roundHands : hands(left.bets);
            l.roundDealer = left.roundDealer != null ? left.roundDealer : new ArrayList<>();
        }
        l.running = true;
        l.thread = new Thread(() -> {
            try {
                l.resume(id);
            } catch (InterruptedException e) {
                // the player left again
            }
        }, "standin-broken-game");
        l.thread.setDaemon(true);
        l.thread.start();
        return true;
    }

    private void resume(String id) throws InterruptedException {
        TreeSet<Integer> mine = new TreeSet<>();
        for (Bet b : bets) {
            if (b.type == 0) mine.add(b.position);
        }
        List<com.bralevo.live.proto.game.BlackjackPositionInfo> positions = new ArrayList<>();
        while (roundDealer.isEmpty()) roundDealer.add(random.nextInt(52));
        positions.add(new com.bralevo.live.proto.game.BlackjackPositionInfo.Builder().position(0)
                .mainHand(brokenHand(roundDealer, new ArrayList<BlackjackActionType>())).build());
        for (int s : mine) {
            List<Hand> seatHands = roundHands.get(s);
            List<com.bralevo.live.proto.game.BlackjackHand> played = new ArrayList<>();
            for (Hand h : seatHands) {
                while (h.cards.size() < 2) h.cards.add(random.nextInt(52));
                List<BlackjackActionType> done = new ArrayList<>();
                if (seatHands.size() > 1 && h == seatHands.get(0)) done.add(BlackjackActionType.BJ_ACTION_SPLIT);
                if (h.stake > h.bet.amount) done.add(BlackjackActionType.BJ_ACTION_DOUBLE);
                if (insured.contains(s) && h == seatHands.get(0)) done.add(BlackjackActionType.BJ_ACTION_INSURANCE);
                done.add(BlackjackActionType.BJ_ACTION_STAND);
                played.add(brokenHand(h.cards, done));
            }
            positions.add(new com.bralevo.live.proto.game.BlackjackPositionInfo.Builder().position(s).mainHand(played.get(0))
                    .splitHand(played.size() > 1 ? played.get(1) : null).build());
        }
        // the player's side bets were settled on the first cards: the reply reports them resolved and pays their wins
        List<ResolvedBet> resolvedSideBets = new ArrayList<>();
        List<Bet> open = new ArrayList<>();
        long sideWin = 0;
        for (Bet b : bets) {
            if (b.type != 1 && b.type != 3) {
                open.add(b);
                continue;
            }
            long m = sideMultiplier(b, roundHands, roundDealer);
            resolvedSideBets.add(resolved(b, 0, b.amount, b.amount * m));
            sideWin += b.amount * m;
        }
        session.credit(sideWin);
        session.send(new com.bralevo.live.proto.game.OpenBrokenGameResponse.Builder()
                .errorType(com.bralevo.live.proto.game.OpenBrokenGameResponse.ErrorType.SUCCESS)
                .gamePayloadType(GamePayloadType.GAME_PAYLOAD_BLACKJACK).roundId(roundId).bets(bets)
                .blackjackPayload(new com.bralevo.live.proto.game.OpenBrokenGameResponse.BlackjackPayload.Builder()
                        .positionInfo(positions).resolvedLiveBets(resolvedSideBets).build()).build(), id);
        do {
            sleep(1000L);
            dealBj(roundDealer, 0, 0);
        } while (bjValue(roundDealer) < 17);
        sleep(server.data.dealMillis);
        List<ResolvedBet> winnings = new ArrayList<>();
        settle(mine, roundHands, roundDealer, open, winnings);
        finishRound(winnings, roundOver(winnings).build());
    }

    private static com.bralevo.live.proto.game.BlackjackHand brokenHand(List<Integer> cards, List<BlackjackActionType> actions) {
        List<Card> l = new ArrayList<>();
        for (int c : cards) l.add(card(c));
        return new com.bralevo.live.proto.game.BlackjackHand.Builder().cards(l).actions(actions).build();
    }

    /** Another player's hand: hits below 17, then stands, each turn announced as the table sees it. */
    private void playOther(int seat, Hand h) throws InterruptedException {
        if (h.cards.size() == 2 && bjValue(h.cards) == 21) return;
        while (bjValue(h.cards) < 21) {
            BlackjackActionType type = bjValue(h.cards) < 17 ? BlackjackActionType.BJ_ACTION_HIT : BlackjackActionType.BJ_ACTION_STAND;
            session.send(new WaitForPlayerAction.Builder().roundCode(roundId).tablePosition(tablePosition(seat, 0))
                    .actionStartTime(StandInServer.serverTime()).actionDuration((long) server.data.actionSeconds)
                    .blackjackActions(Arrays.asList(BlackjackActionType.BJ_ACTION_STAND, BlackjackActionType.BJ_ACTION_HIT)).build(), "");
            sleep(server.data.dealMillis);
            session.send(new PlayerActionNotification.Builder().type(GamePayloadType.GAME_PAYLOAD_BLACKJACK).roundCode(roundId)
                    .tablePosition(tablePosition(seat, 0))
                    .blackjackPayload(new PlayerActionNotification.BlackjackPayload.Builder().type(type).build()).build(), "");
            if (type == BlackjackActionType.BJ_ACTION_STAND) return;
            dealBj(h.cards, seat, 0);
        }
    }

    /**
     * Plays one hand. Cards and actions use the client's numbering (1 = main hand of a split seat,
     * 0 = its split hand or an unsplit seat), and the reply echoes the request's table position.
     */
    private void playHand(int seat, int index, List<Hand> seatHands) throws InterruptedException {
        Hand h = seatHands.get(index);
        if (seatHands.size() == 1 && h.cards.size() == 2 && bjValue(h.cards) == 21) return;
        while (bjValue(h.cards) < 21) {
            List<BlackjackActionType> allowed = new ArrayList<>(Arrays.asList(BlackjackActionType.BJ_ACTION_STAND, BlackjackActionType.BJ_ACTION_HIT));
            long balance = session.participationCode != null ? session.tableMoney : session.account.getBalance();
            if (h.cards.size() == 2 && balance >= h.stake) {
                allowed.add(BlackjackActionType.BJ_ACTION_DOUBLE);
                if (seatHands.size() == 1 && bjValue(h.cards.subList(0, 1)) == bjValue(h.cards.subList(1, 2))) {
                    allowed.add(BlackjackActionType.BJ_ACTION_SPLIT);
                }
            }
            int actionHand = seatHands.size() > 1 && index == 0 ? 1 : 0;
            actions.clear();
            synchronized (lock) {
                awaiting = new int[]{seat, index};
            }
            session.send(new WaitForPlayerAction.Builder().roundCode(roundId).tablePosition(tablePosition(seat, actionHand))
                    .actionStartTime(StandInServer.serverTime()).actionDuration((long) server.data.actionSeconds)
                    .blackjackActions(allowed).build(), "");
            Object[] got = actions.poll(server.data.actionSeconds * 1000L + 500, TimeUnit.MILLISECONDS);
            synchronized (lock) {
                awaiting = null;
            }
            BlackjackActionType type;
            if (got == null) {
                type = BlackjackActionType.BJ_ACTION_STAND;
                session.send(new PlayerActionNotification.Builder().type(GamePayloadType.GAME_PAYLOAD_BLACKJACK).roundCode(roundId)
                        .tablePosition(tablePosition(seat, actionHand))
                        .blackjackPayload(new PlayerActionNotification.BlackjackPayload.Builder().type(type).build()).build(), "");
            } else {
                PlayerActionRequest r = (PlayerActionRequest) got[0];
                type = r.blackjackPayload == null ? null : r.blackjackPayload.type;
                boolean ok = type != null && allowed.contains(type)
                        && (type != BlackjackActionType.BJ_ACTION_DOUBLE && type != BlackjackActionType.BJ_ACTION_SPLIT
                        || session.debit(h.stake));
                PlayerActionResponse.Builder reply = new PlayerActionResponse.Builder().type(GamePayloadType.GAME_PAYLOAD_BLACKJACK)
                        .roundCode(roundId).tablePosition(r.tablePosition != null ? r.tablePosition : tablePosition(seat, actionHand))
                        .blackjackPayload(new PlayerActionResponse.BlackjackPayload.Builder().type(type).build());
                if (!ok) {
                    session.send(reply.errorType(PlayerActionResponse.ErrorType.INVALID_ACTION).build(), (String) got[1]);
                    continue;
                }
                session.send(reply.errorType(PlayerActionResponse.ErrorType.SUCCESS).build(), (String) got[1]);
                if (type == BlackjackActionType.BJ_ACTION_DOUBLE || type == BlackjackActionType.BJ_ACTION_SPLIT) {
                    synchronized (lock) {
                        staked += h.stake;
                    }
                }
            }
            switch (type) {
                case BJ_ACTION_HIT:
                    dealBj(h.cards, seat, actionHand);
                    break;
                case BJ_ACTION_DOUBLE:
                    session.sendBalance();
                    h.stake *= 2;
                    dealBj(h.cards, seat, actionHand);
                    return;
                case BJ_ACTION_SPLIT: {
                    session.sendBalance();
                    Hand second = new Hand(h.bet, h.stake);
                    second.cards.add(h.cards.remove(1));
                    seatHands.add(second);
                    dealBj(h.cards, seat, 1);
                    dealBj(second.cards, seat, 0);
                    break;
                }
                default:
                    return;
            }
        }
    }

    // ---------------------------------------------------------------- requests from the client

    /** Bets, blackjack actions, insurance, seat and jackpot requests of this table (reader thread). */
    void onRequest(Message m, String id) {
        if (m instanceof PlaceBetsRequest) {
            placeBets((PlaceBetsRequest) m, id);
        } else if (m instanceof JackpotGameFinishRequest) {
            // the client has shown the jackpot game: the offered win is paid
            long win = jackpotOffered;
            jackpotOffered = 0;
            session.credit(win);
            session.send(new JackpotGameFinishResponse.Builder().errorType(JackpotGameFinishResponse.ErrorType.SUCCESS).build(), id);
            session.sendBalance();
        } else if (m instanceof JackpotStatusChangeRequest) {
            session.send(new JackpotStatusChangeResponse.Builder().errorType(JackpotStatusChangeResponse.ErrorType.SUCCESS).build(), id);
        } else if (m instanceof PlayerActionRequest) {
            synchronized (lock) {
                if (awaiting != null) {
                    actions.offer(new Object[]{m, id});
                    return;
                }
            }
            session.send(new PlayerActionResponse.Builder().errorType(PlayerActionResponse.ErrorType.INVALID_ACTION)
                    .roundCode(roundId).build(), id);
        } else if (m instanceof InsuranceRequest) {
            insurance((InsuranceRequest) m, id);
        } else if (m instanceof TakePositionRequest) {
            int p = ((TakePositionRequest) m).position;
            TakePositionResponse.ErrorType e;
            synchronized (lock) {
                e = p < 1 || p > 7 || seats.contains(p) || otherSeat(p) ? TakePositionResponse.ErrorType.POSITION_OCCUPIED
                        : seats.size() >= 3 ? TakePositionResponse.ErrorType.MAX_POSITIONS_PER_PLAYER_EXCEEDED
                        : TakePositionResponse.ErrorType.SUCCESS;
                if (e == TakePositionResponse.ErrorType.SUCCESS) seats.add(p);
            }
            session.send(new TakePositionResponse.Builder().errorType(e).position(p).build(), id);
        } else if (m instanceof LeavePositionRequest) {
            int p = ((LeavePositionRequest) m).position;
            LeavePositionResponse.ErrorType e;
            synchronized (lock) {
                e = !seats.contains(p) ? LeavePositionResponse.ErrorType.POSITION_NOT_OCCUPIED
                        : hasBetsOn(p) ? LeavePositionResponse.ErrorType.POSITION_HAS_BETS
                        : LeavePositionResponse.ErrorType.SUCCESS;
                if (e == LeavePositionResponse.ErrorType.SUCCESS) seats.remove(p);
            }
            session.send(new LeavePositionResponse.Builder().errorType(e).position(p).build(), id);
        } else if (m instanceof ChangePositionRequest) {
            ChangePositionRequest r = (ChangePositionRequest) m;
            ChangePositionResponse.ErrorType e;
            synchronized (lock) {
                e = r.oldPosition == null || !seats.contains(r.oldPosition) ? ChangePositionResponse.ErrorType.OLD_POSITION_NOT_OCCUPIED
                        : r.newPosition == null || r.newPosition < 1 || r.newPosition > 7 || seats.contains(r.newPosition) || otherSeat(r.newPosition)
                        ? ChangePositionResponse.ErrorType.NEW_POSITION_OCCUPIED
                        : hasBetsOn(r.oldPosition) ? ChangePositionResponse.ErrorType.POSITION_HAS_BETS
                        : ChangePositionResponse.ErrorType.SUCCESS;
                if (e == ChangePositionResponse.ErrorType.SUCCESS) {
                    seats.remove(r.oldPosition);
                    seats.add(r.newPosition);
                }
            }
            session.send(new ChangePositionResponse.Builder().errorType(e).newPosition(r.newPosition).build(), id);
        }
    }

    private boolean otherSeat(int position) {
        for (StandInServer.Table.Other o : table.others) {
            if (o.seat == position) return true;
        }
        return false;
    }

    private boolean hasBetsOn(int position) {
        for (Bet b : bets) {
            if (b.position != null && b.position == position) return true;
        }
        return false;
    }

    /** Checks one bet of the request; null when it is allowed. */
    private PlaceBetsResponse.ErrorType check(Bet b, List<Bet> all) {
        if (b.amount == null || b.amount <= 0 || b.position == null) return PlaceBetsResponse.ErrorType.ILLEGAL_BET_POSITION;
        switch (kind) {
            case ROULETTE:
                if (rouletteCover(b.position + 1).isEmpty()) return PlaceBetsResponse.ErrorType.ILLEGAL_BET_POSITION;
                break;
            case BACCARAT:
                if (b.type < 0 || b.type > 8) return PlaceBetsResponse.ErrorType.ILLEGAL_BET_TYPE;
                break;
            case HILO:
                if (hiloOdds(b.position, hiloCard() % 13) == 0) return PlaceBetsResponse.ErrorType.ILLEGAL_BET_POSITION;
                if (b.amount < session.limit[0]) return PlaceBetsResponse.ErrorType.BET_BELOW_LIMIT;
                return null;
            case BLACKJACK: {
                if (b.type < 0 || b.type > 3) return PlaceBetsResponse.ErrorType.ILLEGAL_BET_TYPE;
                // the dealer-pair bet stands on the dealer's position 0
                if (b.type == 2 ? b.position != 0 : !seats.contains(b.position)) return PlaceBetsResponse.ErrorType.ILLEGAL_BET_POSITION;
                if (b.type != 0) {
                    boolean main = false;
                    for (Bet o : all) main |= o.type == 0 && (b.type == 2 || o.position.equals(b.position));
                    if (!main) return PlaceBetsResponse.ErrorType.SIDE_BET_WITHOUT_MAIN_BET;
                }
                break;
            }
        }
        if (b.amount < session.limit[0]) return PlaceBetsResponse.ErrorType.BET_BELOW_LIMIT;
        if (b.amount > session.limit[1]) return PlaceBetsResponse.ErrorType.BET_OVER_LIMIT;
        return null;
    }

    /** Each request carries all the bets of the round; it replaces the earlier ones. Exactly one reply. */
    private void placeBets(PlaceBetsRequest r, String id) {
        PlaceBetsResponse.ErrorType error = null;
        synchronized (lock) {
            if (!bettingOpen || r.roundCode == null || r.roundCode != roundId) {
                error = PlaceBetsResponse.ErrorType.BETTING_ROUND_OVER;
            } else {
                long total = 0;
                for (Bet b : r.bets) {
                    error = check(b, r.bets);
                    if (error != null) break;
                    total += b.amount;
                }
                if (error == null && kind == Kind.ROULETTE && total > session.limit[1]) {
                    error = PlaceBetsResponse.ErrorType.BET_OVER_LIMIT;
                }
                long jackpotBet = r.jackpotBetAmount == null ? 0 : r.jackpotBetAmount;
                if (error == null && jackpotBet > 0) {
                    if (table.jackpot == null) {
                        error = PlaceBetsResponse.ErrorType.JACKPOT_DISABLED;
                    } else if (jackpotBet < JACKPOT_MIN || jackpotBet > JACKPOT_MAX) {
                        error = PlaceBetsResponse.ErrorType.JACKPOT_BET_INCORRECT_AMOUNT;
                    } else {
                        total += jackpotBet;
                    }
                }
                if (error == null) {
                    session.credit(staked);
                    if (session.debit(total)) {
                        staked = total;
                        bets = new ArrayList<>(r.bets);
                        roundJackpot = jackpotBet;
                    } else {
                        session.debit(staked);
                        error = PlaceBetsResponse.ErrorType.LOW_BALANCE;
                    }
                }
            }
            PlaceBetsResponse.Builder reply = new PlaceBetsResponse.Builder().roundCode(r.roundCode)
                    .errorType(error == null ? PlaceBetsResponse.ErrorType.SUCCESS : error);
            if (error == null) {
                reply.betReceivedTime(StandInServer.serverTime()).playerGameRoundCode(String.valueOf(roundId));
            } else {
                reply.betRejectedTime(StandInServer.serverTime()).errorText(error.name());
            }
            session.send(reply.build(), id);
        }
        if (error == null) session.sendBalance();
    }

    private void insurance(InsuranceRequest r, String id) {
        InsuranceResponse.ErrorType e = InsuranceResponse.ErrorType.SUCCESS;
        synchronized (lock) {
            long cost = 0;
            if (!insuranceOpen) {
                e = InsuranceResponse.ErrorType.TOO_LATE;
            } else {
                for (Integer p : r.positions) {
                    Bet ante = null;
                    for (Bet b : bets) if (b.type == 0 && b.position.equals(p)) ante = b;
                    if (ante == null || insured.contains(p)) {
                        e = InsuranceResponse.ErrorType.ILLEGAL_BET_POSITION;
                        break;
                    }
                    cost += ante.amount / 2;
                }
                if (e == InsuranceResponse.ErrorType.SUCCESS) {
                    if (session.debit(cost)) {
                        insured.addAll(r.positions);
                        staked += cost;
                        insuranceOpen = false;
                        lock.notifyAll();
                    } else {
                        e = InsuranceResponse.ErrorType.LOW_BALANCE;
                    }
                }
            }
        }
        session.send(new InsuranceResponse.Builder().errorType(e).build(), id);
        if (e == InsuranceResponse.ErrorType.SUCCESS) session.sendBalance();
    }

    // ---------------------------------------------------------------- jackpot

    /** Jackpot stake limits of a jackpot table, in cents. */
    static final long JACKPOT_MIN = 1;
    static final long JACKPOT_MAX = 100;
    /** The win of the jackpot game offered and not yet finished. */
    private volatile long jackpotOffered;
    /** The jackpot stake of this round's accepted bets (guarded by lock). */
    private long roundJackpot;
    /** The amount a won pot starts again from, by level (cents). */
    private static final long[] JACKPOT_SEED = {10000, 100000, 1000000, 10000000};

    static String jackpotInstance(StandInServer.Table t) {
        return "aog-" + t.id;
    }

    private static JackpotLevel level(JackpotLevel.AgeOfGodsLevel l) {
        return new JackpotLevel.Builder().aogLevel(l).build();
    }

    JackpotConfig jackpotConfig(StandInServer.Table t) {
        List<JackpotConfig.JackpotLevelConfig> levels = new ArrayList<>();
        for (JackpotLevel.AgeOfGodsLevel l : JackpotLevel.AgeOfGodsLevel.values()) {
            levels.add(new JackpotConfig.JackpotLevelConfig.Builder().level(level(l))
                    .imageUrl(server.baseUrl() + "/jackpot/" + l.name().toLowerCase() + ".png").timeToShow(5000L).build());
        }
        return new JackpotConfig.Builder().jackpotType(JackpotType.AGE_OF_GODS).imageUrl(server.baseUrl() + "/jackpot/logo.png")
                .levels(levels).jackpotInstance(jackpotInstance(t)).build();
    }

    /** The table's pots of the four levels, lowest first. */
    static List<JackpotLevelState> jackpotLevels(StandInServer.Table t) {
        List<JackpotLevelState> states = new ArrayList<>();
        synchronized (t) {
            for (JackpotLevel.AgeOfGodsLevel l : JackpotLevel.AgeOfGodsLevel.values()) {
                states.add(new JackpotLevelState.Builder().level(level(l)).amount(t.jackpotPots[l.ordinal()]).build());
            }
        }
        return states;
    }

    /**
     * The jackpot part of a round: each jackpot stake, this player's and one of the minimum for each other player of
     * the table, grows the pots and wins one of them by the table's chance. This player's win is offered as the
     * jackpot game, another player's is announced.
     */
    private void jackpotRound() {
        long stake;
        synchronized (lock) {
            stake = roundJackpot;
        }
        long[] won = stake > 0 ? jackpotDraw(stake) : null;
        if (won != null) offerJackpot(JackpotLevel.AgeOfGodsLevel.values()[(int) won[0]], won[1]);
        for (int i = 0; i < table.others.size(); i++) {
            won = jackpotDraw(JACKPOT_MIN);
            if (won != null) announceJackpotWinner(JackpotLevel.AgeOfGodsLevel.values()[(int) won[0]], won[1]);
        }
        // the pots have changed: the players at the table are told their new amounts
        if (stake > 0 || !table.others.isEmpty()) {
            live2.broadcastTable(table, new JackpotLevelUpdateNotification.Builder().jackpotType(JackpotType.AGE_OF_GODS)
                    .jackpotInstance(jackpotInstance(table)).levelStates(jackpotLevels(table)).build());
        }
    }

    /** Adds a stake to the pots and draws whether it wins: {level, amount} of the pot won, or null. */
    private long[] jackpotDraw(long stake) {
        synchronized (table) {
            long[] pots = table.jackpotPots;
            for (int i = 0; i < pots.length; i++) pots[i] += stake / pots.length + (i == 0 ? stake % pots.length : 0);
            if (random.nextDouble() >= table.jackpotChance) return null;
            int level = random.nextInt(pots.length);
            long amount = pots[level];
            pots[level] = JACKPOT_SEED[level];
            return new long[]{level, amount};
        }
    }

    /** Offers this client the jackpot game, won at the given level. */
    private void offerJackpot(JackpotLevel.AgeOfGodsLevel win, long amount) {
        List<JackpotLevel> elements = new ArrayList<>();
        for (JackpotLevel.AgeOfGodsLevel l : JackpotLevel.AgeOfGodsLevel.values()) elements.add(level(l));
        jackpotOffered = amount;
        session.send(new JackpotGameOffer.Builder()
                .jackpotInfo(new JackpotInfo.Builder().jackpotConfig(jackpotConfig(table)).levelStates(jackpotLevels(table)).build())
                .winningSequence(Arrays.asList(level(win), level(win), level(win))).elements(elements)
                .winLevel(level(win)).winAmount(amount).timeout(30).build(), "");
    }

    /** Tells this client that another player at the table has won the jackpot at the given level. */
    private void announceJackpotWinner(JackpotLevel.AgeOfGodsLevel win, long amount) {
        session.send(new JackpotWinnerNotification.Builder()
                .jackpotState(new JackpotLevelState.Builder().level(level(win)).amount(amount).build()).build(), "");
    }

    // ---------------------------------------------------------------- timing

    /** Statistics of the round, sent after the round-over message. */
    private Message pendingStats;

    private void sendLater(Message m) {
        pendingStats = m;
    }

    private void sleepUntil(long time) throws InterruptedException {
        long d = time - StandInServer.serverTime();
        if (d > 0) sleep(d);
    }

    private void sleep(long millis) throws InterruptedException {
        if (!running) throw new InterruptedException();
        Thread.sleep(millis);
        if (!running) throw new InterruptedException();
    }
}
