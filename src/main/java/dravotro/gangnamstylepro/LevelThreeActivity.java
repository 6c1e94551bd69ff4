/*
 * Runs the third level of a dodge game. The player steers a ball with a left analog stick and
 * turns it with a right one, avoiding 24 spinning, pulsing lines, to reach an animated dancer
 * sprite in the top-right corner. The engine calls the setup methods in order:
 * onCreateEngineOptions builds the fixed 800x480 camera, onCreateResources loads textures, fonts
 * and the looping track, and onCreateScene assembles the scene and registers one per-frame handler
 * that checks both the win overlap and the line hits. Reaching the dancer pauses the music,
 * reveals four corner particle bursts, saves the finish time if it beats the stored best, awards
 * one to three stars and slides in an end panel with replay and level-select buttons. Touching a
 * line relaunches this activity, and back returns to SplashScreen.
 */
package dravotro.gangnamstylepro;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.iSIOyqeM.STOhUgyC127033.Airpush;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Holds the textures, fonts, music and particle systems loaded in onCreateResources and used by
 * onCreateScene, whose handlers keep reading them frame after frame.
 */
public class LevelThreeActivity extends SimpleBaseGameActivity {
	/**
	 * Scene coordinate space: every position below, such as emitters at x=800 or the 780 boundary,
	 * is in this 800x480 space, which FillResolutionPolicy stretches to the display.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	/**
	 * Cap on live particles per system; at 8 to 12 spawns a second and a 6.5 s life, roughly 52 to
	 * 78 are alive at once, well under 200.
	 */
	private static final int PARTICLES_MAX = 200;

	/**
	 * Spawn rate range in particles per second, shared by all four corner emitters.
	 */
	private static final float RATE_MIN = 8;
	private static final float RATE_MAX = 12;

	/**
	 * The four corner emitters built in onCreateScene; they emit from the start but stay hidden
	 * until the ball reaches the dancer.
	 */
	private SpriteParticleSystem particleSystem;
	private SpriteParticleSystem particleSystem1;
	private ParticleSystem<Sprite> particleSystem2;
	private SpriteParticleSystem particleSystem3;

	/**
	 * Set only when the device reports multitouch but cannot tell fingers apart; it then moves the
	 * rotation stick to the top edge instead of the bottom row.
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;

	private BitmapTextureAtlas mBitmapTextureAtlas;
	private ITextureRegion mFaceTextureRegion;

	/**
	 * One 1024x480 atlas holds the end panel, both buttons and the three stars at fixed x offsets
	 * (0, 342, 500, 651, 803), so a larger image here means moving the offsets to keep regions
	 * from overlapping.
	 */
	private BitmapTextureAtlas mBitmapTextureOnGameEnd;
	private TextureRegion mScreenEnd;
	private TextureRegion mRestart;
	private TextureRegion mLevelSelect;
	private TextureRegion mLevelStar;
	private TextureRegion mLevelStarTwo;
	private TextureRegion mLevelStarThree;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;

	/**
	 * The dancer sheet, cut into 2 columns by 3 rows to give the six frames animated in
	 * onCreateScene.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
	private TiledTextureRegion mPlayerTextureRegion;
	


	private Camera mCamera;

	private PhysicsWorld mPhysicsWorld;

	private Body mGroundBody;

	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private TextureRegion mParallaxLayerBack;

	/**
	 * Level track: created in onCreateResources, started at the end of onCreateScene, then paused
	 * or resumed by the win check, line hits and onPause.
	 */
	private Music mMusic;
	private BitmapTextureAtlas mBitmapTextureAtlasMusic;
	private TextureRegion mMusicTextureRegion;

	private BitmapTextureAtlas mBitmapTextureAtlasScore;
	private TextureRegion mScoreTextureRegion;
	private TextureRegion mParticleTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlasParticle;

