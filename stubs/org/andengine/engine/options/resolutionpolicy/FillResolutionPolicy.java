/* Stand-in for AndEngine's FillResolutionPolicy: nothing is rendered, so it sizes nothing. */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
