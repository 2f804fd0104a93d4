// Stand-in for the host runtime's metrics exporter API (not served here): a component found by its name.
package org.mule.metrics.exporter.config.api;

public interface NamedMeterComponent {

  String getName();
}
