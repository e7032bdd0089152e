/*
 * Feeds a list of FeatureDescription values to a RecyclerView, inflating one feature row per
 * position and handing the entry at that position to the holder's bind method.
 */
package com.brivirel.sos.variant.initial.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.variant.initial.data.FeatureDescription;

import java.util.List;

public class FeaturesAdapter extends RecyclerView.Adapter<FeatureDescriptionViewHolder> {

    /**
     * Held by reference, not copied; getItemCount reads its size on every call, so changes to the
     * list show only after the adapter is notified.
     */
    private List<FeatureDescription> data;

    public FeaturesAdapter(List<FeatureDescription> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public FeatureDescriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new FeatureDescriptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sos_variant_initial_item_feature, parent, false));
    }

    @Override
    public void onBindViewHolder(FeatureDescriptionViewHolder holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
