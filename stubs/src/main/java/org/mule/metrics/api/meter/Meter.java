// Stand-in for the host runtime's metrics API (not served here): a named meter keeping its attributes and instruments.
package org.mule.metrics.api.meter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.mule.metrics.api.instrument.Instrument;

public class Meter {

  private final String name;
  private final Map<String, String> meterAttributes;
  private final List<Instrument> instruments = new ArrayList<>();

  public Meter(String name, Map<String, String> meterAttributes) {
    this.name = name;
    this.meterAttributes = meterAttributes;
  }

  public Instrument.Builder counterBuilder(String name) {
    return new Instrument.Builder(name, true, instruments::add);
  }

  public Instrument.Builder gaugeBuilder(String name) {
    return new Instrument.Builder(name, false, instruments::add);
  }

  public String getName() {
    return name;
  }

  public Map<String, String> getMeterAttributes() {
    return meterAttributes;
  }

  public List<Instrument> getInstruments() {
    return instruments;
  }
}
