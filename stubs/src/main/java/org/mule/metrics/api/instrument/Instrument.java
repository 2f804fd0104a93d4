// Stand-in for the host runtime's metrics API (not served here): a counter or gauge whose value is read from its supplier.
package org.mule.metrics.api.instrument;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class Instrument {

  private final String name;
  private final boolean counter;
  private final Supplier<Long> valueSupplier;
  private final String description;
  private final String unit;

  private Instrument(Builder builder) {
    this.name = builder.name;
    this.counter = builder.counter;
    this.valueSupplier = builder.valueSupplier;
    this.description = builder.description;
    this.unit = builder.unit;
  }

  public String getName() {
    return name;
  }

  public boolean isCounter() {
    return counter;
  }

  /**
   * Reads the supplier now.
   */
  public Long getValue() {
    return valueSupplier.get();
  }

  public String getDescription() {
    return description;
  }

  public String getUnit() {
    return unit;
  }

  public static class Builder {

    private final String name;
    private final boolean counter;
    private final Consumer<Instrument> onBuild;
    private Supplier<Long> valueSupplier;
    private String description;
    private String unit;

    public Builder(String name, boolean counter, Consumer<Instrument> onBuild) {
      this.name = name;
      this.counter = counter;
      this.onBuild = onBuild;
    }

    public Builder withValueSupplier(Supplier<Long> valueSupplier) {
      this.valueSupplier = valueSupplier;
      return this;
    }

    public Builder withDescription(String description) {
      this.description = description;
      return this;
    }

    public Builder withUnit(String unit) {
      this.unit = unit;
      return this;
    }

    public Instrument build() {
      Instrument instrument = new Instrument(this);
      onBuild.accept(instrument);
      return instrument;
    }
  }
}
