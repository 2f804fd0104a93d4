package org.mule.ubp.meter.api.collector.builder;

import java.util.function.Supplier;

import org.mule.ubp.meter.api.collector.PricingStatsCollector;

/**
 * Builder implementation for {@link PricingStatsCollector} used to
 * collect metrics based on used CPU
 *
 */
public interface CoreCountCollectorBuilder {

  /**
   * Sets supplier for available logical cores in the container. This can be dynamic depending on how containers are set.
   * For instance, if CPU shares are set, then more than 1 mulesoft core can be used.
   * @param logicalCoresSupplier logical core supplier
   * @return builder
   */
  CoreCountCollectorBuilder withLogicalCoresSupplier(Supplier<Long> logicalCoresSupplier);

  /**
   * Sets supplier for allocated logical cores in the container. This can be dynamic depending on how containers are set.
   * For instance, if CPU shares are set, then more than 1 mulesoft core can be used. Not using this value will assume all available
   * cores are allocated.
   * @param allocatedLogicalCoresSupplier logical core supplier
   * @return builder
   */
  CoreCountCollectorBuilder withAllocatedLogicalCoresSupplier(Supplier<Long> allocatedLogicalCoresSupplier);

  /**
   * Sets supplier for physical cores of the host.
   * @param physicalCoresSupplier physical core supplier
   * @return builder
   */
  CoreCountCollectorBuilder withPhysicalCoresSupplier(Supplier<Long> physicalCoresSupplier);

  /**
   * @return pricing stats collector
   */
  PricingStatsCollector build();
}
