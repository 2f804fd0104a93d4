/*
 * Supplies pricing-meter exporter settings: string values come from JVM system properties, the
 * name is a fixed constant, and a CollectorRegistry passed to setContextParameters is stored and
 * returned by getContextParameters.
 */
package org.mule.ubp.meter.common.components;

import org.mule.ubp.meter.api.configuration.PricingMeterExporterConfiguration;
import org.mule.ubp.meter.api.collector.CollectorRegistry;
import org.mule.ubp.meter.common.util.UbpCommonUtils;

public class CommonPricingExporterConfiguration implements PricingMeterExporterConfiguration
{

    private CollectorRegistry contextParameters;

    public String getStringValue(String key)
    {
        // An unset property yields the empty string, never null.
        return System.getProperty(key, "");
    }

    @Override
    public void setContextParameters(CollectorRegistry contextParameters)
    {
        this.contextParameters = contextParameters;

    }

    /**
     * Returns null until setContextParameters has been called.
     */
    public CollectorRegistry getContextParameters()
    {
        return this.contextParameters;
    }

    @Override
    public String getName()
    {
        return UbpCommonUtils.DEFAULT_VALUE;
    }

}
