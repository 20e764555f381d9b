package com.belrotor.manager.view.holder;

import android.view.View;
import android.widget.TextView;

import com.belrotor.R;
import com.mobile.tddatasdk.bean.Host;

/**
 * Device list row: the device caption and its update badge. The play state is kept here only as a
 * flag; live video itself is not shown.
 */
public class DeviceManagerViewHolder extends DeviceManagerBaseViewHolder {

    private static final int COLOR_UPDATE = 0xFFE65100;
    private static final int COLOR_FORCE_UPDATE = 0xFFC62828;

    private TextView tvCaption;
    private TextView tvUpdate;
    private boolean isPlay;

    public DeviceManagerViewHolder(View itemView) {
        super(itemView);
        tvCaption = itemView.findViewById(R.id.tv_dev_caption);
        tvUpdate = itemView.findViewById(R.id.tv_dev_update);
    }

    /**
     * The badge shows only when an update may be shown for the device and one is pending. A
     * forced update says so in its own colour.
     */
    public void bind(Host host) {
        tvCaption.setText(host.getStrCaption());
        if (checkIsCanShowUpdate(host) && checkUpdateInfo(host)) {
            boolean isForce = isForceUpdate(host);
            tvUpdate.setText(isForce ? R.string.dm_force_update : R.string.dm_update);
            tvUpdate.setBackgroundColor(isForce ? COLOR_FORCE_UPDATE : COLOR_UPDATE);
            tvUpdate.setVisibility(View.VISIBLE);
        } else {
            tvUpdate.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopPlay() {
        isPlay = false;
    }

    @Override
    public boolean isPlay() {
        return isPlay;
    }

    @Override
    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }
}
