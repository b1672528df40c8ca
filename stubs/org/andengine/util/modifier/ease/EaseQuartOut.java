/* Stand-in for AndEngine's EaseQuartOut: it eases linearly. */
package org.andengine.util.modifier.ease;

/**
 * getInstance() yields an EaseLinear here, unlike AndEngine.
 */
public class EaseQuartOut extends EaseLinear {
}
