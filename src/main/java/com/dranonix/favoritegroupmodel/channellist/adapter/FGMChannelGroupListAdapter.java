/*
 * Binds GroupChannel items to list rows whose layout depends on a display mode held in mModelType,
 * which getDefItemViewType returns for every position, so onCreateDefViewHolder inflates one of
 * three layouts. When changeModelType changes the mode, every row is redrawn. convert fills in the
 * name, wires the play clicks to the Listener, loads a cover image and hides the divider on the
 * last row. The Listener supplies both the cover file path and the play action, so with no
 * listener set, clicks do nothing.
 */
package com.dranonix.favoritegroupmodel.channellist.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.commonwiget.common.util.CWLocalConfigUtil;
import com.mobile.commonlibrary.common.glide.GlideUtils;
import com.mobile.opensdk.bean.GroupChannel;
import com.dranonix.favoritegroupmodel.R;

public class FGMChannelGroupListAdapter extends BaseQuickAdapter<GroupChannel, FGMChannelGroupListAdapter.MyViewHolder> {

    // 根据不同的选择模式绘制不同的item样式
    private int mModelType;
    /**
     * These constants double as the view type ids, and mModelType is compared against them; its
     * default of 0 selects the standard layout.
     */
    private static final int ITEM_TYPE_STANDARD_MODEL = 0;
    private static final int ITEM_TYPE_LITE_MODEL = 1;
    private static final int ITEM_TYPE_MINIMALIST_MODEL = 2;

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * May be null; every use below checks it first, and can be set directly or through
     * setListener.
     */
    public Listener listener;

    public FGMChannelGroupListAdapter() {
        super(R.layout.fgm_item_favorite_group_channel_list);
    }

    @Override
    protected void convert(MyViewHolder viewHolder, final GroupChannel groupChannel) {
        if (groupChannel == null ) {
            return;
        }

        if (!(viewHolder instanceof MyViewHolder)) {
            return;
        }

        String channelName = groupChannel.getName();

        // A null or empty name sets an empty string, so a recycled row never keeps the previous
        // item's name.
        viewHolder.tvGroupName.setText(TextUtils.isEmpty(channelName) ? "" : channelName);

        // Not every layout may contain each of these views; findViewById leaves missing ones null,
        // so each is checked before use.
        if (viewHolder.imgStartPlay != null) {
            viewHolder.imgStartPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && viewHolder!= null) {
                        // The position is read when the click happens, not at bind time, so it
                        // reflects moves since binding; it can be -1 (RecyclerView.NO_POSITION)
                        // while the row is being removed.
                        listener.onGroupClickPlay(groupChannel, viewHolder.getAdapterPosition());
                    }
                }
            });
        }
        if (viewHolder.llPlay != null) {
            viewHolder.llPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && viewHolder != null) {
                        listener.onGroupClickPlay(groupChannel, viewHolder.getAdapterPosition());
                    }
                }
            });
        }

        if (viewHolder.ivImage != null) {
            // The cover setting is read on each bind, so a change takes effect the next time rows
            // are redrawn.
            final boolean isNoPic = CWLocalConfigUtil.getVideoCoverType(mContext);
            showVideoCoverPic(getVideoCoverPic(groupChannel.getHost_id(), groupChannel.getChannel_no()), isNoPic,
                    R.mipmap.cw_default, viewHolder.ivImage);
            // The listener is attached in every mode, but in minimalist mode (2) a tap on the
            // image does nothing.
            viewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 只有标准模式和简易模式支持的点击事件
                    if (mModelType == ITEM_TYPE_STANDARD_MODEL || mModelType == ITEM_TYPE_LITE_MODEL) {
                        if (listener != null && viewHolder != null) {
                            listener.onGroupClickPlay(groupChannel, viewHolder.getAdapterPosition());
                        }
                    }
                }
            });
        }

        if (viewHolder.viewLine != null && getData() != null) {
            // 最后一项不显示分割线
            if (viewHolder.getAdapterPosition() == getData().size() -1) {
                viewHolder.viewLine.setVisibility(View.GONE);
            } else {
                viewHolder.viewLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns an empty path when no listener is set, which showVideoCoverPic turns into the
     * default image.
     */
    public String getVideoCoverPic(String hostId, int iNum) {
        if (listener != null) {
            return listener.getCoverFirstFromPath(hostId, iNum);
        }
        return "";
    }

    /**
     * The no-cover setting wins even when a cover file exists.
     */
    private void showVideoCoverPic(String coverPicPath, boolean isNoPic, int defaultImage, ImageView imageView) {
        if (imageView == null) {
            return;
        }

        // 无封面或者无文件，就显示默认图
        if (isNoPic || !FileUtils.isFileExists(coverPicPath)) {
            GlideUtils.loadImage(mContext, defaultImage, imageView);
        } else {
            GlideUtils.loadVideoCoverImage(mContext, coverPicPath, defaultImage, imageView);
        }
    }

    @Override
    protected MyViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type falls back to the standard layout.
        int layoutId = R.layout.fgm_item_favorite_group_channel_list;
        if (viewType == ITEM_TYPE_STANDARD_MODEL) {
            layoutId = R.layout.fgm_item_favorite_group_channel_list;
        } else if (viewType == ITEM_TYPE_LITE_MODEL) {
            layoutId = R.layout.fgm_item_favorite_group_list_lite_model;
        } else if (viewType == ITEM_TYPE_MINIMALIST_MODEL) {
            layoutId = R.layout.fgm_item_favorite_group_list_minimalist_model;
        }
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected int getDefItemViewType(int pos) {
        // Every position gets the same type, so all rows share one layout and a mode change needs
        // a full refresh.
        return mModelType;
    }

    public void changeModelType(int modelType) {
        this.mModelType = modelType;
        // The full refresh makes RecyclerView rebind every row, and because the view type changed
        // it creates new holders inflated with the new layout.
        notifyDataSetChanged();
    }

    public interface Listener {
        String getCoverFirstFromPath(String hostId, int iNum);
        void onGroupClickPlay(GroupChannel groupChannel, int position);
    }

    /**
     * Looks up each view once per inflated layout; any id absent from that layout stays null.
     */
    public class MyViewHolder extends BaseViewHolder {

        public LinearLayout llEdit;
        public TextView tvGroupName;
        public ImageView ivImage;
        public ImageView imgStartPlay;
        public View viewLine;
        public ConstraintLayout clContent;
        public LinearLayout llPlay;

        public MyViewHolder(View view) {
            super(view);
            this.llEdit = view.findViewById(R.id.ll_edit);
            this.tvGroupName = view.findViewById(R.id.tv_group_name);
            this.ivImage = view.findViewById(R.id.iv_image);
            this.imgStartPlay = view.findViewById(R.id.img_start_play);
            this.viewLine = view.findViewById(R.id.view_line);
            this.clContent = view.findViewById(R.id.cl_content);
            this.llPlay = view.findViewById(R.id.ll_play);
        }
    }
}
