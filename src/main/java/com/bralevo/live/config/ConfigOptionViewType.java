package com.bralevo.live.config;

/**
 * Every subclass contains logic for working with some view.
 * It can create view, bind view to current holder
 * @param <V> Type of View, which implementation can create and work with
 * @param <C> Context or Activity, required for creating views
 */
public abstract class ConfigOptionViewType<V, C> {
    protected Validator validator;

    /**
     * The validator is shared by every value this view type checks.
     */
    protected ConfigOptionViewType(Validator validator) {
        this.validator = validator;
    }
    /**
     * The default validator accepts every value, including null.
     */
    protected ConfigOptionViewType() {
        this(s -> true);
    }
    /**
     * Subclasses that need binding override this; the default does nothing.
     */
    public void bindView(V view) {
        // do nothing
    }

    public Validator getValidator() {
        return validator;
    }
    /**
     * Creates and returns view. ViewType is bound to view inside
     * @param context Usually Context or Activity. Used to create view
     */
    public abstract V createView(C context);
    public abstract int getId();
    public abstract void setValue(V view, String value);

    /**
     * ViewType has to listen for changes and notify listener about them
     * @param view source of updates
     * @param onValueChangedListener target of updates
     */
    public abstract void subscribeOnValueChange(V view, OnValueChangedListener onValueChangedListener);

    public interface Validator {
        boolean validate(String value);
    }

    public interface OnValueChangedListener {
        void onValueChanged(String value);
    }
}
