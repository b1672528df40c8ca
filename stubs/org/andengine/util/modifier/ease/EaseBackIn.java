/* Stand-in for AndEngine's EaseBackIn: it eases linearly. */
package org.andengine.util.modifier.ease;

public class EaseBackIn extends EaseLinear {
}
