// Stand-in for the engine's on-screen control base type: a scene laid over the game.
package org.andengine.engine.camera.hud.controls;

import org.andengine.entity.scene.Scene;

/**
 * Extends Scene here, while AndEngine's BaseOnScreenControl extends HUD.
 */
public abstract class BaseOnScreenControl extends Scene {
}
