/*
 * Contract for handlers of seat-reservation and join replies. Each callback receives the server
 * response together with the request that produced it.
 */
package com.bralevo.live.newlive2.responsehandlers;

import com.bralevo.live.proto.game.JoinRequest;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;

public interface IGameResponseHandler
{

	void onSeatReserved( ReserveSeatResponse reserveSeatResponse, ReserveSeatRequest reserveSeatRequest );

	void onJoinResponse( JoinResponse joinResponse, JoinRequest joinRequest );
}
