/*
 * Each button type carries four Android resource ids: icon drawable, title string, hint background
 * drawable and animated background drawable; -1 means none, and NONE has no resources at all. The
 * constructor takes the title before the hint background, which differs from the order of the
 * fields.
 */
package com.bralevo.live.ui.action;

import com.bralevo.live.R;

/**
 * List enums for types of buttons.  Determine behavior of buttons
 */
public enum TypeActionButton {
	/**
	 * Some constants share resources: CLEAR uses the fold icon, FOLD uses the stand hint, and
	 * DOUBLE and DOUBLE_GAME share a title.
	 */
	CLEAR(R.drawable.action_button_bj_fold, R.string.title_action_button_clear, -1, -1),
	CONFIRM(R.drawable.action_button_bj_confirm, R.string.title_action_button_confirm, -1, R.drawable.confirm_anim_shape),
	DOUBLE(R.drawable.action_button_bj_double, R.string.title_action_button_double, -1, -1),
	REBET(R.drawable.action_button_bj_rebet, R.string.title_action_button_rebet, -1, -1),
	UNDO(R.drawable.action_button_bj_undo, R.string.title_action_button_undo, -1, -1),
	SPIN_DEAL(R.drawable.action_button_bj_deal, R.string.title_action_button_play, -1, -1),
	HIT(R.drawable.action_button_bj_hit, R.string.bjk_hit_button, R.drawable.action_hit_hint, -1),
	INSURANCE(R.drawable.action_button_bj_insurance, R.string.bjk_insurance, -1, R.drawable.confirm_anim_shape),
	SKIP(R.drawable.action_button_bj_insurance_skip, R.string.action_skip, -1, -1),
	SPLIT(R.drawable.action_button_bj_split, R.string.bjk_split_button, R.drawable.action_split_hint, -1),
	STAND(R.drawable.action_button_bj_stand, R.string.bjk_stand_button, R.drawable.action_stand_hint, -1),
	FOLD(R.drawable.action_button_bj_fold, R.string.bjk_fold, R.drawable.action_stand_hint, -1),
	DOUBLE_GAME(R.drawable.action_button_bj_double_bet, R.string.title_action_button_double, R.drawable.action_double_hint, -1),
	NONE(-1, -1, -1, -1);
	

	
	/**
	 * These are public and not final, so a change made through one use of a constant is seen by
	 * every user of it.
	 */
	public int iconId;
	public int hintBackgroundId;
	public int messageId;
	public int animateBackground;
	
	TypeActionButton(int iconId, int messageId, int hintBackgroundId, int animateBackground){
		this.iconId = iconId;
		this.hintBackgroundId = hintBackgroundId;
		this.messageId = messageId;
		this.animateBackground = animateBackground;
	}

}
