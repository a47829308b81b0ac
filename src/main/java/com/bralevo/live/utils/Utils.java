/*
 * Static helpers for the app's views and game screens: money and chip-label formatting,
 * data-binding adapters (visibility fades, tooltips, spans, images), collection filters and
 * mappers, rectangle fitting, and small socket and HTTP probes. Every money formatter ends in
 * applyDecimalFormat or formatIfNeeded, and both use applyCommonFormatting, so whole amounts print
 * without decimals and fractional ones with two. Some helpers keep state on the view itself:
 * animateVisibility stores its target under R.id.visibitity_tag, while animateDrawable and
 * showGCTooltip use the view's plain tag. Static fields lazily cache the device id and the image
 * loader.
 */
package com.bralevo.live.utils;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.BindingAdapter;
import android.databinding.BindingMethod;
import android.databinding.BindingMethods;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.enums.Regulation;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.TableTexture;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.logic.bets.BetPlace;
import com.bralevo.live.network.SocketFactory;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.utils.web.WebViewerHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Lets data-binding layouts set android:minWidth and android:minHeight by mapping each attribute
 * to the View setter named here.
 */
@BindingMethods({
        @BindingMethod(attribute = "android:minWidth", method = "setMinimumWidth", type = View.class),
        @BindingMethod(attribute = "android:minHeight", method = "setMinimumHeight", type = View.class)
})
public class Utils {

    // Tooltip offsets are fractions of the anchor view's size; showTooltip multiplies them by its
    // width and height. A negative Y fraction moves the popup up from its drop-down position below
    // the anchor, so -1.5 lifts it one and a half view heights.
    protected static final float HORIZONTAL_PERCENT_GC_TOOLTIP_X_OFFSET = 0.05f;
    protected static final float HORIZONTAL_PERCENT_GC_TOOLTIP_Y_OFFSET = -1.5f;
    protected static final float VERTICAL_PERCENT_GC_TOOLTIP_X_OFFSET = 0.9f;
    protected static final float VERTICAL_PERCENT_GC_TOOLTIP_Y_OFFSET = -0.95f;
    public static final String WTF = "WTF";
    public static final String TAG_GET_RESOURCE_AS_STRING = "Get resource as string";
    static final int CURRENT_VISIBILITY_TAG_ID = 100500 + Utils.class.hashCode();

    // Returning true marks every touch event as consumed, so a view given this listener swallows
    // all touches and passes none on.
    public static final View.OnTouchListener blockingOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    public static DeviceInfo getDeviceInfo() {
        return new DeviceInfo();
    }

    // Looks in the fragment's own child manager first and falls back to the manager that holds the
    // fragment, so a nested fragment with the same id wins over a sibling.
    public static Fragment findFragment(Fragment thiz, int fragmentId) {
        Fragment fragment = thiz.getChildFragmentManager().findFragmentById(fragmentId);
        if (fragment == null) {
            fragment = thiz.getFragmentManager().findFragmentById(fragmentId);
        }
        return fragment;
    }

    // Tries the keys in the order given and returns the first non-null value. A key mapped to null
    // counts as missing, and an empty key list returns null.
    public static <K, V> V getValueForFirstKey(Map<K, V> map, K... keys) {
        V value = null;
        for (K key : keys) {
            value = map.get(key);
            if (value != null) {
                break;
            }
        }
        return value;
    }

