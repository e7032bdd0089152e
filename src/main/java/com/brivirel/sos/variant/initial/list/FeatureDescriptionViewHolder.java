/*
 * Row holder for the feature list: it finds the icon and text views once when created, then bind
 * copies a FeatureDescription's drawable id and title into them each time the row is reused.
 */
package com.brivirel.sos.variant.initial.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.variant.initial.data.FeatureDescription;

public class FeatureDescriptionViewHolder extends RecyclerView.ViewHolder {

    private final ImageView featureIcon;
    private final TextView featureTextView;

    /**
     * itemView must come from a layout containing featureIcon and featureTextView, otherwise the
     * fields stay null and bind fails.
     */
    public FeatureDescriptionViewHolder(View itemView) {
        super(itemView);
        featureIcon = itemView.findViewById(R.id.featureIcon);
        featureTextView = itemView.findViewById(R.id.featureTextView);
    }

    public void bind(FeatureDescription description) {
        featureIcon.setImageResource(description.iconResId);
        featureTextView.setText(description.title);
    }
}
