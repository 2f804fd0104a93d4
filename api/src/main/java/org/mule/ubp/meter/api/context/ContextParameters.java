/*
 * Declares a single-method interface that looks up a string value by name.
 */
package org.mule.ubp.meter.api.context;

public interface ContextParameters {

	public String get(String name);

}
