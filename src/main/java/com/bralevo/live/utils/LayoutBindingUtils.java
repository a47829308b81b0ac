/*
 * Data binding adapters that let layout expressions set margins, sizes, padding, percent-layout
 * values, a RelativeLayout below rule and ConstraintLayout constraints, plus a
 * boolean-to-visibility conversion. Each adapter changes the view's existing layout params or
 * padding in place. Float inputs are cast to int pixels, so 12.7 becomes 12. The percent,
 * RelativeLayout and constraint adapters do nothing when the view's params are of another type.
 */
package com.bralevo.live.utils;

import android.databinding.BindingAdapter;
import android.databinding.BindingConversion;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.percent.PercentLayoutHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class LayoutBindingUtils {
    /**
     * Returns true whatever it is given; the arguments are never read.
     */
    public static boolean triggerOn(Object...fields) {
        return true;
    }

    @BindingAdapter({"android:layout_marginLeft"})
    public static void setMarginLeft(View v, float value) {
        // The cast requires margin-capable layout params; any other params throw
        // ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
        lp.leftMargin = (int)value;
        // Changing params in place does not trigger layout by itself, hence the explicit request.
        v.requestLayout();
    }

    @BindingAdapter({"android:layout_marginRight"})
    public static void setMarginRight(View v, float value) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
        lp.rightMargin = (int)value;
        v.requestLayout();
    }


    @BindingAdapter("android:layout_marginBottom")
    public static void setMarginBottom(View v, float value) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
        lp.bottomMargin = (int)value;
        v.requestLayout();
    }

    @BindingAdapter("android:layout_marginTop")
    public static void setMarginTop(View v, float value) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
        lp.topMargin = (int)value;
        v.requestLayout();
    }

    @BindingAdapter("android:layout_height")
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int)height;
        // Reassigning the params makes the view request a new layout itself.
        view.setLayoutParams(params);
    }

    @BindingAdapter("android:layout_width")
    public static void setLayoutWidth(View view, float width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int)width;
        view.setLayoutParams(params);
    }

    @BindingAdapter("android:paddingTop")
    public static void setPaddingTop(View view, float padding) {
        // Only the top is replaced and the other sides keep their current padding; setPadding
        // requests layout on its own.
        view.setPadding(view.getPaddingLeft(), (int)padding, view.getPaddingRight(), view.getPaddingBottom());
    }

    @BindingAdapter("android:paddingBottom")
    public static void setPaddingBottom(View view, float padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), (int)padding);
    }

    @BindingAdapter("layout_heightPercent")
    public static void setLayoutHeightPercent(View view, float percent) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only children of a percent layout carry these params.
        if (lp instanceof PercentLayoutHelper.PercentLayoutParams) {
            PercentLayoutHelper.PercentLayoutInfo info = ((PercentLayoutHelper.PercentLayoutParams)lp).getPercentLayoutInfo();
            // A zero or negative value leaves the earlier percentage in place, but a layout is
            // still requested.
            if (percent > 0.0f) info.heightPercent = percent;
            view.requestLayout();
        }
    }

    @BindingAdapter("layout_widthPercent")
    public static void setLayoutWidthPercent(View view, float percent) {
    ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof PercentLayoutHelper.PercentLayoutParams) {
            PercentLayoutHelper.PercentLayoutInfo info = ((PercentLayoutHelper.PercentLayoutParams)lp).getPercentLayoutInfo();
            if (percent > 0.0f) info.widthPercent = percent;
            view.requestLayout();
        }
    }

    @BindingAdapter("layout_aspectRatio")
    public static void setLayoutAspectRatio(View view, float percent) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof PercentLayoutHelper.PercentLayoutParams) {
            PercentLayoutHelper.PercentLayoutInfo info = ((PercentLayoutHelper.PercentLayoutParams)lp).getPercentLayoutInfo();
            if (percent > 0.0f) info.aspectRatio = percent;
            view.requestLayout();
        }
    }

    @BindingAdapter("layout_marginTopPercent")
    public static void setLayoutMarginTopPercent(View view, float percent) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof PercentLayoutHelper.PercentLayoutParams) {
            PercentLayoutHelper.PercentLayoutInfo info = ((PercentLayoutHelper.PercentLayoutParams)lp).getPercentLayoutInfo();
            if (percent > 0.0f) info.topMarginPercent = percent;
            view.requestLayout();
        }
    }

    @BindingAdapter("android:layout_below")
    public static void setLayoutBelow(View view, int value) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lp;
            // An anchor of 0 clears the rule. removeRule exists from API 17, and below that the
            // rule is stored with anchor 0, which RelativeLayout treats as no anchor.
            if (value != 0) layoutParams.addRule(RelativeLayout.BELOW, value);
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                layoutParams.removeRule(RelativeLayout.BELOW);
            else layoutParams.addRule(RelativeLayout.BELOW, 0);
            view.requestLayout();
        }
    }

    /**
     * Lets each constraint adapter pass only its single field change to setupConstraint, which
     * handles the type check and the layout request.
     */
    private interface ConstraintSetter {
        void set(ConstraintLayout.LayoutParams layoutParams);
    }

    private static void setupConstraint(View view, ConstraintSetter setter) {
        ConstraintLayout.LayoutParams lp = getConstraintLayoutParams(view);
        // Null means the view is not in a ConstraintLayout or has no params yet, and then the
        // setter is skipped.
        if (lp != null) {
            setter.set(lp);
            view.requestLayout();
        }
    }

    @BindingAdapter("layout_constraintLeft_toRightOf")
    public static void layoutConstraintLeftToRightOf(View view, int value) {
        setupConstraint(view, (lp) -> lp.leftToRight = value);
    }

    @BindingAdapter("layout_constraintRight_toLeft")
    public static void layoutConstraintRightToLeft(View view, int value) {
        setupConstraint(view, (lp) -> lp.rightToLeft = value);
    }

    @BindingAdapter("layout_constraintRight_toRightOf")
    public static void layoutConstraintRightToRightOf(View view, int value) {
        setupConstraint(view, (lp) -> lp.rightToRight = value);
    }

    @BindingAdapter("layout_constraintLeft_toLeft")
    public static void layoutConstraintLeftToLeft(View view, int value) {
        setupConstraint(view, (lp) -> lp.leftToLeft = value);
    }

    @BindingAdapter("layout_constraintGuide_percent")
    public static void layoutConstraintGuidePercent(View view, float percent) {
        // Stored as given, with no range check.
        setupConstraint(view, (lp) -> lp.guidePercent = percent);
    }

    /**
     * Returns the params only when they belong to a ConstraintLayout, otherwise null.
     */
    public static ConstraintLayout.LayoutParams getConstraintLayoutParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        return (layoutParams != null && layoutParams instanceof ConstraintLayout.LayoutParams)
                ? (ConstraintLayout.LayoutParams)layoutParams
                : null;
    }

    /**
     * Data binding applies this wherever a boolean is bound to an int attribute such as
     * android:visibility; false gives GONE, so the view also gives up its space.
     */
    @BindingConversion
    public static int convertBoolToVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}
