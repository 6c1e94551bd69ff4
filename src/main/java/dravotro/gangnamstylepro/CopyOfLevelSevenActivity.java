/*
 * Runs one timed maze level on AndEngine. The player steers a small sprite with a left analog
 * stick and turns it with a right stick, avoiding a grid of spinning, pulsing green lines and
 * squares, until it reaches the animated dancer in the top-right corner. Android calls
 * onCreateEngineOptions, onCreateResources and onCreateScene in that order, so the camera,
 * multitouch flag, texture regions, fonts and music set by the first two must exist before the
 * scene is built. A per-frame handler inside the scene decides the outcome: touching an obstacle
 * relaunches this activity, and reaching the dancer stores the best time and "Clear" under
 * LevelEightNew, then slides in an end panel with a star rating and two buttons. The back key
 * returns to SplashScreen, while other keys and onPause start or stop the engine.
 */
package dravotro.gangnamstylepro;

import android.content.Intent;
import android.content.SharedPreferences;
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
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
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
import org.andengine.entity.primitive.Rectangle;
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
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * An activity whose engine lifecycle comes from SimpleBaseGameActivity; all state lives in fields
 * filled by the three creation callbacks, plus locals captured by the scene's anonymous handlers.
 */
public class CopyOfLevelSevenActivity extends SimpleBaseGameActivity {

	/**
	 * Every position in the scene is in this 800 by 480 landscape coordinate space, which
	 * FillResolutionPolicy stretches to the physical screen.
	 */
	private static final int CAMERA_HEIGHT = 480;
	private static final int CAMERA_WIDTH = 800;
	private Music mMusic;

	private Camera mCamera;
	
	private TextureRegion mRestart;

	private TextureRegion mScreenEnd;
	/**
	 * Each atlas packs one or more regions at fixed pixel offsets, and each region's offset plus
	 * its image size has to fit inside its atlas.
	 */
	private BitmapTextureAtlas mBitmapTextureOnGameEnd;
	private BitmapTextureAtlas mGagnTextureRegionlTexture;
	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
	private BitmapTextureAtlas mBitmapTextureAtlasMusic;
	private BitmapTextureAtlas mBitmapTextureAtlasScore;

	private BitmapTextureAtlas mBitmapTextureAtlasParticle;
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;

	private BitmapTextureAtlas mBitmapTextureAtlas;

	private BitmapTextureAtlas mOnScreenControlTexture;
	/**
	 * Image for the player-controlled sprite; its size also sets the centre used to place the
	 * obstacle squares.
	 */
	private ITextureRegion mFaceTextureRegion;

	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;

	private ITextureRegion mGagnTextureRegion;
	private TextureRegion mParticleTextureRegion;
	private TextureRegion mScoreTextureRegion;

	private TextureRegion mParallaxLayerBack;
	private TiledTextureRegion mPlayerTextureRegion;

	private TextureRegion mMusicTextureRegion;
	private Body mGroundBody;
	/**
	 * Set only when the device reports multitouch but cannot tell fingers apart; onCreateScene
	 * reads it to move the rotation stick to the top edge.
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;

	/**
	 * The four firework emitters stay hidden until the level is cleared, and the update handler
	 * sets their visibility every frame.
	 */
	private SpriteParticleSystem particleSystem1;
	private ParticleSystem<Sprite> particleSystem2;
	private SpriteParticleSystem particleSystem3;
	private SpriteParticleSystem particleSystem;
	private PhysicsWorld mPhysicsWorld;

	private TextureRegion mLevelSelect;
	private TextureRegion mLevelStar;
	private TextureRegion mLevelStarTwo;
	private TextureRegion mLevelStarThree;

	private Font mFont;
	/**
	 * Spawn-rate range in particles per second for each system; every system is built with the
	 * same rates.
	 */
	private static final float RATE_MIN = 8;

	private static final float RATE_MAX = 12;

	/**
	 * Cap on live particles per system, so each one holds at most 200 at once.
	 */
	private static final int PARTICLES_MAX = 200;

