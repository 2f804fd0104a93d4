package org.mule.ubp.meter.api.configuration;

import org.mule.metrics.exporter.config.api.MeterExporterConfiguration;
import org.mule.ubp.meter.api.collector.CollectorRegistry;

/**
 * Configuration object for meter registries used during export phase
 */
public interface PricingMeterExporterConfiguration extends MeterExporterConfiguration {

  /**
   * Sets context parameters to be used during the task execution
   *
   * @param contextParameters registry holding the context parameters
   */
  void setContextParameters(CollectorRegistry contextParameters);


  /**
   * Retrieves contextParameters
   *
   * @return contextParameters
   */
  CollectorRegistry getContextParameters();
}
