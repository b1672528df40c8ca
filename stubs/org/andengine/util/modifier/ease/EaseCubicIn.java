/* Stand-in for AndEngine's EaseCubicIn: it eases linearly. */
package org.andengine.util.modifier.ease;

public class EaseCubicIn extends EaseLinear {
}
