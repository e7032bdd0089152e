/*
 * Holds the icon and text views of one feature row, looked up once at construction, and fills them
 * from a FeatureDescription on each bind.
 */
package com.brivirel.sos.variant.full.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.variant.full.data.FeatureDescription;

public class FeatureDescriptionViewHolder extends RecyclerView.ViewHolder {

    private final ImageView featureIcon;
    private final TextView featureTextView;

    public FeatureDescriptionViewHolder(View itemView) {
        super(itemView);
        this.featureIcon = itemView.findViewById(R.id.featureIcon);
        this.featureTextView = itemView.findViewById(R.id.featureTextView);
    }

    public void bind(FeatureDescription item) {
        // Views are reused across rows, so both are set on every bind to overwrite the previous
        // row's values.
        this.featureIcon.setImageResource(item.iconResId);
        this.featureTextView.setText(item.title);
    }
}
