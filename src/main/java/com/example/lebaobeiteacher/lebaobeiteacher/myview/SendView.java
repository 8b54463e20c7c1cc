/*
 * Builds both buttons in code, stacked at the centre. startAnim animates only their horizontal
 * translation, so their layout positions never change. stopAnim snaps the translations back to 0.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.myview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The two round buttons shown after a take: {@link #backLayout} ("重拍", redo) and
 * {@link #selectLayout} ("使用", use). Hidden until {@link #startAnim()}, which shows them and
 * slides them apart from the centre; {@link #stopAnim()} hides them again.
 */
public class SendView extends RelativeLayout {
    /**
     * Public fields; this class sets no click listeners on them.
     */
    public RelativeLayout backLayout;
    public RelativeLayout selectLayout;
    /**
     * Pixels per dp, read once to turn the 70 dp size and the 100 dp offset into pixels.
     */
    private final float density;

    public SendView(Context context) {
        this(context, null);
    }

    public SendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        backLayout = button(context, "重拍", Color.WHITE, Color.DKGRAY);
        // Added after backLayout, so it is drawn on top while both sit at the centre.
        selectLayout = button(context, "使用", Color.parseColor("#22AC38"), Color.WHITE);
        setVisibility(GONE);
    }

    private RelativeLayout button(Context context, String label, int fill, int textColor) {
        RelativeLayout layout = new RelativeLayout(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(fill);
        layout.setBackground(circle);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(textColor);
        text.setGravity(Gravity.CENTER);
        layout.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This is 70 dp; at density 2 that is 140 px square, and the oval fills it as a circle.
        int size = (int) (70 * density);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        addView(layout, params);
        return layout;
    }

    public void startAnim() {
        setVisibility(VISIBLE);
        // At density 2 each button moves 200 px, which leaves their centres 400 px apart.
        float distance = 100 * density;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(backLayout, "translationX", 0, -distance),
                ObjectAnimator.ofFloat(selectLayout, "translationX", 0, distance));
        set.setDuration(250).start();
    }

    public void stopAnim() {
        // Zeroing the translations parks both buttons at the centre again; startAnim starts from 0
        // anyway.
        backLayout.setTranslationX(0);
        selectLayout.setTranslationX(0);
        setVisibility(GONE);
    }
}
