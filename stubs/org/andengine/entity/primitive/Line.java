// Stand-in for the engine's Line: a segment placed at its first end point, turned and scaled about
// its midpoint; its outline for collisions is the segment itself.
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The second end point lives only in width and height, which are negative when it lies left of or
 * above the first.
 */
public class Line extends Entity {
	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1, pX2 - pX1, pY2 - pY1);
	}

	@Override
	protected float[] getLocalOutline() {
		return new float[] { 0, 0, this.mWidth, this.mHeight };
	}
}
