/*
 * Builds and shows a configurable modal message dialog. A Builder gathers the message text,
 * buttons, style, an optional custom layout, a tag and action id, and event handlers, then build()
 * hands them to a retained CustomDialog. When the view is created, the dialog picks layouts and
 * button drawables from its style, inflates the custom layout into a stub and wires each button to
 * its listener through a shared DialogInterface wrapper. When handlers are present, the dialog
 * listens to the application event queue from onCreate to onDismiss, and onEvent routes matching
 * events to those handlers. Dismissal through the wrapper reports the selected action to the
 * dialog helper before closing, and onDismiss then reports the close itself.
 */
package com.bralevo.live.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.utils.TestMethod;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CustomDialog extends LiveDialogFragment implements EventQueue.EventListener {

    /**
     * Null means no message, and onCreateView then hides the message view; build() rejects a null
     * message unless a custom layout is set.
     */
    private TextResolver message;
    /**
     * This is the same list object the Builder filled, because build() assigns it without copying.
     */
    private List<Button> buttons;
    /**
     * onCreateView may change this from DEFAULT to NEW_DESIGN, so the later layout and background
     * lookups see the upgraded value.
     */
    private DialogStyle style;
    /**
     * Layout resource for the custom view stub. Only values above zero are inflated, and the
     * Builder default is -1.
     */
    private int customView;
    private CustomViewCallback customViewCallback;
    /**
     * When true, the root view takes the inflated custom view's layout params and drops its
     * minimum size.
     */
    private boolean adjustToCustomView;
    /**
     * This only matters for NEW_DESIGN, where buttons otherwise get a fixed width.
     */
    private boolean forceButtonsWrapContent;
    /**
     * The action id and tag are passed to the dialog helper both when an action is selected and
     * when the dialog is dismissed.
     */
    private String actionId;
    private String tag;
    private Source source;
    /**
     * A non-empty list means the dialog listens to the event queue between onCreate and onDismiss.
     */
    private List<EventHandler> handlers;

    /**
     * Handle given to button listeners, custom view callbacks and event handlers; the wrapper
     * field implements it.
     */
    public interface DialogInterface {
        View getCustomView();

        void dismiss();
    }

    public interface CustomViewCallback {
        void onInitialized(View customViewInstance, DialogInterface di);
    }

    public interface OnClickListener {
        void onClick(DialogInterface dialogInterface);
    }

    /**
     * Binds one event to an action on the dialog. onEvent matches handlers by the event's type,
     * not by object identity.
     */
    public abstract static class EventHandler<T> {
        final Event<T> event;

        protected EventHandler(Event<T> event) {
            this.event = event;
        }

        abstract void handleEvent(DialogInterface dialogInterface, T eventData);
    }

    /**
     * Holds either a string resource id or a literal string and resolves it lazily, so a Context
     * is needed only at view creation.
     */
    private static class TextResolver {
        final int textRes;
        final String text;

        private TextResolver(int textRes) {
            this.textRes = textRes;
            this.text = null;
        }

        private TextResolver(String text) {
            this.textRes = -1;
            this.text = text;
        }

        /**
         * A literal string takes precedence; otherwise the id must be above zero. A null literal
         * or an id of zero or less therefore throws AssertionError when the view is built.
         */
        private String resolve(Context context) {
            if (text != null) {
                return text;
            }
            if (textRes > 0) {
                return context.getString(textRes);
            }
            throw new AssertionError("can't happen");
        }
    }

    private static class Button {
        private final TextResolver text;
        private final OnClickListener listener;
        private final ButtonType type;

        private Button(TextResolver text, OnClickListener listener, ButtonType type) {
            this.text = text;
            this.listener = listener;
            this.type = type;
        }
    }

    public enum Source {
        LIVE1, LIVE2, CLIENT
    }

    public enum ButtonType {
        NEUTRAL,
        POSITIVE,
        NEGATIVE
    }

    public enum DialogStyle {
        DEFAULT,
        RESPONSIBLE_GAMING,
        NEW_DESIGN,
        NEW_DESIGN_RESPONSIBLE
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes only when handlers exist; onDismiss uses the same check to unsubscribe, so
        // add and remove stay paired.
        if (handlers.size() > 0) {
            CommonApplication.getInstance().getEventQueue().addListener(this);
        }
    }

    @Override
    public <T> void onEvent(Event<T> event, T eventData) {
        // Every handler whose event type matches runs, in the order handlers were added, so two
        // handlers for one event both fire.
        for (EventHandler h : handlers) {
            //noinspection unchecked
            if (h.event.getType() == event.getType()) {
                h.handleEvent(wrapper, eventData);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getActivity();

        // Only DEFAULT is upgraded, and the other styles are kept as chosen. Because the field
        // itself is overwritten, the upgrade persists for the retained instance.
        if (context instanceof AbstractLiveActivity) {
            if (((AbstractLiveActivity) context).getDialogDesignType() == AbstractLiveActivity.DialogDesign.SHAIny_NEW) {
                switch (style) {
                    case DEFAULT:
                        style = DialogStyle.NEW_DESIGN;
                        break;
                }
            }
        }

        // The layout depends on the possibly upgraded style, so this lookup must come after the
        // check above.
        final View view = View.inflate(context, getDialogLayout(), null);
        TextView messageTextView = (TextView) view.findViewById(R.id.message);

        if (message != null) {
            final String text = message.resolve(context);
            Utils.setClickableText(messageTextView, text, context);
        } else {
            messageTextView.setVisibility(View.GONE);
        }

        ViewStub customViewStub = (ViewStub) view.findViewById(R.id.custom_view_stub);
        // Skipped when the chosen layout has no stub or when no custom layout was set (the default
        // is -1).
        if ((customViewStub != null) && (customView > 0)) {
            customViewStub.setLayoutResource(customView);
            // The listener is set before inflate(), so it runs inside that call while the view is
            // still being assembled.
            customViewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    if (adjustToCustomView) {
                        // Copying the inflated view's params lets the dialog size follow the
                        // custom layout, and the zero minimums stop the base layout from enforcing
                        // its own size.
                        view.setLayoutParams(inflated.getLayoutParams());
                        view.setMinimumWidth(0);
                        view.setMinimumHeight(0);
                    }
                    if (customViewCallback != null) {
                        customViewCallback.onInitialized(inflated, wrapper);
                    }
                }
            });
            customViewStub.inflate();
        }

        LinearLayout buttonsLayout = (LinearLayout) view.findViewById(R.id.buttons);
        for (int i = 0; i < buttons.size(); i++) {
            final Button button = buttons.get(i);

            // Each button gets a fresh view from the style's button layout, and its text doubles
            // as the content description.
            TextView buttonView = (TextView) View.inflate(context, getButtonLayout(), null);
            String buttonText = button.text.resolve(context);
            buttonView.setText(buttonText);
            buttonView.setContentDescription(buttonText);

            buttonView.setBackgroundResource(getButtonBackground(button.type));

            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners receive the wrapper, so the default listeners dismiss the dialog
                    // and report the action through the dialog helper.
                    button.listener.onClick(wrapper);
                }
            });

            LinearLayout.LayoutParams layoutParams;
            // Only NEW_DESIGN uses fixed width and height dimensions; every other style wraps
            // content. A weight of 0 keeps buttons from stretching.
            if (style == DialogStyle.NEW_DESIGN) {
                layoutParams = new LinearLayout.LayoutParams(
                        forceButtonsWrapContent ? LinearLayout.LayoutParams.WRAP_CONTENT : (int) getResources().getDimension(R.dimen.dialog_btn_width),
                        (int) getResources().getDimension(R.dimen.dialog_btn_height),
                        0f
                );
            } else {
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        0f
                );
            }
            // The first button gets no left margin and each later one gets the padding dimension.
            // For example, three buttons get margins 0, p and p, so spacing appears only between
            // buttons.
            layoutParams.leftMargin = i == 0 ? 0 : (int) context.getResources().getDimension(R.dimen.custom_dialog_buttons_padding);
            buttonsLayout.addView(buttonView, layoutParams);
        }
        return view;
    }

    /**
     * Each style has its own dialog layout, and any unmatched value falls back to the default one.
     */
    private int getDialogLayout() {
        switch (style) {
            case RESPONSIBLE_GAMING:
                return R.layout.dialog_session_timer;
            case NEW_DESIGN:
                return R.layout.custom_dialog_new;
            case NEW_DESIGN_RESPONSIBLE:
                return R.layout.custom_dialog_new_responsible;
            case DEFAULT:
            default:
                return R.layout.custom_dialog;
        }
    }

    /**
     * NEW_DESIGN_RESPONSIBLE has no case here, so it uses the default button layout.
     */
    private int getButtonLayout() {
        switch (style) {
            case RESPONSIBLE_GAMING:
                return R.layout.custom_dialog_rg_button;
            case NEW_DESIGN:
                return R.layout.custom_dialog_button_new;
            case DEFAULT:
            default:
                return R.layout.custom_dialog_default_button;
        }
    }

    /**
     * Only NEW_DESIGN uses the newer drawables. Every other style, NEW_DESIGN_RESPONSIBLE
     * included, gets the square, green and red ones.
     */
    private int getButtonBackground(ButtonType type) {
        if (style == DialogStyle.NEW_DESIGN) {
            switch (type) {
                case NEUTRAL:
                    return R.drawable.custom_dialog_button_bg_new;
                case POSITIVE:
                    return R.drawable.positive_btn_selector;
                case NEGATIVE:
                    return R.drawable.negative_btn_selector;
            }
        } else {
            switch (type) {
                case NEUTRAL:
                    return R.drawable.button_square;
                case POSITIVE:
                    return R.drawable.button_green;
                case NEGATIVE:
                    return R.drawable.button_red;
            }
        }
        return -1;
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, including back or an outside touch, so the helper also hears
        // about closes that selected no action.
        CommonApplication.getInstance().getDialogHelper().onDialogDismissed(source, tag, actionId);
        if (handlers.size() > 0) {
            CommonApplication.getInstance().getEventQueue().removeListener(this);
        }
    }

    /**
     * The field initializer runs at construction, so the wrapper exists before any lifecycle
     * callback hands it out.
     */
    private DialogInterface wrapper = new DialogInterface() {

        @Override
        public View getCustomView() {
            // Returns null when no view exists yet or the view has already been destroyed.
            View view = getView();
            if (view == null)
                return null;

            return view.findViewById(R.id.custom_view_stub);
        }

        @Override
        public void dismiss() {
            // The action is reported before dismissing, so the helper sees the selection ahead of
            // the onDismiss notification.
            CommonApplication.getInstance().getDialogHelper().onActionSelected(tag, actionId);
            CustomDialog.this.dismiss();
        }
    };

    /**
     * Defaults are the DEFAULT style, cancelable, no custom layout (-1) and no tag or action id.
     */
    public static class Builder {
        final List<Button> buttons = new ArrayList<Button>();
        TextResolver message;
        DialogStyle style = DialogStyle.DEFAULT;
        boolean cancelable = true;
        private int customView = -1;
        private CustomViewCallback customViewCallback;
        /**
         * transitive and requiresCloseNotification are only exposed through getters here; build()
         * does not copy them into the dialog.
         */
        private boolean transitive = false;
        private boolean requiresCloseNotification = false;
        private boolean forceButtonsWrapContent;
        private String tag;
        private String actionId;

        final List<EventHandler> handlers = new ArrayList<EventHandler>();
        private boolean adjustToCustomView = false;

        public final Source source;

        public Builder(Source source) {
            this.source = source;
        }

        public Builder setStyle(DialogStyle style) {
            this.style = style;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(int resId) {
            message = new TextResolver(resId);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = new TextResolver(message);
            return this;
        }

        private Builder addButton(TextResolver s, ButtonType type, OnClickListener listener) {
            buttons.add(new Button(s, listener, type));
            return this;
        }

        /**
         * The default listener just dismisses through the interface, which also reports the action
         * to the dialog helper.
         */
        private Builder addButton(TextResolver s, ButtonType type) {
            return addButton(s, type, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }
            });
        }

        public Builder addButton(int strRes) {
            return addButton(new TextResolver(strRes), ButtonType.NEUTRAL);
        }

        public Builder addButton(String str) {
            return addButton(new TextResolver(str), ButtonType.NEUTRAL);
        }

        public Builder addButton(int strRes, ButtonType type) {
            return addButton(strRes, type, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }
            });
        }

        public Builder addButton(int strRes, OnClickListener listener) {
            return addButton(new TextResolver(strRes), ButtonType.NEUTRAL, listener);
        }

        public Builder addButton(int strRes, ButtonType type, OnClickListener listener) {
            return addButton(new TextResolver(strRes), type, listener);
        }

        public Builder addButton(String str, ButtonType type, OnClickListener listener) {
            return addButton(new TextResolver(str), type, listener);
        }

        public Builder setCustomView(int customView) {
            this.customView = customView;
            return this;
        }

        public Builder setCustomViewAdjusted(boolean customViewadjusted) {
            adjustToCustomView = customViewadjusted;
            return this;
        }

        public Builder setCustomView(int customView, CustomViewCallback callback) {
            this.customView = customView;
            this.customViewCallback = callback;
            return this;
        }

        public Builder setForceButtonsWrapContent(boolean wrapContent) {
            forceButtonsWrapContent = wrapContent;
            return this;
        }

        public Builder addEventHandler(EventHandler<?> handler) {
            handlers.add(handler);
            return this;
        }

        /**
         * Adding this handler makes the handler list non-empty, so the built dialog subscribes to
         * the event queue and closes itself when the end-of-betting event arrives.
         */
        public Builder dismissOnBettingRoundOver() {
            addEventHandler(new EventHandler<Void>(Event.EVENT_ON_END_BETTING) {
                @Override
                void handleEvent(DialogInterface dialogInterface, Void eventData) {
                    dialogInterface.dismiss();
                }
            });
            return this;
        }

        public DialogFragment build() {
            // A message or a custom layout is required, and a customView below zero counts as
            // none.
            if ((message == null) && (customView < 0))
                throw new IllegalStateException();

            CustomDialog result = new CustomDialog();
            result.message = message;
            // The button and handler lists are passed by reference, so later changes to the
            // Builder's lists reach this dialog.
            result.buttons = buttons;
            result.style = style;
            result.customView = customView;
            result.customViewCallback = customViewCallback;
            result.adjustToCustomView = adjustToCustomView;
            // Set through DialogFragment rather than a field, so the framework applies it when the
            // dialog is shown.
            result.setCancelable(cancelable);
            result.actionId = actionId;
            result.tag = tag;
            result.source = source;
            result.forceButtonsWrapContent = forceButtonsWrapContent;
            result.handlers = handlers;
            // The fields are not saved, so the instance is kept across configuration changes.
            result.setRetainInstance(true);
            return result;
        }

        public boolean isTransitive() {
            return transitive;
        }

        public Builder setTransitive(boolean transitive) {
            this.transitive = transitive;
            return this;
        }

        public String getTag() {
            return tag;
        }

        public Builder setTag(String tag) {
            // Any earlier action id is left in place.
            this.tag = tag;

            return this;
        }

        public Builder setTag(String tag, String actionId) {
            this.actionId = actionId;
            this.tag = tag;
            return this;
        }

        public String getActionId() {
            return actionId;
        }

        public boolean requiresCloseNotification() {
            return requiresCloseNotification;
        }

        public void setRequiresCloseNotification(boolean requiresCloseNotification) {
            this.requiresCloseNotification = requiresCloseNotification;
        }

        @TestMethod
        public void hitButton(int num) {
            // Test hook that runs the listener at index num directly with a stub interface whose
            // dismiss does nothing, so neither the dialog nor the helper is touched. An index
            // outside the list throws IndexOutOfBoundsException.
            buttons.get(num).listener.onClick(new DialogInterface() {
                @Override
                public View getCustomView() {
                    return null;
                }

                @Override
                public void dismiss() {
                }
            });
        }
    }
}
