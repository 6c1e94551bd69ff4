// Stand-in for the engine's entity type: what modifiers and handlers move.
package org.andengine.entity;

public interface IEntity {
	public float getX();

	public float getY();

	public void setPosition(float pX, float pY);

	public float getRotation();

	public void setRotation(float pRotation);

	public void setScale(float pScaleX, float pScaleY);
}
