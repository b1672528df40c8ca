/* Stand-in for AndEngine's EaseElasticInOut: it eases linearly. */
package org.andengine.util.modifier.ease;

public class EaseElasticInOut extends EaseLinear {
}
