/* Stand-in for AndEngine's EaseQuintIn: it eases linearly. */
package org.andengine.util.modifier.ease;

/**
 * getInstance() yields an EaseLinear here, unlike AndEngine.
 */
public class EaseQuintIn extends EaseLinear {
}
