/*
 * A ViewFlipper subclass that adds only a Context constructor and no behaviour of its own.
 */
package com.dranero.escore.sdk.view;

import android.content.Context;
import android.widget.ViewFlipper;

/**
 * 自定义的viewflipper
 */
public class AdFlipper extends ViewFlipper {
    public AdFlipper(Context context) {
        super(context);
    }
}
