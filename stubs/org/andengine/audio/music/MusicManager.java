// Stand-in for the engine's music manager; no sound is made.
package org.andengine.audio.music;

public class MusicManager {
}
