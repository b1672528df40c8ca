/* Stand-in for AndEngine's EaseCubicOut: it eases linearly. */
package org.andengine.util.modifier.ease;

public class EaseCubicOut extends EaseLinear {
}
