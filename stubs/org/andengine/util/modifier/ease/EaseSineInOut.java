/* Stand-in for AndEngine's EaseSineInOut: it eases linearly. */
package org.andengine.util.modifier.ease;

/**
 * getInstance() yields an EaseLinear here, unlike AndEngine.
 */
public class EaseSineInOut extends EaseLinear {
}
