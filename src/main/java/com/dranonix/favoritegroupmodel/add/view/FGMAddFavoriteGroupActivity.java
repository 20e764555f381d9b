/*
 * onCreate reads an optional group from the intent and sets the title and name. showChannels then
 * builds one check box per channel of each stored host. The boxes and their GroupChannel choices
 * are kept in two parallel lists, so index i of one belongs to index i of the other. saveGroup
 * walks those lists by index, collects the checked choices, and hands the group and its channels
 * to TDDataSDK in one call.
 */
package com.dranonix.favoritegroupmodel.add.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.dranonix.bclstring.BCLStringUtils;
import com.mobile.opensdk.bean.GroupChannel;
import com.mobile.opensdk.bean.GroupInfo;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.dranonix.favoritegroupmodel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Adds a favorite group, or edits the one passed as extra "groupInfo": a name and the account's
 * channels to pick. Saving stores the group and returns result code 100.
 */
@Route(path = "/favoritegroupmodel/view/FGMAddFavoriteGroupActivity")
public class FGMAddFavoriteGroupActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int RESULT_SAVE_SUCCESS = 100; //保存成功的返回码

    private EditText etGroupName;
    private LinearLayout llChannels;

    private GroupInfo groupInfo; //编辑时传入的分组, 添加时为null
    /**
     * Filled only by showChannels, together with channelChoices, always at the same index.
     */
    private final List<CheckBox> channelBoxes = new ArrayList<>();
    private final List<GroupChannel> channelChoices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fgm_activity_add_favorite_group);
        etGroupName = findViewById(R.id.et_fgm_group_name);
        llChannels = findViewById(R.id.ll_fgm_channels);
        TextView tvTitle = findViewById(R.id.tv_fgm_add_title);
        findViewById(R.id.btn_fgm_save).setOnClickListener(this);

        // Null when the extra is absent, which selects add mode for both the title and saveGroup.
        groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        if (groupInfo != null) {
            tvTitle.setText(R.string.fgm_edit_group_title);
            etGroupName.setText(groupInfo.getGroup_name());
        } else {
            tvTitle.setText(R.string.fgm_add_group_title);
        }
        showChannels();
    }

    /**
     * One check box per channel of every host; channels already in the edited group start checked.
     */
    private void showChannels() {
        List<GroupChannel> inGroup = null;
        if (groupInfo != null) {
            // Read from the local database only in edit mode; in add mode every box starts
            // unchecked.
            inGroup = TDDataSDK.getInstance().getGroupChannelListFromDB(groupInfo.getGroup_id());
        }
        List<Host> hosts = TDDataSDK.getInstance().getHosts();
        // No hosts means no boxes, so a save stores the group with an empty channel list.
        if (hosts == null) {
            return;
        }
        for (Host host : hosts) {
            List<Channel> channels = TDDataSDK.getInstance().getAllChannels(host.getStrId());
            if (channels == null) {
                continue;
            }
            for (Channel channel : channels) {
                GroupChannel choice = new GroupChannel();
                choice.setHost_id(host.getStrId());
                choice.setChannel_no(channel.getiNum());
                // A channel without a caption is named after its host (caption, else id) and number.
                String hostName = TextUtils.isEmpty(host.getStrCaption()) ? host.getStrId() : host.getStrCaption();
                // For example, an empty host caption, id H1 and channel 3 without a caption give
                // H1 3.
                choice.setName(TextUtils.isEmpty(channel.getStrCaption())
                    ? hostName + " " + channel.getiNum() : channel.getStrCaption());

                // The item layout's root is the CheckBox itself, hence the cast.
                CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.fgm_item_add_group_channel, llChannels, false);
                checkBox.setText(choice.getName());
                checkBox.setChecked(isInGroup(inGroup, choice));
                llChannels.addView(checkBox);
                channelBoxes.add(checkBox);
                // Both lists grow in the same step, which keeps their indices aligned.
                channelChoices.add(choice);
            }
        }
    }

    /**
     * A channel is in the group when host id and channel number both match. Null entries are
     * skipped, and TextUtils.equals treats two null ids as equal.
     */
    private boolean isInGroup(List<GroupChannel> inGroup, GroupChannel choice) {
        if (inGroup == null) {
            return false;
        }
        for (GroupChannel groupChannel : inGroup) {
            if (groupChannel != null && TextUtils.equals(groupChannel.getHost_id(), choice.getHost_id())
                && groupChannel.getChannel_no() == choice.getChannel_no()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_fgm_save) {
            saveGroup();
        }
    }

    /**
     * An empty name is refused with a toast. Otherwise the group (a new id when adding) and its
     * checked channels are stored, and the caller gets result code 100.
     */
    private void saveGroup() {
        // Trimming makes a name of only spaces count as empty, so it is refused.
        String name = etGroupName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(BCLStringUtils.getString(R.string.fgm_group_name_empty));
            return;
        }

        // In edit mode the passed group object itself is updated, so its id is kept.
        GroupInfo group = groupInfo;
        if (group == null) {
            group = new GroupInfo();
            // A random UUID string gives the new group its id.
            group.setGroup_id(UUID.randomUUID().toString());
        }
        group.setGroup_name(name);

        List<GroupChannel> groupChannels = new ArrayList<>();
        for (int i = 0; i < channelBoxes.size(); i++) {
            if (channelBoxes.get(i).isChecked()) {
                // The choice built in showChannels is reused, so its name is the one computed when
                // the screen opened.
                GroupChannel groupChannel = channelChoices.get(i);
                groupChannel.setGroup_id(group.getGroup_id());
                groupChannels.add(groupChannel);
            }
        }
        group.setGroup_channels(groupChannels);
        TDDataSDK.getInstance().addOrUpdateGroup(group, groupChannels);

        // The result has to be set before finish for the caller to receive it.
        setResult(RESULT_SAVE_SUCCESS);
        finish();
    }
}
