package com.belrotor.manager.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrotor.R;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Sort popup of the device home title: default order (0), by name (1) and by use count (2). The
 * current type is marked, and a tap reports the type to the delegate and closes the popup.
 */
public class DMSelectSortTypeView extends BasePopupView {

    private final int[] rowIds = {R.id.ll_sort_default, R.id.ll_sort_name, R.id.ll_sort_use_count};
    private final int[] textIds = {R.id.tv_sort_default, R.id.tv_sort_name, R.id.tv_sort_use_count};
    private final int[] markIds = {R.id.tv_sort_default_mark, R.id.tv_sort_name_mark, R.id.tv_sort_use_count_mark};

    private int currentSelectSortType;
    private int devCounts;
    private TextView tvDevCount;
    private DMSelectSortTypeViewDelegate delegate;

    public interface DMSelectSortTypeViewDelegate {
        void onClickSort(int type);
    }

    public DMSelectSortTypeView(@NonNull Context context, int currentSelectSortType, int currentCount) {
        super(context);
        this.currentSelectSortType = currentSelectSortType;
        this.devCounts = currentCount;
    }

    public void setDelegate(DMSelectSortTypeViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.dm_select_sort_type_view;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tvDevCount = findViewById(R.id.tv_sort_dev_count);
        for (int i = 0; i < rowIds.length; i++) {
            final int type = i;
            findViewById(rowIds[i]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSelectSortType = type;
                    showCurrentType();
                    if (delegate != null) {
                        delegate.onClickSort(type);
                    }
                    dismiss();
                }
            });
        }
        showCurrentType();
        showDevCounts();
    }

    /**
     * Marks the current type. The popup is kept for the next open, so a tap marks its own type.
     */
    private void showCurrentType() {
        for (int i = 0; i < rowIds.length; i++) {
            boolean isCurrent = i == currentSelectSortType;
            findViewById(markIds[i]).setVisibility(isCurrent ? View.VISIBLE : View.INVISIBLE);
            ((TextView) findViewById(textIds[i])).setTypeface(null, isCurrent ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * The count may be set before the popup is first shown; the label shows it once inflated.
     */
    public void setDevCounts(int counts) {
        this.devCounts = counts;
        showDevCounts();
    }

    private void showDevCounts() {
        if (tvDevCount != null) {
            tvDevCount.setText(getResources().getString(R.string.dm_sort_device_count, devCounts));
        }
    }
}