	private Font mFont;
	private Font mBestScore;
	private BitmapTextureAtlas mGagnTextureRegionlTexture;
	private ITextureRegion mGagnTextureRegion;
	private Font mFontScore;
	private Airpush airpush;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera covers (0,0)-(800,480) and never moves, so scene coordinates equal camera
		// coordinates.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// true requests full screen; FillResolutionPolicy stretches the view to the whole display
		// without keeping the aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), this.mCamera);

		// Two thumbs work the sticks at once, so multitouch is requested before checking whether
		// it is supported.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		// With multitouch but no distinct finger tracking, the flag moves the rotation stick; with
		// no multitouch only a notice appears and the flag stays false.
		if (MultiTouch.isSupported(this)) {
			if (!MultiTouch.isSupportedDistinct(this)) {
				this.mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
				Toast.makeText(
						this,
						"MultiTouch detected, but your device has problems distinguishing between fingers.\n\nControls are placed at different vertical locations.",
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(
					this,
					"Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.",
					Toast.LENGTH_LONG).show();
		}
		// The engine provides a music manager only when this is set, and onCreateResources needs
		// it to create the track.
		engineOptions.getAudioOptions().setNeedsMusic(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		// The texture assets below resolve under gangnam/ in the assets folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");
		// 48x48 atlas sized to the ball image; each atlas is loaded after its regions are created
		// so they can be drawn.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 48, 48, TextureOptions.BILINEAR);
		this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this, "ball.png", 0,
						0);

		this.mBitmapTextureAtlas.load();
		// Base and knob share one 256x128 atlas, with the base at x=0 and the knob at x=128, so
		// the base image must be no wider than 128 pixels.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_knob.png", 128, 0);
		this.mOnScreenControlTexture.load();

		this.mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(
				this.getTextureManager(), 256, 480, TextureOptions.BILINEAR);
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this,
						"gang.png", 0, 0, 2, 3);
		this.mBitmapTextureAtlasPlayer.load();

		// strip_top.png sits at (182,427) in an 800x480 atlas, so it must fit within 618x53 pixels
		// (800-182 by 480-427).
		this.mBitmapTextureAtlasMusic = new BitmapTextureAtlas(
				this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);

		this.mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlasMusic, this,
						"strip_top.png", 182, 427);

		this.mBitmapTextureAtlasMusic.load();

		// strip_playing.png sits at (107,0), leaving it at most 693x480 pixels.
		this.mBitmapTextureAtlasScore = new BitmapTextureAtlas(
				this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);

