/* Stand-in for AndEngine's EaseExponentialInOut: it eases linearly. */
package org.andengine.util.modifier.ease;

public class EaseExponentialInOut extends EaseLinear {
}
