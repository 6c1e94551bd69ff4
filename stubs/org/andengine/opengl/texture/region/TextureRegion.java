// Stand-in for the engine's texture region: the asset it was read from, and its size.
package org.andengine.opengl.texture.region;

/**
 * Holds no atlas or texture coordinates, only the asset path and the size.
 */
public class TextureRegion implements ITextureRegion {
	private final String mAssetPath;
	private final float mWidth;
	private final float mHeight;

	public TextureRegion(final String pAssetPath, final float pWidth, final float pHeight) {
		this.mAssetPath = pAssetPath;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() { return this.mWidth; }

	@Override
	public float getHeight() { return this.mHeight; }

	@Override
	public String toString() { return this.mAssetPath; }
}
