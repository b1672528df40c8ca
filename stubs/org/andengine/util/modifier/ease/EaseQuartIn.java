/* Stand-in for AndEngine's EaseQuartIn: it eases linearly. */
package org.andengine.util.modifier.ease;

/**
 * getInstance() yields an EaseLinear here, unlike AndEngine.
 */
public class EaseQuartIn extends EaseLinear {
}
