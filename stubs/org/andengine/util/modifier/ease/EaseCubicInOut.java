/* Stand-in for AndEngine's EaseCubicInOut: it eases linearly. */
package org.andengine.util.modifier.ease;

public class EaseCubicInOut extends EaseLinear {
}
