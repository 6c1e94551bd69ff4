// Stand-in for the engine's texture type.
package org.andengine.opengl.texture;

public interface ITexture {
	public void load();
}
