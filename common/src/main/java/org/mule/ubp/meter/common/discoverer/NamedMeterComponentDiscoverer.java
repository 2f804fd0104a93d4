/*
 * Contract for picking a single named meter component from some source.
 */
package org.mule.ubp.meter.common.discoverer;

import org.mule.metrics.exporter.config.api.NamedMeterComponent;

public interface NamedMeterComponentDiscoverer<T extends NamedMeterComponent> {
  T discoverNamedMeterComponent();
}
