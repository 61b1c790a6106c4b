/*
 * Shows rating options as checkbox rows in a RecyclerView. setOptions copies the given options
 * into the adapter's own list and refreshes it. onCreateViewHolder inflates a row into a
 * RatingOptionViewHolder, and bindOption writes the option text and checked state. Ticking a box
 * writes the new state back into the stored option, so the list keeps the user's choices.
 */
package com.cydarel.ajancy.passenger.presentation.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.cydarel.ajancy.commons.data.model.RatingOption;
import com.cydarel.ajancy.passenger.R;

import java.util.ArrayList;
import java.util.List;

public class RatingOptionAdapter extends RecyclerView.Adapter {
    /**
     * This list is null until the first setOptions; after that, the same list object is cleared
     * and refilled.
     */
    private List<RatingOption> options;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns RatingOptionViewHolder instances.
        bindOption((RatingOptionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOptionViewHolder(parent, viewType);
    }

    public RatingOptionViewHolder createOptionViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rating_option_item_view, parent, false);
        RatingOptionViewHolder holder = new RatingOptionViewHolder(v);
        return holder;
    }

    public void bindOption(final RatingOptionViewHolder holder, final int position) {
        RatingOption option = options.get(position);
        holder.optionText.setText(option.getOption());
        // The checkbox's checked state is set from the option here, with the old listener removed
        // first so the previous item is not written to.
        holder.optionCheckBox.setOnCheckedChangeListener(null);
        holder.optionCheckBox.setChecked(option.isChecked());
        holder.optionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                options.get(position).setIsChecked(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        // isEmpty also covers a null list, so the count is 0 before the first setOptions instead
        // of failing.
        return isEmpty() ? 0 : options.size();
    }

    public void setOptions(List<RatingOption> options) {
        if (this.options == null)
            this.options = new ArrayList<>();

        // Clearing and then adding copies the entries, so later changes to the caller's list do
        // not reach the adapter, while the option objects themselves stay shared. For example,
        // passing three options and then two leaves two rows.
        this.options.clear();
        this.options.addAll(options);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return (options == null || options.size() == 0);
    }
}
