/*
 * Keeps every adapter item as a child view and places them from two fields only: selection, the
 * card laid at the middle, and scrollOffset, the pixel shift of an unfinished drag. The touch
 * handlers change these and call requestLayout, and onLayout then recomputes each card's position
 * and scale from them. setSelection clears the offset, so every settled state has the chosen card
 * exactly centred.
 */
package com.zenrazo.smartcity.Tools.Gallery.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;

import com.zenrazo.smartcity.Tools.Gallery.ecogallery.EcoGalleryAdapterView;

/**
 * Shows its adapter's cards in one row with the selected card in the middle. The other cards are
 * drawn smaller, scaled around the pivot set by setScalePivot; a horizontal drag moves the row and
 * on release the card nearest the middle becomes the selected one. A tap on a card is reported to
 * the OnItemClickListener.
 */
public class WGallery extends EcoGalleryAdapterView<Adapter> {
    public static final int SCALE_PIVOT_CENTER = 0;
    public static final int SCALE_PIVOT_TOP = 1;
    public static final int SCALE_PIVOT_BOTTOM = 2;
    /**
     * Size of a card one place or more away from the middle, against the selected card.
     */
    private static final float SIDE_SCALE = 0.8f;

    private Adapter adapter;
    private int selection;
    private int scalePivot = SCALE_PIVOT_CENTER;
    /**
     * An 8 dp gap turned into pixels once, e.g. 16 px on a density-2 screen.
     */
    private final int spacing;
    private final int touchSlop;
    private float downX;
    /**
     * Positive when the finger moved right, which shifts every card right and, on release, moves
     * the selection toward lower positions.
     */
    private float scrollOffset;
    private boolean dragging;

    public WGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Builds one card per item of the adapter.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Old children are dropped and each view is asked for with no convertView; no data
        // observer is registered here, so later changes to the adapter's data show only after
        // setAdapter is called again.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                // addViewInLayout adds without a layout request per child; a child without layout
                // params gets wrap_content both ways.
                addViewInLayout(child, i, params == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) : params, true);
            }
        }
        // Reclamps the old selection to the new item count.
        setSelection(selection);
    }

    /**
     * One of SCALE_PIVOT_CENTER, SCALE_PIVOT_TOP, SCALE_PIVOT_BOTTOM: the point of a card that stays
     * in place when it is drawn smaller.
     */
    public void setScalePivot(int scalePivot) {
        this.scalePivot = scalePivot;
        requestLayout();
    }

    /**
     * Puts the card at position in the middle; a position out of range is held to the first or
     * last card.
     */
    public void setSelection(int position) {
        // With 3 cards, position 5 becomes 2; with no cards the min gives -1 and the max then 0.
        selection = Math.max(0, Math.min(position, getChildCount() - 1));
        scrollOffset = 0;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Cards may be at most as wide as the room inside the padding, and at most as tall unless
        // the height is unspecified.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.AT_MOST);
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - getPaddingTop() - getPaddingBottom()), MeasureSpec.AT_MOST);
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            tallest = Math.max(tallest, child.getMeasuredHeight());
        }
        // EXACTLY takes the given height; otherwise the tallest card plus padding, capped by the
        // limit under AT_MOST.
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize : tallest + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        int middle = getWidth() / 2;
        int step = step();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Each card sits whole steps from the middle by its distance in positions from
            // selection, all shifted by the drag; e.g. width 1000, step 300, selection 2: card 0
            // centres at -100, card 3 at 800.
            int centre = middle + (i - selection) * step + (int) scrollOffset;
            int top = getPaddingTop() + (innerHeight - h) / 2;
            child.layout(centre - w / 2, top, centre - w / 2 + w, top + h);
            // away runs from 0 at the middle to 1 at a step or more, and scale falls linearly from
            // 1 to SIDE_SCALE; e.g. a card 150 px off with step 300 is drawn at 0.9.
            float away = Math.min(1f, Math.abs(centre - middle) / (float) step);
            float scale = 1f - (1f - SIDE_SCALE) * away;
            child.setPivotX(w / 2f);
            // Any scalePivot other than TOP or BOTTOM scales around the vertical centre.
            child.setPivotY(scalePivot == SCALE_PIVOT_TOP ? 0 : scalePivot == SCALE_PIVOT_BOTTOM ? h : h / 2f);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /** Distance between the middles of two neighbouring cards. */
    private int step() {
        // Every card is spaced by the selected card's width; the minimum of 1 keeps the divisions
        // by step from dividing by zero. It reads the selected child, so callers reach it only
        // with at least one child.
        return Math.max(1, getChildAt(selection).getMeasuredWidth() + spacing);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                break;
        }
        // Takes the gesture from the children only once the finger has moved past the touch slop,
        // so short taps still reach them.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                // Returning true on down keeps the move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging && getChildCount() > 0) {
                    // Once dragging, the parent is asked not to take the gesture over.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The offset is the whole distance since the down event, not a per-move delta.
                    scrollOffset = event.getX() - downX;
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (getChildCount() > 0) {
                        // Rounds the drag to whole steps: with step 300, a drag of -400 px gives
                        // round(-1.33) = -1, so the selection grows by 1; setSelection then clamps
                        // at the ends and clears the offset.
                        setSelection(selection - Math.round(scrollOffset / step()));
                    }
                } else {
                    // A release with no drag counts as a tap at that point.
                    clickAt(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancelled gesture drops the drag offset and snaps back to the current card.
                setSelection(selection);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void clickAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Tests the laid-out bounds rather than the scaled drawing, so a shrunk side card also
            // answers taps in the margin around its drawn image.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                // adapter is not null here, since children are only ever added from it.
                performItemClick(child, i, adapter.getItemId(i));
                return;
            }
        }
    }
}
