/*
 * Supplies the candidate named meter components that a discoverer filters and picks from.
 */
package org.mule.ubp.meter.common.discoverer;

import org.mule.metrics.exporter.config.api.NamedMeterComponent;

public interface NamedMeterComponentLoader<T extends NamedMeterComponent> {
  Iterable<T> loadNamedMeterComponents();
}
