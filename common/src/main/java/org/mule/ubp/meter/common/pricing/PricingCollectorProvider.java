/*
 * Builds pricing statistics collectors whose usage and flow figures are read live from the
 * runtime's application statistics. Both public methods start from the same builder, preset with
 * three suppliers and the registry, and differ only in whether a meter is added. The builder then
 * picks the matching collector constructor. Each supplier captures its statistics object when it
 * is built, so later reads see the same counters.
 */
package org.mule.ubp.meter.common.pricing;

import java.util.function.Supplier;

import org.mule.metrics.api.meter.Meter;
import org.mule.runtime.core.api.management.stats.AllStatistics;
import org.mule.runtime.core.api.management.stats.FlowConstructStatistics;
import org.mule.runtime.core.api.management.stats.FlowsSummaryStatistics;
import org.mule.runtime.core.api.management.stats.ResetOnQueryCounter;
import org.mule.ubp.meter.api.collector.CollectorRegistry;
import org.mule.ubp.meter.api.collector.PricingStatsCollector;
import org.mule.ubp.meter.common.pricing.builder.CommonPricingStatsCollectorBuilder;

public class PricingCollectorProvider {

  public PricingStatsCollector pricingStatsCollector(AllStatistics allStatistics, CollectorRegistry collectorRegistry,
                                                     Meter meter) {

    return this.getCommonPricingStatsCollectorBuilder(allStatistics, collectorRegistry)
        .withCollectorRegistry(collectorRegistry)
        .withMeter(meter)
        .build();
  }

  public PricingStatsCollector pricingStatsCollector(AllStatistics allStatistics, CollectorRegistry collectorRegistry) {
    return this.getCommonPricingStatsCollectorBuilder(allStatistics, collectorRegistry)
        .withCollectorRegistry(collectorRegistry)
        .build();
  }

  private CommonPricingStatsCollectorBuilder getCommonPricingStatsCollectorBuilder(AllStatistics allStatistics,
                                                                                   CollectorRegistry collectorRegistry) {

    return CommonPricingStatsCollectorBuilder.commonPricingCollectorBuilder()
        .withFlowCountSupplier(getFlowCounterSupplier(allStatistics))
        .withPublicUsageSupplier(getPublicUsageSupplier(allStatistics))
        .withUsageCountSupplier(getUsageCountSupplier(allStatistics))
        .withCollectorRegistry(collectorRegistry);
  }

  /**
   * Usage count is the application's events-received counter. The counter object is fetched once
   * here, and each supplier call reads its value at that moment.
   */
  private Supplier<Long> getUsageCountSupplier(AllStatistics allStatistics) {
    FlowConstructStatistics appStats = allStatistics.getApplicationStatistics();
    ResetOnQueryCounter resetOnQueryCounter = appStats.getEventsReceivedCounter();
    return () -> resetOnQueryCounter.get();
  }

  /**
   * Public usage is the application's dispatched-messages counter, captured the same way as the
   * usage count.
   */
  private Supplier<Long> getPublicUsageSupplier(AllStatistics allStatistics) {
    FlowConstructStatistics appStats = allStatistics.getApplicationStatistics();
    ResetOnQueryCounter resetOnQueryCounter = appStats.getDispatchedMessagesCounter();
    return () -> resetOnQueryCounter.get();
  }

  /**
   * Flow count is declared trigger flows plus declared APIkit flows, recomputed on each call; for
   * example, 3 trigger flows and 2 APIkit flows give 5.
   */
  private Supplier<Long> getFlowCounterSupplier(AllStatistics allStatistics) {
    FlowsSummaryStatistics flowsSummaryStatistics = allStatistics.getFlowSummaryStatistics();
    return () -> (long) (flowsSummaryStatistics.getDeclaredTriggerFlows() + flowsSummaryStatistics.getDeclaredApikitFlows());
  }
}
