/*
 * Identifies who sits at a seat: ME stands for the local user, whose nickname is read from the
 * application on each call, RESERVED carries an empty nickname, and any other player keeps the
 * nickname given at construction.
 */
package com.bralevo.live.bj.model;

import com.bralevo.live.CommonApplication;

public class Player {

    public static final Player ME = new Player();
    public static final Player RESERVED = new Player("");

    private final String nickname;

    public final boolean itsMe;

    public Player(String nickname) {
        this.nickname = nickname;
        itsMe = false;
    }

    private Player() {
        this.nickname = null;
        itsMe = true;
    }


    public String getNickname() {
        return itsMe ? CommonApplication.getInstance().getNickname() : nickname;
    }
}
