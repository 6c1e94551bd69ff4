/*
 * Runs one timed maze level on AndEngine: onCreateEngineOptions fixes an 800x480 landscape camera
 * and multitouch, onCreateResources loads every texture, font and the looping track, and
 * onCreateScene, which needs all of those loaded first, builds the playfield. The player steers a
 * small sprite with a left analog stick for velocity and a right one for heading, toward an
 * animated character at the top right, while 36 spinning lines sit in the way. A per-frame handler
 * on the scene checks overlaps: touching a line relaunches this activity, and reaching the
 * character stops the clock, saves the best time and an unlock flag to shared preferences, shows
 * corner particle bursts and slides in a star-rating popup with replay and level-select buttons.
 * onPause and onKeyDown stop or restart the engine and leave the level on Back.
 */
package dravotro.gangnamstylepro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.iSIOyqeM.STOhUgyC127033.Airpush;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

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
 * Each attempt is a separate instance: a loss or the replay button starts a new instance of this
 * class and finishes the current one, so no level state is ever reset in place.
 */
public class CopyOfLevelFourActivity extends SimpleBaseGameActivity {

	// ===========================================================
	// Constants
	// ===========================================================
	private static final int CAMERA_WIDTH = 800;
	/**
	 * All positions below are in this fixed 800x480 camera space, which FillResolutionPolicy
	 * stretches to the screen, so bounds such as 780 and 460 in the movement clamp hold on any
	 * device.
	 */
	private static final int CAMERA_HEIGHT = 480;

	/**
	 * Cap on live particles for each of the four corner emitters, so up to 800 in total while all
	 * are shown.
	 */
	private static final int PARTICLES_MAX = 200;

	/**
	 * Each emitter spawns at a rate between RATE_MIN and RATE_MAX, i.e. 8 to 12 particles a
	 * second.
	 */
	private static final float RATE_MIN = 8;
	private static final float RATE_MAX = 12;
	// ===========================================================
	// Fields
	// ===========================================================
	private Airpush airpush;
	/**
	 * Shared by the engine options and both on-screen controls, which need it to map touches into
	 * camera space.
	 */
	private Camera mCamera;

	private BitmapTextureAtlas mBitmapTextureAtlas;
	private ITextureRegion mFaceTextureRegion;

	private PhysicsWorld mPhysicsWorld;

	/**
	 * Set only when the device reports multitouch without distinct finger tracking; the rotation
	 * stick then moves to the top-right corner so the two sticks are not on the same row.
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;

	/**
	 * Base and knob share one 256x128 atlas, the base at x 0 and the knob at x 128, so each image
	 * must fit in 128x128.
	 */
	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;

	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
	private ITextureRegion mGagnTextureRegion;
	/**
	 * Six frames cut from gang.png as 2 columns by 3 rows, played by the goal character's loop
	 * animation.
	 */
	private TiledTextureRegion mPlayerTextureRegion;

	private BitmapTextureAtlas mGagnTextureRegionlTexture;

	private BitmapTextureAtlas mBitmapTextureAtlasMusic;
	private TextureRegion mMusicTextureRegion;

	private TextureRegion mLevelStarThree;
	private TextureRegion mScreenEnd;
	/**
	 * Holds the end popup, both buttons and the three star images side by side; each region's x
	 * offset must leave room for the image before it inside this 1024-wide atlas.
	 */
	private BitmapTextureAtlas mBitmapTextureOnGameEnd;
	private TextureRegion mRestart;
	private TextureRegion mLevelSelect;
	private Font mBestScore;
	private TextureRegion mLevelStarTwo;

	private BitmapTextureAtlas mBitmapTextureAtlasScore;
	private TextureRegion mScoreTextureRegion;
	private TextureRegion mLevelStar;
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private TextureRegion mParallaxLayerBack;
	private Body mGroundBody;
	/**
	 * Looping level track; whether it is playing also acts as the latch that makes the win
	 * sequence in onUpdate run only once.
	 */
	private Music mMusic;
	private Font mFont;
	private Font mFontScore;

