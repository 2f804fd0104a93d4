package org.mule.ubp.meter.common.discoverer.selector;

import java.util.function.Predicate;

import org.mule.metrics.exporter.config.api.NamedMeterComponent;

/**
 * Predicate implementation that tests components by name
 *
 * @param <T> the type of the named component that the predicate will test
 */
public class SelectByNamePredicate<T extends NamedMeterComponent> implements Predicate<T> {

  private final String name;

  public SelectByNamePredicate(String name) {
    this.name = name;
  }

  @Override
  public boolean test(T componentToSelect) {
    // Calling equals on the stored name lets a component with a null name simply not match, but a
    // null stored name throws on every test.
    return name.equals(componentToSelect.getName());
  }
}
