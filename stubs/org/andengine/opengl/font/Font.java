// Stand-in for the engine's font: keeps its typeface, size and colour. The host renders no glyphs,
// so text is measured with an average glyph width of 0.6 of the size, and a line is the size tall.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private static final float GLYPH_WIDTH = 0.6f;

	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mTypeface = pTypeface;
		this.mSize = pSize;
		this.mColor = pColor;
	}

	/**
	 * Does nothing, unlike AndEngine, where loading puts the font's glyph texture on the GPU.
	 */
	public void load() { }

	public float measureText(final CharSequence pText) {
		return pText.length() * GLYPH_WIDTH * this.mSize;
	}

	public float getLineHeight() {
		return this.mSize;
	}
}
