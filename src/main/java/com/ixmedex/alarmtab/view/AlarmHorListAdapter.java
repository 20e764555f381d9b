/*
 * RecyclerView adapter for the landscape alarm list. setData swaps in a list and refreshes every
 * row, onCreateViewHolder builds each row in code as a full-width white TextView, and
 * onBindViewHolder writes the row's dataType into it as text.
 */
package com.ixmedex.alarmtab.view;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmedex.alarmtab.bean.AlarmListDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the landscape alarm list: one TextView per alarm, showing its data type.
 */
public class AlarmHorListAdapter extends RecyclerView.Adapter<AlarmHorListAdapter.ViewHolder> {

    /**
     * Never null: it starts empty and setData replaces null with an empty list, so getItemCount
     * and binding need no null check.
     */
    private List<AlarmListDataModel.AlarmDataBean> data = new ArrayList<>();

    /**
     * A null list shows no rows.
     */
    public void setData(List<AlarmListDataModel.AlarmDataBean> data) {
        // The caller's list is kept by reference, not copied, so later changes to it appear only
        // after another setData or notify call.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // RecyclerView.LayoutParams because the row's parent is the RecyclerView; MATCH_PARENT
        // width makes each row span the list.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The list sits on a dark panel.
        textView.setTextColor(Color.WHITE);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null row is shown blank.
        AlarmListDataModel.AlarmDataBean bean = data.get(position);
        // e.g. a row with dataType 2 shows the text "2".
        holder.textView.setText(bean == null ? "" : String.valueOf(bean.dataType));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row's whole item view, so binding needs no view lookup.
         */
        final TextView textView;

        ViewHolder(@NonNull TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
