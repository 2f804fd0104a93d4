/*
 * Builds the pricing Meter that collectors report through. The four-argument overload does all the
 * work: it discovers an exporter factory and an exporter configuration, gives both the same
 * collector registry, and passes them to a DefaultMeterProvider. It then builds a meter named
 * UbpCommonUtils.PRICING_METER_NAME carrying the given attributes. The two shorter overloads only
 * fill in defaults and delegate down the chain.
 */
package org.mule.ubp.meter.common.components;

import java.util.Collections;
import java.util.Map;

import org.mule.metrics.api.meter.Meter;
import org.mule.metrics.api.meter.builder.MeterBuilder;
import org.mule.metrics.impl.DefaultMeterProvider;
import org.mule.ubp.meter.api.collector.CollectorRegistry;
import org.mule.ubp.meter.api.configuration.PricingMeterExporterConfiguration;
import org.mule.ubp.meter.api.export.PricingMeterExporterFactory;
import org.mule.ubp.meter.common.discoverer.NamedMeterComponentDiscoverer;
import org.mule.ubp.meter.common.util.UbpCommonUtils;

public class MeteringComponents {

    public static Meter getPricingMeter(CollectorRegistry collectorRegistry) {
        return getPricingMeter(collectorRegistry, Collections.emptyMap());
    }

    /**
     * Supplies the default discoverers from UbpCommonUtils. The four-argument overload takes them
     * as parameters, so a caller can pass other discoverers instead.
     */
    public static Meter getPricingMeter(CollectorRegistry collectorRegistry, Map<String, String> meterAttributes) {
        return getPricingMeter(collectorRegistry,
                               meterAttributes,
                               UbpCommonUtils.getMeterExporterFactoryDiscoverer(),
                               UbpCommonUtils.getMeterExporterConfigurationDiscoverer());
    }

    public static Meter getPricingMeter(CollectorRegistry collectorRegistry,
            Map<String, String> meterAttributes,
            NamedMeterComponentDiscoverer<PricingMeterExporterFactory> meterExporterFactoryDiscoverer,
            NamedMeterComponentDiscoverer<PricingMeterExporterConfiguration> meterExporterConfigurationDiscoverer) {
        final PricingMeterExporterFactory meterExporterFactory = meterExporterFactoryDiscoverer.discoverNamedMeterComponent();
        // The registry is set on the factory and on the configuration before either object is
        // handed to the provider.
        meterExporterFactory.setCollectorRegistry(collectorRegistry);

        final PricingMeterExporterConfiguration meterExporterConfiguration = meterExporterConfigurationDiscoverer.discoverNamedMeterComponent();
        meterExporterConfiguration.setContextParameters(collectorRegistry);

        final MeterBuilder meterBuilder = new DefaultMeterProvider(meterExporterFactory, meterExporterConfiguration)
                .getMeterBuilder(UbpCommonUtils.PRICING_METER_NAME);
        // Each map entry becomes one meter attribute. The empty map passed by the one-argument
        // overload adds none.
        meterAttributes.forEach(meterBuilder::withMeterAttribute);

        return meterBuilder.build();
    }

}
