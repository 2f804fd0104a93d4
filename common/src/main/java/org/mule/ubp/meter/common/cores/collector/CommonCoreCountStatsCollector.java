/*
 * Publishes the sampler's three core counts as gauges on the given meter. startCollection
 * registers one gauge per count, each with its own name and description and the shared unit
 * "cores". The class also exposes a static VM-detection helper that delegates to DetectVM.
 */
package org.mule.ubp.meter.common.cores.collector;

import org.mule.metrics.api.meter.Meter;
import org.mule.ubp.meter.api.collector.PricingStatsCollector;
import org.mule.ubp.meter.common.cores.collector.utils.CommonCoreCountUtils;
import org.mule.ubp.meter.common.cores.collector.vm.DetectVM;
import org.mule.ubp.meter.common.cores.sampler.CoreCountSampler;

public class CommonCoreCountStatsCollector implements PricingStatsCollector {

    private final CoreCountSampler coreCountSampler;
    private final Meter meter;

    public CommonCoreCountStatsCollector(CoreCountSampler coreCountSampler, Meter meter) {
        this.coreCountSampler = coreCountSampler;
        this.meter = meter;
    }

    /**
     * This method is static and ignores the instance fields. It returns whatever
     * DetectVM.identifyVM() yields.
     */
    public static String detectVM() {
        return DetectVM.identifyVM();
    }

    @Override
    public void startCollection() {

        // Each value supplier is a method reference on the sampler, so the count is read whenever
        // the gauge is read, not once at registration.
        meter.gaugeBuilder(CommonCoreCountUtils.ALLOCATED_LOGICAL_CORES)
                .withValueSupplier(coreCountSampler::getAllocatedLogicalCoresCount)
                .withDescription(CommonCoreCountUtils.ALLOCATED_LOGICAL_CORES_DESCRIPTION)
                .withUnit(CommonCoreCountUtils.UNIT)
                .build();

        meter.gaugeBuilder(CommonCoreCountUtils.LOGICAL_CORES)
                .withValueSupplier(coreCountSampler::getLogicalCoresCount)
                .withDescription(CommonCoreCountUtils.LOGICAL_CORES_DESCRIPTION)
                .withUnit(CommonCoreCountUtils.UNIT)
                .build();

        meter.gaugeBuilder(CommonCoreCountUtils.PHYSICAL_CORES)
                .withValueSupplier(coreCountSampler::getPhysicalCoresCount)
                .withDescription(CommonCoreCountUtils.PHYSICAL_CORES_DESCRIPTION)
                .withUnit(CommonCoreCountUtils.UNIT)
                .build();
    }

    @Override
    public void stopCollection() {

    }
}
