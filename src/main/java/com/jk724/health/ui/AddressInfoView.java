/*
 * An empty FrameLayout subclass. Its two shorter constructors delegate to the three-argument one,
 * passing null attributes and a zero default style.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AddressInfoView extends FrameLayout {

    public AddressInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AddressInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressInfoView(Context context) {
        this(context, null);
    }
}
