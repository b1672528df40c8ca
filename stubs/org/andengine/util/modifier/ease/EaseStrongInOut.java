/* Stand-in for AndEngine's EaseStrongInOut: it eases linearly. */
package org.andengine.util.modifier.ease;

/**
 * getInstance() yields an EaseLinear here, unlike AndEngine.
 */
public class EaseStrongInOut extends EaseLinear {
}
