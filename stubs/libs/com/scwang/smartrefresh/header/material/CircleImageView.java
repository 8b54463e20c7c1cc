// Stands in for SmartRefreshHeader's CircleImageView (com.scwang.smartrefresh, not served by the registry).
package com.scwang.smartrefresh.header.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
