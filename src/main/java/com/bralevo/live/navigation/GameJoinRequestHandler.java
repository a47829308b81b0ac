/*
 * Base for game join requests, holding table data and a join state that starts as PENDING.
 * joinGame moves the state to JOINING; subclasses call super and then start the actual join. The
 * callbacks set the state to JOINED or FAILED, after which isCompleted returns true.
 */
package com.bralevo.live.navigation;

import android.support.annotation.CallSuper;

import com.bralevo.live.api.impl.LiveAPI;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * @param <T> table info. Different for each game type
 */
public abstract class GameJoinRequestHandler<T> {

	enum JoinState {
		PENDING,
		JOINING,
		JOINED,
		FAILED
	}

	private Map<JoinState, Set<JoinState>> supportedTransitions = new HashMap<JoinState, Set<JoinState>>()  {
		{
			put(JoinState.PENDING, new HashSet<>(Arrays.asList(JoinState.JOINING, JoinState.FAILED)));
			put(JoinState.JOINING, new HashSet<>(Arrays.asList(JoinState.JOINED, JoinState.FAILED)));
			put(JoinState.JOINED, Collections.<JoinState>emptySet());
			put(JoinState.FAILED, Collections.<JoinState>emptySet());
		}
	};

	/**
	 * Declared volatile so a state written on one thread is seen by readers on other threads.
	 */
	protected volatile JoinState joinState = JoinState.PENDING;
	protected T tableData = null;

	public GameJoinRequestHandler(T data) {
		tableData = data;
	}

	@CallSuper
	public void joinGame(LiveAPI liveApi) {
		joinState = JoinState.JOINING;
	}

	public void onGameJoined() {
		makeTransition(JoinState.JOINED);
	}

	/**
	 * A round in progress fails the join unless retryOnRoundFinish is overridden to return true,
	 * in which case the state is left unchanged.
	 */
	public void onGameRoundInProgress() {
		if (!retryOnRoundFinish()) {
			makeTransition(JoinState.FAILED);
		}
	}

	public void onGameJoinFailed() {
		makeTransition(JoinState.FAILED);
	}

	public boolean isCompleted() {
		return joinState == JoinState.FAILED || joinState == JoinState.JOINED;
	}

	private void makeTransition(JoinState newState) {
		joinState = newState;
	}


	public boolean retryOnRoundFinish() {
		return false;
	}

}
