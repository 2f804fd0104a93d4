package org.mule.ubp.meter.api.collector;

/**
 * Collector of pricing stats which need to be evaluated based on actual computations with some defined start and stop state. Collector must be closed when not required anymore.
 */
public interface PricingStatsCollector {

  /**
   * Starts computation or collection, ideally after a start call all values are expected to be unknown.
   */
  public void startCollection();

  /**
   * Stops computation or collection, ideally after a stop call values can be known.
   */
  public void stopCollection();

}
