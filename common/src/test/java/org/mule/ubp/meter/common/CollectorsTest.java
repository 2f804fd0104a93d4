/*
 * Runs the pricing and core count collectors against the test registry and exporter: each test
 * starts a collector and reads the meter the exporter last received, by instrument name. The
 * builder tests fill one missing input at a time and expect the next refusal message, which pins
 * the order in which build checks them.
 */
package org.mule.ubp.meter.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mule.ubp.meter.common.TestMeterExporterFactory.REGISTRY;
import static org.mule.ubp.meter.common.TestMeterExporterFactory.lastMeter;
import static org.mule.ubp.meter.common.TestMeterExporterFactory.valueOf;
import static org.mule.ubp.meter.common.cores.collector.utils.CommonCoreCountUtils.*;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.mule.metrics.api.meter.Meter;
import org.mule.runtime.core.api.management.stats.AllStatistics;
import org.mule.ubp.meter.common.cores.CoreCountCollectorProvider;
import org.mule.ubp.meter.common.cores.builder.CommonCoreCountCollectorBuilder;
import org.mule.ubp.meter.common.pricing.PricingCollectorProvider;
import org.mule.ubp.meter.common.pricing.builder.CommonPricingStatsCollectorBuilder;
import org.mule.ubp.meter.common.pricing.utils.PricingStatsUtils;

class CollectorsTest {

  @Test
  void pricingCollectorExportsTheHostStatistics() {
    // The assertions tie events received (7) to the usage count, messages dispatched (4) to the
    // public usage count, and the flow count to declared trigger plus Apikit flows, 3 + 2 = 5.
    AllStatistics statistics = new AllStatistics();
    statistics.getFlowSummaryStatistics().setDeclaredTriggerFlows(3);
    statistics.getFlowSummaryStatistics().setDeclaredApikitFlows(2);
    statistics.getApplicationStatistics().getEventsReceivedCounter().add(7);
    statistics.getApplicationStatistics().getDispatchedMessagesCounter().add(4);

    new PricingCollectorProvider().pricingStatsCollector(statistics, REGISTRY).startCollection();

    // METERS also keeps the meters of earlier tests, so this is the pricing meter only if the call
    // above registered one.
    Meter meter = lastMeter();
    assertEquals("pricing", meter.getName());
    // Each value is read once here: valueOf calls the supplier now, and the shown
    // ResetOnQueryCounter starts again from zero after a get.
    assertEquals(7L, valueOf(meter, PricingStatsUtils.USAGE_COUNT));
    assertEquals(4L, valueOf(meter, PricingStatsUtils.PUBLIC_USAGE_COUNT));
    assertEquals(5L, valueOf(meter, PricingStatsUtils.FLOW_COUNT));
  }

  @Test
  void coreCountCollectorExportsCoresAndHostAttributes() {
    new CoreCountCollectorProvider().get(REGISTRY).startCollection();

    Meter meter = lastMeter();
    // Logical and physical counts depend on the machine, so only a positive value is required.
    assertEquals((long) Runtime.getRuntime().availableProcessors(), valueOf(meter, ALLOCATED_LOGICAL_CORES));
    assertTrue(valueOf(meter, LOGICAL_CORES) > 0);
    assertTrue(valueOf(meter, PHYSICAL_CORES) > 0);
    // The attributes must have exactly these six keys and no others; only the Java version's value
    // is compared.
    assertEquals(Set.of(JAVA_VERSION, OPERATING_SYSTEM, DOCKER_DETECTED, DETECTED_VM_HYPERVISOR, CPU_ID, HW_FINGER_PRINT),
                 meter.getMeterAttributes().keySet());
    assertEquals(System.getProperty("java.version"), meter.getMeterAttributes().get(JAVA_VERSION));
  }

  @Test
  void providersBuildTheInstrumentsOnAGivenMeter() {
    Meter meter = new Meter("given", Map.of());

    new PricingCollectorProvider().pricingStatsCollector(new AllStatistics(), REGISTRY, meter).startCollection();
    new CoreCountCollectorProvider().get(REGISTRY, meter).startCollection();

    // Six is the three instruments per collector that the tests above read by name.
    assertEquals(6, meter.getInstruments().size());
  }

  @Test
  void pricingBuilderRefusesMissingSuppliersThenRegistry() {
    // Each step sets only the supplier the last message named, so build must check public usage,
    // flow count, usage count and then the registry, in that order.
    CommonPricingStatsCollectorBuilder builder = CommonPricingStatsCollectorBuilder.commonPricingCollectorBuilder();
    assertRefused(CommonPricingStatsCollectorBuilder.A_PUBLIC_USAGE_SUPPLIER_WAS_NOT_SET_ERROR_MESSAGE, builder::build);
    builder.withPublicUsageSupplier(() -> 1L);
    assertRefused(CommonPricingStatsCollectorBuilder.A_FLOW_COUNT_SUPPLIER_WAS_NOT_SET_ERROR_MESSAGE, builder::build);
    builder.withFlowCountSupplier(() -> 1L);
    assertRefused(CommonPricingStatsCollectorBuilder.USAGE_COUNT_SUPPLIER_WAS_NOT_SET_ERROR_MESSAGE, builder::build);
    builder.withUsageCountSupplier(() -> 1L);
    assertRefused(CommonPricingStatsCollectorBuilder.THE_COLLECTOR_REGISTRY_WAS_NOT_SET, builder::build);
  }

  @Test
  void coreCountBuilderRefusesMissingSuppliersThenRegistry() {
    CommonCoreCountCollectorBuilder builder = new CommonCoreCountCollectorBuilder();
    assertRefused(CommonCoreCountCollectorBuilder.AN_ALLOCATED_LOGICAL_CORES_SUPPLIER_WAS_NOT_SET, builder::build);
    builder.withAllocatedLogicalCoresSupplier(() -> 1L);
    assertRefused(CommonCoreCountCollectorBuilder.A_LOGICAL_CORES_SUPPLIER_WAS_NOT_SET, builder::build);
    builder.withLogicalCoresSupplier(() -> 1L);
    assertRefused(CommonCoreCountCollectorBuilder.A_PHYSICAL_CORES_SUPPLIER_WAS_NOT_SET, builder::build);
    builder.withPhysicalCoresSupplier(() -> 1L);
    assertRefused(CommonCoreCountCollectorBuilder.THE_COLLECTOR_REGISTRY_WAS_NOT_SET, builder::build);
  }

  /**
   * Both the exception type and its exact message must match.
   */
  private static void assertRefused(String message, Executable build) {
    assertEquals(message, assertThrows(IllegalArgumentException.class, build).getMessage());
  }
}
