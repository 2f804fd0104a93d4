// Stand-in for the host runtime's metrics exporter API (not served here): the settings an exporter reads.
package org.mule.metrics.exporter.config.api;

public interface MeterExporterConfiguration extends NamedMeterComponent {

  String getStringValue(String key);
}
