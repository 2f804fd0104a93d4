/*
 * Assembles a pricing stats collector from three count suppliers, a collector registry and an
 * optional meter. Setters record values and return the builder for chaining. Build checks that
 * every mandatory part is present, wraps the suppliers in a supplier-based sampler and hands that
 * sampler to the collector. The builder is mutable, so calling build twice yields two collectors
 * sharing the same suppliers.
 */
package org.mule.ubp.meter.common.pricing.builder;

import java.util.function.Supplier;

import org.mule.metrics.api.meter.Meter;
import org.mule.ubp.meter.api.collector.CollectorRegistry;
import org.mule.ubp.meter.api.collector.PricingStatsCollector;
import org.mule.ubp.meter.api.collector.builder.PricingStatsCollectorBuilder;
import org.mule.ubp.meter.common.pricing.collector.CommonPricingStatsCollector;
import org.mule.ubp.meter.common.pricing.sampler.SupplierBasedPricingStatsCollectorSampler;

public class CommonPricingStatsCollectorBuilder implements PricingStatsCollectorBuilder {

  /**
   * Messages of the IllegalArgumentException that build throws when the matching required part is
   * missing.
   */
  public static final String A_PUBLIC_USAGE_SUPPLIER_WAS_NOT_SET_ERROR_MESSAGE = "A public usage supplier was not set";
  public static final String A_FLOW_COUNT_SUPPLIER_WAS_NOT_SET_ERROR_MESSAGE = "A flow count supplier was not set";
  public static final String USAGE_COUNT_SUPPLIER_WAS_NOT_SET_ERROR_MESSAGE = "Usage count supplier was not set";
  public static final String THE_COLLECTOR_REGISTRY_WAS_NOT_SET = "the collector registry not set";

  private Supplier<Long> usageCountSupplier;
  private Supplier<Long> flowCountSupplier;
  private Supplier<Long> publicUsageSupplier;
  private CollectorRegistry collectorRegistry;
  /**
   * Optional; when left null, build selects the collector constructor without a meter.
   */
  private Meter meter;

  /**
   * Instances come only from the static factory method.
   */
  private CommonPricingStatsCollectorBuilder() {}

  public static CommonPricingStatsCollectorBuilder commonPricingCollectorBuilder() {
    return new CommonPricingStatsCollectorBuilder();
  }

  @Override
  public CommonPricingStatsCollectorBuilder withUsageCountSupplier(Supplier<Long> usageCountSupplier) {
    this.usageCountSupplier = usageCountSupplier;
    return this;
  }

  @Override
  public CommonPricingStatsCollectorBuilder withFlowCountSupplier(Supplier<Long> flowCountSupplier) {
    this.flowCountSupplier = flowCountSupplier;
    return this;
  }

  @Override
  public CommonPricingStatsCollectorBuilder withPublicUsageSupplier(Supplier<Long> publicUsageSupplier) {
    this.publicUsageSupplier = publicUsageSupplier;
    return this;
  }

  public CommonPricingStatsCollectorBuilder withCollectorRegistry(CollectorRegistry collectorRegistry) {
    this.collectorRegistry = collectorRegistry;
    return this;
  }

  public CommonPricingStatsCollectorBuilder withMeter(Meter meter) {
    this.meter = meter;
    return this;
  }

  /**
   * Validation runs first, so no sampler or collector is created from an incomplete builder.
   * Example: three suppliers and a registry but no meter give the two-argument collector; adding a
   * meter gives the three-argument one.
   */
  public PricingStatsCollector build() {

    this.assertBuildParameters();

    if (meter == null) {
      return new CommonPricingStatsCollector(
                                             new SupplierBasedPricingStatsCollectorSampler(usageCountSupplier, flowCountSupplier,
                                                                                           publicUsageSupplier),
                                             collectorRegistry);
    }

    return new CommonPricingStatsCollector(
                                           new SupplierBasedPricingStatsCollectorSampler(usageCountSupplier, flowCountSupplier,
                                                                                         publicUsageSupplier),
                                           collectorRegistry,
                                           meter);
  }

  /**
   * Checks run in a fixed order and throw on the first gap. With both the public usage supplier
   * and the registry unset, the message reports the public usage supplier.
   */
  private void assertBuildParameters() {
    if (publicUsageSupplier == null) {
      throw new IllegalArgumentException(A_PUBLIC_USAGE_SUPPLIER_WAS_NOT_SET_ERROR_MESSAGE);
    }

    if (flowCountSupplier == null) {
      throw new IllegalArgumentException(A_FLOW_COUNT_SUPPLIER_WAS_NOT_SET_ERROR_MESSAGE);
    }

    if (usageCountSupplier == null) {
      throw new IllegalArgumentException(USAGE_COUNT_SUPPLIER_WAS_NOT_SET_ERROR_MESSAGE);
    }

    if (collectorRegistry == null) {
      throw new IllegalArgumentException(THE_COLLECTOR_REGISTRY_WAS_NOT_SET);
    }
  }
}