		this.mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlasScore, this,
						"strip_playing.png", 107, 0);

		this.mBitmapTextureAtlasScore.load();

		// Premultiplied-alpha filtering for the particle texture, which the systems below draw
		// with additive blending.
		this.mBitmapTextureAtlasParticle = new BitmapTextureAtlas(
				this.getTextureManager(), 32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlasParticle, this,
						"particle_fire.png", 0, 0);
		this.mBitmapTextureAtlasParticle.load();

		
			// The track is loaded from mfx/; an IOException is only logged, and setup continues.
			MusicFactory.setAssetBasePath("mfx/");
			try {
			this.mMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), LevelThreeActivity.this,
					"gang.mp3");
			// Looping keeps the track going for the whole attempt.
			this.mMusic.setLooping(true);
			} catch (final IOException e) {
				Debug.e(e);
			}
		// With sound off the track still plays, only at zero volume, so the pause and resume logic
		// elsewhere needs no separate sound check.
		if (!SplashScreen.SOUND_ON)
		mMusic.setVolume(0.0f);
		 
		ITexture fontTexture;

		// Each Font gets its own 256x256 glyph atlas; mFont (bold, 15 px, green) draws the HUD
		// labels.
		fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR);

		this.mFont = new Font(this.getFontManager(), fontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true,
				Color.GREEN);

		this.mBestScore = new Font(this.getFontManager(), new BitmapTextureAtlas(
				this.getTextureManager(), 256, 256, TextureOptions.BILINEAR),
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true,
				Color.GREEN);

		this.mFont.load();
		this.mBestScore.load();

		// 1024x1024 atlas for the background layer; bg_03.png is placed at y=188, so its height
		// must not exceed 836.
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 1024, 1024);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mAutoParallaxBackgroundTexture, this,
						"bg_03.png", 0, 188);

		this.mAutoParallaxBackgroundTexture.load();

		this.mBitmapTextureOnGameEnd = new BitmapTextureAtlas(
				this.getTextureManager(), 1024, 480,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScreenEnd = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureOnGameEnd, this,
						"pop_bg.png", 0, 0);
		this.mRestart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBitmapTextureOnGameEnd, this, "btn_rply_focus.png", 342,
				0);
		this.mLevelSelect = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureOnGameEnd, this,
						"btn_lev_focus.png", 342, 54);

		this.mLevelStar = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureOnGameEnd, this,
						"star_1.png", 500, 0);
		this.mLevelStarTwo = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureOnGameEnd, this,
						"star_2.png", 651, 0);
		this.mLevelStarThree = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureOnGameEnd, this,
						"star_3.png", 803, 0);

		this.mBitmapTextureOnGameEnd.load();
		// Bold 30 px black font, used only for the final time on the end panel.
		this.mFontScore = new Font(this.getFontManager(), new BitmapTextureAtlas(
				this.getTextureManager(), 256, 256, TextureOptions.BILINEAR),
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true,
				Color.BLACK);

		this.mFontScore.load();

	}

	@Override
	public Scene onCreateScene() {

		// Logs the frame rate to debug output.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0,
				SensorManager.GRAVITY_EARTH), false);

		this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());

		final Scene scene = new Scene();
		// Black background colour (0,0,0); the 5 is the parallax change per second, which combined
		// with the layer factor of -5 scrolls the layer at about 25 pixels per second.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();

		// The layer sprite is placed at y = 480 minus its height, so its bottom edge meets the
		// bottom of the screen.
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						-5.0f,
						new Sprite(
								0,
								CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(),
								this.mParallaxLayerBack,
								vertexBufferObjectManager)));
		scene.setBackground(autoParallaxBackground);

		// Only the first ease-function set from SplashScreen is used, and its first entry drives
		// every end-panel slide-in.
		final int mCurrentEaseFunctionSet = 0;

		final IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];

		// The end-of-level sprites are built here at their final positions but attached only on a
		// win, when MoveModifiers slide them in from below.
		final Sprite mScoreEndBg = new Sprite(235, 134, mScreenEnd,
				this.getVertexBufferObjectManager());
		// All three star sprites share (325,220); only the one chosen by the finish time is ever
		// attached.
		final Sprite mStar = new Sprite(325, 220, mLevelStar,
				this.getVertexBufferObjectManager());
		final Sprite mStarTwo = new Sprite(325, 220, mLevelStarTwo,
				this.getVertexBufferObjectManager());
		final Sprite mStarThree = new Sprite(325, 220, mLevelStarThree,
				this.getVertexBufferObjectManager());

		// A tap on this button restarts the level: on release it launches a fresh instance of this
		// activity and finishes the current one.
		final Sprite mRestart = new Sprite(281, 283, this.mRestart,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Each touch event recentres the button under the finger; only the release below
				// triggers the action.
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);

				if (pSceneTouchEvent.isActionUp()) {
					startActivity(new Intent(getBaseContext(),
							LevelThreeActivity.class));
					finish();
				}
				return true;
			}
		};

		mRestart.setScale(1);

		// With binding on, a touch that starts on an area keeps reporting to that area until
		// release, so the buttons still get their action-up after they move under the finger.
		scene.setTouchAreaBindingOnActionDownEnabled(true);

		// A tap on this button returns to level selection and finishes this activity on release.
		final Sprite mLevel = new Sprite(431, 283, mLevelSelect,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);

				if (pSceneTouchEvent.isActionUp()) {
					startActivity(new Intent(getBaseContext(), SelectLevel.class));
					finish();
				}
				return true;
			}
		};
		mLevel.setScale(1);

		scene.setTouchAreaBindingOnActionDownEnabled(true);

		final float centerX = (CAMERA_WIDTH - this.mFaceTextureRegion
				.getWidth()) / 2;
		final float centerY = (CAMERA_HEIGHT - this.mFaceTextureRegion
				.getHeight()) / 2;

		// spins the obstacle lines while pulsing their scale
		final LoopEntityModifier entityModifier = new LoopEntityModifier(
				new ParallelEntityModifier(
						new RotationModifier(6, 0, 360),
						new SequenceEntityModifier(
								new ScaleModifier(3, 1, 1.5f),
								new ScaleModifier(3, 1.5f, 1))));

		Sprite faceScore = new Sprite(107, 0, this.mMusicTextureRegion,
				this.getVertexBufferObjectManager());
		scene.attachChild(faceScore);

		Sprite faceMusic = new Sprite(182, 457, this.mScoreTextureRegion,
				this.getVertexBufferObjectManager());
		scene.attachChild(faceMusic);

		// Fifty slots, but only indices 0 to 23 are filled by the two loops, and the collision
		// loop reads exactly those 24.
		final Line[] line = new Line[50];

		int i;
		for (i = 0; i <= 11; i++) {
			final Line lines = new Line(
					0 + (i * 30) - 16,
					0 + (i * 40),
					0 + (i * 30) + 16,
					0 + (i * 40),
					this.getVertexBufferObjectManager());
			line[i] = lines;
			// Each line gets its own copy because a modifier keeps its own elapsed time; one
			// shared instance would advance once per line each frame.
			line[i].registerEntityModifier(entityModifier.deepCopy());
				scene.attachChild(line[i]);

		}
		// Second row: i = 2..13 fills indices 12..23 with lines centred at (70i, 40i). For
		// example, i=2 spans (124,80)-(156,80), while i=12 and i=13 are centred at (840,480) and
		// (910,520), outside the camera.
		for (i = 2; i <= 13; i++) {
			final Line lines = new Line(
					0 + (i * 70) - 16,
					0 + (i * 40),
					0 + (i * 70) + 16,
					0 + (i * 40),
					this.getVertexBufferObjectManager());

			line[10 + i] = lines;
			line[10 + i].registerEntityModifier(entityModifier.deepCopy());
				scene.attachChild(line[10 + i]);

		}

		// The dancer goal sits at the top-right corner: x is 800 minus one frame's width, y is 0.
		final AnimatedSprite faces = new AnimatedSprite(CAMERA_WIDTH
				- this.mPlayerTextureRegion.getWidth(), 0,
				this.mPlayerTextureRegion, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);

				return true;
			}
		};
		faces.setScale(1);
		scene.attachChild(faces);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// Six 400 ms durations for frames 0 to 5, looping, so one full cycle takes 2.4 seconds.
		faces.animate(new long[] { 400, 400, 400, 400, 400, 400 }, 0, 5, true);

		// The player ball starts at (10,240), at the middle of the left edge.
		final Sprite face = new Sprite(10, 240, this.mFaceTextureRegion,
				this.getVertexBufferObjectManager());

		// PhysicsHandler moves the ball by its velocity on each update; the velocity stick only
		// ever sets that velocity.
		final PhysicsHandler physicsHandler = new PhysicsHandler(face);

		face.registerUpdateHandler(physicsHandler);

		scene.attachChild(face);

		// The velocity stick sits in the bottom-left corner, at y = 480 minus the base height.
		final float velocityOnScreenControlY = CAMERA_HEIGHT
				- this.mOnScreenControlBaseTextureRegion.getHeight();

		// 0.1f is the interval in seconds between listener callbacks, so onControlChange runs
		// about ten times a second rather than every frame.
		final AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl(
				0, velocityOnScreenControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion,
				this.mOnScreenControlKnobTextureRegion, 0.1f, this
						.getVertexBufferObjectManager(),
				new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(
							final BaseOnScreenControl pBaseOnScreenControl,
							final float pValueX, final float pValueY) {

						// Inside the box 0 < x < 780 and 0 < y < 460 (strict bounds), knob
						// deflection in -1..1 is scaled to at most 150 pixels per second; a knob
						// half to the right gives 75 px/s.
						if ((face.getX() > 0)	&& (face.getX() < CAMERA_WIDTH - 20) 
								&& (face.getY() > 0)&& (face.getY() < CAMERA_HEIGHT - 20)) {

							physicsHandler.setVelocity(pValueX * 150,
									pValueY * 150);

						} else {
							// stop and nudge the ball back inside the screen
							physicsHandler.setVelocity(pValueX * 0.0f,
									pValueY * 0.0f);
						// Each callback outside the box shifts the ball 5 pixels inward. For
						// example, x=783 becomes 778, which is inside again, so the next callback
						// restores steering.
						if (face.getX() > CAMERA_WIDTH - 20)
							face.setX(face.getX() - 5);
						if (face.getY() > CAMERA_HEIGHT - 20)
							face.setY(face.getY() - 5);
						if (face.getX() < 0)
							face.setX(face.getX() + 5);
						if (face.getY() < 0)
							face.setY(face.getY() + 5);
						}
					}

					@Override
					public void onControlClick(
							final AnalogOnScreenControl pAnalogOnScreenControl) {
					}
				}
				);

		// Standard alpha blending with 0.5 alpha makes the stick base half-transparent over the
		// level.
		velocityOnScreenControl.getControlBase().setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		velocityOnScreenControl.getControlBase().setAlpha(0.5f);

		// Each AnalogOnScreenControl is itself a scene, and a scene holds only one child scene, so
		// the second stick is chained under the first to keep both drawn and touchable.
		scene.setChildScene(velocityOnScreenControl);

		final float rotationOnScreenControlX = CAMERA_WIDTH
				- this.mOnScreenControlBaseTextureRegion.getWidth();
		// The right-hand stick shares the bottom row unless the flag moves it to the top.
		final float rotationOnScreenControlY = this.mPlaceOnScreenControlsAtDifferentVerticalLocations ? 0
				: velocityOnScreenControlY;

		final AnalogOnScreenControl rotationOnScreenControl = new AnalogOnScreenControl(
				rotationOnScreenControlX, rotationOnScreenControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion,
				this.mOnScreenControlKnobTextureRegion, 0.1f, this
						.getVertexBufferObjectManager(),
				new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(
							final BaseOnScreenControl pBaseOnScreenControl,
							final float pValueX, final float pValueY) {
						// A centred knob reports (0,0); skipping it keeps the last heading instead
						// of snapping to 0 degrees.
						if (pValueX != 0 || pValueY != 0) {

							// atan2(x, -y) measures clockwise from straight up, since screen y
							// grows downward: knob up (0,-1) gives 0 degrees, right (1,0) gives
							// 90, and down gives 180.
							face.setRotation(MathUtils.radToDeg((float) Math
									.atan2(pValueX, -pValueY)));
						}

					}

					@Override
					public void onControlClick(
							final AnalogOnScreenControl pAnalogOnScreenControl) {
					}
				});

		rotationOnScreenControl.getControlBase().setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		rotationOnScreenControl.getControlBase().setAlpha(0.5f);

		velocityOnScreenControl.setChildScene(rotationOnScreenControl);

		// Bottom-left emitter at (-32,448), just past the left edge, so particles enter from the
		// side.
		this.particleSystem = new SpriteParticleSystem(
				new PointParticleEmitter(-32, 448), RATE_MIN, RATE_MAX,
				PARTICLES_MAX, this.mParticleTextureRegion,
				this.getVertexBufferObjectManager());

		// Source alpha with GL_ONE adds each particle's colour to what lies behind, so overlapping
		// particles brighten.
		this.particleSystem
				.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
						GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		// x velocity 35 to 45 and y velocity 0 to -10 drift particles right and upward;
		// acceleration (5,-11) bends them further up.
		particleSystem
				.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
						35, 45, 0, -10));
		this.particleSystem
				.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
						5, -11));

		this.particleSystem
				.addParticleInitializer(new RotationParticleInitializer<Sprite>(
						0.0f, 360.0f));
		// Particles start yellow, and the colour modifier below raises blue from 0 to 1 between
		// 2.5 and 5.5 s, ending white.
		this.particleSystem
				.addParticleInitializer(new ColorParticleInitializer<Sprite>(
						1, 1, 0));
		// Each particle lives 6.5 s; the alpha modifier fades it from 1 to 0 over 2.5 to 6.5 s so
		// it is fully transparent when removed, while it scales from 0.5 to 2 over its first 5 s.
		this.particleSystem
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
						6.5f));

		this.particleSystem
				.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5,
						0.5f, 2));
		this.particleSystem
				.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f,
						5.5f, 1, 1, 1, 1, 0, 1));
		this.particleSystem
				.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f,
						6.5f, 1, 0));

		scene.attachChild(this.particleSystem);

		// Mirror of the first system at the bottom-right (x=800), with negative x velocity and
		// acceleration, fading from green to white.
		this.particleSystem1 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, 448),
                RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

        this.particleSystem1.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
        this.particleSystem1.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, -10));
        this.particleSystem1.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, -11));
        
        this.particleSystem1.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
        this.particleSystem1.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 1, 0));
        this.particleSystem1.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

        this.particleSystem1.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
        this.particleSystem1.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 1, 1, 0, 1));
        this.particleSystem1.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(this.particleSystem1);

		// Top-left emitter at (-32,0) with positive y velocity and acceleration, so particles
		// fall; red and green rise from 0 to 1, turning the blue to white.
		this.particleSystem2 = new SpriteParticleSystem(new PointParticleEmitter(-32, 0),
                RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

        this.particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
        this.particleSystem2.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, 10));
        this.particleSystem2.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, 11));
        
        this.particleSystem2.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
        this.particleSystem2.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 0, 1));
        this.particleSystem2.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

        this.particleSystem2.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
        this.particleSystem2.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 0, 1, 1, 1));
        this.particleSystem2.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(this.particleSystem2);

		// Top-right emitter moving left and down, fading from red to white.
		this.particleSystem3 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, 0),
                RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

        this.particleSystem3.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
        particleSystem3.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, 10));
        this.particleSystem3.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, 11));
        this.particleSystem3.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
        this.particleSystem3.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 0, 0));
        this.particleSystem3.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

        this.particleSystem3.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
        this.particleSystem3.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 0, 1, 0, 1));
        this.particleSystem3.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(this.particleSystem3);
		// Hidden systems keep emitting and updating, so revealing them on a win shows particles
		// already in flight, and hiding them again does not clear those particles.
		this.particleSystem3.setVisible(false);
        this.particleSystem2.setVisible(false);
       this.particleSystem1.setVisible(false);
     this.particleSystem.setVisible(false);
     
     // Starts the track once the scene is fully assembled.
     mMusic.play();
		
 		// Label capacity is the length of "Seconds elapsed: XXXXX", 22 characters; the timer
 		// writes only the raw float seconds (e.g. "12.345678", 9 characters).
 		final Text elapsedText = new Text(107, 0, this.mFont, "",
				"Seconds elapsed: XXXXX".length(), this.getVertexBufferObjectManager());
 		// Best time for this level comes from prefs file LevelScore, key Three, and shows NotSet
 		// before the first win; the label is built once and is not refreshed during play.
 		final Text bestScore = new Text(350, 0, this.mFont, "Best Score :"+
 				getSharedPreferences("LevelScore", MODE_PRIVATE).getString("Three", "NotSet"),
 				this.getVertexBufferObjectManager());
 		scene.attachChild(bestScore);
		scene.attachChild(elapsedText);
		final Text level = new Text(630, 0, this.mFont, "Level : 3",
				this.getVertexBufferObjectManager());
		scene.attachChild(level);
     
    ITimerCallback timerCallback = new ITimerCallback() {

		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			// getSecondsElapsedTotal is the engine's running total of update time; the same value
			// is saved and graded on a win.
			elapsedText.setText("" + mEngine.getSecondsElapsedTotal());
			
			
		}
		
	};
	// Repeats every 0.05 s, about 20 label updates a second; it is unregistered on a win, so the
	// shown time freezes.
	final TimerHandler newTimerHandler = new TimerHandler(0.05f,true, timerCallback);
	
	scene.registerUpdateHandler(newTimerHandler);
	 // Runs every frame and drives both the win check and the line hits.
	 scene.registerUpdateHandler(new IUpdateHandler() {

     	@Override
     	public void reset() {
         }

     	@Override
     	public void onUpdate(final float pSecondsElapsed) {

         	// Overlap of the dancer and the ball is the win. The isPlaying check makes the block
         	// run once: it pauses the music, so later frames with the overlap still present skip
         	// it.
         	if (faces.collidesWith(face)) {
             if (LevelThreeActivity.this.mMusic.isPlaying()) {
             LevelThreeActivity.this.mMusic.pause();
             faces.stopAnimation(2);
             particleSystem3.setVisible(true);
     particleSystem2.setVisible(true);
      particleSystem1.setVisible(true);
     particleSystem.setVisible(true);
     // The best time is stored as a string. The default 1000000 makes the first win count as an
     // improvement; afterwards, with "14.2" stored, a 10.5 s finish replaces it and an 18 s finish
     // does not.
     if( Float.parseFloat(getSharedPreferences("LevelScore", MODE_PRIVATE).getString("Three", "1000000")) 
    				 >mEngine.getSecondsElapsedTotal())
     getSharedPreferences("LevelScore", MODE_PRIVATE).edit().
				 putString("Three", ""+mEngine.getSecondsElapsedTotal()).commit();
    				 
			// Freezes the elapsed label and records LevelFour as Clear in the Level prefs file.
			scene.unregisterUpdateHandler(newTimerHandler);
             getSharedPreferences("Level", MODE_PRIVATE).edit().putString("LevelFour", "Clear").commit();
             // The HUD labels and the ball are removed for the end panel; once detached, the ball
             // and its PhysicsHandler are no longer updated.
             scene.detachChild(elapsedText);
             scene.detachChild(level);
             scene.detachChild(bestScore);
             scene.detachChild(face);
             
             
         // The time goes through a string and is parsed back for grading: under 8.7 s earns three
         // stars and 8.7 to 12.0 earns two. Both bounds are strict, so 10.2 s gives star_2, while
         // exactly 8.7 or 12.0 falls to one star.
         String time=""+mEngine.getSecondsElapsedTotal();
            if (Double.parseDouble(time) < 8.7) {
            	System.out.println("Double1"+time);
            // Slides over 1 s from (0,2200), far below the screen, to (325,220), the star's own
            // position.
            mStarThree.registerEntityModifier(new MoveModifier(1, 0,
        			325, 2200, 220, currentEaseFunctionsSet[0]));
		
		scene.attachChild(mStarThree);
            }
            else if (Double.parseDouble(time) > 8.7 && Double.parseDouble(time) < 12.0) {
            	System.out.println("Double2"+time);
            	mStarTwo.registerEntityModifier(new MoveModifier(1, 0,
                			325, 2200, 220, currentEaseFunctionsSet[0]));
        		
        		scene.attachChild(mStarTwo);
                    }
            else{
            	System.out.println("Double3"+time);
            	mStar.registerEntityModifier(new MoveModifier(1, 0,
                			325, 2200, 220, currentEaseFunctionsSet[0]));
        		
        		scene.attachChild(mStar);
                    }
        		
             // The panel and buttons slide in the same way from far below to their construction
             // positions; the buttons become touchable only now, via registerTouchArea.
             mScoreEndBg.registerEntityModifier(new MoveModifier(1, 0, 235,
                                         1340, 134, currentEaseFunctionsSet[0]));
             mRestart.registerEntityModifier(new MoveModifier(1, 0, 281,
                             2830, 283, currentEaseFunctionsSet[0]));
             mLevel.registerEntityModifier(new MoveModifier(1, 0, 431,
                     2830, 283, currentEaseFunctionsSet[0]));
             scene.attachChild(mScoreEndBg);
             scene.attachChild(mRestart);
             scene.registerTouchArea(mRestart);
             scene.attachChild(mLevel);
             scene.registerTouchArea(mLevel);
            
             // Shows the final time in the 30 px black font on the panel at (340,160).
             final Text levelTopScore = new Text(340, 160, mFontScore, ""+mEngine.getSecondsElapsedTotal(), LevelThreeActivity.this.getVertexBufferObjectManager());
             scene.attachChild(levelTopScore);
     	 

					}
				} else {
					// With no overlap, the music is resumed every frame and the four bursts are
					// hidden again.
					LevelThreeActivity.this.mMusic.play();
					particleSystem3.setVisible(false);
		             particleSystem2.setVisible(false);
		             particleSystem1.setVisible(false);
		             particleSystem.setVisible(false);
				}

				// touching any obstacle line restarts the level
				for (int i = 0; i <= 23; i++) {

					// After the first hit calls finish, isFinishing is true for later lines and
					// frames, so only one restart is launched. A hit line turns red; the others
					// are set green each frame.
					if (line[i].collidesWith(face)) {
						if (!isFinishing()) {
							startActivity(new Intent(getBaseContext(),
									LevelThreeActivity.class));
						}
						finish();
						line[i].setColor(1, 0, 0);
						if (LevelThreeActivity.this.mMusic.isPlaying())
							LevelThreeActivity.this.mMusic.pause();

					} else
						line[i].setColor(0, 1, 0);

				}
			}
		});
	return scene;
}



	@Override
	protected void onPause() {
		// The music is paused in both branches; the engine is stopped if running and started
		// otherwise, and then the base class pause runs.
		System.out.println("ONPAUSEEE");
		if (this.mEngine.isRunning()) {
			System.out.println("ONPAUSEEE1");
			this.mEngine.stop();
			this.mMusic.pause();
		} else {
			System.out.println("ONPAUSEEE2");
			this.mEngine.start();
			this.mMusic.pause();
		}
		super.onPause();
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		System.out.println("AAAAAAAA" + pKeyCode);
		// Back leaves for SplashScreen and returns true, so the default handling never sees the
		// key.
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(getBaseContext(), SplashScreen.class));
			finish();
			return true;
		} else if (pKeyCode == KeyEvent.KEYCODE_MENU
				|| pEvent.getAction() == KeyEvent.ACTION_DOWN
				|| pEvent.getAction() == MotionEvent.ACTION_CANCEL) {
			System.out.println("BBBBBBB" + pKeyCode);
			// Key-down events carry ACTION_DOWN, so in practice this branch is taken for any key
			// other than back; any non-volume key toggles the engine between stopped and running,
			// pausing or resuming play.
			if (!(pKeyCode == KeyEvent.KEYCODE_VOLUME_DOWN
					|| pKeyCode == KeyEvent.KEYCODE_VOLUME_MUTE
					|| pKeyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
				if (this.mEngine.isRunning()) {
					System.out.println("CCCCCCCC" + pKeyCode);
					this.mEngine.stop();
				} else {
					System.out.println("DDDDDDDD" + pKeyCode);
					this.mEngine.start();
				}
			}

		}
		// Every key except back, including the volume keys, still reaches the default handling.
		return super.onKeyDown(pKeyCode, pEvent);
	}

}
