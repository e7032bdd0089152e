/*
 * Shows a fixed list of feature descriptions, one row per entry, each inflated from the feature
 * item layout and filled by FeatureDescriptionViewHolder.
 */
package com.brivirel.sos.variant.full.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.variant.full.data.FeatureDescription;

import java.util.List;

public class FeaturesAdapter extends RecyclerView.Adapter<FeatureDescriptionViewHolder> {

    /**
     * Kept by reference, not copied; this class makes no notify calls, so later changes to the
     * list are not announced to the RecyclerView.
     */
    private List<FeatureDescription> data;

    public FeaturesAdapter(List<FeatureDescription> data) {
        this.data = data;
    }

    @Override
    public FeatureDescriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; viewType is
        // ignored because there is only one row kind.
        return new FeatureDescriptionViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.sos_variant_full_item_feature, parent,
                        false));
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
