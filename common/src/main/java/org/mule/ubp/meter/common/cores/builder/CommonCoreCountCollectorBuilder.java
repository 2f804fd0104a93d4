/*
 * Gathers three core-count suppliers, a collector registry and an optional meter, then validates
 * them in build(). The result is a CommonCoreCountStatsCollector that pairs a
 * CommonCoreCountSampler over the suppliers with a meter. When no meter was set, build() obtains
 * one from MeteringComponents using the registry and CoreCounterUtils.getMeterAttributes(). The
 * setters can be called in any order, but the three suppliers and the registry must all be set
 * before build().
 */
package org.mule.ubp.meter.common.cores.builder;

import java.util.Optional;
import java.util.function.Supplier;

import org.mule.metrics.api.meter.Meter;
import org.mule.ubp.meter.api.collector.CollectorRegistry;
import org.mule.ubp.meter.api.collector.PricingStatsCollector;
import org.mule.ubp.meter.api.collector.builder.CoreCountCollectorBuilder;
import org.mule.ubp.meter.common.components.MeteringComponents;
import org.mule.ubp.meter.common.cores.collector.CommonCoreCountStatsCollector;
import org.mule.ubp.meter.common.cores.sampler.CommonCoreCountSampler;
import org.mule.ubp.meter.common.cores.utils.CoreCounterUtils;

public class CommonCoreCountCollectorBuilder implements CoreCountCollectorBuilder {

    /**
     * Each message names the one required value that was still null when build() ran.
     */
    public static final String AN_ALLOCATED_LOGICAL_CORES_SUPPLIER_WAS_NOT_SET = "An allocated logical cores supplier was not set";
    public static final String A_LOGICAL_CORES_SUPPLIER_WAS_NOT_SET = "A logical cores supplier was not set";
    public static final String A_PHYSICAL_CORES_SUPPLIER_WAS_NOT_SET = "A physical cores supplier was not set";
    public static final String THE_COLLECTOR_REGISTRY_WAS_NOT_SET = "the collector registry was not set";

    private Supplier<Long> allocatedLogicalCoresSupplier;
    private Supplier<Long> logicalCoresSupplier;
    private Supplier<Long> physicalCoresSupplier;
    private CollectorRegistry collectorRegistry;

    /**
     * This field is optional. Unlike the four fields above, null here is not an error.
     */
    private Meter meter;

    @Override
    public CommonCoreCountCollectorBuilder withAllocatedLogicalCoresSupplier(Supplier<Long> allocatedLogicalCoresSupplier) {
        this.allocatedLogicalCoresSupplier = allocatedLogicalCoresSupplier;
        return this;
    }

    @Override
    public CommonCoreCountCollectorBuilder withLogicalCoresSupplier(Supplier<Long> logicalCoresSupplier) {
        this.logicalCoresSupplier = logicalCoresSupplier;
        return this;
    }

    @Override
    public CommonCoreCountCollectorBuilder withPhysicalCoresSupplier(Supplier<Long> physicalCoresSupplier) {
        this.physicalCoresSupplier = physicalCoresSupplier;
        return this;
    }

    public CommonCoreCountCollectorBuilder withCollectorRegistry(CollectorRegistry collectorRegistry) {
        this.collectorRegistry = collectorRegistry;
        return this;
    }

    public CommonCoreCountCollectorBuilder withMeter(Meter meter) {
        this.meter = meter;
        return this;
    }

    /**
     * All three suppliers have the type Supplier<Long>, so the compiler cannot catch a swap. They
     * must stay in the sampler constructor's order (allocated logical, logical, physical), or the
     * sampler receives the wrong counts.
     */
    public PricingStatsCollector build() {
        assertBuildParameters();
        return new CommonCoreCountStatsCollector(new CommonCoreCountSampler(allocatedLogicalCoresSupplier,
                                                                            logicalCoresSupplier,
                                                                            physicalCoresSupplier),
                                                 Optional.ofNullable(meter)
                                                         .orElse(MeteringComponents.getPricingMeter(collectorRegistry,
                                                                                                    CoreCounterUtils.getMeterAttributes())));
    }

    /**
     * The checks run in a fixed order and the first null found throws. For example, with both the
     * logical supplier and the registry unset, the message is
     * A_LOGICAL_CORES_SUPPLIER_WAS_NOT_SET. The meter is not checked.
     */
    private void assertBuildParameters() {
        if (allocatedLogicalCoresSupplier == null) {
            throw new IllegalArgumentException(AN_ALLOCATED_LOGICAL_CORES_SUPPLIER_WAS_NOT_SET);
        }
        if (logicalCoresSupplier == null) {
            throw new IllegalArgumentException(A_LOGICAL_CORES_SUPPLIER_WAS_NOT_SET);
        }
        if (physicalCoresSupplier == null) {
            throw new IllegalArgumentException(A_PHYSICAL_CORES_SUPPLIER_WAS_NOT_SET);
        }
        if (collectorRegistry == null) {
            throw new IllegalArgumentException(THE_COLLECTOR_REGISTRY_WAS_NOT_SET);
        }

    }
}
