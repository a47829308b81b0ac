package com.bralevo.live.webgame.entities.n2j;

/**
 * Android -> Js
 */
public class N2JVideoStopped {
}
