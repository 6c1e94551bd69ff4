// Stand-in for the engine's texture region type: a part of an atlas, with its size.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	public float getWidth();

	public float getHeight();
}
