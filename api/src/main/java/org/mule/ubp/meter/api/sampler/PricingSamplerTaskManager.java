package org.mule.ubp.meter.api.sampler;

/**
 * Manages pricing sampler tasks lifecycle by allowing clients to add and remove tasks.
 *
 */
public interface PricingSamplerTaskManager {

  /**
   * Adds pricing sampler to periodically execute against some application resource.
   *
   * @param key              key for a given product
   * @param coreMeterSampler task for sampling pricing stats for a given product
   */
  void addPricingSampler(String key, PricingSamplerTask coreMeterSampler);


  /**
   * Removes pricing sampler associated with the provided organizationId.
   *
   * @param organizationId organization from which the product is deployed.
   */
  void removePricingSamplerFor(String organizationId);
}
