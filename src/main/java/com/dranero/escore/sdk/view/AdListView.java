/*
 * Provides a plain ListView subclass that adds nothing beyond the single-Context constructor.
 */
package com.dranero.escore.sdk.view;

import android.content.Context;
import android.widget.ListView;

/**
 * 广告数据加载时显示的列表
 */
public class AdListView extends ListView {
    public AdListView(Context context) {
        super(context);
    }
}
