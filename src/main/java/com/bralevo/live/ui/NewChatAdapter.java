/*
 * Turns chat messages into list rows using the given layout resource, reusing recycled rows. In
 * resizable mode a single text view shows the nick coloured by sender (the user, the dealer, or
 * another player), then ": " and the text. Otherwise separate nick and message views are filled.
 * The layout must contain the view ids needed by the chosen mode.
 */
package com.bralevo.live.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.logic.ChatHandler.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public class NewChatAdapter extends ArrayAdapter<ChatMessage> {

	private int resource;
	/**
	 * Picks the single-view path; it stays false unless the four-argument constructor sets it.
	 */
	private boolean isResizebleChat;

	public NewChatAdapter(Context context, int textViewResourceId){
		this(context, textViewResourceId, new ArrayList<ChatMessage>());
	}

	public NewChatAdapter(Context context, int textViewResourceId, List<ChatMessage> objects) {
		super(context, textViewResourceId, objects);
		resource = textViewResourceId;
	}
	
	public NewChatAdapter(Context context, int textViewResourceId, List<ChatMessage> objects, boolean isResizebleChat) {
		super(context, textViewResourceId, objects);
		resource = textViewResourceId;
		this.isResizebleChat = isResizebleChat;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater vi;
			vi = LayoutInflater.from(getContext());
			// Inflated without a parent, so the root layout params in the resource are not
			// applied.
			convertView = vi.inflate(resource, null);
		}
		
		ChatMessage m = getItem(position);
		
		if (isResizebleChat) {
			TextView message = convertView.findViewById(R.id.chat_message);
			Spannable nickSpannable = new SpannableString(m.getNick());
			ForegroundColorSpan foregroundColorSpan = null;
			// isMe is checked before isDealer, so it wins when both are true.
			if(m.isMe()) {
				foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.chat_user_nick_color));
			} else if(m.isDealer()) {
				foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.chat_dealer_nick_color));
			} else {
				foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.chat_other_players_nick_color));
			}
			// The span covers only the nick and is exclusive at both ends, so the text appended
			// after it keeps the view's default colour.
			nickSpannable.setSpan(foregroundColorSpan, 0, nickSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			message.setText(nickSpannable);
			message.append(": " + m.getText());
		} else {
			TextView nick = convertView.findViewById(R.id.nick);
			TextView message = convertView.findViewById(R.id.message);
			
			nick.setText(m.getNick() + ":");
			message.setText(m.getText());
		}

		return convertView;
	}
}
