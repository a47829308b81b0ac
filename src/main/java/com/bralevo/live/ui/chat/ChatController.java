/*
 * Drives a chat panel laid over an activity. It binds the chat handler's message adapter to a
 * list, sends normalised messages through the live API, and keeps one unsent draft in shared
 * preferences between openings. A LayoutKeyboardResizer is enabled from show to dismiss. Its
 * keyboard-opened callback refocuses the input, scrolls to the newest message and reapplies the
 * fullscreen window settings after a 600 ms delay. init must run before show or dismiss, which use
 * the views and preference file it sets up.
 */
package com.bralevo.live.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.ChatHandler;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.NewChatAdapter;
import com.bralevo.live.ui.immersive.ImmersiveController;
import com.bralevo.live.utils.LayoutKeyboardResizer;

import java.util.List;

public class ChatController implements IChatController {
    /**Time to sync sizes keyboard and view*/
    private final static int WAIT_FOR_SHOW_HIDE_KEYBOARD = 600;
    /**
     * Static, so it is shared by every instance, and each constructor resets it to false.
     */
    private static boolean isShownChat = false;
    private static final String FILE_CHAT_PREFERENCE = "chat_preference";
    private static final String KEY_CHAT_PREFERENCE = "chat_unsent_message";
    /**
     * Cached top padding; 0 means not yet measured, so a header whose height plus y is 0 is
     * measured again on each show.
     */
    private int paddingTop;

    private ListView listView;
    private ArrayAdapter<ChatHandler.ChatMessage> adapter;
    private EditText userInput;
    private Activity activity;
    private View dynamicView;
    private View immutableView;
    private View mockBorderView;
    private View headerView;
    private View closeButton;
    private View sendButton;

    private ChatHandler chatHandler;
    private LayoutKeyboardResizer layoutKeyboardResizer;

    private SharedPreferences chatPreference;


    /**
     * The handler is told the chat is closed before any view is bound, matching the reset flag.
     */
    public ChatController(IChatView chatView) {
        isShownChat = false;
        chatHandler = GameContext.getInstance().getChatHandler();
        chatHandler.onChatClosed();

        init(chatView);
    }

    public void init(IChatView chatView){
        init(chatView.getChatActivity(), chatView.getFrontView(), chatView.getBackgroundView(), chatView.getMockView(), chatView.getHeaderView());
    }

