package org.mule.ubp.meter.api.sampler;

/**
 * Meant to compute usage of different resources required by an application, to be able to determine usage over time, not only at the time meters are exported.
 */
public interface PricingSamplerTask {

  /**
   * Executes actual computations of values
   */
  void sample();

}
