/* Stand-in for AndEngine's IEntity: what a modifier changes on an entity. */
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setScale(float pScale);
}
