/* Stand-in for AndEngine's AccelerationData: no sensor is read here. */
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
}
