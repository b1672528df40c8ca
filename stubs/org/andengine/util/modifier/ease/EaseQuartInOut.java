/* Stand-in for AndEngine's EaseQuartInOut: it eases linearly. */
package org.andengine.util.modifier.ease;

/**
 * getInstance() yields an EaseLinear here, unlike AndEngine.
 */
public class EaseQuartInOut extends EaseLinear {
}