	private Airpush airpush;
	private Font mFontScore;
	private Font mBestScore;
	/**
	 * Builds the camera and engine options; touch and audio needs must be declared here, before
	 * the engine exists.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {

		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				mCamera);

		// Multitouch is requested so both sticks can be held at the same time; the toasts below
		// only inform the user about the device's support.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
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
		// Music support has to be enabled here, or MusicFactory cannot create the track in
		// onCreateResources.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;

	}

	/**
	 * Loads every texture, font and the music track; each atlas gets its regions placed first and
	 * is then uploaded with load().
	 */
	@Override
	public void onCreateResources() {

		// The base path applies to every createFromAsset call that follows, so all image names
		// below resolve inside the gangnam asset folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");

		mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 48,
				48, TextureOptions.BILINEAR);
		this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this, "line.png",
						0, 0);
		this.mBitmapTextureAtlas.load();

		this.mOnScreenControlTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		// The base sits at x 0 and the knob at x 128 of the 256 by 128 atlas, so each image gets
		// its own 128 px wide half.
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_knob.png", 128, 0);
		this.mOnScreenControlTexture.load();

		mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(getTextureManager(),
				256, 480, TextureOptions.BILINEAR);
		// The sheet is cut into 2 columns by 3 rows, giving six frames numbered 0 to 5, which
		// matches the animate call in onCreateScene.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlasPlayer, this,
						"gang.png", 0, 0, 2, 3);
		mBitmapTextureAtlasPlayer.load();

		mBitmapTextureAtlasMusic = new BitmapTextureAtlas(getTextureManager(),
				800, 480, TextureOptions.BILINEAR);
		mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlasMusic, this, "strip_top.png",
						182, 427);
		mBitmapTextureAtlasMusic.load();

		mBitmapTextureAtlasScore = new BitmapTextureAtlas(getTextureManager(),
				800, 480, TextureOptions.BILINEAR);
		mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlasScore, this,
						"strip_playing.png", 107, 0);
		mBitmapTextureAtlasScore.load();

		// Premultiplied alpha on the particle texture pairs with the additive GL_SRC_ALPHA, GL_ONE
		// blend set on every particle system.
		this.mBitmapTextureAtlasParticle = new BitmapTextureAtlas(
				getTextureManager(), 32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlasParticle, this,
						"particle_fire.png", 0, 0);
		this.mBitmapTextureAtlasParticle.load();

		// 1 - Set up music stuff
		MusicFactory.setAssetBasePath("mfx/");
		// The track loops. If loading throws, the exception is only logged and the remaining
		// resources still load.
		try {
			this.mMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "gang.mp3");
			this.mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		// SplashScreen.SOUND_ON is read once here; muting by volume keeps playback running, so the
		// isPlaying checks in the scene behave the same with sound off.
		if (SplashScreen.SOUND_ON == false) {
			this.mMusic.setVolume(0);

		}

		final ITexture fontTexture = new BitmapTextureAtlas(
				getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// Both 15 pt bold green fonts share the same settings; mFont draws the timer, best score
		// and level label.
		this.mFont = new Font(getFontManager(), fontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true,
				Color.GREEN);
		this.mBestScore = new Font(getFontManager(), new BitmapTextureAtlas(
				getTextureManager(), 256, 256, TextureOptions.BILINEAR),
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true,
				Color.GREEN);
		this.mFont.load();
		this.mBestScore.load();

		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 1024, 1024);
		// The background image is placed at y 188 inside a 1024 square atlas.
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mAutoParallaxBackgroundTexture, this,
						"bg_03.png", 0, 188);
		this.mAutoParallaxBackgroundTexture.load();

		// One 1024 by 480 atlas holds the end panel at x 0, the two buttons stacked at x 342 (y 0
		// and y 54), and the three star images at x 500, 651 and 803.
		this.mBitmapTextureOnGameEnd = new BitmapTextureAtlas(
				getTextureManager(), 1024, 480,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mScreenEnd = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureOnGameEnd, this,
						"pop_bg.png", 0, 0);

		this.mRestart = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureOnGameEnd, this,
						"btn_rply_focus.png", 342, 0);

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

		// A larger 30 pt black font shows the final time on the end panel.
		this.mFontScore = new Font(getFontManager(), new BitmapTextureAtlas(
				getTextureManager(), 256, 256, TextureOptions.BILINEAR),
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true,
				Color.BLACK);

		this.mFontScore.load();

	}



	/**
	 * Builds the whole level. Children are drawn in the order they are attached: background,
	 * strips, obstacles, dancer, player, particles, then text; the end-screen sprites are attached
	 * last on completion, so they draw on top.
	 */
	@Override
	public Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);

		this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());

		final Scene scene = new Scene();

		// The layer factor of -5 with change rate 5 keeps the background scrolling; its sprite is
		// placed at y = 480 minus its height so it rests on the bottom edge.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						-5.0f,
						new Sprite(
								0,
								CAMERA_HEIGHT
										- this.mParallaxLayerBack.getHeight(),
								this.mParallaxLayerBack,
								vertexBufferObjectManager)));
		scene.setBackground(autoParallaxBackground);

		// Set 0 of SplashScreen.EASEFUNCTIONS is chosen, and its first function eases every
		// end-screen slide.
		int mCurrentEaseFunctionSet = 0;
		IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];

		// The end-screen sprites are built now but attached only on completion; the three stars
		// share position 325,220 because just one of them is ever shown.
		final Sprite mScoreEndBg = new Sprite(235, 134, this.mScreenEnd,
				getVertexBufferObjectManager());
		final Sprite mStar = new Sprite(325, 220, this.mLevelStar,
				getVertexBufferObjectManager());

		final Sprite mStarTwo = new Sprite(325, 220, this.mLevelStarTwo,
				getVertexBufferObjectManager());

		final Sprite mStarThree = new Sprite(325, 220, this.mLevelStarThree,
				getVertexBufferObjectManager());

		// Restart button: while dragged it follows the finger, and on release it starts a fresh
		// instance of this activity and finishes the current one. It receives touches only after
		// registerTouchArea is called on completion.
		final Sprite mRestart = new Sprite(281, 283, this.mRestart,
				getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Move to position of touch
				setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
						pSceneTouchEvent.getY() - getHeight() / 2);
				if (pSceneTouchEvent.isActionUp()) {
					startActivity(new Intent(getBaseContext(),
							CopyOfLevelSevenActivity.class));
					finish();
				}
				return true;
			}
		};
		mRestart.setScale(1.0f);
		// With binding enabled, move and up events go to the area that got the down event, so an
		// up event still reaches a button after the finger drags off it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);

		// Level-select button with the same drag-and-release behaviour, leading to SelectLevel.
		final Sprite mLevel = new Sprite(431, 283, this.mLevelSelect,
				getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Move to position of touch
				setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
						pSceneTouchEvent.getY() - getHeight() / 2);
				if (pSceneTouchEvent.isActionUp()) {
					startActivity(new Intent(getBaseContext(), SelectLevel.class));
					finish();
				}
				return true;
			}
		};
		mLevel.setScale(1.0f);
		scene.setTouchAreaBindingOnActionDownEnabled(true);

		// Offsets that centre the player image on the camera; for a region 48 px wide, centerX is
		// (800 - 48) / 2 = 376.
		final float centerX = (CAMERA_WIDTH - this.mFaceTextureRegion
				.getWidth()) / 2;
		final float centerY = (CAMERA_HEIGHT - this.mFaceTextureRegion
				.getHeight()) / 2;
		// One loop repeats forever: a 6 s full turn runs in parallel with scaling from 1 to 1.5
		// and back over 3 s plus 3 s. Lines and rectangles receive deepCopy() so each one runs its
		// own copy.
		LoopEntityModifier entityModifier = new LoopEntityModifier(
				new ParallelEntityModifier(new RotationModifier(6, 0, 360),

				new SequenceEntityModifier(new ScaleModifier(3, 1, 1.5f),

				new ScaleModifier(3, 1.5f, 1))));

		// The two decorative strips sit at the top (x 107, the same spot as the timer text) and
		// near the bottom edge (y 457).
		Sprite faceScore = new Sprite(107, 0, this.mMusicTextureRegion,
				getVertexBufferObjectManager());
		scene.attachChild(faceScore);

		Sprite faceMusic = new Sprite(182, 457, this.mScoreTextureRegion,
				getVertexBufferObjectManager());
		scene.attachChild(faceMusic);

		// level definition
		final Line line[] = new Line[1000];
		// Slots 0 to 5 are filled, matching the j < 6 loop in the update handler.
		final Rectangle centerRectangle[] = new Rectangle[10];
		{

			// The six 32 px squares form two rows, at centerY - 16 and centerY - 70, with x
			// offsets of -200, -50 and +100 from centerX.
			centerRectangle[0] = new Rectangle(centerX - 50, centerY - 16, 32, 32,
					getVertexBufferObjectManager());

			centerRectangle[0].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(centerRectangle[0]);

			centerRectangle[1] = new Rectangle(centerX - 200, centerY - 16, 32, 32,
					getVertexBufferObjectManager());
			centerRectangle[1].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(centerRectangle[1]);

			centerRectangle[2] = new Rectangle(centerX + 100, centerY - 16, 32, 32,
					getVertexBufferObjectManager());
			centerRectangle[2].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(centerRectangle[2]);

			centerRectangle[3] = new Rectangle(centerX + 100, centerY - 70, 32, 32,
					getVertexBufferObjectManager());
			centerRectangle[3].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(centerRectangle[3]);

			centerRectangle[4] = new Rectangle(centerX - 50, centerY - 70, 32, 32,
					getVertexBufferObjectManager());
			centerRectangle[4].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(centerRectangle[4]);

			centerRectangle[5] = new Rectangle(centerX - 200, centerY - 70, 32, 32,
					getVertexBufferObjectManager());
			centerRectangle[5].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(centerRectangle[5]);
			/**
			 * Example : How to Use Multiple Entity Modifiers
			 */

			SequenceEntityModifier entityModifiers = new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener() {

						// Both listener callbacks are empty, so the sequence reports nothing when
						// it starts or finishes.
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pEntityModifier,
								IEntity pEntity) {

						}
					},

					new ScaleModifier(2, 1, .75f, 1, 2),

					new ScaleModifier(2, .75f, 2, 2, 1.25f),

					new ParallelEntityModifier(new ScaleModifier(3, 2, 5, 1.25f,
							5), new RotationByModifier(3, 180)),
					new ParallelEntityModifier(new ScaleModifier(3, 5, 1),
							new RotationModifier(3, 180, 0)

					));

			// Stages run back to back: 2 s scaling x 1 to 0.75 and y 1 to 2, 2 s scaling x 0.75 to
			// 2 and y 2 to 1.25, 3 s growing to 5 while turning 180 degrees, then 3 s shrinking to
			// 1 while turning back. The 10 s sequence runs beside a 6 s full turn.
			LoopEntityModifier loopEntityModifier = new LoopEntityModifier(
					new ParallelEntityModifier(new RotationModifier(6, 0, 360),
							entityModifiers));

			// Six short diagonal lines along the left edge, 16 px wide and 16 or 20 px tall, at y
			// 0, 90, 180, 290, 360 and 454, fill indices 200 to 205.
			line[200] = new Line(0, 0, 16, 16, this
					.getVertexBufferObjectManager());
			line[200].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(line[200]);

			line[201] = new Line(0, 180, 16, 196, this
					.getVertexBufferObjectManager());
			line[201].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(line[201]);

			line[202] = new Line(0, 290, 16, 306, this
					.getVertexBufferObjectManager());
			line[202].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(line[202]);

			line[203] = new Line(0, 454, 16, 470, this
					.getVertexBufferObjectManager());
			line[203].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(line[203]);

			line[204] = new Line(0, 90, 16, 110, this
					.getVertexBufferObjectManager());
			line[204].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(line[204]);

			line[205] = new Line(0, 360, 16, 380, this
					.getVertexBufferObjectManager());
			line[205].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(line[205]);

		}
		{
			// Columns are 40 px apart and each row shifts right by 1 px. Only columns 0 to 18
			// start inside the 800 px width; column 24 of row 7 spans x 1013 to 1029.
			for (int i = 0; i < 25; i++) {
				for (int j = 0; j < 8; j++) {
					// Each (j, i) pair maps to a distinct index j * 25 + i in 0..199. Every
					// segment is horizontal and 16 px long at y = j * 65, so rows sit at 0, 65,
					// ..., 455. For example, j = 1 and i = 2 gives x 127 to 143 at y 65.
					line[j * 25 + i] = new Line(0 + i * 40 + j + 30 + 16,
							0 + j * 30 + j * 35, 0 + i * 40 + j + 30 + 32,
							0 + j * 30 + j * 35, this
									.getVertexBufferObjectManager());
					line[j * 25 + i].registerEntityModifier(entityModifier.deepCopy());
					scene.attachChild(line[j * 25 + i]);

				}
			}
		}
		// x = 800 minus one tile's width puts the dancer flush with the top-right corner. Its
		// touch handler centres the sprite on the touch point.
		final AnimatedSprite faces = new AnimatedSprite(CAMERA_WIDTH
				- this.mPlayerTextureRegion.getWidth(), 0,
				this.mPlayerTextureRegion, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Move to position of touch
				setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
						pSceneTouchEvent.getY() - getHeight() / 2);
				return true;
			}

		};

		faces.setScale(1.0f);
		scene.attachChild(faces);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// Six frames of 400 ms each, looping, make a 2.4 s dance cycle over tiles 0 to 5.
		long[] durations = { 400, 400, 400, 400, 400, 400 };

		int firstTileIndex = 0;
		int lastTileIndex = 5;
		faces.animate(durations, firstTileIndex, lastTileIndex, true);

		// The player starts at the left middle. Its PhysicsHandler moves it by its current
		// velocity on each update, and the left stick sets that velocity.
		final Sprite face = new Sprite(10, 240, this.mFaceTextureRegion,
				this.getVertexBufferObjectManager());
		final PhysicsHandler physicsHandler = new PhysicsHandler(face);
		face.registerUpdateHandler(physicsHandler);

		scene.attachChild(face);

		{
			// The left stick sits in the bottom-left corner, with y equal to 480 minus the base
			// height.
			final float velocityControlX = 0;
			final float velocityControlY = CAMERA_HEIGHT
					- this.mOnScreenControlBaseTextureRegion.getHeight();
			// With a 0.1 s update interval, onControlChange is called about ten times a second,
			// with each axis value between -1 and 1.
			final AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl(
					velocityControlX, velocityControlY, this.mCamera,
					this.mOnScreenControlBaseTextureRegion,
					this.mOnScreenControlKnobTextureRegion, 0.1f,
					this.getVertexBufferObjectManager(),
					new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
						@Override
						public void onControlChange(
								final BaseOnScreenControl pBaseOnScreenControl,
								final float pValueX, final float pValueY) {

							// Inside the box x 0 to 780 and y 0 to 460, velocity is the stick
							// value times 150, so a full right push gives 150 px/s. Outside it,
							// velocity drops to zero and each callback nudges the sprite 5 px back
							// per axis, ignoring the stick until it is inside again.
							if ((face.getX() > 0 && face.getX() < CAMERA_WIDTH - 20)
									&& (face.getY() > 0 && face.getY() < CAMERA_HEIGHT - 20)) {

								physicsHandler.setVelocity(pValueX * 150,
										pValueY * 150);

							} else {

								physicsHandler.setVelocity(pValueX * 0,
										pValueY * 0);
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
					});
			// Only the base is made half transparent with standard alpha blending; the knob keeps
			// full opacity.
			velocityOnScreenControl.getControlBase().setBlendFunction(
					GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			velocityOnScreenControl.getControlBase().setAlpha(0.5f);

			// The left stick becomes the main scene's child scene and the right stick becomes the
			// left stick's child, so both draw above the level and receive touches before it.
			scene.setChildScene(velocityOnScreenControl);

			// The right stick goes bottom-right, or top-right when fingers cannot be told apart,
			// so the two sticks never share a horizontal band.
			final float rotationControlY = (this.mPlaceOnScreenControlsAtDifferentVerticalLocations) ? 0
					: velocityControlY;
			final float rotationControlX = CAMERA_WIDTH
					- this.mOnScreenControlBaseTextureRegion.getWidth();
			final AnalogOnScreenControl rotationOnScreenControl = new AnalogOnScreenControl(
					rotationControlX,
					rotationControlY,
					this.mCamera,
					this.mOnScreenControlBaseTextureRegion,
					this.mOnScreenControlKnobTextureRegion,
					0.1f,
					this.getVertexBufferObjectManager(),
					new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
						@Override
						public void onControlChange(
								final BaseOnScreenControl pBaseOnScreenControl,
								final float pValueX, final float pValueY) {

							// atan2(x, -y) in degrees makes stick-up 0 and stick-right 90; with
							// the stick centred, the last angle is kept.
							if ((pValueX != 0) || (pValueY != 0)) {
								face.setRotation(MathUtils
										.radToDeg((float) Math.atan2(pValueX,
												-pValueY)));
							}

						}

						@Override
						public void onControlClick(
								final AnalogOnScreenControl pAnalogOnScreenControl) {
						}
					});
			rotationOnScreenControl.getControlBase().setBlendFunction(
					GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			rotationOnScreenControl.getControlBase().setAlpha(0.5f);

			velocityOnScreenControl.setChildScene(rotationOnScreenControl);
		}

		{
			// Four emitters sit at the corners, at x -32 or 800 and y 0 or 448. Their
			// velocity and acceleration signs point each stream toward the screen centre.
			this.particleSystem2 = new SpriteParticleSystem(
					new PointParticleEmitter(-32, 0), RATE_MIN, RATE_MAX,
					PARTICLES_MAX, this.mParticleTextureRegion,
					getVertexBufferObjectManager());

			// Blue particles start at the top-left corner, moving 35 to 45 px/s right and 0 to 10
			// down. Each grows from 0.5 to 2 over 5 s, shifts to white between 2.5 and 5.5 s, and
			// fades out by its 6.5 s expiry.
			this.particleSystem2
					.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
							GL10.GL_SRC_ALPHA, GL10.GL_ONE));
			this.particleSystem2
					.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
							35, 45, 0, 10));
			this.particleSystem2
					.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
							5, 11));
			this.particleSystem2
					.addParticleInitializer(new RotationParticleInitializer<Sprite>(
							0.0f, 360.0f));
			this.particleSystem2
					.addParticleInitializer(new ColorParticleInitializer<Sprite>(
							0, 0, 1));
			this.particleSystem2
					.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
							6.5f));

			this.particleSystem2
					.addParticleModifier(new ScaleParticleModifier<Sprite>(0,
							5, 0.5f, 2));
			this.particleSystem2
					.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f,
							5.5f, 0, 1, 0.0f, 1.0f, 1.0f, 1.0f));
			this.particleSystem2
					.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f,
							6.5f, 1, 0));

			scene.attachChild(this.particleSystem2);

			this.particleSystem3 = new SpriteParticleSystem(
					new PointParticleEmitter(CAMERA_WIDTH, 0), RATE_MIN, RATE_MAX,
					PARTICLES_MAX, this.mParticleTextureRegion,
					getVertexBufferObjectManager());

			// Red stream from the top-right corner, mirrored in x: moving left and down, fading to
			// white.
			this.particleSystem3
					.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
							GL10.GL_SRC_ALPHA, GL10.GL_ONE));
			this.particleSystem3
					.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
							-35, -45, 0, 10));
			this.particleSystem3
					.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
							-5, 11));
			this.particleSystem3
					.addParticleInitializer(new RotationParticleInitializer<Sprite>(
							0.0f, 360.0f));
			this.particleSystem3
					.addParticleInitializer(new ColorParticleInitializer<Sprite>(
							1, 0, 0));
			this.particleSystem3
					.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
							6.5f));

			this.particleSystem3
					.addParticleModifier(new ScaleParticleModifier<Sprite>(0,
							5, 0.5f, 2));
			this.particleSystem3
					.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f,
							5.5f, 1, 1, 0, 1, 0, 1));
			this.particleSystem3
					.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f,
							6.5f, 1, 0));

			scene.attachChild(this.particleSystem3);

			this.particleSystem1 = new SpriteParticleSystem(
					new PointParticleEmitter(CAMERA_WIDTH, 448), RATE_MIN,
					RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion,
					getVertexBufferObjectManager());

			// Green stream from the bottom-right corner, moving left and upward through the
			// negative y velocity and acceleration.
			this.particleSystem1
					.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
							GL10.GL_SRC_ALPHA, GL10.GL_ONE));
			this.particleSystem1
					.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
							-35, -45, 0, -10));
			this.particleSystem1
					.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
							-5, -11));
			this.particleSystem1
					.addParticleInitializer(new RotationParticleInitializer<Sprite>(
							0.0f, 360.0f));
			this.particleSystem1
					.addParticleInitializer(new ColorParticleInitializer<Sprite>(
							0, 1, 0));
			this.particleSystem1
					.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
							6.5f));

			this.particleSystem1
					.addParticleModifier(new ScaleParticleModifier<Sprite>(0,
							5, 0.5f, 2));
			this.particleSystem1
					.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f,
							5.5f, 0, 1, 1, 1, 0, 1));
			this.particleSystem1
					.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f,
							6.5f, 1, 0));

			scene.attachChild(this.particleSystem1);

			this.particleSystem = new SpriteParticleSystem(
					new PointParticleEmitter(-32, 448), RATE_MIN, RATE_MAX,
					PARTICLES_MAX, this.mParticleTextureRegion,
					getVertexBufferObjectManager());

			// Yellow stream from the bottom-left corner, moving right and upward, ending white
			// like the other three.
			this.particleSystem
					.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
							GL10.GL_SRC_ALPHA, GL10.GL_ONE));
			this.particleSystem
					.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
							35, 45, 0, -10));
			this.particleSystem
					.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
							5, -11));
			this.particleSystem
					.addParticleInitializer(new RotationParticleInitializer<Sprite>(
							0.0f, 360.0f));
			this.particleSystem
					.addParticleInitializer(new ColorParticleInitializer<Sprite>(
							1, 1, 0));
			this.particleSystem
					.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
							6.5f));

			this.particleSystem
					.addParticleModifier(new ScaleParticleModifier<Sprite>(0,
							5, 0.5f, 2));
			this.particleSystem
					.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f,
							5.5f, 1, 1, 1, 1, 0, 1));
			this.particleSystem
					.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f,
							6.5f, 1, 0));

			scene.attachChild(this.particleSystem);

			// All four start hidden; only the completion branch of the update handler shows them.
			particleSystem3.setVisible(false);
			particleSystem2.setVisible(false);
			particleSystem1.setVisible(false);
			particleSystem.setVisible(false);

		}

		{
			// Sound playing on create scene
			mMusic.play();

		}

		// score
		final Text elapsedText = new Text(107, 0, this.mFont,
				"", "Seconds elapsed: XXXXX".length(),
				this.getVertexBufferObjectManager());

		// Shows the time saved under SevenNew in LevelScore, or "NotSet" when none has been saved
		// yet.
		final Text bestScore = new Text(350, 0, this.mFont, "Best Score :"
				+ getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
						"SevenNew", "NotSet"), this.getVertexBufferObjectManager());

		// The label text is fixed; nothing in this class updates it.
		final Text level = new Text(630, 0, this.mFont, "Level : 16",
				this.getVertexBufferObjectManager());

		scene.attachChild(level);
		scene.attachChild(bestScore);

		// Every 0.05 s the timer text is set to the engine's total elapsed seconds as a float,
		// such as 12.345678.
		ITimerCallback timerCallback = new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// The text was created with room for 22 characters, the length of the sample
				// string, and a float string like 12.345678 needs only 9.
				elapsedText.setText("" + mEngine.getSecondsElapsedTotal());

			}
		};

		// Registered on the scene so the completion branch can unregister it, which freezes the
		// displayed time.
		final TimerHandler newTimerHandler = new TimerHandler(0.05f, true, timerCallback);

		scene.registerUpdateHandler(newTimerHandler);

		scene.attachChild(elapsedText);

		// This handler owns the level outcome and works only through locals captured from this
		// method: face, faces, the obstacle arrays, the texts and the end-screen sprites.
		scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			// Runs every frame. Overlap between the player sprite and the moving sprite completes
			// the level, and touching any line or rectangle before that restarts it.
			@Override
			public void onUpdate(float pSecondsElapsed) {

				// Condition to Check the validation of the level completion
				if (faces.collidesWith(face)) {
					// Particle Animation code
					if (mMusic.isPlaying()) {

						// Pausing here is what keeps this block from running again on later
						// frames, because the block needs the music to be playing and the overlap
						// stays in place.
						mMusic.pause();
						// Stops the dance on tile 2.
						faces.stopAnimation(2);
						particleSystem3.setVisible(true);
						particleSystem2.setVisible(true);
						particleSystem1.setVisible(true);
						particleSystem.setVisible(true);

						// A lower time wins. With nothing stored, the default "1000000" makes the
						// first clear always save; a stored "25.3" against 18.7 is replaced with
						// "18.7".
						if (Float.parseFloat(getSharedPreferences("LevelScore",
								MODE_PRIVATE).getString("SevenNew", "1000000")) > mEngine
								.getSecondsElapsedTotal()) {

							SharedPreferences scorePreferences = getSharedPreferences(
									"LevelScore", MODE_PRIVATE);
							SharedPreferences.Editor scoreEditor = scorePreferences
									.edit();
							scoreEditor.putString("SevenNew", ""
									+ mEngine.getSecondsElapsedTotal());
							scoreEditor.commit();
						}

						// Display the end screen of the game

						scene.unregisterUpdateHandler(newTimerHandler);

						// Writes "Clear" under LevelEightNew in the Level preferences; commit
						// writes synchronously.
						SharedPreferences preferences = getSharedPreferences(
								"Level", MODE_PRIVATE);
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("LevelEightNew", "Clear");
						editor.commit();

						// Detaching face makes its hasParent false, which the obstacle loops below
						// check, so obstacles can no longer restart the level once it is cleared.
						scene.detachChild(elapsedText);
						scene.detachChild(level);
						scene.detachChild(bestScore);
						scene.detachChild(face);

						String time = ""+mEngine.getSecondsElapsedTotal();
						// Under 13 s shows star_3, above 13 and under 20 s shows star_2, and
						// anything else shows star_1, including a time of exactly 13. For example,
						// 15.2 shows star_2.
						if (Double.parseDouble(time) < (10+3)) {
							System.out.println("Double1" +time);
							// Each slide lasts 1 s, from x 0 far below the screen (y 2200) up to
							// its resting spot; the panel and buttons below slide the same way.
							mStarThree.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStarThree);
						} else if (Double.parseDouble(time) > (10+3) && Double.parseDouble(time) < (10+10) ) {
							System.out.println("Double2" +time);
							mStarTwo.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStarTwo);
						} else {
							System.out.println("Double3" +time);
							mStar.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStar);
						}

						mScoreEndBg
								.registerEntityModifier(new MoveModifier(1, 0,
										235, 1340, 134,
										currentEaseFunctionsSet[0]));

						mRestart
								.registerEntityModifier(new MoveModifier(1, 0,
										281, 2830, 283,
										currentEaseFunctionsSet[0]));
						mLevel
								.registerEntityModifier(new MoveModifier(1, 0,
										431, 2830, 283,
										currentEaseFunctionsSet[0]));

						scene.attachChild(mScoreEndBg);

						scene.attachChild(mRestart);
						// The buttons become touchable only here, so their drag and release
						// handlers cannot fire during play.
						scene.registerTouchArea(mRestart);

						scene.attachChild(mLevel);
						scene.registerTouchArea(mLevel);

						// The final elapsed time is drawn in the large black font on the panel.
						final Text levelTopScore = new Text(340, 160,
								mFontScore, "" + mEngine.getSecondsElapsedTotal(),
								getVertexBufferObjectManager());

						scene.attachChild(levelTopScore);

					}

				} else {

					// On every frame without overlap the music is set playing and the fireworks
					// are hidden again.
					mMusic.play();
					particleSystem3.setVisible(false);
					particleSystem2.setVisible(false);
					particleSystem1.setVisible(false);
					particleSystem.setVisible(false);
				}

				for (int i = 0; i < 206; i++) {
					if (line[i].collidesWith(face) && face.hasParent()) {
						// Restart the level on collision
						if (!isFinishing()) {
							startActivity(new Intent(getBaseContext(),
									CopyOfLevelSevenActivity.class));
						}
						finish();

						line[i].setColor(1, 0, 0);
						if (mMusic.isPlaying())
							mMusic.pause();
					} else {
						// Lines not touching the player are set green every frame, overriding the
						// red set on a hit.
						line[i].setColor(0, 1, 0);
					}
				}
				// The bound 6 matches the filled squares 0 to 5; a hit restarts the level the same
				// way as a line hit.
				for (int j = 0; j < 6; j++) {
					if (centerRectangle[j].collidesWith(face) && face.hasParent()) {
						// Restart the level on collision
						if (!isFinishing()) {
							startActivity(new Intent(getBaseContext(),
									CopyOfLevelSevenActivity.class));
						}
						finish();
						centerRectangle[j].setColor(1, 0, 0);
						if (mMusic.isPlaying()) {

							mMusic.pause();

						}
					} else {
						centerRectangle[j].setColor(0, 1, 0);
					}
				}

			}
		});

		return scene;
	}
 

	

	@Override
	protected void onPause() {
		System.out.println("ONPAUSEEE");
		// This toggles the engine: a running engine is stopped, and a stopped one is started again.
		// The music is paused and super.onPause() runs in both cases.
		if (mEngine.isRunning()) {
		System.out.println("ONPAUSEEE1");
			mEngine.stop();

			mMusic.pause();
			
		} else {

			System.out.println("ONPAUSEEE2");
			mEngine.start();
			mMusic.pause();
		}

		super.onPause();

	}

	

	/**
	 * Back opens SplashScreen, closes this level and reports the key as consumed without calling
	 * super.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		boolean isConsume = true;
		System.out.println("AAAAAAAA"+pKeyCode);
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {

			startActivity(new Intent(getBaseContext(), SplashScreen.class));
			finish();

		} else {
			// onKeyDown normally arrives with ACTION_DOWN, so this test holds for almost any key
			// other than back, and each such press stops a running engine or starts a stopped one.
			if (pKeyCode == KeyEvent.KEYCODE_MENU
					|| pEvent.getAction() == KeyEvent.ACTION_DOWN
					|| pEvent.getAction() == MotionEvent.ACTION_CANCEL) {

				System.out.println("BBBBBBB"+pKeyCode);
				// Volume keys do not toggle the engine
				if (pKeyCode != KeyEvent.KEYCODE_VOLUME_DOWN
						&& pKeyCode != KeyEvent.KEYCODE_VOLUME_MUTE
						&& pKeyCode != KeyEvent.KEYCODE_VOLUME_UP) {

					if (mEngine.isRunning()) {
						System.out.println("CCCCCCCC"+pKeyCode);
						mEngine.stop();
						

					} else {
						System.out.println("DDDDDDDD"+pKeyCode);
						mEngine.start();
					} 
				}

			}
			// For keys other than back, super decides whether the key is consumed, so volume keys
			// still reach the system.
			isConsume = super.onKeyDown(pKeyCode, pEvent);
		}
		return isConsume;
	}

}
