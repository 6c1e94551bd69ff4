// Stand-in for the engine's heads-up display layer; the game puts nothing on it.
package org.andengine.engine.camera.hud;

/**
 * Empty here, while AndEngine's HUD is a CameraScene drawn over the game.
 */
public class HUD {
}
