package org.mule.ubp.meter.common.discoverer;

/**
 * Exception that indicates {@link NamedMeterComponent} was not found
 */
public class NamedMeterComponentNotFound extends RuntimeException {

  /**
   * One fixed message shared by every instance, since no cause or name is carried.
   */
  public static final String EXCEPTION_MESSAGE = "The named meter component was not found";

  public NamedMeterComponentNotFound() {
    super(EXCEPTION_MESSAGE);
  }

}
