/*
 * Adapts three Long suppliers into a sampler. Each getter forwards to its own supplier with no
 * caching, so every read reflects the supplier's current value.
 */
package org.mule.ubp.meter.common.pricing.sampler;

import java.util.function.Supplier;

public class SupplierBasedPricingStatsCollectorSampler implements PricingStatsCollectorSampler {

    /**
     * Each supplier backs one getter. None is checked for null here, so a null supplier fails only
     * when its getter is called.
     */
    private final Supplier<Long> usageCountSupplier;
    private final Supplier<Long> flowCountSupplier;
    private final Supplier<Long> publicUsageSupplier;

    public SupplierBasedPricingStatsCollectorSampler(Supplier<Long> usageCountSupplier, Supplier<Long> flowCountSupplier,
            Supplier<Long> publicUsageSupplier) {
        this.usageCountSupplier = usageCountSupplier;
        this.flowCountSupplier = flowCountSupplier;
        this.publicUsageSupplier = publicUsageSupplier;
    }
    
    @Override
    public Long getUsageCount() {
        return usageCountSupplier.get();
    }

    @Override
    public Long getFlowCount() {
        return flowCountSupplier.get();
    }

    @Override
    public Long getPublicUsage() {
        return publicUsageSupplier.get();
    }

}
