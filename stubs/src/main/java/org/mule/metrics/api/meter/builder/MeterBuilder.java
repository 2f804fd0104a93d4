// Stand-in for the host runtime's metrics API (not served here): builds a named meter with attributes.
package org.mule.metrics.api.meter.builder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.mule.metrics.api.meter.Meter;

public class MeterBuilder {

  private final String name;
  private final Consumer<Meter> onBuild;
  private final Map<String, String> attributes = new LinkedHashMap<>();

  public MeterBuilder(String name, Consumer<Meter> onBuild) {
    this.name = name;
    this.onBuild = onBuild;
  }

  public MeterBuilder withMeterAttribute(String key, String value) {
    attributes.put(key, value);
    return this;
  }

  public Meter build() {
    Meter meter = new Meter(name, attributes);
    onBuild.accept(meter);
    return meter;
  }
}
