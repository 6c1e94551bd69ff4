// Stand-in for the engine's Sprite: an entity the size of its texture region; nothing is drawn.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	private final ITextureRegion mTextureRegion;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
		this.mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() { return this.mTextureRegion; }

	/**
	 * Does nothing here, unlike AndEngine, where it sets how the sprite is blended when drawn.
	 */
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) { }
}