    /**
     * verifyData throws before any field is assigned. headerView is the only view allowed to be
     * null.
     */
    public void init(Activity activity, View dynamicView, View immutableView, View mockBorderView, View headerView) {
        //view are be valid
        verifyData(activity, dynamicView, immutableView, mockBorderView);
        this.activity = activity;
        this.dynamicView = dynamicView;
        this.immutableView = immutableView;
        this.mockBorderView = mockBorderView;

        //init interface chat
        layoutKeyboardResizer = new LayoutKeyboardResizer(activity, dynamicView, immutableView, mockBorderView);
        closeButton = dynamicView.findViewById(R.id.close_button);
        listView = (ListView) dynamicView.findViewById(R.id.chat_list);
        userInput = (EditText) dynamicView.findViewById(R.id.chat_edit);
        sendButton = dynamicView.findViewById(R.id.send_button);

        // Clears focus and forces the keyboard down before dismissing the panel.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(userInput.getWindowToken(), 0);//force hide keyboard
                dismiss();
            }
        });

        // One private file with one key, so all controllers share a single draft.
        chatPreference = activity.getSharedPreferences(FILE_CHAT_PREFERENCE, Context.MODE_PRIVATE);

        // Only the opened state is acted on; the delay lets the resize settle before the list is
        // scrolled.
        layoutKeyboardResizer.setKeyboardListener(new LayoutKeyboardResizer.OnKeyboardStateListener() {
            @Override
            public void changeState(boolean isOpened) {
                if(isOpened){
                    userInput.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!userInput.hasFocus()){
                                immutableView.clearFocus();
                                userInput.requestFocus();
                            }
                            scrollListToend();
                            initWindowParam();
                        }
                    }, WAIT_FOR_SHOW_HIDE_KEYBOARD);
                }
            }
        });

        this.headerView = headerView;
        // The listener returns true, so every touch on the panel is consumed and never reaches the
        // views behind it.
        dynamicView.setOnTouchListener((v, event) -> true);
    }

    /**
     * Pads the chat view to the header's bottom edge, e.g. a header at y=0 with height 120 gives
     * 120. The value is kept, so later header moves are ignored; with no header nothing is padded.
     */
    private void initPadding(){
        if(headerView != null){
            if(paddingTop == 0){
                paddingTop = (int) (headerView.getHeight() + headerView.getY());
            }
            View chatView = dynamicView.findViewById(R.id.chat_view);
            chatView.setPadding(0, paddingTop, 0, 0);
        }
    }

    /**
     * The IllegalArgumentException requires immutableView to be a FrameLayout, the wrapper the
     * interface describes.
     */
    private void verifyData(Activity activity, View dynamicView, View immutableView, View mockBorderView) {
        if (activity == null || dynamicView == null || immutableView == null || mockBorderView == null) {
            throw new NullPointerException("For chat you must override methods for IChatView if use custom layout");
        }

        if (!(immutableView instanceof FrameLayout)) {
            throw new IllegalArgumentException("The immutable view has to wrapped into FrameLayout");
        }
    }

    @Override
    public void show() {
        // Acts only while the panel is not visible, so repeated calls do not rebind the adapter or
        // re-enable the resizer.
        if (dynamicView.getVisibility() != View.VISIBLE) {
            initWindowParam();
            layoutKeyboardResizer.enable();
            isShownChat = true;
            chatHandler.onChatOpened();
            dynamicView.setVisibility(View.VISIBLE);
            initChat();
            initPadding();
            ImmersiveController.showNavigationPanel(activity.getWindow());
            // Window settings are applied again after the next layout pass, once the panel is
            // visible.
            userInput.post(new Runnable() {
                @Override
                public void run() {
                    initWindowParam();
                }
            });
        }
    }

    /**
     * Builds a new adapter on every show, restores the saved draft into the input, and replaces
     * the send listener. The keyboard request is posted so it runs after the input has taken
     * focus.
     */
    private void initChat() {
        adapter = chatHandler.createChatAdapter(activity, new ChatHandler.ChatAdapterFactory() {
            @Override
            public ArrayAdapter<ChatHandler.ChatMessage> newAdapter(Context context, List<ChatHandler.ChatMessage> list) {
                return new NewChatAdapter(context, R.layout.resize_chat_message, list, true);
            }
        });
        listView.setAdapter(adapter);
        userInput.setText(readSaveText());

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String chatMessage = userInput.getText().toString();
                // Trims, then folds newline runs and space runs into single spaces, e.g. "
                // hi\n\nthere   you " becomes "hi there you".
                chatMessage = chatMessage.trim().replaceAll("\n+"," ").replaceAll(" +", " ");

                CommonApplication.getInstance().getLiveAPI().sendChatMessage(chatMessage);
                // Clears the stored draft as well as the field, so a sent message is not restored
                // on the next show.
                cleanUserInputState();
                userInput.setText("");
                scrollListToend();
            }
        });

        if (!userInput.hasFocus()) {
            userInput.requestFocus();
        }

        userInput.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(userInput, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }


    /**
     * The draft is saved before the panel is hidden. Immersive mode is restored after the keyboard
     * delay, and only if the chat was not shown again in the meantime.
     */
    @Override
    public void dismiss() {
        layoutKeyboardResizer.disable();
        saveUserInputState();
        dynamicView.setVisibility(View.GONE);
        isShownChat = false;
        chatHandler.onChatClosed();

        immutableView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isShown()){
                    ImmersiveController.init(activity.getWindow());
                }
            }
        }, WAIT_FOR_SHOW_HIDE_KEYBOARD);
    }

    @Override
    public boolean isShown() {
        return isShownChat;
    }

    @Override
    public void saveUserInputState() {
        if (userInput != null) {
            saveUserInputText(userInput.getText().toString());
        }
    }

    @Override
    public void cleanUserInputState() {
        saveUserInputText("");
    }

    /**
     * commit writes synchronously, so the draft is on disk when this returns.
     */
    public void saveUserInputText(String typingText) {
        SharedPreferences.Editor editor = chatPreference.edit();
        editor.putString(KEY_CHAT_PREFERENCE, typingText);
        editor.commit();
    }

    /** Set flag whether the chat is shown */
    public void setFlagShown(boolean chatShown) {
        isShownChat = chatShown;
    }

    public String readSaveText() {
        return chatPreference.getString(KEY_CHAT_PREFERENCE, "");
    }

    /**
     * Posted so the selection runs after pending list updates, landing on the last message.
     */
    private void scrollListToend() {
        listView.post(new Runnable() {

            @Override
            public void run() {
                listView.setSelection(adapter.getCount() - 1);
            }
        });
    }


    /**
     * Puts the activity into fullscreen layout, clears FLAG_NOT_TOUCH_MODAL and sets adjust-resize
     * so the window shrinks when the keyboard opens.
     */
    private void initWindowParam(){
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCH_MODAL);
        activity.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
