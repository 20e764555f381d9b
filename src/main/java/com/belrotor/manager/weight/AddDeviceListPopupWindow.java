/*
 * Shows a vertical list of icon-and-title rows in a popup. The constructor fixes the size and
 * outside-tap dismissal. setData inflates one row per bean into the shared LinearLayout. Each
 * row's click handler forwards its captured bean and index to whatever listener is set at tap
 * time.
 */
package com.belrotor.manager.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrotor.R;
import com.belrotor.manager.bean.AddDevicePopBean;

import java.util.ArrayList;

/**
 * Drop-down list of add actions. Rows are shown in the order given, and a tap reports the row's
 * bean and position to the listener.
 */
public class AddDeviceListPopupWindow extends PopupWindow {

    private Context mContext;
    private LinearLayout llContent;
    private Listener listener;

    public interface Listener {
        void onClickItem(AddDevicePopBean bean, int position);
    }

    public AddDeviceListPopupWindow(Context context, int width, int height) {
        super(context);
        mContext = context;
        llContent = new LinearLayout(context);
        llContent.setOrientation(LinearLayout.VERTICAL);
        // This drawable is the visible background; the window's own background is made transparent
        // below.
        llContent.setBackgroundResource(R.drawable.dm_bg_pop_add_device);
        setContentView(llContent);
        setWidth(width);
        setHeight(height);
        // A tap outside closes the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the rows. The listener is read at tap time, so it may be set after the data.
     */
    public void setData(ArrayList<AddDevicePopBean> beans) {
        // Clearing first makes each call replace the rows instead of appending to them; null input
        // leaves the popup empty.
        llContent.removeAllViews();
        if (beans == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < beans.size(); i++) {
            final AddDevicePopBean bean = beans.get(i);
            // Copies of the loop values for the click handler, so the row at index 2 reports
            // position 2 and its own bean.
            final int position = i;
            // Inflating against llContent without attaching gives the row LinearLayout params from
            // its XML; addView below attaches it.
            View row = inflater.inflate(R.layout.dm_item_add_device_pop, llContent, false);
            ImageView ivIcon = row.findViewById(R.id.iv_add_pop_icon);
            TextView tvTitle = row.findViewById(R.id.tv_add_pop_title);
            ivIcon.setImageResource(bean.getDrawableRes());
            tvTitle.setText(bean.getTitle());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap is ignored and nothing closes the popup.
                    if (listener != null) {
                        listener.onClickItem(bean, position);
                    }
                }
            });
            llContent.addView(row);
        }
    }
}