    // Converts horizontal gravity into an x offset within a span of the given width: centre gives
    // half (101 gives 50 after integer division), right gives the full width, and left or any
    // other gravity gives 0.
    public static int getLeft(int gravity, int width) {
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                width = width / 2;
                break;
            case Gravity.LEFT:
                width = 0;
                break;
            case Gravity.RIGHT:
                break;
            default:
                width = 0;
                break;
        }
        return width;
    }

    // Vertical version of getLeft: centre gives half the height, bottom gives the full height, and
    // top or any other gravity gives 0.
    public static int getTop(int gravity, int height) {
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                height = height / 2;
                break;
            case Gravity.TOP:
                height = 0;
                break;
            case Gravity.BOTTOM:
                break;
            default:
                height = 0;
                break;
        }
        return height;
    }

    public static boolean inBettingRound() {
        return !GameContext.getInstance().isBettingRoundOver();
    }

    public static String formatMoneyString(BalanceUnit balanceUnit) {
        return formatMoneyString(balanceUnit.getTotalValue());
    }

    // A chip label shows only one part of the balance unit: the golden value when there is one,
    // otherwise the regular balance.
    public static String formatSingleChipValue(BalanceUnit value) {
        return value.hasGolden() ? formatSingleChipValue(value.getGoldenValue()) : formatSingleChipValue(value.getRegularBalance());
    }

    // Picks a measured size from a MeasureSpec. AT_MOST caps the desired size at the spec size
    // (desired 300 with AT_MOST 200 gives 200), EXACTLY ignores the desired size, and UNSPECIFIED
    // truncates it to an int.
    public static int getFixedSizeFromSpec(float desiredSize, int measureSpec) {
        int size;

        int specMode = MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                size = (int) Math.min(desiredSize, MeasureSpec.getSize(measureSpec));
                break;
            case MeasureSpec.EXACTLY:
                size = MeasureSpec.getSize(measureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                size = (int) desiredSize;
                break;
            default:
                throw new AssertionError();
        }

        return size;
    }

    // The flat table colour is used only by the new UI when the texture defines one. In every
    // other case a texture image, if there is one, supplies the colour from its centre pixel.
    public static void updateTableColor(final TableTexture texture, AbstractGameActivity activity, final CommonViewModel model) {
       if (activity.getGameContext().isNewUi() && texture.hasColor()) {
            model.setBackgroundColor(texture.tableColor);
        }
        else if (texture.hasImage()) {
            loadBrandedColor(texture.getTextureUrl(), model);
        }
    }

    // Skips the download when the URL is empty or the model already has a colour. The loaded
    // bitmap is sampled once at its centre pixel (a 200x100 image is read at 100,50) and then
    // recycled, so it must not be used after the callback.
    public static void loadBrandedColor(String url, final CommonViewModel model) {
        if (!TextUtils.isEmpty(url) && !model.isColorLoaded()) {
            getBackgroundsImageLoader().loadImage(url, new ImageLoader.SuccessCallback() {
                @Override
                public void onCompleted(Bitmap image) {
                    if (image != null) {
                        int color = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
                        model.setBackgroundColor(color);
                        image.recycle();
                    }
                }
            });
        }
    }

    // Applies the visibility. When focus binding is on and the view stops being visible, the
    // keyboard is hidden; the view's context must then be an Activity, or the cast fails.
    @BindingAdapter({"android:visibility", "focusBinding"})
    public static void focusBinding(View view, int visibility, boolean focusBinding) {
        view.setVisibility(visibility);
        if (focusBinding && visibility != View.VISIBLE) {
            KeyboardHandler.hideKeyboard((Activity) view.getContext());
        }
    }

    @BindingAdapter({"android:visibility", "shouldAnimateVisibility"})
    public static void animateVisibility(View view, int visibility, boolean shouldAnimateVisibility) {
        // Animates with the animator's default duration and no extra configuration.
        animateVisibility(view, visibility, shouldAnimateVisibility, new AnimatorConfig[0]);
    }

    @BindingAdapter({"android:visibility", "shouldAnimateVisibility", "animationDuration"})
    public static void animateVisibility(View view, int visibility, boolean shouldAnimateVisibility, final int animationDuration) {
        animateVisibility(view, visibility, shouldAnimateVisibility, new AnimatorConfig[]{
            new AnimatorConfig() {
                @Override
                public void configure(ViewPropertyAnimator animator, AnimatorListener listener) {
                    animator.setDuration(animationDuration);
                }
            }
        });
    }

    @BindingAdapter({"android:visibility", "shouldAnimateVisibility", "animationDuration", "android:src"})
    public static void animateVisibility(final ImageView view, final int visibility, boolean shouldAnimateVisibility, final int animationDuration, final Drawable image) {
        animateVisibility(view, visibility, shouldAnimateVisibility, new AnimatorConfig[]{
            new AnimatorConfig() {
                @Override
                public void configure(ViewPropertyAnimator animator, AnimatorListener listener) {
                    animator.setDuration(animationDuration);
                }
            },
            new AnimatorConfig() {
                @Override
                public void configure(ViewPropertyAnimator animator, AnimatorListener listener) {
                    if (image == null && visibility == View.GONE) {
                        // merge keeps the base listener's callbacks running while adding the
                        // end-of-fade clear. Setting this listener alone would drop them, and the
                        // view would never reach its final visibility.
                        animator.setListener(merge(listener, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                view.setImageDrawable(null);
                            }
                        }));
                    }
                    else {
                        view.setImageDrawable(image);
                    }
                }
            }
        });
    }

    // Compares against the visibility a running fade is heading for (kept in R.id.visibitity_tag),
    // not the view's current one, so repeated bindings during a fade do not restart it. Switches
    // between two non-visible states, such as GONE to INVISIBLE, happen at once without a fade.
    public static void animateVisibility(final View view, final int visibility, boolean shouldAnimateVisibility, AnimatorConfig... animatorConfigs) {
        Integer currentVisibility = (Integer) view.getTag(R.id.visibitity_tag);
        if (currentVisibility == null) {
            currentVisibility = view.getVisibility();
        }
        if (currentVisibility != visibility) {
            if (currentVisibility != View.VISIBLE && visibility != View.VISIBLE) {
                view.setVisibility(visibility);
            }
            else {
                if (shouldAnimateVisibility) {
                    // Fades alpha towards 1 when showing and 0 when hiding. The view stays VISIBLE
                    // for the whole fade and gets its real visibility only in onAnimationEnd.
                    final ViewPropertyAnimator animator = view.animate()
                            .alpha(visibility == View.VISIBLE ? 1f : 0f);

                    AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {

                        // Clearing the listener at the end stops it from firing again when the
                        // same ViewPropertyAnimator is reused by a later animate() call on this
                        // view.
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setVisibility(visibility);
                            animator.setListener(null);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            animator.setListener(null);
                        }

                        // The target is recorded only when the fade starts. The view is forced
                        // VISIBLE so a fade-out can be seen before it hides.
                        @Override
                        public void onAnimationStart(Animator animation) {
                            view.setTag(R.id.visibitity_tag, visibility);
                            view.setVisibility(View.VISIBLE);
                        }
                    };

                    animator.setListener(listener);
                    for (AnimatorConfig animatorConfig : animatorConfigs) {
                        animatorConfig.configure(animator, listener);
                    }
                    animator.start();
                } else {
                    // Without animation the tag is still updated, so a later call compares against
                    // the right state.
                    view.setTag(R.id.visibitity_tag, visibility);
                    view.setVisibility(visibility);
                }
            }
        }
    }

    // Makes the dialog window fill the screen with no title and a fullscreen flag.
    // requestWindowFeature must run before the dialog's content is set, so call this before
    // setContentView.
    public static void prepareFullScreenDialog(Dialog dialog) {
        LayoutParams params = dialog.getWindow().getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        dialog.getWindow().getCallback().onWindowAttributesChanged(params);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
    }

    // Both arguments are resource ids: a string for the text and a drawable for the toast
    // background. The context comes from getContext, so the activity context is used when one is
    // available.
    public static void showCenteredToastMessage(int message, int background) {
        Context context = Utils.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.custom_toast, null);
        TextView text = (TextView) layout.findViewById(R.id.toast_text);
        text.setText(message);
        layout.setBackgroundResource(background);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);

        toast.show();
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewGroup> T getParentWithId(View view, int id) {
        T result = null;

        ViewParent parentView = view.getParent();
        if (parentView instanceof View) {
            View parent = (View) parentView;
            int parentId = parent.getId();
            if (id == parentId) {
                result = (T) parent;
            } else {
                result = getParentWithId(parent, id);
            }
        }

        return result;
    }

    // Combines the listeners into one that forwards each callback to all of them, in the order
    // given.
    private static AnimatorListener merge(final AnimatorListener... listeners) {
        return new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                for (AnimatorListener listener : listeners) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (AnimatorListener listener : listeners) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                for (AnimatorListener listener : listeners) {
                    listener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                for (AnimatorListener listener : listeners) {
                    listener.onAnimationRepeat(animation);
                }
            }
        };
    }

    @BindingAdapter("animateDrawable")
    public static void animateDrawable(final View view, boolean animateDrawable) {
        Animator a = null;
        Object tag = view.getTag();
        if (tag != null && tag instanceof Animator) {
            a = (Animator) tag;
        }
        if (a != null && a.isRunning()) {
            if (!animateDrawable) {
                a.cancel();
                view.setTag(null);
            }
        }
        else if (animateDrawable && view instanceof ImageView) {
            final Drawable drawable = ((ImageView) view).getDrawable();
            final ValueAnimator animator = ValueAnimator.ofFloat(0, -1);
            view.setTag(animator);
            // Posted so the drawable has its laid-out bounds before they are captured as the
            // resting position.
            view.post(new Runnable() {
                @Override
                public void run() {
                    final Rect initialBounds = new Rect(drawable.getBounds());
                    final Rect tmpBounds = new Rect();
                    // The drawable bobs up by up to a third of its height and back. For a
                    // 90px-high drawable the offset is 30, and an animated value of -0.5 shifts it
                    // up 15px.
                    final float offset = initialBounds.height() / 3f;
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float animatedValue = (Float) animation.getAnimatedValue();
                            tmpBounds.set(initialBounds);
                            tmpBounds.offset(0, (int) (offset * animatedValue));
                            drawable.setBounds(tmpBounds);
                        }
                    });
                    // Cancelling restores the captured bounds so the drawable does not stay frozen
                    // in mid-movement.
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            drawable.setBounds(initialBounds);
                        }
                    });
                    animator.setDuration(750);
                    animator.setStartDelay(350);
                    animator.setInterpolator(new DecelerateInterpolator());
                    // REVERSE with INFINITE repeats swings 0 to -1 and back until cancelled; each
                    // leg takes 750 ms after a single 350 ms start delay.
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.start();
                }
            });
        }
    }

    // Membership uses equals through List.contains, so a null element matches a null entry in the
    // array.
    public static <T> boolean in(T[] array, T element) {
        return Arrays.asList(array).contains(element);
    }

    // Returns the value itself when the filter accepts it and null otherwise, so a null result
    // cannot be told apart from a null input.
    public static <T> T filterOne(T data, Filter<? super T> filter){
        if (!filter.apply(data)) {
            data = null;
        }
        return data;
    }

    public static <T> List<T> filter(Collection<T> target, Filter<? super T> filter) {
        List<T> result = new ArrayList<T>();
        for (T element : target) {
            if (filter.apply(element)) {
                result.add(element);
            }
        }
        return result;
    }

    // The Class argument is needed because Java cannot create a generic array; Array.newInstance
    // builds one of exactly the matched size, and toArray fills it in the original order.
    public static <T> T[] filter(Class<T> clazz, T[] target, Filter<? super T> filter) {
        Collection<T> result = new ArrayList<T>();
        for (T element : target) {
            if (filter.apply(element)) {
                result.add(element);
            }
        }
        @SuppressWarnings("unchecked")
        T[] resultArray = (T[]) Array.newInstance(clazz, result.size());
        return result.toArray(resultArray);
    }

    @SafeVarargs
    public static <T> Filter<T> union(final Filter<T>... filters) {
        return new Filter<T>() {
            @Override
            public boolean apply(T item) {
                boolean matched = false;
                for (Filter<T> filter : filters) {
                    if (filter.apply(item)) {
                        matched = true;
                        break;
                    }
                }
                return matched;
            }

        };
    }

    // Each call to append may add zero, one or many results for an element, so the output size
    // need not match the input.
    public static <T, F> Collection<F> yield(Collection<T> target, Append<? super T, F> action) {
        List<F> result = new ArrayList<F>();
        for (T element : target) {
            action.append(result, element);
        }
        return result;
    }

    // Reads a static int field by name from a resource class, for example a drawable class and
    // "icon". Any failure, such as a missing field or a non-int field, returns 0.
    public static Integer getResourceIdByName(Class c, String resourceName) {
        Integer resId = 0;
        try {
            Field field = c.getDeclaredField(resourceName);
            resId = field.getInt(null);
        } catch (Exception e) {
            resId = 0;
        }
        return resId;
    }

    // Reads a raw resource as one string with IOUtils' default-charset conversion. On any failure
    // it logs the current stack and returns the empty string; the stream is closed in every case.
    public static String getResourceAsString(int id, Context context) {
        String file = "";
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(id);
            file = IOUtils.toString(is);
        } catch (Exception e) {
            printStack(TAG_GET_RESOURCE_AS_STRING);
        } finally {
            IOUtils.closeQuietly(is);
        }
        return file;
    }

    // Opens and reads the URL on the calling thread, so on Android it must not run on the main
    // thread. An IOException, including a malformed URL, is logged and gives an empty string.
    public static String getUrlContentAsString(String spec) {
        String file = "";
        InputStream is = null;
        try {
            final URL url = new URL(spec);
            is = url.openStream();
            file = IOUtils.toString(is);
        } catch (IOException e) {
            logError("IOUtils", "Error in parsing url as string", e);
        } finally {
            IOUtils.closeQuietly(is);
        }
        return file;
    }

    // The salt is a random int from 0 to 254, because the product is truncated; it is written as
    // the first two hex digits of the result.
    public static String createUserHash(String user, String password) {
        int random = (int) Math.abs(Math.random() * 0xff);
        return createUserHash(user, password, random);
    }


    // Reverses createUserHash: the first byte is the random salt, each following byte is XORed with the key and the salt.
    public static String decrypt(String hash) {
        String out = "";
        String key = "Acmecorp";
        // The first hex pair is the salt; for "2a" it is 42. The key index k starts at 0 with the
        // first data byte, matching the encoder.
        int firstByte = Integer.parseInt(hash.substring(0, 2), 16);
        for (int i = 2, k = 0; i < hash.length(); i += 2, k++) {
            int nextByte = Integer.parseInt(hash.substring(i, i + 2), 16);
            int value = nextByte ^ key.charAt(k % key.length()) ^ firstByte;
            out += (char) value;
        }
        return out;
    }

    private static String createUserHash(String user, String password, int random) {

        System.out.println(Integer.toHexString(random));
        String key = "Acmecorp";
        // The encoded text joins user, password and the current date, so the same credentials
        // encode differently on another day as well as with another salt.
        String tmpStr = user + "&" + password + "&" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String outStr = String.format("%02x", random);
        for (int i = 0, k = 0; i < tmpStr.length(); i++, k++) {
            // Each character is XORed with the cycling key character and the salt and written as
            // at least two hex digits. decrypt reads exactly two digits per character, so round
            // trips hold only for characters below 0x100.
            int value = tmpStr.charAt(i) ^ key.charAt(k % key.length()) ^ random;
            outStr += String.format("%02x", value);
        }
        return outStr;
    }

    // Draws an opaque rounded rectangle with radius pixels on a transparent canvas. SRC_IN then
    // keeps the source bitmap only where that shape was drawn, so only the paint's alpha matters
    // and the corners come out transparent.
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    // Checks the URL with one RTSP DESCRIBE request. The URL must carry an explicit port. With no
    // colon after the scheme, indexOf gives -1, substring throws, and the result is false.
    public static boolean checkValidRtspUrl(String url) {

        String describeCmd = "DESCRIBE " + url + " RTSP/1.0\r\nCSeq: 1\r\n\r\n";
        String answer = null;
        Socket socket = null;

        if (!TextUtils.isEmpty(url) && url.startsWith("rtsp://")) {
            try {
                String server_address = url.replace("rtsp://", "").substring(0, url.replace("rtsp://", "").indexOf(':'));
                int server_port = Integer.valueOf(url.replace("rtsp://" + server_address, "").substring(1).split("/")[0]);
                socket = new Socket(InetAddress.getByName(server_address), server_port);
                PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                out.print(describeCmd);
                out.flush();
                // Only the status line is read; "RTSP/1.0 200 OK" ends in "OK" and passes. A
                // closed stream gives a null line, whose NullPointerException is caught and leaves
                // the answer null.
                answer = in.readLine();
                answer = answer.substring(answer.length() - 2);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        }

        return "OK".equals(answer);
    }

    public static void printStack(final String TAG) {

        // Includes the frames of getStackTrace and printStack themselves at the top.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        printStackTrace(TAG, elements);

    }

    public static void printStackTrace(final String TAG, StackTraceElement[] elements) {

        for (StackTraceElement element : elements) {
            Log(Log.DEBUG, TAG, element.toString());
        }

    }

    private static boolean DEBUG = true;
    private static String TAG = "AcmeCorp";

    public static void Log(int priority, String tag, String msg) {
    }

    public static void wtf(String msg) {
        logD(WTF, msg);
    }

    public static void wtf(String format, Object... args) {
        wtf(String.format(format, args));
    }

    public static void logD(String TAG, String msg) {
    }

    // Logcat cuts long messages, so the string is logged in 4000-character pieces by recursion. A
    // 9000-character string logs 4000, 4000 and then 1000.
    public static void longLogD(String tag, String str) {
        if (str.length() > 4000) {
            Log.d(tag, str.substring(0, 4000));
            longLogD(tag, str.substring(4000));
        } else
            Log.d(tag, str);
    }

    public static void logError(String tag, String msg) {
        logError(tag, msg, null);
    }

    public static void logError(String tag, String msg, Throwable tr) {
    }

    private static String UID = null;

    // The id is cached in UID after the first non-null lookup. It prefers the Android id and falls
    // back to the Wi-Fi MAC address with its colons removed. If both are unavailable, UID stays
    // null and the lookup is repeated on the next call.
    public static String getDeviceUID() {
        if (UID != null) return UID;
        UID = Settings.System.getString(CommonApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(UID)) {
            WifiManager wifiMan = (WifiManager) CommonApplication.getInstance().getSystemService(
                    Context.WIFI_SERVICE);
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            String macAddr = wifiInf.getMacAddress();
            if (!TextUtils.isEmpty(macAddr)) {
                UID = macAddr.replace(":", "");
            }
        }
        return UID;
    }

    // Fits content of the real size inside the rectangle, keeping the aspect ratio, and centres
    // it. The passed Rect is changed in place and returned. Real 1920x1080 in (0,0,800,600): the
    // content is wider, so width 800 and height 450, with top 75 and bottom 525.
    public static Rect adjustRectFit(int realWidth, int realHeight, Rect expectedRect) {
        double realAr = (double) realWidth / realHeight;
        double expectedAr = (double) expectedRect.width() / expectedRect.height();

        int width, height;
        if (realAr >= expectedAr) {
            width = expectedRect.width();
            height = (int) (width / realAr);
        } else {
            height = expectedRect.height();
            width = (int) (height * realAr);
        }

        int left = expectedRect.left + (expectedRect.width() - width) / 2;
        int top = expectedRect.top + (expectedRect.height() - height) / 2;
        int right = left + width;
        int bottom = top + height;

        expectedRect.set(left, top, right, bottom);

        return expectedRect;
    }

    public static void loadImage(final ImageView imageView, String url) {
        loadImage(imageView, url, 0);
    }

    public static void loadImage(final ImageView iv, final String link, final int defaultDrawableId) {
        loadImage(iv, link, defaultDrawableId, null);
    }

    // The callback is replaced by ILoadImageCallback.STUB when null, so later calls need no null
    // checks. The fallback drawable is set as the view's background, not its image, and only when
    // the id is non-zero.
    public static void loadImage(final ImageView iv, final String link, final int defaultDrawableId, ILoadImageCallback cb) {
        if (iv == null) {
            return;
        }
        ILoadImageCallback _cb = ILoadImageCallback.STUB;
        if (cb != null) {
            _cb = cb;
        }

        if (link == null) {
            _cb.onImageError(iv, link, new Exception("Url is null"));
            return;
        }

        final ILoadImageCallback callback = _cb;
        com.google.android.imageloader.ImageLoader.BindResult result = getImageLoader().bind(iv, link,
                new com.google.android.imageloader.ImageLoader.Callback() {

            @Override
            public void onImageLoaded(ImageView imageView, String s) {
                callback.onImageLoaded(imageView, s);
                imageView.postInvalidate();
            }

            @Override
            public void onImageError(ImageView imageView, String s, Throwable throwable) {
                if (defaultDrawableId != 0) {
                    iv.setBackgroundResource(defaultDrawableId);
                }
                callback.onImageError(imageView, s, throwable);
            }
        });

        // The bind result covers the synchronous outcomes: ERROR applies the fallback and reports
        // it, LOADING means the inner callback will fire later, and OK reports an immediate load.
        if (result == com.google.android.imageloader.ImageLoader.BindResult.ERROR) {
            if (defaultDrawableId != 0) {
                iv.setBackgroundResource(defaultDrawableId);
            }
            callback.onImageError(iv, link, new Exception("Unknown error"));
        }
        if (result == com.google.android.imageloader.ImageLoader.BindResult.LOADING) {
            callback.onStartLoading(iv, link);
        }
        if (result == com.google.android.imageloader.ImageLoader.BindResult.OK) {
            callback.onImageLoaded(iv, link);
        }
    }

    // Loads through a detached ImageView. After every callback it copies that temporary view's
    // current drawable onto the target's background, so the target view never holds the image
    // itself.
    public static void loadImageToBackground(final View view, String url, final int defaultResourceId, final ILoadImageCallback callback) {
        if (view == null) {
            return;
        }
        final ILoadImageCallback callback1;
        if (callback != null) {
            callback1 = callback;
        } else {
            callback1 = ILoadImageCallback.STUB;
        }

        ImageView imageView = new ImageView(view.getContext());
        loadImage(imageView, url, defaultResourceId, new ILoadImageCallback() {

            @Override
            public void onImageError(ImageView imageView, String s, Throwable throwable) {
                callback1.onImageError(imageView, s, throwable);
                view.setBackgroundDrawable(imageView.getDrawable());
            }

            @Override
            public void onStartLoading(ImageView imageView, String s) {
                callback1.onStartLoading(imageView, s);
                view.setBackgroundDrawable(imageView.getDrawable());
            }

            @Override
            public void onImageLoaded(ImageView imageView, String s) {
                callback1.onImageLoaded(imageView, s);
                view.setBackgroundDrawable(imageView.getDrawable());
            }
        });
    }

    // Unbinding first stops a pending load from landing on the view after the background is
    // cleared.
    public static void cancelLoadImage(ImageView iv) {
        getImageLoader().unbind(iv);
        iv.setBackgroundDrawable(null);
    }

    private static com.google.android.imageloader.ImageLoader imageLoader;

    // Created on first use and then shared by every loadImage, loadImageToBackground and
    // cancelLoadImage call.
    public static com.google.android.imageloader.ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new com.google.android.imageloader.ImageLoader();
        }
        return imageLoader;
    }

    // Same fit and centring as the Rect version, but the fitted width and height are cut to whole
    // numbers by the int casts even though the rectangle uses floats.
    public static RectF adjustRectFit(int realWidth, int realHeight, RectF expectedRect) {
        double realAr = (double) realWidth / realHeight;
        double expectedAr = (double) expectedRect.width() / expectedRect.height();

        float width, height;
        if (realAr >= expectedAr) {
            width = expectedRect.width();
            height = (int) (width / realAr);
        } else {
            height = expectedRect.height();
            width = (int) (height * realAr);
        }

        float left = expectedRect.left + (expectedRect.width() - width) / 2;
        float top = expectedRect.top + (expectedRect.height() - height) / 2;
        float right = left + width;
        float bottom = top + height;

        expectedRect.set(left, top, right, bottom);

        return expectedRect;
    }

    // Only phones are locked. From Gingerbread on, sensor landscape lets the device use both
    // landscape rotations instead of a single fixed one.
    public static void lockScreenOrientation(Activity activity) {
        if (!UIConfigUtils.isTablet()) {
            int orientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                orientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            }

            activity.setRequestedOrientation(orientation);
        }
    }

    // With inJustDecodeBounds the decoder allocates no bitmap and only fills in the size and type
    // fields of the returned options.
    public static BitmapFactory.Options decodeBounds(Resources res, int resId) {
        //Check bitmap dimensions.
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, opts);
        return opts;
    }


    // Separators that formatMoneyString passes to formatIfNeeded when
    // UIConfigUtils.isItalianRegulationEnabled() is true.
    public final static Character IR_GROUPING = '.';
    public final static Character IR_DECIMAL = ',';

    // A null balance unit is formatted as 0.
    public static String formatMoneyString(BalanceUnit money, boolean trimZeros) {
        return formatMoneyString(money != null ? money.getTotalValue() : 0, trimZeros);
    }

    public static String formatMoneyString(long moneyInCents, boolean trimZeros) {
        return formatMoneyString(moneyInCents, trimZeros, true);
    }

    public static String formatMoneyString(long moneyInCents, boolean trimZeros, boolean enableCurrencySign) {

        String dollarsString;
        // -1 cents is a special value printed as the infinity sign.
        if (moneyInCents == -1L) {
            dollarsString = "\u221e"; // Unlimited symbol
        }
        else {
            // Whole-dollar amounts with trimming on drop trailing groups of three zeros into a
            // suffix. 500,000,000 cents is 5,000,000 dollars, power 2, giving sign plus "5M".
            // 150,000 cents is 1,500 dollars, not a multiple of 1000, so it prints as "1,500" with
            // the default symbols.
            if (moneyInCents % 100 <= 0 && trimZeros) {
                long moneyInDollars = moneyInCents / 100;
                int power = 0;
                while (moneyInDollars > 0 && moneyInDollars % 1000 == 0) {
                    power++;
                    moneyInDollars /= 1000;
                }

                String suffix;
                switch (power) {
                    case 1:
                        suffix = "K";
                        break;
                    case 2:
                        suffix = "M";
                        break;
                    case 3:
                        suffix = "B";
                        break;
                    default:
                        suffix = "";
                        break;
                }
                // Powers of 4 or more and zero both fall back to the full amount, because only K,
                // M and B have suffixes.
                dollarsString = TextUtils.isEmpty(suffix) ?
                        applyDecimalFormat(moneyInCents / 100.0, enableCurrencySign) :
                        applyDecimalFormat(moneyInDollars, enableCurrencySign) + suffix;

            } else if (UIConfigUtils.isItalianRegulationEnabled()) {
                // The Italian-regulation separators are used only when the trimming branch above
                // is not taken. 12,345 cents prints as sign plus "123,45".
                dollarsString = (enableCurrencySign ? GameContext.getInstance().getCurrencySign() : "") + formatIfNeeded(moneyInCents / 100.0, IR_DECIMAL, IR_GROUPING);
            } else {
                dollarsString = applyDecimalFormat(moneyInCents / 100.0, enableCurrencySign);
            }
        }
        return dollarsString;
    }

    // Divides by 1000 while the value is at least 100,000 cents (1,000 dollars); each step adds
    // one suffix level. 250,000 cents becomes 250, formatted as 2.50. The trailing zero is then
    // dropped, giving "2.5K". 100,000 cents becomes 100, which is whole and prints as "1K".
    public static String formatSingleChipValue(long moneyInCents) {
        long moneyInDollars = moneyInCents;
        int power = 0;
        while (moneyInDollars >= 100000) {
            power++;
            moneyInDollars /= 1000;
        }
        String value = applyDecimalFormat(moneyInDollars/100.0, false);
        // Money keeps two decimals, but a chip label drops the trailing zero: 123.40 reads 123.4.
        if (moneyInDollars % 100 != 0 && moneyInDollars % 10 == 0) {
            value = value.substring(0, value.length() - 1);
        }
        return value + getSuffix(power);
    }

    private static String getSuffix(int power) {
        String suffix;
        switch (power) {
            case 1:
                suffix = "K";
                break;
            case 2:
                suffix = "M";
                break;
            case 3:
                suffix = "B";
                break;
            default:
                suffix = "";
                break;
        }
        return suffix;
    }

    // Formats with explicit separators. 1234.5 with ',' as decimal and '.' as grouping gives
    // "1.234,50".
    public static String formatIfNeeded(double value, Character irDecimal, Character irGrouping) {
        DecimalFormat format = new DecimalFormat("");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(irGrouping);
        symbols.setDecimalSeparator(irDecimal);
        format.setDecimalFormatSymbols(symbols);
        applyCommonFormatting(format, value);
        return format.format(value);
    }

    private static void applyCommonFormatting(DecimalFormat format, double value) {
        format.setDecimalSeparatorAlwaysShown(false);
        format.setGroupingUsed(true);
        format.setGroupingSize(3);
        format.setMinimumIntegerDigits(1);
        // Whole values get no fraction digits, and any fractional value is padded to at least two:
        // 7.0 prints as "7" and 7.5 as "7.50".
        format.setMinimumFractionDigits(value != (long) value ? 2 : 0);
    }

    public static String formatMoneyStringWithoutTrimming(long moneyInCents) {
        return formatMoneyString(moneyInCents, false, true);
    }

    public static String formatMoneyString(long moneyInCents) {
        return formatMoneyString(moneyInCents, true, true);
    }


    // Separator symbols come from the default locale, except under Finnish regulation, which uses
    // a comma for decimals and a space for grouping. The currency sign is a prefix.
    private static String applyDecimalFormat(double moneyInDollars, boolean enableCurrencySign) {
        String currencySign = GameContext.getInstance().getCurrencySign();
        DecimalFormat format = new DecimalFormat("");
        if (CommonApplication.getInstance().getConfig().regulations.regulation  == Regulation.FINNISH) {
            final DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
            otherSymbols.setDecimalSeparator(',');
            otherSymbols.setGroupingSeparator(' '); // replace comma in number with space
            format.setDecimalFormatSymbols(otherSymbols);
        }
        applyCommonFormatting(format, moneyInDollars);
        return (!enableCurrencySign? "" : currencySign) + format.format(moneyInDollars);
    }

    // Returns the input unchanged if it is empty or already grouped in threes with at most two
    // decimals. Otherwise the integer part is regrouped and the decimal part is kept as typed.
    // "1234,5" with ',' and '.' becomes "1.234" plus ",5", giving "1.234,5". Non-digit input
    // throws NumberFormatException.
    public static String formatIfNeeded(String number, Character decimalSeparator, Character groupingSeparator) throws NumberFormatException {
        int decimalIndex = number.indexOf(decimalSeparator);
        if (TextUtils.isEmpty(number) || number.matches("^\\d{1,3}(\\" + groupingSeparator + "\\d\\d\\d)*(\\" + decimalSeparator + "\\d{0,2})?$")) {
            return number;
        }
        else {
            String decimal = "";
            if (decimalIndex >= 0) {
                String first = number.substring(0, decimalIndex);
                decimal = number.substring(decimalIndex, number.length());
                number = first;
            }
            long parsed = Long.parseLong(number.replace(groupingSeparator.toString(), ""));
            DecimalFormat format = new DecimalFormat("");
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setGroupingSeparator(groupingSeparator);
            symbols.setDecimalSeparator(decimalSeparator);
            format.setDecimalSeparatorAlwaysShown(decimal.length() > 0);
            format.setDecimalFormatSymbols(symbols);
            applyCommonFormatting(format, parsed);
            return format.format(parsed) + decimal;
        }
    }

    // Turns a formatted amount into cents by removing grouping, padding the decimals to two digits
    // and dropping the separator. "1.234,5" becomes "1234,50" and then 123450, and "12" becomes
    // 1200. Unparseable text gives 0.
    public static long parseFormatted(String formatted, Character decimalSeparator, Character groupingSeparator) {
        String s = formatted.replace(groupingSeparator.toString(), "");
        int dot = s.indexOf(decimalSeparator);
        int decimalDigits = dot == -1 ? 0 : s.length() - dot - 1;
        for (int i = 0; i < 2 - decimalDigits; i++) {
            s += "0";
        }
        long amount = 0;
        try {
            amount = Long.parseLong(s.replace(decimalSeparator.toString(), ""));
        } catch (NumberFormatException e) {
           logD("Parse formatted money string", "Unable to parse");
        }
        return amount;
    }

    // Without an application instance the dip value is returned unconverted, truncated to an int.
    public static int getPixelsFromDip(float dip) {
        return CommonApplication.getInstance() == null ?
                (int) dip : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                CommonApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * @deprecated Use placesList.findByType() as a replacement.
     */
    @Deprecated
    public static <PlaceType extends Comparable<? super PlaceType>> BetPlace<PlaceType> getPlaceType(PlaceType placeType) {
        BetPlace result;
        if (placeType == null) {
            result = null;
        } else {
            BetManager<PlaceType, BetPlace<PlaceType>> betManager = GameContext.getInstance().getAbstractContext().getBetManager();
            result = betManager.getPlacesList().findByType(placeType);
        }
        return result;

    }

    /**
     * Creates strings with min and max limits for bets
     *
     * @param limits game limits
     * @return array with strings
     */
    public static ArrayList<String> createStringArrayFromLimits(ArrayList<GameLimits> limits) {
        ArrayList<String> res = new ArrayList<String>();

        // iterate over a copy of the list
        ArrayList<GameLimits> limitsCopy = new ArrayList<GameLimits>(limits);
        for (GameLimits item : limitsCopy) {
            long min = item.getLimit("KEY_MINBET");
            long max = item.getLimit("KEY_MAXBET");


            // Each limit line has a leading space and uses trimmed money formatting: a 100-cent
            // minimum and a 500,000-cent maximum give " <sign>1 - <sign>5K".
            res.add(String.format(" %s - %s", formatMoneyString(min), formatMoneyString(max)));
        }

        return res;
    }

    /**
     * Calculates symbol count in source string
     *
     * @param src    source string for calculate
     * @param symbol symbol to count
     * @return Number of symbols
     */
    public static int charCount(String src, char symbol) {
        int count = 0;
        for (int i = 0; i < src.length(); i++) {
            if (src.charAt(i) == symbol)
                count++;
        }

        return count;
    }

    // Grows the size in steps of 0.33 from 1 until the font's ascent-to-descent height reaches the
    // target. It returns the size just before that step, which stays under the height, except that
    // 1 is returned when even the first step is tall enough. The number of steps grows with
    // requiredHeight.
    public static float calculateTextSize(Typeface typeFace, float requiredHeight) {
        float testTextSize = 1f, step = 0.33f, textHeight, result;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeFace);
        do {
            result = testTextSize;
            testTextSize += step;
            paint.setTextSize(testTextSize);
            textHeight = paint.descent() - paint.ascent();
        } while (textHeight < requiredHeight);
        return result;
    }

    // Maps a client bet place index to the server's index; fixed places are listed, grid places are computed.
    public static int mapClientIndex2Server(int iIndex) {

        // Listed indices take priority, even those that fall inside the 1 to 150 range computed
        // below.
        switch (iIndex) {

            case 0x0000:
                return 0x0001;
            case 0x0025:
                return 0x00a1;
            case 0x004b:
                return 0x00a0;

            case 0x0071:
                return 0x009f;
            case 0x0097:
                return 0x009e;

            case 0x0073:
                return 0x0002;
            case 0x0074:
                return 0x0004;
            case 0x0075:
                return 0x0006;

            case 0x004d:
                return 0x0003;
            case 0x004e:
                return 0x0005;
            case 0x004f:
                return 0x0007;
            case 0x0098:
                return 0x0092;
            case 0x0099:
                return 0x0093;
            case 0x009a:
                return 0x0094;
            case 0x009b:
                return 0x0095;
            case 0x009c:
                return 0x0096;
            case 0x009d:
                return 0x0097;
            case 0x009e:
                return 0x0099;
            case 0x009f:
                return 0x0098;
            case 0x00a0:
                return 0x009b;
            case 0x00a1:
                return 0x009a;
            case 0x00a2:
                return 0x009d;
            case 0x00a3:
                return 0x009c;

        }

        // Other indices from 1 to 150 are treated as a grid of 38 fields per group, with the group
        // number giving two adjustment bits. Index 1 gives field 1, row 0, column 0 and result 31.
        // Index 40 gives field 2 in group 1: 31 + 46 = 77, and bit 1 subtracts 23, giving 54.
        if (iIndex > 0 && iIndex < 151) {
            int iField = iIndex % 38;

            int iMod = iIndex / 38;

            // Fields 0 and 37 of each group, like any index outside the computed range, map to 0.
            if (iField == 0 || iField == 37)
                return 0;

            int row = (iField - 1) / 3;
            int col = (iField - 1) % 3;
            iIndex = 31 + row * 2 + col * 46;

            if ((iMod & 1) > 0)
                iIndex -= 23;
            if ((iMod & 2) > 0)
                iIndex -= 1;

            return iIndex;
        }

        return 0;
    }

    public static void expandTouchArea(final View view,final int extraPadding)
    {
        if (view != null)
        {
            // Posted so the hit rect is read after layout. A parent holds only one TouchDelegate,
            // so expanding a second child of the same parent replaces the first child's expansion.
            view.post(new Runnable() {
                @Override
                public void run()
                {
                    Rect rect = new Rect();
                    view.getHitRect(rect);
                    rect.top -= extraPadding;
                    rect.left -= extraPadding;
                    rect.right += extraPadding;
                    rect.bottom += extraPadding;
                    ((View)view.getParent()).setTouchDelegate( new TouchDelegate( rect , view));
                    view.removeCallbacks(this);
                }
            });
        }
    }

    // Starts the launcher activity in a new, cleared task and then ends the process, so the app
    // comes back in a fresh process. A package without a launch intent fails with a
    // NullPointerException.
    public static void restart(Context cntxt)
    {
        Intent i = cntxt.getPackageManager().getLaunchIntentForPackage(cntxt.getPackageName());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        cntxt.startActivity(i);
        System.exit(0);
    }

    public static void showGatewayVersion(final TextView _verText, final String version)
    {
        // Socket work runs in doInBackground off the main thread. The text view is changed only in
        // onPostExecute, on the main thread.
        new AsyncTask<Void,Void,String>()
        {
            @Override
            protected String doInBackground(Void... params)
            {
                Config config = U.config();
                Config.Server serverConfig = U.serverConfig();
                String server = config.getLive1ServerAddress();
                int port = serverConfig.serverPort;
                boolean useSsl = serverConfig.enableSSL;
                PrintWriter out = null;
                BufferedReader in = null;
                Socket socket = null;
                String gwVer = null;

                try
                {
                    socket = SocketFactory.createSocket(server, port, useSsl, 5000);
                    out = new PrintWriter(socket.getOutputStream(), true);
                    in = new BufferedReader(new InputStreamReader(socket.getInputStream()));

                    // Asks the gateway for its version with a one-line JSON request. Blank reply
                    // lines are skipped with a 10 ms sleep until a non-empty line or end of stream
                    // arrives.
                    out.println("{\"ID\":400}");
                    out.flush();
                    String dataIn;
                    do
                    {
                        dataIn = in.readLine();

                        if (!TextUtils.isEmpty(dataIn))
                        {
                            gwVer = dataIn;
                        }
                        else
                        {
                            SystemClock.sleep(10);
                        }
                    } while (dataIn != null && dataIn.isEmpty());

                    // optString returns an empty string when the key is missing, and the
                    // major/minor parsing below then fails and leaves the text unchanged.
                    gwVer = new JSONObject(gwVer).optString("gatewayVersion");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    if (in != null)
                    {
                        try
                        {
                            in.close();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }

                    if (out != null)
                    {
                        out.close();
                    }

                    if (socket != null)
                    {
                        try
                        {
                            socket.close();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }

                return gwVer;
            }

            @Override
            protected void onPostExecute(String gwVer)
            {
                if (gwVer != null)
                {
                    try
                    {
                        String[] client = version.split("\\.");
                        String[] gw = gwVer.split("\\.");

                        // Major numbers are compared first and minor numbers only when the majors
                        // are equal. Client "3.2.0" against gateway "3.1.7" turns the text red,
                        // then " GW: 3.1.7" is appended. Any parse failure skips both steps.
                        if (Integer.parseInt(client[0]) > Integer.parseInt(gw[0]) ||
                                (Integer.parseInt(client[0]) == Integer.parseInt(gw[0]) && Integer.parseInt(client[1]) > Integer.parseInt(gw[1])))
                        {
                            _verText.setTextColor(Color.RED);
                        }

                        _verText.setText(_verText.getText() + " GW: " + gwVer);
                    }
                    catch (Exception e){}
                }
            }
        }.execute();
    }

    // Finds the public setWindowLayoutType method by name and invokes it with the given type; only
    // the first match is used. Where no such method exists, nothing happens.
    public static void setPopupWindowZOrder(PopupWindow pw, int order)
    {
        Method[] meths = PopupWindow.class.getMethods();
        for (Method m : meths)
        {
            if (m.getName().equals("setWindowLayoutType"))
            {
                try
                {
                    m.invoke(pw, order);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    // A StateListDrawable is unwrapped to the drawable for its current state. An already running
    // AnimationDrawable is not restarted, and any other drawable is only logged.
    public static void tryStartAnimation(View view) {
        Drawable background = view.getBackground();
        if(background instanceof StateListDrawable){
            background = ((StateListDrawable) background).getCurrent();
        }
        if(background instanceof  AnimationDrawable){
            final AnimationDrawable anim = (AnimationDrawable) background;
            if(!anim.isRunning()){
                anim.start();
            }
        }else{
            Utils.Log(Log.ERROR, "ActionLayout", "Something goes wrong with your drawable. Couldn't start blinking");
        }
    }

    public static ImageLoader getBackgroundsImageLoader() {
        return UniversalImageLoader.getInstance(CommonApplication.getInstance());
    }

    // Searches depth-first through nested groups. A group whose tag equals the string also gets
    // the listener, as well as its matching children.
    public static void setChildClickListenerByTag(ViewGroup group, String tag, View.OnClickListener listener) {
        for (int i = 0, l = group.getChildCount(); i < l; i++) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup) {
                setChildClickListenerByTag((ViewGroup) view, tag, listener);
            }
            Object viewTag = view.getTag();
            if (viewTag != null && viewTag.equals(tag)) {
                view.setOnClickListener(listener);
            }
        }
    }

    public static String getCurrentIp() {
        WifiManager wifiMgr = (WifiManager) CommonApplication.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();
        return Formatter.formatIpAddress(ip);
    }

    // Adds up getTop while walking up the parent chain until it reaches the relative view. That
    // view must be an ancestor of the child, or the walk passes the root and the cast to View
    // fails.
    public static int getTopRelative(View child, View relative) {
        if(child == relative){
            return 0;
        }
        return child.getTop()+ getTopRelative((View)child.getParent(), relative);
    }

    /**
     * @param uri uri
     * @param nameValuePairs params
     * @return body
     */
    public static String makeHttpPost(String uri, List<NameValuePair> nameValuePairs) {
        // Sends a UTF-8 form-encoded POST on the calling thread and returns the response body
        // whatever the status code. Any failure gives an empty string.
        String responseBody = "";

        HttpParams params = new BasicHttpParams();
        params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
        HttpClient httpClient = new DefaultHttpClient(params);
        HttpPost httpPost  = new HttpPost(uri);

        try {
            HttpEntity requestEntity = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
            httpPost.setEntity(requestEntity);
            try {
                // A UrlEncodedFormEntity can be read again, so turning it into a string for the
                // log leaves it usable for the request.
                String requestString = EntityUtils.toString(requestEntity);
                logD(TAG, "Http Post Request : uri="+uri+"; entity="+requestString);
            } catch (IOException e) {
                printStack(TAG);
            }
        } catch (UnsupportedEncodingException e) {
            printStack(TAG);
        }

        try {
            HttpResponse httpResponse = httpClient.execute(httpPost);
            if(httpResponse!=null) {
                int responseCode = httpResponse.getStatusLine().getStatusCode();
                HttpEntity entity = httpResponse.getEntity();
                if(entity!=null){
                    try {
                        responseBody = EntityUtils.toString(entity);
                        logD(TAG, "Http Post Response : code=" + responseCode + "; body="+responseBody);
                    } catch (IOException e) {
                        printStack(TAG);
                    }
                }
            }
        } catch (ClientProtocolException e) {
            printStack(TAG);
            logD(TAG, "Http Post : ClientProtocolException");
        } catch (IOException e) {
            printStack(TAG);
        }
        return responseBody;
    }

    // Only direct children are affected: the one with the id becomes VISIBLE and every other child
    // GONE, so an unknown id hides them all.
    public static void showOneView(int showId, ViewGroup group){
        for (int i = 0; i < group.getChildCount(); i++) {
            final View view = group.getChildAt(i);
            view.setVisibility(view.getId() == showId ? View.VISIBLE : View.GONE);
        }
    }

    // Prefixes the collection's class name and removes the final delimiter. An ArrayList of 1 and
    // 2 with "," gives "ArrayList[1,2]", and an empty one gives "ArrayList[]". A null element
    // throws.
    public static String toString(Collection<?> collection, String delimiter) {
        StringBuilder result = new StringBuilder();
        result.append(collection.getClass().getSimpleName());
        result.append("[");
        for(Object element: collection) {
            result.append(element.toString()).append(delimiter);
        }
        if (!collection.isEmpty()) {
            result.setLength(result.length() - delimiter.length());
        }
        result.append("]");
        return result.toString();
    }

    public static String toString(Collection<?> collection) {
        return collection == null ? "null" : toString(collection, ",");
    }

    // Replaces the URLSpan with a ClickableSpan over the same range and flags, so clicks open the
    // URL through WebViewerHelper and not the default browser handling.
    public static void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, final Context context) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                logD(TAG, "Link Click: " + span.getURL());
                WebViewerHelper.show(context, span.getURL(), true, false);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    public static void setClickableText(TextView view, String htmlText, Context context) {
        // Html.fromHtml treats newlines as whitespace, so they are turned into <br/> first to keep
        // the line breaks.
        CharSequence sequence = Html.fromHtml(htmlText.replace("\n", "<br/>"));
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for(URLSpan span : urls) {
            makeLinkClickable(strBuilder, span, context);
        }
        view.setText(strBuilder);
        view.setLinksClickable(true);
        // LinkMovementMethod is what sends taps to the ClickableSpans; without it the links would
        // show but not respond.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // Line terminators are dropped, so lines are joined with nothing between them. The reader, and
    // with it the stream, is closed when done.
    public static String readStream(InputStream inputStream) {
        BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder data = new StringBuilder();
        String line;
        try {
            while ((line = r.readLine()) != null) {
                data.append(line);
            }
        } catch (IOException e) {
            Utils.logError(CommonApplication.TAG, "IOException", e);
        } finally {
            IOUtils.closeQuietly(r);
        }

        return data.toString();
    }

    public static void stripedBackground(View view, int pos) {
        // Only even positions get the striped background; odd positions keep whatever background
        // they already had.
        if (pos % 2 == 0) {
            view.setBackgroundResource(R.drawable.new_ui_item_background);
        }
    }

    // Replaces only the first occurrence; does nothing when src is not found.
    public static void replace(StringBuilder builder, String src, String dst) {
        int index = builder.indexOf(src);
        if (index != -1) {
            builder.replace(index, index+src.length(), dst);
        }
    }

    @BindingAdapter({"android:background", "startAnim"})
    public static void setBackgroundWithAnimation(View view, Drawable background, boolean startAnimation) {
        view.setBackgroundDrawable(background);
        if (startAnimation && background != null && background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).start();
        }
    }

    public static boolean stringsEqualIgnoreCase(String str1, String str2) {
        // Two nulls count as equal, one null never equals a string, and otherwise case is ignored.
        return str1 == null && str2 == null ? true : str1 != null && str2 != null ? str1.equalsIgnoreCase(str2) : false;
    }

    public static Rect roundRectF(RectF rectF) {
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    // The real size includes system decorations. API 17 and up asks the display directly, API 14
    // to 16 uses the hidden raw-size methods through reflection, and older versions or a
    // reflection failure return (0,0).
    public static Point getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                size.x = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                size.y = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            }
        }

        return size;
    }

    // Uses the activity context from API 17 when one is available; otherwise it falls back to the
    // application context.
    public static Context getContext() {
        Context context = CommonApplication.getInstance().getActivityContext();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || context == null) {
            context = CommonApplication.getInstance().getApplicationContext();
        }
        return context;
    }

    // A null list maps to null and not to an empty list.
    public static <T, U> List<U> map(List<T> source, Mapper<T, U>mapper) {
        List<U> result;
        if (source == null) {
            result = null;
        } else {
            result = new ArrayList<U>();
            for (T elem : source) {
                result.add(mapper.map(elem));
            }
        }
        return result;
    }

    @BindingAdapter({"showGCTooltip", "vertical_panel", "tooltipText", "customOffsetY"})
    public static void showGCTooltip(final View view, final boolean show, boolean vertical, final int textId, final Float customOffsetY){
         if (view.getWidth() * view.getHeight() == 0 || GameContext.getInstance().isInFloatingLobby()) {
            return;
        }

        final float xOffset = vertical ? VERTICAL_PERCENT_GC_TOOLTIP_X_OFFSET : HORIZONTAL_PERCENT_GC_TOOLTIP_X_OFFSET;
        final float yOffset = customOffsetY != null ? customOffsetY : vertical ? VERTICAL_PERCENT_GC_TOOLTIP_Y_OFFSET : HORIZONTAL_PERCENT_GC_TOOLTIP_Y_OFFSET;
        // When the view is hidden but a tooltip is wanted, the plain tag stores the current shown
        // state. A layout listener then waits for it to change, removes itself and shows the
        // tooltip once. In the other branch the tooltip is shown after a 100 ms delay.
        if (!view.isShown() && show) {
            view.setTag(view.isShown());
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    boolean newVis = view.isShown();
                    if (((Boolean) view.getTag()) != newVis) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        showTooltip(view, textId, xOffset, yOffset);
                    }
                }
            });
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTooltip(view, textId, xOffset, yOffset);
                }
            }, 100);
        }
    }

    @BindingAdapter({"showGCTooltip", "vertical_panel", "tooltipText"})
    public static void showGCTooltip(final View view, final boolean show, boolean vertical, final int textId) {
       showGCTooltip(view, show, vertical, textId, null);
    }

    // No tooltip appears while the drawer's second child covers the view. The popup is placed with
    // offsets that are fractions of the view size: a 200x40 view with the horizontal fractions
    // gives x 10 and y -60.
    public static void showTooltip(final View view, int textId, float xOffset, float yOffset) {

        DrawerLayout drawer = Utils.getParentWithId(view, R.id.drawer);
        if (drawer != null && isViewOverlappedBySecondView(view, drawer.getChildAt(1))){
            return;
        }

        TextView contentView = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.cmn_tooltip_content, null, false);
        contentView.setText(textId);

        final PopupWindow tooltipPopup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        final int xoff = (int) (view.getWidth() * xOffset);
        final int yoff = (int) (view.getHeight() * yOffset);
        tooltipPopup.showAsDropDown(view, xoff, yoff);

        // One dismiss runnable serves both the 3-second timeout and the hidden-view case;
        // removeCallbacks drops whichever posting is still pending.
        final Runnable dissmissTooltip = new Runnable() {

            @Override
            public void run() {
                tooltipPopup.dismiss();
                view.removeCallbacks(this);
            }
        };

        if (drawer != null) {
            final DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {

                @Override
                public void onDrawerStateChanged(int newState) {
                }

                @Override
                public void onDrawerSlide(View arg0, float arg1) {
                    tooltipPopup.dismiss();
                }

                @Override
                public void onDrawerOpened(View arg0) {
                    tooltipPopup.dismiss();
                }

                @Override
                public void onDrawerClosed(View arg0) {
                }
            };
            // Sliding or opening the drawer dismisses the popup. The drawer listener is removed on
            // dismiss, so it lasts no longer than the popup.
            drawer.addDrawerListener(drawerListener);
            tooltipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    drawer.removeDrawerListener(drawerListener);
                }
            });
        }

        // Dismisses the tooltip as soon as the anchor stops being shown. The listener then removes
        // itself, using the older method name before Jelly Bean.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (!view.isShown()) {
                    view.post(dissmissTooltip);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
        view.postDelayed(dissmissTooltip, 3000);
    }

    // Both rects come from getLocalVisibleRect, each in its own view's coordinates. Overlap means
    // the second view is visible and its rect fully contains the first view's rect; a null view
    // gives false.
    public static boolean isViewOverlappedBySecondView(View firstView, View secondView) {
        boolean isOverlapped = false;

        if (firstView != null && secondView != null) {
            Rect firstViewRect = new Rect();
            Rect secondViewRect = new Rect();

            firstView.getLocalVisibleRect(firstViewRect);
            boolean secondViewVisible = secondView.getLocalVisibleRect(secondViewRect);

            if (secondViewVisible && secondViewRect.contains(firstViewRect)) {
                isOverlapped = true;
            }
        }
        return isOverlapped;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // Runs the action at once when already on the main looper; otherwise it is posted through
    // U.handler() and may run after this method returns.
    public static void runOnUiThread(Runnable action) {
        if (isMainThread()) {
            action.run();
        } else {
            U.handler().post(action);
        }
    }

    // Adds up the pixel sizes of all the dimension resources; with none it returns 0.
    public static int dimension(Context context, int... dimenRes) {
        int sum = 0;
        for (int dimen : dimenRes) {
            sum += context.getResources().getDimensionPixelSize(dimen);
        }
        return sum;
    }

    // Logs the exception's message when the expression is false but never throws it; returns the
    // expression so callers can branch on it.
    public static boolean assertTrue(boolean expression, String tag, RuntimeException e) {
        if (!expression) {
            Utils.logError(tag, e.getMessage());
        }
        return expression;
    }

    // Places the delimiter only between elements: "a", "b" with ", " gives "a, b", and an empty
    // list gives an empty string.
    public static String join(List<String> strings, String delimiter) {
        String result;
        if (strings.size() == 0) {
            result = "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(strings.get(0));
            for (int i = 1; i < strings.size(); i++) {
                sb.append(delimiter);
                sb.append(strings.get(i));
            }
            result = sb.toString();
        }
        return result;
    }

    @BindingAdapter("imageFromUrl")
    public static void setImageFromUrl(ImageView view, String url) {
        // Loads into the view using the memory cache only, with the disk cache turned off.
        getBackgroundsImageLoader().loadImage(
                new ImageLoader.ImageInfo.Builder(url)
                        .setDestination(view)
                        .setUseDiskCache(false)
                        .setUseMemoryCache(true)
                        .build());
    }

    public static String noBrackableJoin(String... parts) {
        return "";
    }

    public static interface Span {

        public CharSequence withSpan(CharSequence text);
    }

    @BindingAdapter({"android:text", "fromHtml"})
    public static void setText(TextView textView, String s, boolean fromHtml) {
        textView.setText(fromHtml ? Html.fromHtml(s) : s);
    }

    @BindingAdapter({"android:text", "span"})
    public static void setText(TextView textView, CharSequence text, Span span) {
        textView.setText(span != null ? span.withSpan(text) : text);
    }

    // Applies the span over start to end with no flags on a fresh copy of the text. The same span
    // object is attached on every call.
    public static Span span(final Object span, final int start, final int end) {
        return new Span()  {

            @Override
            public CharSequence withSpan(CharSequence text) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                ssb.setSpan(span, start, end, 0);
                return ssb;
            }
        };
    }

    public static Span span(final Object span) {
        return new Span()  {

            @Override
            public CharSequence withSpan(CharSequence text) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                ssb.setSpan(span, 0, text.length(), 0);
                return ssb;
            }
        };
    }

    public static Span underlineSpan() {
        return span(new UnderlineSpan());
    }

    public static interface Lambda<T> {

        T call();
    }

    @BindingAdapter("shader")
    public static void setShader(TextView textView, ShapeDrawable.ShaderFactory shader) {
        // ShapeDrawable asks the factory for a new shader each time its size changes, so the
        // gradient always spans the whole text view.
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        drawable.setShaderFactory(shader);
        textView.setBackgroundDrawable(drawable);
    }

    public static ShapeDrawable.ShaderFactory createJackpotNotificationGradient() {
        return new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // Horizontal gradient that fades in from transparent over the first quarter of the
                // width, stays at the opaque colour until three quarters, and fades out to
                // transparent at the right edge.
                return new LinearGradient(0, 0, width, 0, new int[]{ 0x00000000, 0xff0078d3, 0xff0078d3, 0x00000000 }, new float[]{0, 0.25f, 0.75f, 1f}, Shader.TileMode.CLAMP);
            }
        };
    }

    public static class MathUtil {

        /**
         * With no arguments, Float.MAX_VALUE is returned.
         */
        public static float min(float... values) {
            float min = Float.MAX_VALUE;
            for (float v : values) {
                if (min > v) {
                    min = v;
                }
            }
            return min;
        }

        public static float max(float... values) {
            float max = -2.1474836E9f;
            for (float v : values) {
                if (max < v) {
                    max = v;
                }
            }
            return max;
        }
    }

    public interface Action<T> {
        void process(T object);
    }

    public interface Filter<T> {
        public boolean apply(T data);
    }

    // Lets one element add any number of results to the output collection; used by yield.
    public static interface Append<T, F> {
        void append(Collection<F> result, T element);
    }

    public static interface Mapper<F, T> {
        public T map(F obj);
    }

    // No-op TextWatcher, so a subclass overrides only the callbacks it needs.
    public static class TextWatcherStub implements TextWatcher  {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    // Hook that adjusts the fade animator before it starts. It receives the base listener so it
    // can wrap it with merge and keep its callbacks.
    private static interface AnimatorConfig {
        void configure(ViewPropertyAnimator animator, AnimatorListener listener);
    }
}
