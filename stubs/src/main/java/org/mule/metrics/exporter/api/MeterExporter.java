// Stand-in for the host runtime's metrics exporter API (not served here): receives the meters to export.
package org.mule.metrics.exporter.api;

import org.mule.metrics.api.meter.Meter;

public interface MeterExporter {

  void registerMeterToExport(Meter meter);
}
