/*
 * Renders the premium button and the feature list, where each feature starts a paragraph marked by
 * a checkbox drawable. The styled text is rebuilt only when the default locale or the bound item
 * instance differs from what the cached fields record from the last render. The click listener is
 * reset on every bind regardless.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DrawableMarginSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.core.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionListDataItem;

import java.util.List;
import java.util.Locale;

public class ShortFeatureDescriptionListViewHolder extends
    DataViewHolder<ShortFeatureDescriptionListDataItem> {

  private TextView mFeaturesTextView;
  private TextView mPremiumTextView;

  private Locale mLocale;
  private ShortFeatureDescriptionListDataItem mDataItem;

  /**
   * Serves both as the separator between features and as the marker the span search looks for.
   */
  private static final String CHECK_BOX = "\n";

  public ShortFeatureDescriptionListViewHolder(View itemView) {
    super(itemView);
    mFeaturesTextView = itemView.findViewById(R.id.tvFeatures);
    mPremiumTextView = itemView.findViewById(R.id.btnPremium);
  }

  @Override
  protected void bind(ShortFeatureDescriptionListDataItem dataItem) {
    mPremiumTextView.setOnClickListener(v -> dataItem.premiumClickListener.onPremiumClicked());
    Locale currentLocale = Locale.getDefault();
    // equals is not overridden in the item class, so this is an identity check: a new item
    // instance re-renders even when it holds the same strings.
    if (!currentLocale.equals(mLocale) || mDataItem == null || !mDataItem.equals(dataItem)) {
      mLocale = currentLocale;
      mDataItem = dataItem;
      mFeaturesTextView.setText(createStyledFeaturesText(dataItem.featuresArray, itemView.getContext()));
    }
  }

  /**
   * Builds the features text separated by blank lines, with a checkbox drawable span
   * placed at the start of each feature line.
   */
  private CharSequence createStyledFeaturesText(List<String> featuresArray, Context context) {
    Drawable checkbox = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_checked);
    int checkboxMargin = context.getResources().getDimensionPixelSize(R.dimen.sos_scroll_checkbox_margin);

    StringBuilder sb = new StringBuilder();
    for (String featureText : featuresArray) {
      sb.append(CHECK_BOX).append(CHECK_BOX).append(featureText);
    }
    // For ["A","B"] the builder gives "\n\nA\n\nB", and dropping one newline leaves "\nA\n\nB": a
    // blank line between features and one newline before the first, which the loop needs in order
    // to find it; an empty list yields "".
    String text = sb.toString().replaceFirst(CHECK_BOX, "");
    SpannableString styledCharSequence = new SpannableString(text);
    int startIndex = -1;
    // A negative start is treated as 0, so the search begins at the first character.
    startIndex = text.indexOf(CHECK_BOX, startIndex);
    while (startIndex != -1) {
      // A newline followed by text marks a feature start, so the span covers that first character:
      // in "\nA\n\nB" it lands on A at 1 and B at 4, while the newline at 2 is skipped because
      // index 3 is another newline.
      if (text.charAt(startIndex + 1) != '\n') {
        styledCharSequence.setSpan(new DrawableMarginSpan(checkbox, checkboxMargin), startIndex + 1,
            startIndex + 1 + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      }
      startIndex = text.indexOf(CHECK_BOX, startIndex + 1);
    }
    return styledCharSequence;
  }

  @Override
  protected ShortFeatureDescriptionListDataItem castToDataItem(DataItem dataItem) {
    return (ShortFeatureDescriptionListDataItem) dataItem;
  }
}
