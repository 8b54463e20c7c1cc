/*
 * The row's horizontal scroll offset is how far its menu is open, from 0 to menuWidth. The touch
 * listener tracks the gesture and the one open row. It calls dragTo while the finger moves and
 * settle when it lifts. settle runs the Scroller, which computeScroll steps frame by frame.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List row that swipes left to show a menu (e.g. a delete button). The first child is the row's
 * content and fills the width; the other children are the menu, laid out in a row to the right of
 * it. The swiping is done by an {@link OnSwipeItemTouchListener} added to the RecyclerView.
 */
public class SwipeItemLayout extends ViewGroup {
    /**
     * Animates settle; dragTo stops any run in progress so the finger takes over.
     */
    private final Scroller scroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // With an unspecified width the content decides the width; otherwise the row takes the
        // given size.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = content.getMeasuredHeight();
        // Measured again at exactly the row's width and height, so the content fills the visible
        // row.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            measureChild(menu, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menu.measure(MeasureSpec.makeMeasureSpec(menu.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children sit side by side from x = 0. With a 1080 px row and menus of 200 and 150 px,
        // the menus span 1080–1280 and 1280–1430, off screen until scrolled.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /** Total width of the menu children. */
    int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    void dragTo(int x) {
        scroller.forceFinished(true);
        // Clamps to the menu range: with menuWidth 350, x = -20 gives 0 and x = 500 gives 350.
        scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
    }

    void settle(boolean open) {
        int target = open ? menuWidth() : 0;
        // Scrolls by the remaining distance over 200 ms, starting from wherever the row is now.
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached row comes back closed, even if it is reused for another item.
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    /**
     * Swipes the RecyclerView's SwipeItemLayout rows. A horizontal drag opens or closes the row
     * under the finger (it stays open past half the menu width). Only one row is open at a time: a
     * touch anywhere else, or on the open row's content, closes it; a tap on its menu goes to the
     * menu and then closes the row.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private SwipeItemLayout openItem;
        private SwipeItemLayout touched;
        private float downX;
        private float downY;
        /**
         * The touched row's offset at touch-down, so dragging an open row continues from where it
         * sits.
         */
        private int downScroll;
        private boolean dragging;
        /**
         * Set when touch-down lands off the open row's menu; the whole gesture then only closes
         * that row.
         */
        private boolean closing;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    closing = false;
                    View child = rv.findChildViewUnder(downX, downY);
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // Forgets an open row that has since scrolled back to 0, for example after
                    // being detached.
                    if (openItem != null && !openItem.isOpen()) {
                        openItem = null;
                    }
                    if (openItem != null) {
                        // The visible menu starts at getWidth() - scrollX inside the row: a width
                        // of 1080 and an offset of 350 put it at 730 and beyond.
                        boolean onMenu = openItem == touched
                                && downX - touched.getLeft() >= touched.getWidth() - touched.getScrollX();
                        if (!onMenu) {
                            closing = true;
                            // Intercepting here keeps the gesture from the rows; the row closes in
                            // onTouchEvent on up or cancel.
                            return true;
                        }
                    }
                    downScroll = touched == null ? 0 : touched.getScrollX();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (touched != null && !dragging) {
                        float dx = Math.abs(e.getX() - downX);
                        // A drag starts only once the move passes the touch slop and is more
                        // horizontal than vertical.
                        if (dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                            dragging = true;
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                            return true;
                        }
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                    // A touch that began on the open row's menu closes the row on up; the tap
                    // itself still goes to the menu.
                    if (openItem != null && openItem == touched) {
                        openItem.settle(false);
                        openItem = null;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (dragging) {
                        // Moving the finger left raises the offset: from a downScroll of 0, going
                        // from x 800 to 600 calls dragTo(200).
                        touched.dragTo(downScroll + (int) (downX - e.getX()));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (closing) {
                        openItem.settle(false);
                        openItem = null;
                    } else if (dragging) {
                        // Half the menu width is the threshold: with 350 it is 175 (integer
                        // division), so 180 opens the row and 170 closes it.
                        boolean open = touched.getScrollX() > touched.menuWidth() / 2;
                        touched.settle(open);
                        // Only the dragged row can become openItem; touching any other row while
                        // one is open takes the closing path instead.
                        openItem = open ? touched : null;
                    }
                    dragging = false;
                    closing = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
