/* Stand-in for AndEngine's EaseExponentialOut: it eases linearly. */
package org.andengine.util.modifier.ease;

public class EaseExponentialOut extends EaseLinear {
}
