/*
 * Exposes pricing statistics as metrics on a Meter. It holds a sampler and, only when
 * startCollection runs, registers two counters and one gauge whose values are pulled from the
 * sampler's getters. Nothing is registered at construction, so startCollection must be called
 * before the metrics exist. stopCollection does no work.
 */
package org.mule.ubp.meter.common.pricing.collector;

import org.mule.metrics.api.meter.Meter;
import org.mule.ubp.meter.api.collector.CollectorRegistry;
import org.mule.ubp.meter.api.collector.PricingStatsCollector;
import org.mule.ubp.meter.common.components.MeteringComponents;
import org.mule.ubp.meter.common.pricing.sampler.PricingStatsCollectorSampler;
import org.mule.ubp.meter.common.pricing.utils.PricingStatsUtils;

/**
 * Common {@link PricingStatsCollector} implementation.
 * <p>
 * This implementation registers, on the given meter, supplier based instruments exposing the following metrics:
 * <ul>
 * <li>{@value PricingStatsUtils#USAGE_COUNT}, Counter metric</li>
 * <li>{@value PricingStatsUtils#FLOW_COUNT}, Gauge metric</li>
 * <li>{@value PricingStatsUtils#PUBLIC_USAGE_COUNT}, Counter metric</li>
 * </ul>
 * </p>
 */
public class CommonPricingStatsCollector implements PricingStatsCollector {

    /**
     * Meter the instruments are built on. The shorter constructor takes it from the registry; the
     * longer one receives it directly.
     */
    private final Meter meter;
    private PricingStatsCollectorSampler pricingStatsCollectorSampler;

    public CommonPricingStatsCollector(PricingStatsCollectorSampler pricingStatsCollectorSampler,
            CollectorRegistry collectorRegistry) {
        // Looks up the pricing meter from the registry and delegates, so both constructors set the
        // same two fields.
        this(pricingStatsCollectorSampler, collectorRegistry, MeteringComponents.getPricingMeter(collectorRegistry));
    }

    public CommonPricingStatsCollector(PricingStatsCollectorSampler pricingStatsCollectorSampler,
            CollectorRegistry collectorRegistry, Meter meter) {
        this.pricingStatsCollectorSampler = pricingStatsCollectorSampler;
        this.meter = meter;
    }

    /**
     * Each instrument is given a method reference rather than a value, so the sampler is read
     * again each time the meter asks for a value, not once here. All three instruments share the
     * same unit.
     */
    private void registerMetrics(PricingStatsCollectorSampler pricingStatsCollectorSampler) {
        meter.counterBuilder(PricingStatsUtils.USAGE_COUNT).withValueSupplier(pricingStatsCollectorSampler::getUsageCount)
                .withDescription(PricingStatsUtils.USAGE_COUNT_DESCRIPTION).withUnit(PricingStatsUtils.UNIT).build();
        meter.counterBuilder(PricingStatsUtils.PUBLIC_USAGE_COUNT).withValueSupplier(pricingStatsCollectorSampler::getPublicUsage)
                .withDescription(PricingStatsUtils.PUBLIC_USAGE_COUNT_DESCRIPTION).withUnit(PricingStatsUtils.UNIT).build();
        // Flow count is registered as a gauge, unlike the two usage counts, which are counters.
        meter.gaugeBuilder(PricingStatsUtils.FLOW_COUNT).withValueSupplier(pricingStatsCollectorSampler::getFlowCount)
                .withDescription(PricingStatsUtils.FLOW_COUNT_DESCRIPTION).withUnit(PricingStatsUtils.UNIT).build();
    }

    @Override
    public void startCollection() {
        registerMetrics(pricingStatsCollectorSampler);
    }

    @Override
    public void stopCollection() {}

}
