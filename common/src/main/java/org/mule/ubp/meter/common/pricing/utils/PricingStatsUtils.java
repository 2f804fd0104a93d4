/*
 * Holds the metric names, descriptions and unit that the collector registers; every metric name is
 * NAMESPACE plus a suffix.
 */
package org.mule.ubp.meter.common.pricing.utils;

public class PricingStatsUtils {

    public static final String NAMESPACE = "mulesoft.runtime.invocation_usage.";

    /**
     * For example, this becomes mulesoft.runtime.invocation_usage.flow_count.
     */
    public static final String FLOW_COUNT = NAMESPACE + "flow_count";

    public static final String PUBLIC_USAGE_COUNT = NAMESPACE + "public_usage_count";

    public static final String USAGE_COUNT = NAMESPACE + "usage_count";

    public static final String USAGE_COUNT_DESCRIPTION = "Usage Count";

    public static final String PUBLIC_USAGE_COUNT_DESCRIPTION = "Public Usage Count";

    public static final String UNIT = "times";

    public static final String FLOW_COUNT_DESCRIPTION = "Flow Count";

}
