/*
 * Answers core-count queries by calling one of three injected suppliers on every request. Nothing
 * is cached, so each getter returns whatever its supplier reports at that moment.
 */
package org.mule.ubp.meter.common.cores.sampler;

import java.util.function.Supplier;

public class CommonCoreCountSampler implements CoreCountSampler {

  private final Supplier<Long> allocatedLogicalCoresSupplier;
  private final Supplier<Long> logicalCoresSupplier;
  private final Supplier<Long> physicalCoresSupplier;

  /**
   * The arguments come in the order allocated, logical, physical, which differs from the getter
   * order; swapping two of them would silently report one count as another.
   */
  public CommonCoreCountSampler(Supplier<Long> allocatedLogicalCoresSupplier, Supplier<Long> logicalCoresSupplier,
      Supplier<Long> physicalCoresSupplier) {
    this.allocatedLogicalCoresSupplier = allocatedLogicalCoresSupplier;
    this.logicalCoresSupplier = logicalCoresSupplier;
    this.physicalCoresSupplier = physicalCoresSupplier;
  }

  @Override
  public Long getLogicalCoresCount() {
    return logicalCoresSupplier.get();
  }

  @Override
  public Long getAllocatedLogicalCoresCount() {
    return allocatedLogicalCoresSupplier.get();
  }

  @Override
  public Long getPhysicalCoresCount() {
    return physicalCoresSupplier.get();
  }
}
