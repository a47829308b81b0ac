/*
 * Overlay that draws cut-outs of a shared bitmap, one per area, each tinted with its own colour
 * filter. init crops the shapes and starts a repeating task that once per second tints the next
 * shape with the colour the listener supplies and fades the whole view in and out, waiting five
 * extra seconds after each full round. Touch down or move tints the shape under the finger,
 * restores the rest and pauses the cycle; lifting the finger reports a click on the last shape
 * hit. Each shape's initial filter is kept by id so highlights can be undone.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.bralevo.live.core.api.Area;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ClickableAreaView extends View implements View.OnTouchListener {

    public static final int HIGHLIGHT_FILTER = 0xFFFFFFFF;
    public static final int RED_FILTER = 0xFFE85A74;
    public static final int DECREASED_FILTER = 0xFF505050;
    
    /**
     * Extra wait in milliseconds added after every full round of the highlight cycle.
     */
    private static final int EXTERNAL_INTERVAL = 5000;
    /**
     * Milliseconds between highlight ticks, and also the total length of one fade-in and fade-out.
     */
    private static final int PERIODIC_TIME = 1000;
    private static final int PERIODIC_DELAY = 10000;
    
    /**
     * Set by init; until then onDraw draws nothing and becoming visible does not start the cycle.
     */
    private boolean runFlag = false;
    /**
     * Set when init runs while hidden, so the cycle starts once the view becomes visible.
     */
    private boolean postponeAnimationInit = false;
    /**
     * Shape under the finger at the last down or move, or null; reported on ACTION_UP.
     */
    private Long lastShapeID;
    private List<Shape> shapes = new ArrayList<Shape>();
    private OnShapeTouchListener onShapeTouchListeners;
    /**
     * Each shape's filter from init, keyed by id, used to undo highlights; a repeated id keeps the
     * later filter.
     */
    private Map<Long, Integer> colorForRestore = new HashMap<Long, Integer>();
    /**
     * True from a down or move until up or cancel; pauses the automatic highlight.
     */
    private boolean touched;
    /**
     * Count of automatic highlights so far; taken modulo the shape count it picks the next shape.
     */
    private int counter;
    
    /**
     * Non-null while the cycle runs; setting it to null stops re-posting after the current tick.
     */
    private Runnable periodicTask;

    public ClickableAreaView(Context context) {
        super(context);
    }

    public ClickableAreaView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onVisibilityChanged (View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        
        // Only changes to this view's own visibility count, not those of its ancestors.
        if (changedView == this) {
            // runFlag restarts a cycle stopped by an earlier hide; initCyclicHighlight does
            // nothing while one is already running.
            if (visibility == VISIBLE && (postponeAnimationInit || runFlag)) {
                postponeAnimationInit = false;
                initCyclicHighlight();
            }
            
            if (visibility != VISIBLE) {
                // A tick already posted still runs once but does not post again.
                periodicTask = null;
            }
        }
    }
    
    public void init(List<Area> cropRects, Bitmap bmp) {
        setOnTouchListener(this);
        // Shapes are appended, not replaced; clearShapes empties the list before a new init.
        for (Area item : cropRects) {
            Rect r = item.rect;
            int x = r.left;
            int y = r.top;
            // The crop is clamped to the bitmap, e.g. a 100-pixel-wide bitmap and a rect from 80
            // to 130 give width 20; left and top must lie inside the bitmap.
            int width = Math.min(r.right - r.left, bmp.getWidth() - x);
            int height = Math.min(r.bottom - r.top, bmp.getHeight() - y);
            shapes.add(new Shape(item.id, new Point(r.left, r.top), 
                                 Bitmap.createBitmap(bmp, x, y, width, height), item.filter));
            colorForRestore.put(item.id, item.filter);
        }
        runFlag = true;
        
        if (getVisibility() != View.VISIBLE) {
            postponeAnimationInit = true;    
        } else {
            initCyclicHighlight();
        }
        
        postInvalidate();
    }

    private void initCyclicHighlight() {
        if (periodicTask == null) {
            periodicTask = new Runnable() {
                @Override
                public void run() {
                    // A listener must be set before the first tick with shapes, since its
                    // onShapeSelection supplies the tint.
                    if (!touched && !shapes.isEmpty()) {
                        // All shapes are restored first, so only one carries the automatic
                        // highlight.
                        restoreAllColors();
                        Shape shape = shapes.get(counter++ % shapes.size());
                        shape.colorFilter = onShapeTouchListeners.onShapeSelection(shape.id);
                        invalidate();
                        startAnimation(createFadeIOAnimation());
                    }
                    
                    // Drops any pending copy so only one post of this task is queued.
                    removeCallbacks(this);
                    
                    // After each full round over all shapes wait an extra interval
                    if (periodicTask != null) {
                        // With three shapes the delays are 1000, 1000 and 6000 ms as counter
                        // reaches 1, 2 and 3; with no shapes it is always 1000.
                        postDelayed(periodicTask, 
                                    PERIODIC_TIME + (shapes.isEmpty() || counter % shapes.size() != 0 ? 0 : EXTERNAL_INTERVAL));    
                    }
                }
            };
            
            post(periodicTask);
        }
    }
    
    
    private Animation createFadeIOAnimation() {
        // Fade-in fills the first half of a tick and fade-out the second half.
        final int delay = PERIODIC_TIME / 2;
        Animation fadeIn = new AlphaAnimation(0.15f, 1.0f);
        fadeIn.setDuration(delay);
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setStartOffset(delay);
        fadeOut.setDuration(delay);
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);
        // The view keeps the end state of the set, where fade-out has brought alpha to 0, until
        // the next tick starts a new animation.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {}
            
            @Override
            public void onAnimationRepeat(Animation animation) {}
            
            @Override
            public void onAnimationEnd(Animation animation) {
                // Tints are left alone while a finger is down, since touch handling sets them
                // then.
                if (!touched && !shapes.isEmpty()) {
                    restoreAllColors();
                }
            }
        });
        return animation;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (runFlag) {
            setTransparentBg(canvas);
            for (Shape s : shapes) {
                // A shape whose filter is Color.TRANSPARENT (0) is skipped; any other value
                // multiplies the bitmap's RGB channels by that colour's.
                if (s.colorFilter != Color.TRANSPARENT) {
                    Paint tint = new Paint();
                    tint.setColorFilter(new LightingColorFilter(s.colorFilter, 1));
                    canvas.drawBitmap(s.image, s.position.x, s.position.y, tint);
                }
            }
        }
    }
    
    private void setTransparentBg(Canvas canvas) {
        RectF drawRect = new RectF();
        Paint paint = new Paint();
        paint.setARGB(0, 255, 255, 255);
        drawRect.set(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
        canvas.drawRect(drawRect, paint);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean result = false;
        // While hidden the event is not consumed.
        if (getVisibility() == View.VISIBLE) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Reports the shape found by the last down or move; none if the finger was
                    // over no shape then.
                    if (onShapeTouchListeners != null && lastShapeID != null) {
                        onShapeTouchListeners.onShapeClick(lastShapeID);
                    }
                    restoreAllColors();
                    touched = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Cancel restores tints without reporting a click.
                    restoreAllColors();
                    touched = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_DOWN:
                    lastShapeID = null;
                    touched = true;
                    // Overlapping shapes are all tinted, but the last one in the list becomes
                    // lastShapeID.
                    for (Shape s : shapes) {
                        if (s.wasTouched((int) motionEvent.getX(), (int) motionEvent.getY())) {
                            s.colorFilter = onShapeTouchListeners.onShapeSelection(s.id);
                            lastShapeID = s.id;
                        } else {
                            restoreShapeColor(s.id);
                        }
                    }
                    break;
            }
            postInvalidate();
            // Consuming the event keeps the rest of the gesture coming to this view.
            result = true;
        }
        return result;
    }

    private void restoreShapeColor(Long shapeId) {
        Integer filterToRestore = colorForRestore.get(shapeId);
        // Ids never passed to init have no stored filter and keep their current tint.
        if (filterToRestore !=null) {
            for (Shape s : shapes) {
                if (shapeId.equals(s.id)) {
                    s.colorFilter = filterToRestore;
                }
            }
        }
    }
    
    private void restoreAllColors() {
        for (Shape shape : shapes) {
            Integer filterToRestore = colorForRestore.get(shape.id);
            if (filterToRestore != null) {
                shape.colorFilter = filterToRestore;
            }
        }
    }
    
    /**
     * One cropped area: its id, top-left position in view coordinates, image and current tint.
     */
    class Shape {
        public final long id;
        public final Point position;
        public final Bitmap image;
        public Integer colorFilter;

        public Shape(long id, Point position, Bitmap image, int colorFilter) {
            super();
            this.id = id;
            this.position = position;
            this.image = image;
            this.colorFilter = colorFilter;
        }
        
        /**
         * Edges are excluded: a 20x20 shape at (10, 10) is hit only for x and y from 11 to 29.
         */
        public boolean wasTouched(int x, int y) {
            return position.x < x && position.y < y
                    && x < image.getWidth() + position.x
                    && y < image.getHeight() + position.y;
        }
    }

    public void setOnShapeTouchListener(OnShapeTouchListener listener) {
            this.onShapeTouchListeners = listener ;
    }
    
    /**
     * The bitmaps are recycled and the shapes removed in the same call, so they are never drawn
     * afterwards; stored filters and a running cycle are kept.
     */
    public void clearShapes() {
        for (Shape shape : shapes) {
           shape.image.recycle();
        }
        shapes.clear();
        postInvalidate();
    }

    /**
     * onShapeSelection returns the tint for a highlighted shape, used by both the cycle and
     * touches; onShapeClick receives the shape under the finger on release.
     */
    public interface OnShapeTouchListener {
        public int onShapeSelection(long shapeId);
        
        public void onShapeClick(long shapeId);
    }

    
}
