/*
 * Finds pricing meter exporter configurations through Java's ServiceLoader. It lists providers
 * from META-INF/services and instantiates each one lazily while the returned iterable is
 * traversed.
 */
package org.mule.ubp.meter.common.discoverer;

import java.util.ServiceLoader;

import org.mule.ubp.meter.api.configuration.PricingMeterExporterConfiguration;

public class SpiMeterExporterConfigurationLoader implements NamedMeterComponentLoader<PricingMeterExporterConfiguration> {

  @Override
  public Iterable<PricingMeterExporterConfiguration> loadNamedMeterComponents() {
    return ServiceLoader.load(PricingMeterExporterConfiguration.class);
  }
}
