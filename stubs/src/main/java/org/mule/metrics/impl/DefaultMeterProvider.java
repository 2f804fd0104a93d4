// Stand-in for the host runtime's meter provider (not served here): hands every meter it builds to the exporter.
package org.mule.metrics.impl;

import org.mule.metrics.api.meter.builder.MeterBuilder;
import org.mule.metrics.exporter.api.MeterExporter;
import org.mule.metrics.exporter.api.MeterExporterFactory;
import org.mule.metrics.exporter.config.api.MeterExporterConfiguration;

public class DefaultMeterProvider {

  private final MeterExporter meterExporter;

  public DefaultMeterProvider(MeterExporterFactory meterExporterFactory, MeterExporterConfiguration configuration) {
    this.meterExporter = meterExporterFactory.getMeterExporter(configuration);
  }

  public MeterBuilder getMeterBuilder(String name) {
    return new MeterBuilder(name, meterExporter::registerMeterToExport);
  }
}
