// Stand-in for the engine's fill resolution policy: the camera is stretched over the whole view.
package org.andengine.engine.options.resolutionpolicy;

/**
 * Empty here, while AndEngine's version sizes the view to fill all its space.
 */
public class FillResolutionPolicy {
}
