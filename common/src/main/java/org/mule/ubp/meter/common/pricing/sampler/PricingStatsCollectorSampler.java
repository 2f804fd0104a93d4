/*
 * Supplies the three pricing values the collector's metrics read.
 */
package org.mule.ubp.meter.common.pricing.sampler;

public interface PricingStatsCollectorSampler {

    Long getUsageCount();

    Long getFlowCount();

    Long getPublicUsage();

}
