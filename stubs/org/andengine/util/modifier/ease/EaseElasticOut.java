/* Stand-in for AndEngine's EaseElasticOut: it eases linearly. */
package org.andengine.util.modifier.ease;

public class EaseElasticOut extends EaseLinear {
}