	private BitmapTextureAtlas mBitmapTextureAtlasParticle;
	/**
	 * Four corner emitters, kept hidden until the goal is reached.
	 */
	private SpriteParticleSystem particleSystem;
	private SpriteParticleSystem particleSystem1;
	private ParticleSystem<Sprite> particleSystem2;
	private SpriteParticleSystem particleSystem3;
	private TextureRegion mParticleTextureRegion;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// true requests full screen; the orientation is locked to landscape so the 800x480 layout
		// never rotates.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				this.mCamera);

		// Both sticks must be usable at once, so multitouch is requested before checking what the
		// device can do.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		if (MultiTouch.isSupported(this)) {
			// Multitouch exists but fingers cannot be told apart reliably, so the controls are
			// split vertically via the flag below.
			if (MultiTouch.isSupportedDistinct(this) == false) {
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
		// Must be enabled here, before MusicFactory creates the level track in onCreateResources.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {

		// All texture asset names below are resolved under the gangnam/ asset folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");
		// 48x48 atlas for the steered sprite's image.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 48, 48, TextureOptions.BILINEAR);
		this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "line.png", 0, 0);
		this.mBitmapTextureAtlas.load();

		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this,
				"onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this,
				"onscreen_control_knob.png", 128, 0);
		this.mOnScreenControlTexture.load();

		this.mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(this.getTextureManager(), 256, 480, TextureOptions.BILINEAR);
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this,
				"gang.png", 0, 0, 2, 3);
		this.mBitmapTextureAtlasPlayer.load();

		this.mBitmapTextureAtlasMusic = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		// The image is placed at (182, 427) in an 800x480 atlas, so it must be no larger than
		// 618x53 to fit.
		this.mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMusic, this, "strip_top.png",
				182, 427);
		this.mBitmapTextureAtlasMusic.load();

		this.mBitmapTextureAtlasScore = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		// Placed at (107, 0), leaving room for an image up to 693 pixels wide.
		this.mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasScore, this, "strip_playing.png",
				107, 0);
		this.mBitmapTextureAtlasScore.load();
		
		this.mBitmapTextureAtlasParticle = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Single 32x32 sprite shared by all four particle systems.
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasParticle, this,
				"particle_fire.png", 0, 0);
		this.mBitmapTextureAtlasParticle.load();


		// Music assets resolve under the mfx/ asset folder.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), CopyOfLevelFourActivity.this, "gang.mp3");
			// Looping lets the track repeat by itself for as long as the level lasts.
			this.mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		// With sound off the track still plays at volume 0, so its playing or paused state keeps
		// driving the win check.
		if (!SplashScreen.SOUND_ON)
			mMusic.setVolume(0);
		final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// Green bold 15-pixel font used for the timer, best-score and level labels.
		this.mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
		this.mBestScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
		this.mFont.load();
		this.mBestScore.load();
		// No texture options are given, so the library default applies; the background layer sits
		// at y 188 inside this atlas.
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "bg_03.png",
				0, 188);
		this.mAutoParallaxBackgroundTexture.load();

		this.mBitmapTextureOnGameEnd = new BitmapTextureAtlas(this.getTextureManager(), 1024, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScreenEnd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "pop_bg.png", 0, 0);
		this.mRestart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_rply_focus.png", 342, 0);
		this.mLevelSelect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_lev_focus.png", 342, 54);
		this.mLevelStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_1.png", 500, 0);
		this.mLevelStarTwo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_2.png", 651, 0);
		this.mLevelStarThree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_3.png", 803, 0);
		this.mBitmapTextureOnGameEnd.load();

		// Larger black 30-pixel font for the final time shown inside the popup.
		this.mFontScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true, Color.BLACK);

		this.mFontScore.load();
	}

	@Override
	public Scene onCreateScene() {
		// Logs frames per second to the debug log.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Box2D world with Earth gravity and a default ground body; the player sprite's motion
		// comes from the PhysicsHandler below, not from this world.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());
		final Scene scene = new Scene();
		// Black clear colour; 5 is the parallax change per second, which each entity multiplies by
		// its own factor.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		
		// With factor -5 the layer shifts 25 pixels a second; y is 480 minus the layer height so
		// it sits on the bottom edge.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(),
				this.mParallaxLayerBack, vertexBufferObjectManager)));
		scene.setBackground(autoParallaxBackground);
		int mCurrentEaseFunctionSet = 0;
		// Ease set 0 from SplashScreen; only its first function is used, for the popup slide-in
		// moves.
		final IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];
		// The end-popup pieces are built now but attached only on winning, at the positions where
		// their MoveModifiers end.
		final Sprite mScoreEndBg = new Sprite(235, 134, this.mScreenEnd, this.getVertexBufferObjectManager());
		final Sprite mStar = new Sprite(325, 220, this.mLevelStar, this.getVertexBufferObjectManager());
		final Sprite mStarTwo = new Sprite(325, 220, this.mLevelStarTwo, this.getVertexBufferObjectManager());
		final Sprite mStarThree = new Sprite(325, 220, this.mLevelStarThree, this.getVertexBufferObjectManager());
		final Sprite mRestart = new Sprite(281, 283, this.mRestart, this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// While pressed, the button follows the finger, centred on it; only the release
				// starts a fresh instance of this level and finishes the current one.
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				if (pSceneTouchEvent.isActionUp()) {
					startActivity(new Intent(getBaseContext(), CopyOfLevelFourActivity.class));
					finish();
				}
				return true;
			}
		};
		mRestart.setScale(1);
		// Lets a touch area keep receiving the move and up events of a touch that began on it,
		// even after the finger leaves its bounds.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		final Sprite mLevel = new Sprite(431, 283, this.mLevelSelect, this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				if (pSceneTouchEvent.isActionUp()) {
					// Release leaves for the level-selection screen instead of replaying.
					startActivity(new Intent(getBaseContext(), SelectLevel.class));
					finish();
				}
				return true;
			}
		};
		mLevel.setScale(1);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		final float centerX = (CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2;
		final float centerY = (CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2;

		// Template animation: one full turn every 6 s while scaling 1 to 1.5 and back over 3 s
		// plus 3 s, repeated forever; each line registers a deepCopy so it owns its own modifier
		// state.
		final LoopEntityModifier entityModifier = new LoopEntityModifier(new ParallelEntityModifier(new RotationModifier(6, 0, 360), new SequenceEntityModifier(new ScaleModifier(3f,
				1.0f, 1.5f), new ScaleModifier(3f, 1.5f, 1.0f))));
		// Decorative strip along the top, behind the timer text.
		final Sprite faceScore = new Sprite(107, 0, this.mMusicTextureRegion, this.getVertexBufferObjectManager());
		scene.attachChild(faceScore);

		// Decorative strip near the bottom edge at y 457.
		final Sprite faceMusic = new Sprite(182, 457, this.mScoreTextureRegion, this.getVertexBufferObjectManager());
		scene.attachChild(faceMusic);

		// Three diagonal rows of spinning obstacle lines, stored in slots 0..35
		final Line line[] = new Line[50];

		// Row one: slot i holds a 32-pixel horizontal segment centred at (30i, 40i) for i from 0
		// to 11; for example, i=5 spans x 134..166 at y 200.
		for (int i =   0 ; i <= 11 ; i++) {
			  final Line lines = new Line(i * 30 + 0 - 16, i * 40 + 0, i * 30
			    + 0 + 16, i * 40 + 0, this.getVertexBufferObjectManager());
			  line[i] = lines;
			  line[i].registerEntityModifier(entityModifier.deepCopy());
			  scene.attachChild(line[i]);
			 }
		// Row two steps 70 pixels across; i runs 2..13 and the offset i+10 fills slots 12..23,
		// right after row one. Example i=2: x 124..156 at y 80.
		for (int i = 2; i <= 13; i++) {
			final Line lines = new Line(i * 70 + 0 - 16, i * 40 + 0, i * 70 + 0 + 16, i * 40 + 0, this.getVertexBufferObjectManager());
			line[i+10] = lines;
			line[i+10].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(line[i+10]);
		}
		// Row three steps 100 pixels; i runs 4..15 and the offset i+20 fills slots 24..35. From
		// i=9 on, the segments lie wholly beyond the 800-pixel width (i=9 spans x 884..916).
		for (int i = 4; i <= 15; i++) {
			final Line lines = new Line(i * 100 + 0 - 16, i * 40 + 0, i * 100 + 0 + 16, i * 40 + 0, this.getVertexBufferObjectManager());
			line[i+20] = lines;
			line[i+20].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(line[i+20]);
		}

		// The goal character starts flush with the top-right corner: x is 800 minus one tile's
		// width.
		final AnimatedSprite faces = new AnimatedSprite((CAMERA_WIDTH - this.mPlayerTextureRegion.getWidth()), 0, this.mPlayerTextureRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				return true;
			}
		};
		faces.setScale(1);
		scene.attachChild(faces);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// Six frames at 400 ms each, frames 0 through 5, looping: a 2.4 s cycle.
		faces.animate(new long[] { 400, 400, 400, 400, 400, 400 }, 0, 5, true);
		// The player starts near the left edge at mid-height, (10, 240).
		final Sprite face = new Sprite(10, 240, this.mFaceTextureRegion, this.getVertexBufferObjectManager());

		// PhysicsHandler moves the sprite by its velocity on every frame; the left stick is what
		// writes that velocity.
		final PhysicsHandler physicsHandler = new PhysicsHandler(face);
		face.registerUpdateHandler(physicsHandler);

		scene.attachChild(face);

		// The left stick sits flush with the bottom-left corner.
		final float velocityControlY = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();
		// The listener fires every 0.1 s with knob offsets from -1 to 1 on each axis.
		final AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl(0, velocityControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion,
				this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(),
				new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {

						// Velocity is applied only while the sprite's top-left corner is strictly
						// inside 0..780 by 0..460; a full push right gives 100 pixels a second.
						if (face.getX() > 0 && face.getX() < 780 && face.getY() > 0 && face.getY() < 460) {
							physicsHandler.setVelocity(pValueX * 100, 100 * pValueY);
						} else {
							physicsHandler.setVelocity(pValueX * 0, pValueY * 0);
							if (face.getX() > 780) {
								face.setX(face.getX() - 5);
							}
							if (face.getY() > 460) {
								face.setY(face.getY() - 5);
							}
							if (face.getX() < 0) {
								face.setX(face.getX() + 5);
							}
							if (face.getY() < 0) {
								face.setY(face.getY() + 5);
							}

						}
					}

					@Override
					public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
						/* Nothing. */
					}
				});
		velocityOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		velocityOnScreenControl.getControlBase().setAlpha(0.5f);

		scene.setChildScene(velocityOnScreenControl);

		// The rotation stick shares the bottom row unless the device cannot distinguish fingers,
		// in which case it moves to the top.
		final float rotationControlY = this.mPlaceOnScreenControlsAtDifferentVerticalLocations ? 0 : velocityControlY;
		// The rotation stick sits flush with the right edge.
		final float rotationControlX = CAMERA_WIDTH - this.mOnScreenControlBaseTextureRegion.getWidth();

		final AnalogOnScreenControl rotationOnScreenControl = new AnalogOnScreenControl(rotationControlX, rotationControlY, this.mCamera,
				this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(),
				new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
						// A centred knob is skipped, so the sprite keeps its last heading instead
						// of snapping back to 0°.
						if (pValueX != 0 || pValueY != 0) {
							// atan2(x, -y) measures clockwise from straight up because screen y
							// grows downward: knob up (0, -1) gives 0°, knob right (1, 0) gives
							// 90°.
							face.setRotation(MathUtils.radToDeg((float) Math.atan2(pValueX, -pValueY)));
						}
					}

					@Override
					public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
						/* Nothing. */
					}
				});
		rotationOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		rotationOnScreenControl.getControlBase().setAlpha(0.5f);

		// A scene holds a single child scene, so the rotation stick is chained under the velocity
		// stick to layer both over the level.
		velocityOnScreenControl.setChildScene(rotationOnScreenControl);
		
		// Bottom-left emitter, 32 pixels left of the screen and 32 pixels above the bottom.
		particleSystem = new SpriteParticleSystem(new PointParticleEmitter(-32, CAMERA_HEIGHT - 32),
				RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion,
				this.getVertexBufferObjectManager());
		
		// Additive blending makes overlapping particles brighten.
		this.particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE));
		// Initial velocity x 35..45 and y 0..-10 makes particles drift right and slightly up, and
		// the (5, -11) acceleration bends them further upward.
		this.particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35,
				45, 0, -10));
		this.particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5f, -11f));
		this.particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		// Particles start yellow; the colour modifier below fades blue in between 2.5 s and 5.5 s,
		// turning them white.
		this.particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 0));
		this.particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
		// Scale grows from 0.5 to 2 over the first 5 seconds of the 6.5 s life.
		this.particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
		this.particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 1, 1, 0, 1));
		// Alpha falls from 1 to 0 between 2.5 s and 6.5 s, so each particle is fully transparent
		// exactly when it expires.
		this.particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(this.particleSystem);
		
		// Bottom-right emitter that mirrors the first one horizontally, with negative x velocity
		// and acceleration, and starts green.
		particleSystem1 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, CAMERA_HEIGHT - 32),
				RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion,
				this.getVertexBufferObjectManager());

		this.particleSystem1.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE));
		this.particleSystem1.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35,
				-45, 0, -10));
		this.particleSystem1.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5f, -11f));
		this.particleSystem1.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		this.particleSystem1.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 1, 0));
		this.particleSystem1.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
		this.particleSystem1.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
		this.particleSystem1.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 1, 1, 0, 1));
		this.particleSystem1.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(this.particleSystem1);

		// Top-left emitter: positive y velocity and acceleration send these particles down and to
		// the right; they start blue.
		particleSystem2 = new SpriteParticleSystem(new PointParticleEmitter(-32, 0),
				RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion,
				this.getVertexBufferObjectManager());

		this.particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE));
		this.particleSystem2.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35,
				45, 0, 10));
		this.particleSystem2.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5f, 11f));
		this.particleSystem2.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		this.particleSystem2.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 0, 1));
		this.particleSystem2.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
		this.particleSystem2.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
		this.particleSystem2.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 0, 1, 1, 1));
		this.particleSystem2.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(this.particleSystem2);


		// Top-right emitter drifting down and to the left; its particles start red.
		particleSystem3 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, 0),
				RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion,
				this.getVertexBufferObjectManager());

		this.particleSystem3.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE));
		this.particleSystem3.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35,
				-45, 0, 10));
		this.particleSystem3.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5f, 11f));
		this.particleSystem3.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		this.particleSystem3.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 0, 0));
		this.particleSystem3.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
		this.particleSystem3.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
		this.particleSystem3.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 0, 1, 0, 1));
		this.particleSystem3.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(this.particleSystem3);
		
		// Hidden at start; while the sprites do not overlap, onUpdate hides them again on every
		// frame.
		particleSystem3.setVisible(false);
		particleSystem2.setVisible(false);
		particleSystem1.setVisible(false);
		particleSystem.setVisible(false);

		// The music starts with the scene; pausing it later is what marks the level as over.
		mMusic.play();
		// Created empty with room for 22 characters, the length of the sample string; the timer
		// writes the raw float seconds, such as "12.345".
		final Text elapsedText = new Text(107, 0, this.mFont, "", "Seconds elapsed: XXXXX".length(),
				this.getVertexBufferObjectManager());
		// Reads the stored best time for this level; "NotSet" is shown until a first win writes
		// one.
		final Text bestScore = new Text(350, 0, this.mFont, "Best Score :"+this.getSharedPreferences("LevelScore", Context.MODE_PRIVATE).getString("FourNew", "NotSet"), this.getVertexBufferObjectManager());

		scene.attachChild(bestScore);
		scene.attachChild(elapsedText);
		final Text level = new Text(630, 0, this.mFont, "Level : 13", this.getVertexBufferObjectManager());
		scene.attachChild(level);

		final ITimerCallback timerCallback = new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Shows the total seconds counted by this activity's engine.
				elapsedText.setText("" + CopyOfLevelFourActivity.this.mEngine.getSecondsElapsedTotal());
			}
		};

		// Repeats every 0.05 s, up to 20 text updates a second; unregistering it on a win freezes
		// the shown time.
		final TimerHandler newTimerHandler = new TimerHandler(0.05f, true, timerCallback);
		scene.registerUpdateHandler(newTimerHandler);

		scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {

				// Tests the two sprites' shapes for overlap on every frame.
				if (faces.collidesWith(face)) {

					// Latch: the first overlapping frame pauses the music, so this block runs once
					// even while the sprites keep overlapping.
					if (CopyOfLevelFourActivity.this.mMusic.isPlaying()) {
						CopyOfLevelFourActivity.this.mMusic.pause();
						// Freezes the character on tile 2.
						faces.stopAnimation(2);
						
						particleSystem3.setVisible(true);
						particleSystem2.setVisible(true);
						particleSystem1.setVisible(true);
						particleSystem.setVisible(true);
						// The best time is kept as a string, and a missing entry reads as 1000000,
						// so the first win always saves. Example: with "14.5" stored, a 9.2 s run
						// writes "9.2", while a 15.0 s run leaves it.
						if(Float.parseFloat(getSharedPreferences("LevelScore", Context.MODE_PRIVATE).getString("FourNew", "1000000"))>mEngine.getSecondsElapsedTotal())
							getSharedPreferences("LevelScore", Context.MODE_PRIVATE).edit().putString("FourNew", ""+mEngine.getSecondsElapsedTotal()).commit();
						scene.unregisterUpdateHandler(newTimerHandler);
						// Marks the next level as unlocked in a separate preferences file.
						getSharedPreferences("Level", Context.MODE_PRIVATE).edit().putString("LevelFiveNew", "Clear").commit();
						// Clears the timer, labels and player sprite before the popup appears.
						scene.detachChild(elapsedText);
						scene.detachChild(level);
						scene.detachChild(bestScore);
						scene.detachChild(face);

						final String time = "" + CopyOfLevelFourActivity.this.mEngine.getSecondsElapsedTotal();
						// Star rating from the finish time: under 8.7 s gives three stars, over
						// 8.7 and under 12 gives two, and anything else, including exactly 8.7 or
						// 12 and above, gives one. Example: 10.2 s shows mStarTwo.
						if (Double.parseDouble(time) < 8.7) {
							System.out.println("Double1" + time);
							// MoveModifier takes duration, fromX, toX, fromY, toY: the star slides
							// in over 1 s from (0, 2200), far below the 480-high screen, to (325,
							// 220).
							mStarThree.registerEntityModifier(new MoveModifier(1f, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStarThree);
						} else if (Double.parseDouble(time) > 8.7 && Double.parseDouble(time) < 12) {
							System.out.println("Double2" + time);
							mStarTwo.registerEntityModifier(new MoveModifier(1f, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStarTwo);
						} else {
							System.out.println("Double3" + time);
							mStar.registerEntityModifier(new MoveModifier(1f, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStar);
						}
						// The popup and buttons use the same slide with a start y ten times their
						// end y, so every piece reaches its constructed position after 1 s.
						mScoreEndBg.registerEntityModifier(new MoveModifier(1f, 0, 235, 1340, 134, currentEaseFunctionsSet[0]));
						mRestart.registerEntityModifier(new MoveModifier(1f, 0, 281, 2830, 283, currentEaseFunctionsSet[0]));
						mLevel.registerEntityModifier(new MoveModifier(1f, 0, 431, 2830, 283, currentEaseFunctionsSet[0]));
						scene.attachChild(mScoreEndBg);
						scene.attachChild(mRestart);
						// The buttons become touchable only now, after the level has ended.
						scene.registerTouchArea(mRestart);
						scene.attachChild(mLevel);
						scene.registerTouchArea(mLevel);

						// The final time is drawn in the large black font inside the popup.
						final Text levelTopScore = new Text(340, 160, CopyOfLevelFourActivity.this.mFontScore, ""
								+ CopyOfLevelFourActivity.this.mEngine.getSecondsElapsedTotal(), CopyOfLevelFourActivity.this.getVertexBufferObjectManager());
						scene.attachChild(levelTopScore);

					}
				} else {
					// This runs on every frame without overlap, resuming the track and keeping the
					// bursts hidden.
					CopyOfLevelFourActivity.this.mMusic.play();
					particleSystem3.setVisible(false);
					particleSystem2.setVisible(false);
					particleSystem1.setVisible(false);
					particleSystem.setVisible(false);
				}
				
				// Touching any obstacle line restarts the level
				for(int i = 0;i<=35;i++){
					// isFinishing guards the relaunch, so a frame that touches several lines, or
					// later frames before the activity closes, start only one new instance.
					if(line[i].collidesWith(face)){
						if(!CopyOfLevelFourActivity.this.isFinishing()){ CopyOfLevelFourActivity.this.startActivity(new Intent(getBaseContext() , CopyOfLevelFourActivity.class)); }
						CopyOfLevelFourActivity.this.finish();
						line[i].setColor(1,0,0);
						if (CopyOfLevelFourActivity.this.mMusic.isPlaying())
							CopyOfLevelFourActivity.this.mMusic.pause();	
					} else line[i].setColor(0,1,0);					
				}
			}
		});
		return scene;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	protected void onPause() {
		System.out.println("ONPAUSEEE");
		// Stops the engine and music when running, and starts the engine and pauses the music
		// otherwise.
		if (this.mEngine.isRunning()) {
			System.out.println("ONPAUSEEE1");
			this.mEngine.stop();
			this.mMusic.pause();
		} else {
			System.out.println("ONPAUSEEE2");
			this.mEngine.start();
			this.mMusic.pause();
		}

		// The base class pauses only after the engine and music have been handled.
		super.onPause();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		System.out.println("AAAAAAAA" + keyCode);
		// Back returns to SplashScreen and closes this level; returning true stops the default
		// back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(getBaseContext(), SplashScreen.class));
			finish();
			return true;
		}

		else {
			// Keys delivered here normally carry ACTION_DOWN, so this condition holds for nearly
			// every key other than Back.
			if (keyCode == KeyEvent.KEYCODE_MENU || event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_CANCEL) {
				System.out.println("BBBBBBB" + keyCode);
				// Volume keys are excluded so that changing the volume does not pause the game.
				if (!(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
					// Any other key toggles the engine: a running game stops and a stopped one
					// resumes.
					if (this.mEngine.isRunning()) {
						System.out.println("CCCCCCCC" + keyCode);
						this.mEngine.stop();
					} else {
						System.out.println("DDDDDDDD" + keyCode);
						this.mEngine.start();
					}
				}
			}
			// The key is still passed on, so the base activity's own handling, including volume
			// changes, goes ahead.
			return super.onKeyDown(keyCode, event);
		}
	}
}
