/*
 * Handles chat traffic for the table. Acknowledgements of sent messages trigger no action. Each
 * incoming message is logged and shown through the game API, flagged as the dealer's when its
 * source is DEALER and as the user's own when its nickname matches.
 */
package com.bralevo.live.newlive2.responsehandlers;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.proto.chat.ChatClientToServerResponse;
import com.bralevo.live.proto.chat.ChatServerToClient;
import com.bralevo.live.utils.Utils;

public class ChatResponseHandler extends AbstractResponseHandler {
    public ChatResponseHandler(APIFactory apiFactory) {
        super(apiFactory);
    }

    public void onChatMesssageSent(ChatClientToServerResponse response) {
    }

    public void onChatMessage(ChatServerToClient response) {
        Utils.logD("live2 chat", response.toString());

        boolean isDealer = response.sourceType.equals(ChatServerToClient.ChatSource.DEALER);
        boolean isMe = response.nickname.contentEquals(CommonApplication.getInstance().getUserData().getNickname(true));
        apiFactory.getGameAPI().showChatMessage(response.text, response.nickname, isMe, null, isDealer);
    }
}
