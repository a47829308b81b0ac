/*
 * Callback for clicks on a saved bet slot and on its delete control.
 */
package com.bralevo.live.roulette;

public interface MyBetsItemListener {
    void onItemClick(int position);

    void onDeleteItemClick(int position);
}
