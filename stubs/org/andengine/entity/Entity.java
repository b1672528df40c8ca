/*
 * Stand-in for AndEngine's Entity: a node placed by its centre, with a size, a scale, a z-index and
 * children. Each engine tick runs its update handlers, then its entity modifiers, then its
 * children's. It draws nothing.
 */
package org.andengine.entity;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.EntityModifier;

import java.util.ArrayList;
import java.util.Comparator;

public class Entity implements IEntity {
	private float mX, mY, mWidth, mHeight, mScale = 1;
	private int mZIndex;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<>();
	private final ArrayList<TimerHandler> mUpdateHandlers = new ArrayList<>();
	private final ArrayList<EntityModifier> mEntityModifiers = new ArrayList<>();

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public float getScale() {
		return mScale;
	}

	@Override
	public void setScale(float pScale) {
		mScale = pScale;
	}

	public int getZIndex() {
		return mZIndex;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	public void attachChild(Entity pEntity) {
		// The parent is not checked here, so an entity already attached elsewhere stays in both
		// child lists. AndEngine's attachChild throws IllegalStateException in that case.
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void detachSelf() {
		if (mParent != null) {
			mParent.mChildren.remove(this);
			mParent = null;
		}
	}

	/** Orders the children by z-index, keeping the order of equal ones; the last is drawn on top. */
	public void sortChildren() {
		mChildren.sort(Comparator.comparingInt(Entity::getZIndex));
	}

	public void registerUpdateHandler(TimerHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(TimerHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerEntityModifier(EntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	/** Handlers, modifiers and children registered during this tick start at the next one. */
	public void onUpdate(float pSecondsElapsed) {
		for (TimerHandler handler : new ArrayList<>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (EntityModifier modifier : new ArrayList<>(mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (Entity child : new ArrayList<>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
