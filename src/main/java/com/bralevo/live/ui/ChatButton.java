/*
 * Shows the chat button and blinks its background when a dealer message arrives while the chat is
 * closed. It registers with the application event queue on attach and unregisters on detach.
 * New-message events feed handleNewMessage. The blinking relies on the background being a
 * TransitionDrawable.
 */
package com.bralevo.live.ui;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.util.AttributeSet;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.ChatHandler;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.ui.views.AutoDisappearButton;

public class ChatButton extends AutoDisappearButton {

    public ChatButton(Context context) {
        super(context);
    }

    public ChatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The Handler is created on the calling thread's looper, so the blink steps run there. The
     * counter i starts at 1 and is incremented before each check. Steps i = 2 to 7 give six 500 ms
     * transitions, starting on even steps and reversing on odd ones, so the background ends
     * reversed. At i = 8 the runnable stops posting itself.
     */
    public void handleNewMessage(ChatHandler.ChatMessage m) {
        if(!GameContext.getInstance().getChatHandler().isChatOpened() && m.isDealer()) {
            toggleVisibility();
            final Handler h = new Handler();
            final TransitionDrawable transition = (TransitionDrawable) getBackground();
            Runnable t = new Runnable() {

                private int i = 1;

                @Override
                public void run() {
                    i++;

                    if (i > 7) {
                        h.removeCallbacks(this);
                    } else {
                        if (i % 2 == 0) {
                            transition.startTransition(500);
                        } else {
                            transition.reverseTransition(500);
                        }
                        h.postDelayed(this, 500);
                    }
                }
            };

            h.post(t);
        }
    }

    /**
     * Only NEW_MESSAGE events are handled. The chat-closed check here is repeated in
     * handleNewMessage, which also requires a dealer message.
     */
    private EventQueue.EventListener eventListener = new EventQueue.EventListener() {
        @Override
        public <T> void onEvent(Event<T> event, T eventData) {
            switch (event.getType()) {
                case NEW_MESSAGE:
                    if(!GameContext.getInstance().getChatHandler().isChatOpened()) {
                        handleNewMessage(Event.EVENT_NEW_MESSAGE.getValue(eventData));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The listener is registered only while the button is attached and removed on detach, so the
     * queue holds no detached button.
     */
    @Override
    protected void onAttachedToWindow() {
        CommonApplication.getInstance().getEventQueue().addListener(eventListener);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        CommonApplication.getInstance().getEventQueue().removeListener(eventListener);
        super.onDetachedFromWindow();
    }
}
