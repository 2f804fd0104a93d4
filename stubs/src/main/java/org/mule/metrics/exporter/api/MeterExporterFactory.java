// Stand-in for the host runtime's metrics exporter API (not served here): makes the exporter for a configuration.
package org.mule.metrics.exporter.api;

import org.mule.metrics.exporter.config.api.MeterExporterConfiguration;
import org.mule.metrics.exporter.config.api.NamedMeterComponent;

public interface MeterExporterFactory extends NamedMeterComponent {

  MeterExporter getMeterExporter(MeterExporterConfiguration configuration);
}
