/*
 * Runs both collectors once outside a real host. Four command-line numbers fill the statistics,
 * and a map-backed registry serves them under the key statistics. After both collections start,
 * the printing factory's export writes out every meter its exporters have received, and then the
 * collections are stopped.
 */
package org.mule.ubp.meter.example;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mule.metrics.api.instrument.Instrument;
import org.mule.metrics.api.meter.Meter;
import org.mule.metrics.exporter.api.MeterExporter;
import org.mule.metrics.exporter.config.api.MeterExporterConfiguration;
import org.mule.runtime.core.api.management.stats.AllStatistics;
import org.mule.ubp.meter.api.collector.CollectorRegistry;
import org.mule.ubp.meter.api.collector.PricingStatsCollector;
import org.mule.ubp.meter.api.export.PricingMeterExporterFactory;
import org.mule.ubp.meter.api.sampler.PricingSamplerTaskManager;
import org.mule.ubp.meter.common.cores.CoreCountCollectorProvider;
import org.mule.ubp.meter.common.pricing.PricingCollectorProvider;

/**
 * Plays the host runtime that loads this library: its statistics, its collector registry and its meter exporter factory
 * stand in for the host's.
 * <p>
 * Arguments: declared trigger flows, declared Apikit flows, events received, messages dispatched.
 */
public class HostExample {

  /**
   * Needs four numeric arguments: fewer throw ArrayIndexOutOfBoundsException, and non-numbers
   * throw NumberFormatException. With 3 2 7 4, the values CollectorsTest expects are usage 7,
   * public usage 4 and flow count 3 + 2 = 5.
   */
  public static void main(String[] args) {
    AllStatistics statistics = new AllStatistics();
    statistics.getFlowSummaryStatistics().setDeclaredTriggerFlows(Integer.parseInt(args[0]));
    statistics.getFlowSummaryStatistics().setDeclaredApikitFlows(Integer.parseInt(args[1]));
    statistics.getApplicationStatistics().getEventsReceivedCounter().add(Long.parseLong(args[2]));
    statistics.getApplicationStatistics().getDispatchedMessagesCounter().add(Long.parseLong(args[3]));

    Map<String, Object> contextParameters = new HashMap<>();
    contextParameters.put("statistics", statistics);
    // Unknown keys give null from the map. Asking for the sampler manager throws, so the example
    // fails if a collector needs one.
    CollectorRegistry registry = new CollectorRegistry() {

      @Override
      public Object get(String key) {
        return contextParameters.get(key);
      }

      @Override
      public PricingSamplerTaskManager getPricingSamplerManager() {
        throw new UnsupportedOperationException("The example runs no sampler tasks");
      }
    };

    // The statistics reach the pricing collector both directly and through the registry.
    PricingStatsCollector pricingCollector = new PricingCollectorProvider().pricingStatsCollector(statistics, registry);
    PricingStatsCollector coreCountCollector = new CoreCountCollectorProvider().get(registry);
    pricingCollector.startCollection();
    coreCountCollector.startCollection();
    // Values are read from the instruments' suppliers at print time, between starting and stopping
    // the collectors.
    PrintingMeterExporterFactory.export();
    pricingCollector.stopCollection();
    coreCountCollector.stopCollection();
  }

  /**
   * The host's exporter factory, found by the name "default": its exporters keep the meters they are handed, and an
   * export prints them, reading each instrument's value at that moment.
   */
  public static class PrintingMeterExporterFactory implements PricingMeterExporterFactory {

    /**
     * This list is static and never cleared, so export prints every meter that any instance's
     * exporters received in this JVM.
     */
    private static final List<Meter> METERS = new ArrayList<>();

    private CollectorRegistry collectorRegistry;

    public static void export() {
      for (Meter meter : METERS) {
        System.out.println("meter " + meter.getName() + " " + meter.getMeterAttributes());
        for (Instrument instrument : meter.getInstruments()) {
          System.out.println("  " + (instrument.isCounter() ? "counter " : "gauge ") + instrument.getName() + " = "
              + instrument.getValue() + " " + instrument.getUnit() + " (" + instrument.getDescription() + ")");
        }
      }
    }

    @Override
    public MeterExporter getMeterExporter(MeterExporterConfiguration configuration) {
      // The configuration is ignored; every exporter adds to the same static list.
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
}
