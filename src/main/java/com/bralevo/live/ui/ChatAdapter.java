/*
 * Shows chat messages as list rows, using one of two row layouts depending on whether the message
 * is the user's own. getView reuses a recycled row only when its Holder was built for the same
 * side, and otherwise builds a new row through createView. It then fills the name, the message
 * text and the avatar from the message. Each row's Holder is stored as the view tag, so later
 * binds skip the findViewById lookups.
 */
package com.bralevo.live.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.ChatHandler;
import com.bralevo.live.utils.ImageCache;
import com.bralevo.live.utils.Utils;

import java.util.List;

public class ChatAdapter extends ArrayAdapter<ChatHandler.ChatMessage> {

    public ChatAdapter(Context context, List<ChatHandler.ChatMessage> messages) {
        super(context, 0, messages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatHandler.ChatMessage message = getItem(position);
        if(convertView != null) {
            Holder h = (Holder) convertView.getTag();
            // A recycled row is kept only if it was built for the same side, because the two sides
            // use different layouts.
            if(h == null || h.fromMe != message.isMe()) {
                convertView = createView(message.isMe());
            }
        } else {
            convertView = createView(message.isMe());
        }

        Holder holder = (Holder) convertView.getTag();

        String name = message.getNick();
        // An empty nick, or the literal text "null" in any letter case, is shown as "Player".
        if(TextUtils.isEmpty(name) || "null".equalsIgnoreCase(name)) {
            name = "Player";
        }
        holder.name.setText(name);
        holder.message.setText(unescape(message.getText()));

        // Rows without a userpic URL have their image cleared, so a recycled view shows no old avatar.
        if(TextUtils.isEmpty(message.getUserpicUrl())) {
            holder.image.setImageDrawable(null);
        } else {
            // The code reads back the drawable the cache set on the view. When that drawable holds
            // a bitmap, it is swapped for the result of Utils.getRoundedCornerBitmap with 7.
            ImageCache.getInstance().loadImage(holder.image, message.getUserpicUrl());

            BitmapDrawable d = (BitmapDrawable) holder.image.getDrawable();
            Bitmap b = d.getBitmap();
            if(b != null) {
            	holder.image.setImageBitmap(Utils.getRoundedCornerBitmap(b, 7));
            }
        }

        return convertView;
    }

    /**
     * The regex "\\\\n" matches a backslash followed by the letter n, so a text that carries the
     * two characters \ and n becomes a real line break.
     */
    private String unescape(String description) {
        return description.replaceAll("\\\\n", "\n");
    }

    /**
     * The own side inflates cmn_chat_left_icon_message and the other side inflates
     * cmn_chat_right_icon_message. The configured name color is applied only to rows that are not
     * from the user.
     */
    private View createView(boolean fromMe) {
        Holder h = new Holder();
        h.fromMe = fromMe;
        View convertView;
        if(fromMe) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cmn_chat_left_icon_message, null);
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cmn_chat_right_icon_message, null);
        }
        h.image = (ImageView) convertView.findViewById(R.id.userpic);
        h.name = (TextView) convertView.findViewById(R.id.name);
        String chatTextColor = CommonApplication.getInstance().getConfig().features.chatDealerNameTextColor;
        if(!TextUtils.isEmpty(chatTextColor) && !fromMe) {
            h.name.setTextColor(Color.parseColor(chatTextColor));
        }
        h.message = (TextView) convertView.findViewById(R.id.message);

        convertView.setTag(h);
        return convertView;

    }

    private static class Holder {
        public ImageView image;
        public TextView name;
        public TextView message;
        public boolean fromMe;
    }



}
