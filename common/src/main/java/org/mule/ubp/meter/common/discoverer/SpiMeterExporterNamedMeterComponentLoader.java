/*
 * Finds pricing meter exporter factories through ServiceLoader. Each call builds a new loader, so
 * providers are looked up again rather than cached between calls.
 */
package org.mule.ubp.meter.common.discoverer;

import java.util.ServiceLoader;

import org.mule.ubp.meter.api.export.PricingMeterExporterFactory;

public class SpiMeterExporterNamedMeterComponentLoader implements NamedMeterComponentLoader<PricingMeterExporterFactory> {

  @Override
  public Iterable<PricingMeterExporterFactory> loadNamedMeterComponents() {
    return ServiceLoader.load(PricingMeterExporterFactory.class);
  }
}
