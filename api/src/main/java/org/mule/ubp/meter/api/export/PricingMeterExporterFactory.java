package org.mule.ubp.meter.api.export;

import org.mule.metrics.exporter.api.MeterExporterFactory;
import org.mule.ubp.meter.api.collector.CollectorRegistry;

/**
 * Factory for creation of pricing meter exporters
 *
 */
public interface PricingMeterExporterFactory extends MeterExporterFactory {

  /**
   * Sets collector registry used by this factory
   *
   * @param collectorRegistry registry for dynamic values
   */
  void setCollectorRegistry(CollectorRegistry collectorRegistry);

  /**
   * Retrieves collectorRegistry
   *
   * @return collectorRegistry for dynamic values
   */
  CollectorRegistry getCollectorRegistry();
}
