/*
 * Gives tests a registry and an exporter factory whose exporters collect meters in one static
 * list, plus helpers that read back the latest meter and an instrument's value.
 */
package org.mule.ubp.meter.common;

import java.util.ArrayList;
import java.util.List;

import org.mule.metrics.api.meter.Meter;
import org.mule.metrics.exporter.api.MeterExporter;
import org.mule.metrics.exporter.config.api.MeterExporterConfiguration;
import org.mule.ubp.meter.api.collector.CollectorRegistry;
import org.mule.ubp.meter.api.export.PricingMeterExporterFactory;
import org.mule.ubp.meter.api.sampler.PricingSamplerTaskManager;

/**
 * The exporter factory that a host would bring, named "default": its exporters keep every meter they are handed.
 */
public class TestMeterExporterFactory implements PricingMeterExporterFactory {

  /**
   * Every instance shares this list and nothing clears it, so it grows across all tests in the
   * JVM.
   */
  public static final List<Meter> METERS = new ArrayList<>();

  public static final CollectorRegistry REGISTRY = new CollectorRegistry() {

    @Override
    public Object get(String key) {
      return null;
    }

    @Override
    public PricingSamplerTaskManager getPricingSamplerManager() {
      return null;
    }
  };

  private CollectorRegistry collectorRegistry;

  /**
   * Throws IndexOutOfBoundsException when no meter has been exported yet.
   */
  public static Meter lastMeter() {
    return METERS.get(METERS.size() - 1);
  }

  /**
   * Exports the named instrument of the meter, reading its supplier now.
   */
  public static Long valueOf(Meter meter, String instrumentName) {
    // Takes the first instrument with that name and throws NoSuchElementException when there is
    // none.
    return meter.getInstruments().stream().filter(instrument -> instrument.getName().equals(instrumentName))
        .findFirst().orElseThrow().getValue();
  }

  @Override
  public MeterExporter getMeterExporter(MeterExporterConfiguration configuration) {
    // The configuration is ignored; each exporter adds to the same static list.
    return METERS::add;
  }

  @Override
  public void setCollectorRegistry(CollectorRegistry collectorRegistry) {
    this.collectorRegistry = collectorRegistry;
  }

  @Override
  public CollectorRegistry getCollectorRegistry() {
    return collectorRegistry;
  }

  @Override
  public String getName() {
    return "default";
  }
}
