package org.mule.ubp.meter.api.collector.builder;

import java.util.function.Supplier;

import org.mule.ubp.meter.api.collector.PricingStatsCollector;

/**
 * Builder for {@link PricingStatsCollector}.
 */
public interface PricingStatsCollectorBuilder {

  /**
   * Sets supplier to compute usage count.
   * @param usageCountSupplier supplier which computes usage count
   * @return builder
   */
  public PricingStatsCollectorBuilder withUsageCountSupplier(final Supplier<Long> usageCountSupplier);

  /**
   * Sets supplier to compute flow count.
   * @param flowCountSupplier supplier which computes flow count
   * @return builder
   */
  public PricingStatsCollectorBuilder withFlowCountSupplier(final Supplier<Long> flowCountSupplier);

  /**
   * Sets supplier to determine if usage is public or private.
   * @param usagePublicSupplier supplier which computes if usage is public or private
   * @return builder
   */
  public PricingStatsCollectorBuilder withPublicUsageSupplier(final Supplier<Long> usagePublicSupplier);

  /**
   * @return pricing stats collector
   */
  PricingStatsCollector build();

}
