/* Stand-in for AndEngine's AccelerationData: it carries no values here. */
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
}
