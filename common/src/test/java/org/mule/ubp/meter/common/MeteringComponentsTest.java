/*
 * Checks how the pricing meter is assembled from a supplied exporter factory and configuration,
 * that the default configuration is discovered and reads system properties, and how discovery
 * picks a component by name.
 */
package org.mule.ubp.meter.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mule.ubp.meter.common.TestMeterExporterFactory.REGISTRY;
import static org.mule.ubp.meter.common.TestMeterExporterFactory.lastMeter;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mule.metrics.api.meter.Meter;
import org.mule.metrics.exporter.config.api.NamedMeterComponent;
import org.mule.ubp.meter.api.configuration.PricingMeterExporterConfiguration;
import org.mule.ubp.meter.common.components.CommonPricingExporterConfiguration;
import org.mule.ubp.meter.common.components.MeteringComponents;
import org.mule.ubp.meter.common.discoverer.DefaultNamedMeterComponentDiscoverer;
import org.mule.ubp.meter.common.discoverer.NamedMeterComponentLoader;
import org.mule.ubp.meter.common.discoverer.NamedMeterComponentNotFound;
import org.mule.ubp.meter.common.discoverer.selector.SelectByNamePredicate;
import org.mule.ubp.meter.common.util.UbpCommonUtils;

class MeteringComponentsTest {

  @Test
  void pricingMeterHandsTheRegistryToBothComponents() {
    TestMeterExporterFactory factory = new TestMeterExporterFactory();
    CommonPricingExporterConfiguration configuration = new CommonPricingExporterConfiguration();

    // The factory and configuration are passed as suppliers. The assertions require both to
    // receive the same registry object, and the returned meter must be the one the exporter was
    // handed, named PRICING_METER_NAME and carrying the given attributes unchanged.
    Meter meter = MeteringComponents.getPricingMeter(REGISTRY, Map.of("host", "example"), () -> factory, () -> configuration);

    assertSame(REGISTRY, factory.getCollectorRegistry());
    assertSame(REGISTRY, configuration.getContextParameters());
    assertSame(meter, lastMeter());
    assertEquals(UbpCommonUtils.PRICING_METER_NAME, meter.getName());
    assertEquals(Map.of("host", "example"), meter.getMeterAttributes());
  }

  @Test
  void defaultConfigurationIsFoundAndReadsSystemProperties() {
    PricingMeterExporterConfiguration configuration =
        UbpCommonUtils.getMeterExporterConfigurationDiscoverer().discoverNamedMeterComponent();

    assertInstanceOf(CommonPricingExporterConfiguration.class, configuration);
    // System properties are global to the JVM, so the key is cleared again afterwards; an unset
    // key is then expected to give an empty string rather than null.
    System.setProperty("ubp.meter.test.key", "value");
    assertEquals("value", configuration.getStringValue("ubp.meter.test.key"));
    System.clearProperty("ubp.meter.test.key");
    assertEquals("", configuration.getStringValue("ubp.meter.test.key"));
  }

  @Test
  void discoveryTakesTheFirstMatchingNameOrFails() {
    NamedMeterComponent first = () -> "wanted";
    // The list holds two components named wanted, and discovery must return the earlier one
    // (assertSame on first), so duplicates resolve by the loader's order.
    NamedMeterComponentLoader<NamedMeterComponent> loader = () -> List.of(() -> "other", first, () -> "wanted");

    assertSame(first, new DefaultNamedMeterComponentDiscoverer<>(new SelectByNamePredicate<>("wanted"), loader)
        .discoverNamedMeterComponent());
    DefaultNamedMeterComponentDiscoverer<NamedMeterComponent> missing =
        new DefaultNamedMeterComponentDiscoverer<>(new SelectByNamePredicate<>("missing"), loader);
    // When no name matches, discovery throws NamedMeterComponentNotFound with its fixed message
    // rather than returning null.
    assertEquals(NamedMeterComponentNotFound.EXCEPTION_MESSAGE,
                 assertThrows(NamedMeterComponentNotFound.class, missing::discoverNamedMeterComponent).getMessage());
  }
}
