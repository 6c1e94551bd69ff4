// Stand-in for the engine's tiled texture region: a grid of equal tiles; its size is one tile's.
package org.andengine.opengl.texture.region;

/**
 * Keeps no tile count or current tile index.
 */
public class TiledTextureRegion extends TextureRegion {
	public TiledTextureRegion(final String pAssetPath, final float pTileWidth, final float pTileHeight) {
		super(pAssetPath, pTileWidth, pTileHeight);
	}
}
