package org.mule.ubp.meter.common.util;

import org.mule.ubp.meter.api.configuration.PricingMeterExporterConfiguration;
import org.mule.ubp.meter.api.export.PricingMeterExporterFactory;
import org.mule.ubp.meter.common.discoverer.DefaultNamedMeterComponentDiscoverer;
import org.mule.ubp.meter.common.discoverer.NamedMeterComponentDiscoverer;
import org.mule.ubp.meter.common.discoverer.SpiMeterExporterConfigurationLoader;
import org.mule.ubp.meter.common.discoverer.SpiMeterExporterNamedMeterComponentLoader;
import org.mule.ubp.meter.common.discoverer.selector.SelectByNamePredicate;

public class UbpCommonUtils {

    private UbpCommonUtils() {}

    /**
     * Default value for configurations properties
     */
    public static final String DEFAULT_VALUE = "default";

    /**
     * Name of the meter exporter factory, read from a system property
     */
    public static final String METER_EXPORTER_FACTORY_NAME =
            System.getProperty("mule.meter.exporter.factory.name", DEFAULT_VALUE);

    /**
     * System property for the name of the meter exporter configuration
     */
    public static final String MULE_METER_EXPORTER_CONFIGURATION_NAME_SYS_PROP = "mule.meter.exporter.configuration.name";

    /**
     * Name of the meter exporter configuration, read from a system property
     */
    public static final String METER_EXPORTER_CONFIGURATION_NAME =
            System.getProperty(MULE_METER_EXPORTER_CONFIGURATION_NAME_SYS_PROP, DEFAULT_VALUE);

    /**
     * The name of the pricing meter instance
     */
    public static final String PRICING_METER_NAME = "pricing";
    
    /**
     * {@link NamedMeterComponentDiscoverer} for the meter exporter factory
     */
    private static final NamedMeterComponentDiscoverer<PricingMeterExporterFactory> METER_EXPORTER_FACTORY_DISCOVERER =
            new DefaultNamedMeterComponentDiscoverer<>(new SelectByNamePredicate<>(METER_EXPORTER_FACTORY_NAME),
                                                       new SpiMeterExporterNamedMeterComponentLoader());

    /**
     * {@link NamedMeterComponentDiscoverer} for the meter exporter configuration
     */
    private static final NamedMeterComponentDiscoverer<PricingMeterExporterConfiguration> METER_EXPORTER_CONFIGURATION_DISCOVERER =
            new DefaultNamedMeterComponentDiscoverer<>(new SelectByNamePredicate<>(METER_EXPORTER_CONFIGURATION_NAME),
                                                       new SpiMeterExporterConfigurationLoader());

    /**
     * Always returns the same shared instance.
     */
    public static NamedMeterComponentDiscoverer<PricingMeterExporterConfiguration> getMeterExporterConfigurationDiscoverer() {
        return METER_EXPORTER_CONFIGURATION_DISCOVERER;
    }

    public static NamedMeterComponentDiscoverer<PricingMeterExporterFactory> getMeterExporterFactoryDiscoverer() {
        return METER_EXPORTER_FACTORY_DISCOVERER;
    }

}
