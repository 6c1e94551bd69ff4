// Stand-in for the engine's texture filtering options; nothing is drawn, so they are only kept.
package org.andengine.opengl.texture;

/**
 * The constants differ only by identity and carry no filter or wrap settings.
 */
public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
