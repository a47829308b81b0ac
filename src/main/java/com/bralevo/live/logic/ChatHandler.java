/*
 * Keeps chat messages from every table in memory and feeds those for the current table to a list
 * adapter. The adapter is held only by a weak reference, so it can be released with its view.
 * Incoming dealer messages raise a bindable unread count, which resets when the chat opens or is
 * cleared. The unsent draft text survives across EditText instances through a shared TextWatcher.
 * Until createChatAdapter attaches an adapter, new messages are only stored.
 */
package com.bralevo.live.logic;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.bralevo.live.BR;
import com.bralevo.live.ui.ChatAdapter;
import com.bralevo.live.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChatHandler extends BaseObservable {

    /**
     * Every message is stored, but only messages for the current table reach the live adapter. The
     * unread count grows with each dealer message even while the chat is open, and only opening or
     * clearing the chat resets it.
     */
    public void addMessage(ChatMessage message) {
        messages.add(message);
        if (chatRef != null && message.gameTableId == GameContext.getInstance().getCurrentTableId()) {
            ArrayAdapter<ChatMessage> adapter = chatRef.get();
            if (adapter != null) {
                adapter.add(message);
            }
        }
        if (message.isDealer) {
            unreadMessageCount++;
            notifyPropertyChanged(BR.unreadMessageCount);
        }
    }

    @Bindable
    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public static class ChatMessage {
        private final String text;
        private final String nick;
        private final boolean isMe;
        private final String userpicUrl;
        private final long gameTableId;
        private final boolean isDealer;

        public String getText() {
            return text;
        }

        public String getNick() {
            return nick;
        }

        public boolean isMe() {
            return isMe;
        }

        public String getUserpicUrl() {
            return userpicUrl;
        }

        public boolean isDealer() {
            return isDealer;
        }

        public ChatMessage(String text, String nick, boolean isMe, String userpicUrl, long gameTableId, boolean isDealer) {
            this.text = text;
            this.nick = nick;
            this.isMe = isMe;
            this.userpicUrl = userpicUrl;
            this.gameTableId = gameTableId;
            this.isDealer = isDealer;
        }

    }

    /**
     * Only the most recently created adapter is referenced, and the reference does not keep it
     * alive.
     */
    private WeakReference<ArrayAdapter<ChatMessage>> chatRef;
    /**
     * Holds messages for all tables; filtering by table happens when an adapter is created.
     */
    private ArrayList<ChatMessage> messages = new ArrayList<>();
    boolean chatOpened = false;
    private String draft = "";
    private int unreadMessageCount = 0;


    public interface ChatAdapterFactory {
        ArrayAdapter<ChatMessage> newAdapter(Context context, List<ChatMessage> data);
    }

    public ArrayAdapter<ChatMessage> createChatAdapter(Context context) {
        return createChatAdapter(context, null);
    }

    /**
     * The adapter starts with the current table's messages at creation time. It then replaces any
     * earlier adapter as the target for new messages, so older adapters stop receiving them.
     * Without a factory, a ChatAdapter is built.
     */
    public ArrayAdapter<ChatMessage> createChatAdapter(Context context, ChatAdapterFactory factory) {
        final long gameTableId = GameContext.getInstance().getCurrentTableId();
        ArrayList<ChatMessage> chatMessages = (ArrayList<ChatMessage>) Utils.<ChatMessage>filter(messages, new Utils.Filter<ChatMessage>() {
            @Override
            public boolean apply(ChatMessage item) {
                return item.gameTableId == gameTableId;
            }

        });

        ArrayAdapter<ChatMessage> adapter;
        if (factory == null) {
            adapter = new ChatAdapter(context, chatMessages);
        } else {
            adapter = factory.newAdapter(context, chatMessages);
        }
        chatRef = new WeakReference<>(adapter);

        return adapter;
    }

    /**
     * Clears the stored history and the live adapter if it still exists, and resets the unread
     * count.
     */
    public void clearMessages() {
        messages.clear();
        if (chatRef != null) {
            ArrayAdapter<ChatMessage> adapter = chatRef.get();
            if (adapter != null) {
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
        }
        unreadMessageCount = 0;
        notifyPropertyChanged(BR.unreadMessageCount);

    }

    public void onChatClosed() {
        chatOpened = false;
    }

    public boolean isChatOpened() {
        return chatOpened;
    }

    public void onChatOpened() {
        chatOpened = true;
        unreadMessageCount = 0;
        notifyPropertyChanged(BR.unreadMessageCount);
    }

    /**
     * The watcher is removed before the draft is restored so that the same EditText never holds it
     * twice. The cursor is then placed at the end of the restored text.
     */
    public void setTextSource(EditText chatText) {
        chatText.removeTextChangedListener(watcher);
        chatText.setText(draft);
        chatText.setSelection(draft.length());
        chatText.addTextChangedListener(watcher);
    }

    /**
     * Clears only the stored draft; an EditText already showing text keeps it until it is bound
     * again.
     */
    public void reset() {
        draft = "";
    }

    /**
     * Copies the field's text into draft after each edit, so the next setTextSource call restores
     * it.
     */
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            draft = s.toString();
        }
    };
}
