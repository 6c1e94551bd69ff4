// Stand-in for the engine's texture manager; nothing is loaded onto a GPU.
package org.andengine.opengl.texture;

public class TextureManager {
}
