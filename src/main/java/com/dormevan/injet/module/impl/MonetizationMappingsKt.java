package com.dormevan.injet.module.impl;

import com.dormevan.injet.module.MonetizationModule;
import com.dormevan.monopoly.Period;
import com.dormevan.monopoly.PeriodTimeUnit;
import com.dormevan.monopoly.product.BasePlan;
import com.dormevan.monopoly.product.Offer;
import com.dormevan.monopoly.product.PricingPhase;
import com.dormevan.monopoly.product.SubscriptionProduct;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

/**
 * Converts a SubscriptionProduct into the product shape used by the monetization module. It reads
 * the regular price and period from the first base plan and builds an introductory offer from the
 * first free-trial offer's first pricing phase, if there is a free-trial offer. Prices arrive as
 * micros and become decimals. Period units become a unit and periodicity pair through the
 * WhenMappings table.
 */
public abstract class MonetizationMappingsKt {

  public static final MonetizationModule.Product toProduct(SubscriptionProduct product) {
    return mapProduct(product);
  }

  /**
   * Divides by one million, so 4990000 micros gives 4.99. Zero returns 0.0 at once.
   */
  private static final double microsToPrice(long micros) {
    if (micros == 0L) {
      return 0.0;
    }
    return micros / 1E06;
  }

  private static final MonetizationModule.Product mapProduct(SubscriptionProduct product) {
    // Only the first free-trial offer is used, and an empty list gives a null introductory offer.
    Offer freeTrialOffer = (Offer) CollectionsKt.firstOrNull(product.getFreeTrialOffers());
    MonetizationModule.ProductIntroductoryOffer introductoryOffer;
    if (freeTrialOffer != null) {
      // first throws if the offer has no pricing phases.
      PricingPhase trialPricingPhase = (PricingPhase) CollectionsKt.first(freeTrialOffer.getPricingPhases());
      introductoryOffer = new MonetizationModule.ProductIntroductoryOffer(
          new MonetizationModule.ProductPrice(
              microsToPrice(trialPricingPhase.getPriceAmountMicros()),
              trialPricingPhase.getPriceCurrencyCode()),
          toProductPeriod(trialPricingPhase.getPeriod()),
          MonetizationModule.PaymentMode.FREE_TRIAL);
    } else {
      introductoryOffer = null;
    }
    // The product must have at least one base plan, or first throws.
    BasePlan regularPlan = (BasePlan) CollectionsKt.first(product.getBasePlans());
    return new MonetizationModule.Product(
        product.getProductId(),
        new MonetizationModule.ProductPrice(
            microsToPrice(regularPlan.getPriceAmountMicros()),
            regularPlan.getPriceCurrencyCode()),
        toProductPeriod(regularPlan.getPeriod()),
        introductoryOffer);
  }

  /**
   * Both switches use the same time-unit case, so unit and periodicity always match. For example,
   * 3 MONTH gives unit MONTH, value 3 and periodicity MONTHLY. The period value is passed on
   * unchanged.
   */
  private static final MonetizationModule.ProductPeriod toProductPeriod(Period period) {
    PeriodTimeUnit timeUnit = period.getTimeUnit();
    int[] mapping = WhenMappings.$EnumSwitchMapping$0;
    MonetizationModule.ProductPeriodicityUnit unit;
    switch (mapping[timeUnit.ordinal()]) {
      case 1:
        unit = MonetizationModule.ProductPeriodicityUnit.DAY;
        break;
      case 2:
        unit = MonetizationModule.ProductPeriodicityUnit.WEEK;
        break;
      case 3:
        unit = MonetizationModule.ProductPeriodicityUnit.MONTH;
        break;
      case 4:
        unit = MonetizationModule.ProductPeriodicityUnit.YEAR;
        break;
      default:
        // A time unit without a slot in the table reads as 0 and ends up here.
        throw new NoWhenBranchMatchedException();
    }
    int value = period.getValue();
    MonetizationModule.ProductPeriodicity periodicity;
    switch (mapping[period.getTimeUnit().ordinal()]) {
      case 1:
        periodicity = MonetizationModule.ProductPeriodicity.DAILY;
        break;
      case 2:
        periodicity = MonetizationModule.ProductPeriodicity.WEEKLY;
        break;
      case 3:
        periodicity = MonetizationModule.ProductPeriodicity.MONTHLY;
        break;
      case 4:
        periodicity = MonetizationModule.ProductPeriodicity.YEARLY;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    return new MonetizationModule.ProductPeriod(unit, value, periodicity);
  }

  /**
   * Assigns case numbers 1 to 4 to DAY, WEEK, MONTH and YEAR by ordinal. A constant missing at run
   * time leaves its slot at 0, which the switches reject.
   */
  public abstract static class WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
      int[] mapping = new int[PeriodTimeUnit.values().length];
      try {
        mapping[PeriodTimeUnit.DAY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
        mapping[PeriodTimeUnit.WEEK.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
        mapping[PeriodTimeUnit.MONTH.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
        mapping[PeriodTimeUnit.YEAR.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
    }
  }
}
