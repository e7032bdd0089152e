/*
 * Maps a product's billing period and period count to user-facing text: two methods return string
 * resource ids for a button title and a cost note, and one builds a formatted period string from
 * resources. Each switches on the period, and for months also on the count; unsupported month
 * counts throw IllegalArgumentException, while unknown periods return 0 from the id methods but
 * throw from the string method.
 */
package com.brivirel.sos.variant.initial.view;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.brivirel.billing.client.data.ProductData;
import com.brivirel.flight.tracker.R;

public final class UIUtils {

    /**
     * Weekly and yearly products ignore the count; months accept only 1, 3 or 6, so a 2-month
     * product throws.
     */
    @StringRes
    public static int convertToButtonTitle(ProductData productData) {
        int titleRes;
        switch (productData.getPeriod()) {
            case WEEK:
                titleRes = R.string.sos_subscribe_weekly;
                break;
            case MONTH:
                switch (productData.getCount()) {
                    case 1:
                        titleRes = R.string.sos_subscribe_monthly;
                        break;
                    case 3:
                        titleRes = R.string.sos_subscribe_quarterly;
                        break;
                    case 6:
                        titleRes = R.string.sos_subscribe_6_month;
                        break;
                    default:
                        throw new IllegalArgumentException("do not support months count");
                }
                break;
            case YEAR:
                titleRes = R.string.sos_subscribe_annually;
                break;
            default:
                // 0 is not a valid resource id, so callers must check for it before resolving a
                // string.
                titleRes = 0;
        }
        return titleRes;
    }

    @NonNull
    public static String convertPeriodToString(@NonNull Context context, @NonNull ProductData productData) {
        Resources r = context.getResources();
        String period;
        switch (productData.getPeriod()) {
            case WEEK:
                // Week and year strings also receive the count as a format argument.
                period = context.getString(R.string.sos_week_one, productData.getCount());
                break;
            case MONTH:
                // The count is both the plural quantity and the format argument, so a count of 3
                // selects the plural form for 3 and prints 3.
                period = r.getQuantityString(R.plurals.sos_months_plurals, productData.getCount(), productData.getCount());
                break;
            case YEAR:
                period = context.getString(R.string.sos_year_one, productData.getCount());
                break;
            default:
                throw new IllegalArgumentException("do not support period");
        }
        return period;
    }

    /**
     * Unlike convertToButtonTitle, months accept only counts 1 and 3 here, so a 6-month product
     * throws.
     */
    @StringRes
    public static int convertToInfoText(ProductData productData) {
        int infoTextRes;
        switch (productData.getPeriod()) {
            case WEEK:
                infoTextRes = R.string.sos_cost_info_weekly;
                break;
            case MONTH:
                switch (productData.getCount()) {
                    case 1:
                        infoTextRes = R.string.sos_cost_info_monthly;
                        break;
                    case 3:
                        infoTextRes = R.string.sos_cost_info_quarterly;
                        break;
                    default:
                        throw new IllegalArgumentException("do not support months count");
                }
                break;
            case YEAR:
                infoTextRes = R.string.sos_cost_info_annually;
                break;
            default:
                infoTextRes = 0;
        }
        return infoTextRes;
    }
}
