/*
 * Builds a core-count PricingStatsCollector whose allocated-logical, logical and physical core
 * counts come from the CoreCounterUtils suppliers. It optionally reports through a meter the
 * caller supplies.
 */
package org.mule.ubp.meter.common.cores;

import org.mule.metrics.api.meter.Meter;
import org.mule.ubp.meter.api.collector.CollectorRegistry;
import org.mule.ubp.meter.api.collector.PricingStatsCollector;
import org.mule.ubp.meter.common.cores.builder.CommonCoreCountCollectorBuilder;
import org.mule.ubp.meter.common.cores.utils.CoreCounterUtils;

public class CoreCountCollectorProvider {


    public PricingStatsCollector get(CollectorRegistry collectorRegistry) {
        // A null meter means the builder creates its own pricing meter from the registry.
        return get(collectorRegistry, null);
    }

    public PricingStatsCollector get(CollectorRegistry collectorRegistry, Meter meter) {
        final CommonCoreCountCollectorBuilder collectorBuilder = new CommonCoreCountCollectorBuilder();

        // A null registry is not caught here. build() rejects it with an IllegalArgumentException.
        if (meter != null) {
            collectorBuilder.withMeter(meter);
        }
        return collectorBuilder
                .withCollectorRegistry(collectorRegistry)
                .withLogicalCoresSupplier(CoreCounterUtils::getLogicalProcessorCount)
                .withAllocatedLogicalCoresSupplier(CoreCounterUtils::getAllocatedLogicalCores)
                .withPhysicalCoresSupplier(CoreCounterUtils::getPhysicalProcessorCount)
                .build();
    }
}
