package org.mule.ubp.meter.common.discoverer;

import java.util.function.Predicate;
import java.util.stream.StreamSupport;

import org.mule.metrics.exporter.config.api.NamedMeterComponent;

/**
 * Default implementation of @see {@link NamedMeterComponentDiscoverer} that uses a {@link NamedMeterComponentLoader} to load a
 * collection of {@link NamedMeterComponent}, and then filters it using a {@link Predicate<NamedMeterComponent>}, it returns
 * the first one if any.
 *
 * @param <T> the type of the component discovered
 */
public class DefaultNamedMeterComponentDiscoverer<T extends NamedMeterComponent> implements NamedMeterComponentDiscoverer<T> {

  private final Predicate<NamedMeterComponent> selectPredicateOnDiscovering;
  private final NamedMeterComponentLoader<T> loader;

  public DefaultNamedMeterComponentDiscoverer(Predicate<NamedMeterComponent> selectPredicateOnDiscovering,
                                              NamedMeterComponentLoader<T> loader) {
    this.selectPredicateOnDiscovering = selectPredicateOnDiscovering;
    this.loader = loader;
  }

  /**
   * The method that discovers the named meter component
   *
   * @return the {@link T} that was selected
   * @throws NamedMeterComponentNotFound if no one named meter component matches {@link Predicate<NamedMeterComponent>}
   */
  @Override
  public T discoverNamedMeterComponent() {
    // Components are checked in the loader's order and the first match wins; later matches are
    // ignored, and no match or an empty loader throws.
    return StreamSupport.stream(loader.loadNamedMeterComponents().spliterator(), false)
        .filter(selectPredicateOnDiscovering)
        .findFirst()
        .orElseThrow(NamedMeterComponentNotFound::new);
  }
}
