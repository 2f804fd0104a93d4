package org.mule.ubp.meter.api.collector;

import org.mule.ubp.meter.api.sampler.PricingSamplerTaskManager;

/**
 * Generic Registry used to persist data which must be used across components, e.g. different configured exporter instances.
 */
public interface CollectorRegistry {

  /**
   * Retrieves a context parameter for the given key, or null if it is not present.
   * @param key context parameter key
   * @return Object or null
   */
  Object get(String key);

  /**
   * Retrieves the {@link PricingSamplerTaskManager} configured to allow components to register their {@link org.mule.ubp.meter.api.sampler.PricingSamplerTask}
   * @return core meter task manager to allow clients to implement tasks for initialization/execution/disposal following the defined lifecycle.
   */
  PricingSamplerTaskManager getPricingSamplerManager();
}
