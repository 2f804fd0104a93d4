package org.mule.ubp.meter.common.components;

import org.mule.ubp.meter.api.configuration.PricingMeterExporterConfiguration;
import org.mule.ubp.meter.api.context.ContextParameters;

public class CommonPricingExporterConfiguration implements PricingMeterExporterConfiguration
{

    /**
     * Stays null until setContextParameters is called.
     */
    private ContextParameters contextParameters;

    public String getStringValue(String key)
    {
        // Reads JVM system properties; an unset key yields an empty string rather than null.
        return System.getProperty(key, "");
    }

    @Override
    public void setContextParameters(ContextParameters contextParameters)
    {
        this.contextParameters = contextParameters;

    }

    public ContextParameters getContextParameters()
    {
        return this.contextParameters;
    }

    @Override
    public String getName()
    {
        return "default";
    }

}
