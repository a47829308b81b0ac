package com.bralevo.live.webgame.entities.j2n;

/**
 * Js -> Android
 */
public class J2NGeneralOpenCashier {
}
