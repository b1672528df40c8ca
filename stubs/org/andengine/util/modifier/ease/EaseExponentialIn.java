/* Stand-in for AndEngine's EaseExponentialIn: it eases linearly. */
package org.andengine.util.modifier.ease;

public class EaseExponentialIn extends EaseLinear {
}
