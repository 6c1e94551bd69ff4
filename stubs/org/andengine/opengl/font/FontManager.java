// Stand-in for the engine's font manager; nothing is loaded onto a GPU.
package org.andengine.opengl.font;

public class FontManager {
}
