/* Stand-in for AndEngine's EaseStrongOut: it eases linearly. */
package org.andengine.util.modifier.ease;

/**
 * getInstance() yields an EaseLinear here, unlike AndEngine.
 */
public class EaseStrongOut extends EaseLinear {
}
