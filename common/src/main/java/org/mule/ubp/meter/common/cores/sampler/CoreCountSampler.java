/*
 * Contract for reporting logical, allocated logical and physical core counts as boxed Long values.
 */
package org.mule.ubp.meter.common.cores.sampler;

public interface CoreCountSampler {

  Long getLogicalCoresCount();

  Long getAllocatedLogicalCoresCount();

  Long getPhysicalCoresCount();

}
