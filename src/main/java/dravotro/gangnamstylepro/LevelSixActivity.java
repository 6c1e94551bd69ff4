/*
 * Runs one level of an AndEngine game in which the player steers a small sprite with two on-screen
 * analog sticks through a field of spinning, pulsing lines toward an animated character at the top
 * right. AndEngine calls onCreateEngineOptions, onCreateResources and onCreateScene in that order.
 * The first sets the control-layout flag, the second loads the textures, fonts and music, and the
 * third wires them into sprites, controls, particle emitters and per-frame handlers. Each frame,
 * touching a line relaunches the level. Reaching the character freezes the clock, saves the best
 * time in shared preferences, unlocks the next level and slides in an end panel with a star rating
 * and replay and level-select buttons. The pause and key callbacks stop or start the engine, and
 * Back returns to the splash screen.
 */
package dravotro.gangnamstylepro;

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
 * Resources loaded in onCreateResources are kept in fields so onCreateScene can build sprites from
 * them. Scene objects that the handlers need are final locals captured by the anonymous classes;
 * only the particle systems and the music are reached as fields from inside the handlers.
 */
public class LevelSixActivity extends SimpleBaseGameActivity {

	/**
	 * The camera and every hard-coded coordinate below assume an 800 by 480 world, which
	 * FillResolutionPolicy stretches to the whole screen.
	 */
	private static final int CAMERA_HEIGHT = 480;
	private static final int CAMERA_WIDTH = 800;
	/**
	 * Each of the four corner emitters spawns between 8 and 12 particles per second and keeps at
	 * most PARTICLES_MAX alive. With a 6.5 second lifetime, 12 per second reaches about 78 live
	 * particles, well under the cap of 200.
	 */
	private static final float RATE_MIN = 8.0f;
	private static final float RATE_MAX = 12.0f;
	private static final int PARTICLES_MAX = 200;
	private Font mFont;
	private Font mBestScore;
	private SpriteParticleSystem particleSystem3;
	private ParticleSystem<Sprite> particleSystem2;
	private SpriteParticleSystem particleSystem1;
	private SpriteParticleSystem particleSystem;
	private TextureRegion mLevelStarThree;
	private TextureRegion mLevelStarTwo;
	private TextureRegion mLevelStar;
	private TextureRegion mLevelSelect;
	private TextureRegion mRestart;
	private Font mFontScore;
	private TextureRegion mScreenEnd;
	private Camera mCamera;
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	private Music mMusic;
	private TextureRegion mMusicTextureRegion;
	private TextureRegion mScoreTextureRegion;
	private PhysicsWorld mPhysicsWorld;
	private TextureRegion mParticleTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlasParticle;
	private TextureRegion mParallaxLayerBack;
	private TiledTextureRegion mPlayerTextureRegion;
	private Body mGroundBody;
	private ITextureRegion mFaceTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mBitmapTextureOnGameEnd;
	private BitmapTextureAtlas mBitmapTextureAtlasMusic;
	private BitmapTextureAtlas mBitmapTextureAtlasScore;
	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
	private BitmapTextureAtlas mOnScreenControlTexture;
	/**
	 * Set only in onCreateEngineOptions and read in onCreateScene to place the rotation stick.
	 * AndEngine asks for engine options before it builds the scene, so the value is settled by the
	 * time it is read.
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;
	private Airpush airpush;
	@Override
	public EngineOptions onCreateEngineOptions() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				this.mCamera);
		// Multi-touch is requested so both analog sticks can be held at once.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		// When the device reports distinct multi-touch, nothing changes. When fingers cannot be
		// told apart, the flag moves the right stick to the top edge so the two sticks are far
		// apart vertically.
		if (MultiTouch.isSupported(this)) {
			if (MultiTouch.isSupportedDistinct(this)) {
			} else {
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
		// Music support must be switched on here, or the engine's music manager cannot be used to
		// create the track in onCreateResources.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {

		// All image assets below are read relative to the gangnam folder of the assets directory.
		// Each atlas must be large enough for the offsets placed in it; for example, star_3.png
		// starts at x 803 inside the 1024-wide end-screen atlas.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 48, 48, TextureOptions.BILINEAR);
		this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this, "line.png",
						0, 0);
		this.mBitmapTextureAtlas.load();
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
		// The player sheet is cut into 2 columns by 3 rows, giving the six frames that
		// onCreateScene animates.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this,
						"gang.png", 0, 0, 2, 3);
		this.mBitmapTextureAtlasPlayer.load();

		this.mBitmapTextureAtlasMusic = new BitmapTextureAtlas(
				this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		// This region holds the top strip image, and onCreateScene draws it through the sprite
		// faceScore at the top. The playing strip below is drawn through faceMusic near the
		// bottom.
		this.mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlasMusic, this,
						"strip_top.png", 182, 427);
		this.mBitmapTextureAtlasMusic.load();

		this.mBitmapTextureAtlasScore = new BitmapTextureAtlas(
				this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlasScore, this,
						"strip_playing.png", 107, 0);
		this.mBitmapTextureAtlasScore.load();

		// Premultiplied-alpha filtering goes with the additive GL_SRC_ALPHA, GL_ONE blending that
		// every particle system sets.
		this.mBitmapTextureAtlasParticle = new BitmapTextureAtlas(
				this.getTextureManager(), 32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlasParticle, this,
						"particle_fire.png", 0, 0);
		this.mBitmapTextureAtlasParticle.load();

		// The track is set to loop. If the asset cannot be opened, the IOException is only logged.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.mMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "gang.mp3");
			this.mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		// With sound switched off in SplashScreen, the music still plays but at zero volume.
		// Because of that, the isPlaying checks in the update handler behave the same either way.
		if (!SplashScreen.SOUND_ON)
			this.mMusic.setVolume(0);

		// Each Font rasterizes glyphs into its own 256 by 256 texture, and load() must run before
		// any Text draws with it.
		ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(),
				256, 256, TextureOptions.BILINEAR);
		this.mFont = new Font(this.getFontManager(), fontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true,
				Color.GREEN);
		this.mBestScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(),
				256, 256, TextureOptions.BILINEAR),
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true,
				Color.GREEN);

		this.mFont.load();
		this.mBestScore.load();

		// The background atlas uses default texture options, and its image is placed 188 pixels
		// down inside it.
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 1024, 1024);

		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mAutoParallaxBackgroundTexture, this,
						"bg_03.png", 0, 188);

		this.mAutoParallaxBackgroundTexture.load();

		this.mBitmapTextureOnGameEnd = new BitmapTextureAtlas(
				this.getTextureManager(), 1024, 480,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// All end-screen pieces share one atlas at fixed offsets. The regions must not overlap, so
		// a new image here needs a free rectangle within 1024 by 480.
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

		// A larger 30-point black font, used only for the final time shown on the end panel.
		this.mFontScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(),
				256, 256, TextureOptions.BILINEAR),
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true,
				Color.BLACK);

		this.mFontScore.load();

	}

	@Override
	public Scene onCreateScene() {
		// FPSLogger periodically logs the frame rate and has no effect on play.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// A world with earth gravity pointing down the screen is created along with an empty body.
		// The player, however, is moved by a PhysicsHandler rather than by Box2D bodies.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0,
				SensorManager.GRAVITY_EARTH), false);

		this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());

		final Scene scene = new Scene();
		// The parallax background has a black base colour and scrolls automatically at 5 units per
		// second. The layer factor of -5 scales that rate for this layer, and placing the sprite
		// at CAMERA_HEIGHT minus its height pins it to the bottom edge.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						-5.0f,
						new Sprite(
								0,
								CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(),
								this.mParallaxLayerBack, vertexBufferObjectManager)));
		scene.setBackground(autoParallaxBackground);
		int mCurrentEaseFunctionSet = 0;
		// Only the first ease-function set, and only its first function, is used for every
		// slide-in animation of the end panel.
		IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];
		// The end-screen sprites are created now but attached only when the level is won. The
		// three stars share one position because exactly one of them is attached per win.
		final Sprite mScoreEndBg = new Sprite(235, 134, this.mScreenEnd,
				this.getVertexBufferObjectManager());
		Sprite mStar = new Sprite(325, 220, this.mLevelStar,
				this.getVertexBufferObjectManager());
		Sprite mStarTwo = new Sprite(325, 220, this.mLevelStarTwo,
				this.getVertexBufferObjectManager());
		Sprite mStarThree = new Sprite(325, 220, this.mLevelStarThree,
				this.getVertexBufferObjectManager());
		// While dragged, the button follows the finger, centred on it. Releasing it starts this
		// level again as a new activity and finishes the current one. It receives touches only
		// after the win registers it as a touch area.
		final Sprite mRestart = new Sprite(281, 283, this.mRestart,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);
				if (pSceneTouchEvent.isActionUp()) {
					LevelSixActivity.this.startActivity(new Intent(
							getBaseContext(), LevelSixActivity.class));
					finish();
				}
				return true;
			}
		};
		mRestart.setScale(1f);
		// Binding on action-down keeps sending move and up events to the area that got the down
		// event. A drag that leaves the button therefore still ends in its action-up branch.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// Same drag-and-release behaviour as the replay button, but releasing it opens the
		// SelectLevel screen.
		final Sprite mLevel = new Sprite(431, 283, this.mLevelSelect,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);
				if (pSceneTouchEvent.isActionUp()) {
					LevelSixActivity.this.startActivity(new Intent(
							getBaseContext(), SelectLevel.class));
					finish();
				}
				return true;
			}
		};
		mLevel.setScale(1f);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// centerX and centerY are the top-left coordinates that would centre the line image on the
		// camera. The three large rotating lines use half of these values.
		final float centerX = (CAMERA_WIDTH - this.mFaceTextureRegion
				.getWidth()) / 2;
		final float centerY = (CAMERA_HEIGHT - this.mFaceTextureRegion
				.getHeight()) / 2;
		// Template animation for the small lines: a 6 second full turn runs alongside a 3 second
		// grow to 1.5 times size and a 3 second shrink back, repeated forever. Modifiers keep
		// their own progress, so every line gets a deepCopy instead of sharing this instance.
		LoopEntityModifier entityModifier = new LoopEntityModifier(
				new ParallelEntityModifier(new RotationModifier(6, 0, 360),
						new SequenceEntityModifier(new ScaleModifier(3, 1, 1.5f),
								new ScaleModifier(3, 1.5f, 1))));
		// faceScore draws the top strip at (107, 0), underneath the timer text that later starts
		// at the same x.
		final Sprite faceScore = new Sprite(107, 0, this.mMusicTextureRegion,
				this.getVertexBufferObjectManager());
		scene.attachChild(faceScore);

		// faceMusic draws the playing strip near the bottom edge at (182, 457).
		final Sprite faceMusic = new Sprite(182, 457, this.mScoreTextureRegion,
				this.getVertexBufferObjectManager());
		scene.attachChild(faceMusic);

		// Slots 0 to 199 hold the grid and slots 200 to 208 hold the extra lines. The collision
		// loop reads exactly indices 0 to 208, so all of them must be filled before the first
		// update; the remaining slots stay null.
		final Line line[];
		line = new Line[1000];
		// Ten-second sequence for the large lines. It runs two 2-second non-uniform scale steps,
		// then 3 seconds of growing to 5 times while turning 180 degrees, then 3 seconds of
		// shrinking back to 1 while rotating from 180 to 0. The listener callbacks are empty.
		SequenceEntityModifier entityModifiers = new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							final IModifier<IEntity> pModifier,
							final IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							final IModifier<IEntity> pEntityModifier,
							final IEntity pEntity) {
					}
				}, new ScaleModifier(2, 1f, 0.75f, 1f, 2f),
				new ScaleModifier(2, 0.75f, 2f, 2f, 1.25f),

				new ParallelEntityModifier(new ScaleModifier(3, 2f, 5f, 1.25f,
						5f), new RotationByModifier(3, 180)),
				new ParallelEntityModifier(new ScaleModifier(3, 5f, 1f),
						new RotationModifier(3, 180, 0)));
		// A parallel modifier lasts as long as its longest child, so each loop takes 10 seconds.
		// The 6-second full turn therefore finishes early in every cycle.
		LoopEntityModifier entityModifierL = new LoopEntityModifier(
				new ParallelEntityModifier(
						new RotationModifier(6, 0, 360),
						entityModifiers));

		// Six short diagonal lines hug the left edge at y 0, 180, 290, 454, 90 and 360. The last
		// two are slightly steeper, 16 across and 20 down.
		line[200] = new Line(0, 0, 16, 16,
				this.getVertexBufferObjectManager());
		line[200].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[200]);

		line[201] = new Line(0, 180, 16, 180 + 16,
				this.getVertexBufferObjectManager());
		line[201].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[201]);

		line[202] = new Line(0, 290, 16, 290 + 16,
				this.getVertexBufferObjectManager());
		line[202].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[202]);

		line[203] = new Line(0, 454, 16, 454 + 16,
				this.getVertexBufferObjectManager());
		line[203].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[203]);

		line[204] = new Line(0, 90, 16, 90 + 20,
				this.getVertexBufferObjectManager());
		line[204].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[204]);

		line[205] = new Line(0, 360, 16, 360 + 20,
				this.getVertexBufferObjectManager());
		line[205].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[205]);

		// Three 35 by 35 diagonal lines in a row, the outer two shifted 200 pixels left and right
		// of the middle one, each running the ten-second animation.
		line[206] = new Line(centerX / 2, centerY / 2, centerX / 2 + 35,
				centerY / 2 + 35, this.getVertexBufferObjectManager());
		line[206].registerEntityModifier(entityModifierL.deepCopy());
		scene.attachChild(line[206]);
		line[207] = new Line(centerX / 2 - 200, centerY / 2, centerX / 2 + 35
				- 200, centerY / 2 + 35, this.getVertexBufferObjectManager());
		line[207].registerEntityModifier(entityModifierL.deepCopy());
		scene.attachChild(line[207]);
		line[208] = new Line(centerX / 2 + 200, centerY / 2, centerX / 2 + 35
				+ 200, centerY / 2 + 35, this.getVertexBufferObjectManager());
		line[208].registerEntityModifier(entityModifierL.deepCopy());
		scene.attachChild(line[208]);

		// Grid of 25 x 8 rotating obstacle lines in slots 0..199
		for (int i = 0; i < 25; i++) {
			for (int j = 0; j < 8; j++) {
				// Row j sits at y = j * 35 + j * 30 = 65j, so y runs from 0 to 455. Column i
				// starts at x = 46 + 40i + j, so each row drifts one pixel right of the one above.
				// For i = 2, j = 3 the line runs from (129, 195) to (145, 195).
				final Line lines = new Line(16 + 0 + i * 40 + j + 30, j * 35 + 0 + j
						* 30, 32 + 0 + i * 40 + j + 30, j * 35 + 0 + j * 30,
						this.getVertexBufferObjectManager());
				// Storage is row-major at index j * 25 + i. For example, i = 2, j = 3 lands in
				// slot 77, and the 200 grid lines fill slots 0 to 199 with no gaps or overlaps.
				line[j * 25 + i] = lines;
				line[j * 25 + i].registerEntityModifier(entityModifier
						.deepCopy());
				scene.attachChild(line[j * 25 + i]);
			}
		}

		// The goal character starts flush with the right edge at the top. Its touch override
		// recentres it under the finger whenever it is handed a touch event.
		final AnimatedSprite faces = new AnimatedSprite(CAMERA_WIDTH
				- this.mPlayerTextureRegion.getWidth(), 0,
				this.mPlayerTextureRegion, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				this.setPosition(
						pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);

				return true;
			}
		};
		faces.setScale(1.0f);
		scene.attachChild(faces);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// Frames 0 to 5 each show for 400 ms and loop, a 2.4 second cycle. The six durations must
		// match the six frames of the 2 by 3 sheet.
		faces.animate(new long[] { 400, 400, 400, 400, 400, 400 }, 0, 5, true);

		// The player is a single line image at (10, 240), moved only by the PhysicsHandler's
		// velocity and by the nudges in the stick listener.
		final Sprite face = new Sprite(10, 240, this.mFaceTextureRegion,
				this.getVertexBufferObjectManager());

		// PhysicsHandler moves its entity by velocity times elapsed seconds on every update.
		// Setting the velocity once keeps the sprite moving until it is changed.
		final PhysicsHandler physicsHandler = new PhysicsHandler(face);
		face.registerUpdateHandler(physicsHandler);
		scene.attachChild(face);

		// The left stick sits in the bottom-left corner, with its base flush with the bottom edge.
		final float velocityOnScreenControlPositionX = 0;
		final float velocityOnScreenControlPositionY = CAMERA_HEIGHT
				- this.mOnScreenControlBaseTextureRegion.getHeight();
		// The 0.1 argument is the interval in seconds between onControlChange calls, so the
		// velocity is refreshed about ten times a second even while the knob is held still.
		final AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl(
				velocityOnScreenControlPositionX,
				velocityOnScreenControlPositionY, this.mCamera,
				this.mOnScreenControlBaseTextureRegion,
				this.mOnScreenControlKnobTextureRegion, 0.1f,
				this.getVertexBufferObjectManager(),
				new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(
							final BaseOnScreenControl pBaseOnScreenControl,
							final float pValueX, final float pValueY) {

							// Inside the box 0 < x < 780 and 0 < y < 460, the knob offset sets a
							// velocity of up to 150 pixels per second on each axis. A knob pushed
							// halfway right gives 75 px/s.
							if (face.getX() > 0 && face.getX() < CAMERA_WIDTH - 20 && face.getY() > 0 && face.getY() <CAMERA_HEIGHT - 20)
								physicsHandler.setVelocity(pValueX * 150,pValueY * 150);
							else {
								// Stop and nudge the player back inside the screen
								physicsHandler.setVelocity(pValueX * 0,pValueY * 0);
								// Outside the box, the sprite is stopped and pushed 5 pixels back
								// per callback. At x = 783 it moves to 778, which is inside again,
								// so the next callback restores steering.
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
		// Standard alpha blending at half opacity lets the level show through the stick base.
		velocityOnScreenControl.getControlBase().setBlendFunction(
				GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		velocityOnScreenControl.getControlBase().setAlpha(0.5f);
		// As the scene's child scene, the control draws above the level and receives touches
		// before it.
		scene.setChildScene(velocityOnScreenControl);

		final float rotationOnScreenControlPositionX;
		final float rotationOnScreenControlPositionY;
		// Both branches put the right stick against the right edge; only the vertical position
		// differs. It goes to the top edge when fingers cannot be distinguished, otherwise level
		// with the left stick at the bottom.
		if (this.mPlaceOnScreenControlsAtDifferentVerticalLocations) {
			rotationOnScreenControlPositionX = CAMERA_WIDTH
					- this.mOnScreenControlBaseTextureRegion.getWidth();
			rotationOnScreenControlPositionY = 0;
		} else {
			rotationOnScreenControlPositionX = CAMERA_WIDTH
					- this.mOnScreenControlBaseTextureRegion.getWidth();
			rotationOnScreenControlPositionY = velocityOnScreenControlPositionY;
		}
		final AnalogOnScreenControl rotationOnScreenControl = new AnalogOnScreenControl(
				rotationOnScreenControlPositionX,
				rotationOnScreenControlPositionY, this.mCamera,
				this.mOnScreenControlBaseTextureRegion,
				this.mOnScreenControlKnobTextureRegion, 0.1f,
				this.getVertexBufferObjectManager(),
				new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(
							final BaseOnScreenControl pBaseOnScreenControl,
							final float pValueX, final float pValueY) {
						// The player faces the knob direction, with straight up as 0 degrees and
						// clockwise positive. Right gives atan2(1, 0) = 90 degrees and down gives
						// atan2(0, -1) = 180. A centred knob is skipped so the last heading is
						// kept.
						if (pValueX != 0 || pValueY != 0)
							face.setRotation(MathUtils.radToDeg((float) Math
									.atan2(pValueX, -pValueY)));
					}

					@Override
					public void onControlClick(
							final AnalogOnScreenControl pAnalogOnScreenControl) {
					}
				});

		rotationOnScreenControl.getControlBase().setBlendFunction(
				GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		rotationOnScreenControl.getControlBase().setAlpha(0.5f);
		// Nesting the rotation stick as a child scene of the velocity stick stacks both above the
		// level, so each can take its own finger.
		velocityOnScreenControl.setChildScene(rotationOnScreenControl);

		// The first of four celebration emitters, one just off each corner, all hidden until the
		// win. This one sits at the bottom-left and throws particles right and upward, 35 to 45
		// px/s across and up to 10 px/s up, with an acceleration of (5, -11).
		this.particleSystem = new SpriteParticleSystem(new PointParticleEmitter(
				-32, CAMERA_HEIGHT - 32), RATE_MIN, RATE_MAX, PARTICLES_MAX,
				this.mParticleTextureRegion,
				this.getVertexBufferObjectManager());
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
		// Particles start yellow and grow from half to double size over 5 seconds. They turn white
		// between 2.5 and 5.5 seconds and fade out from 2.5 to 6.5 seconds, so they vanish just as
		// the 6.5 second lifetime expires.
		this.particleSystem
				.addParticleInitializer(new ColorParticleInitializer<Sprite>(
						1, 1, 0));
		this.particleSystem
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		this.particleSystem
				.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, .5f,
						2));
		this.particleSystem
				.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1,
						1, 1, 1, 0, 1));
		this.particleSystem
				.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1,
						0));
		scene.attachChild(this.particleSystem);

		// Bottom-right mirror of the first emitter, with negative x velocity and acceleration;
		// particles start green and turn white.
		this.particleSystem1 = new SpriteParticleSystem(
				new PointParticleEmitter(CAMERA_WIDTH, CAMERA_HEIGHT - 32),
				RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion,
				this.getVertexBufferObjectManager());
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
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		this.particleSystem1
				.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, .5f,
						2));
		this.particleSystem1
				.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0,
						1, 1, 1, 0, 1));
		this.particleSystem1
				.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1,
						0));
		scene.attachChild(this.particleSystem1);

		// Top-left emitter: positive y velocity and acceleration send particles down and to the
		// right; they start blue and turn white.
		this.particleSystem2 = new SpriteParticleSystem(
				new PointParticleEmitter(-32, 0), RATE_MIN, RATE_MAX,
				PARTICLES_MAX, this.mParticleTextureRegion,
				this.getVertexBufferObjectManager());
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
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		this.particleSystem2
				.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, .5f,
						2));
		this.particleSystem2
				.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0,
						1, 0, 1, 1, 1));
		this.particleSystem2
				.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1,
						0));
		scene.attachChild(this.particleSystem2);

		// Top-right emitter: particles go down and to the left, starting red and turning white.
		this.particleSystem3 = new SpriteParticleSystem(
				new PointParticleEmitter(CAMERA_WIDTH, 0),
				RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion,
				this.getVertexBufferObjectManager());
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
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		this.particleSystem3
				.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, .5f,
						2));
		this.particleSystem3
				.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1,
						1, 0, 1, 0, 1));
		this.particleSystem3
				.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1,
						0));
		scene.attachChild(this.particleSystem3);

		// All four start hidden. The update handler sets their visibility every frame and shows
		// them only while the player overlaps the goal.
		this.particleSystem3.setVisible(false);
		this.particleSystem2.setVisible(false);
		this.particleSystem1.setVisible(false);
		this.particleSystem.setVisible(false);

		// Music starts here, and its playing state doubles as the one-time win guard in the update
		// handler.
		this.mMusic.play();
		// The text has room for 22 characters, the length of the sample string, although the timer
		// writes only the number of seconds.
		final Text elapsedText = new Text(107, 0, this.mFont, "",
				"Seconds elapsed: XXXXX".length(),
				this.getVertexBufferObjectManager());
		// Shows the stored best time under key Six in the LevelScore preferences, or NotSet before
		// the first clear. The value is read once, when the scene is built.
		Text bestScore = new Text(350, 0, this.mFont, "Best Score :"
				+ this.getSharedPreferences("LevelScore", MODE_PRIVATE).getString("Six",
						"NotSet"), this.getVertexBufferObjectManager());
		Text level = new Text(630, 0, this.mFont, "Level : " + 6, this.getVertexBufferObjectManager());
		scene.attachChild(level);
		scene.attachChild(bestScore);
		scene.attachChild(elapsedText);
		// Every 0.05 seconds the label is rewritten with the engine's running total of seconds.
		final ITimerCallback timerCallback = new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				elapsedText.setText(""
						+ LevelSixActivity.this.mEngine
								.getSecondsElapsedTotal());
			}
		};
		final TimerHandler newTimerHandler = new TimerHandler(0.05f, true,
				timerCallback);
		scene.registerUpdateHandler(newTimerHandler);
		scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {

				// Win check: the goal's bounds overlap the player's bounds.
				if (faces.collidesWith(face)) {

					// The music is paused on the first winning frame. While the two stay
					// overlapped, isPlaying is then false and this block does not run again.
					if (LevelSixActivity.this.mMusic.isPlaying()) {
						LevelSixActivity.this.mMusic.pause();
						// The goal character stops on frame 2 of its sheet.
						faces.stopAnimation(2);
						LevelSixActivity.this.particleSystem3
								.setVisible(true);
						LevelSixActivity.this.particleSystem2
								.setVisible(true);
						LevelSixActivity.this.particleSystem1
								.setVisible(true);
						LevelSixActivity.this.particleSystem
								.setVisible(true);

						// Best times are stored as strings, and the 1000000 default makes the
						// first clear always a record. Lower is better: a stored 20.5 with 18.2
						// elapsed is replaced by 18.2, while a stored 17.0 stays.
						if(Float.parseFloat(getSharedPreferences(
								"LevelScore", MODE_PRIVATE)
								.getString("Six", "1000000")) > LevelSixActivity.this.mEngine.getSecondsElapsedTotal()){
							LevelSixActivity.this.getSharedPreferences(
									"LevelScore", MODE_PRIVATE).edit()
									.putString("Six",
											""
													+ LevelSixActivity.this.mEngine
															.getSecondsElapsedTotal())
									.commit();
			}
						// Unregistering the timer stops further updates of the clock label.
						scene.unregisterUpdateHandler(newTimerHandler);
						// Records in the Level preferences that the next level is unlocked.
						LevelSixActivity.this.getSharedPreferences("Level", MODE_PRIVATE).edit().putString("LevelSeven", "Clear").commit();
						scene.detachChild(elapsedText);
						scene.detachChild(level);
						scene.detachChild(bestScore);
						// Detaching the player also makes face.hasParent() false, which turns off
						// the line-collision restart for the rest of the end screen.
						scene.detachChild(face);
						// The star choice uses the same running total. Under 15 seconds earns
						// three stars, strictly between 15 and 25 earns two, and anything else
						// earns one, including exactly 15. For example, 12.3 gives mStarThree and
						// 19.0 gives mStarTwo.
						String time = "" + LevelSixActivity.this.mEngine.getSecondsElapsedTotal();
						if(Double.parseDouble(time) < 15){
							System.out.println("Double1" + time);
							// Each end-panel piece slides in over one second from x 0 and ten
							// times its final y, far below the screen, to its resting place, here
							// (325, 220).
							mStarThree.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStarThree);
						} else if(Double.parseDouble(time) > 15 && Double.parseDouble(time) < 25){
							System.out.println("Double2" + time);
							mStarTwo.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStarTwo);
						} else {
							System.out.println("Double3" + time);
							mStar.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStar);
						}
						mScoreEndBg.registerEntityModifier(new MoveModifier(1, 0, 235, 1340, 134, currentEaseFunctionsSet[0]));
						mRestart.registerEntityModifier(new MoveModifier(1, 0, 281, 2830, 283, currentEaseFunctionsSet[0]));
						mLevel.registerEntityModifier(new MoveModifier(1, 0, 431, 2830, 283, currentEaseFunctionsSet[0]));
						scene.attachChild(mScoreEndBg);
						scene.attachChild(mRestart);
						// The buttons become touchable only now, after they are attached.
						scene.registerTouchArea(mRestart);
						scene.attachChild(mLevel);
						scene.registerTouchArea(mLevel);
						
						// Shows the finishing time in the large black font on the panel.
						final Text levelTopScore = new Text(340,
								160,
								LevelSixActivity.this.mFontScore,
								""
										+ LevelSixActivity.this.mEngine
												.getSecondsElapsedTotal(),
								LevelSixActivity.this
										.getVertexBufferObjectManager());
						scene.attachChild(levelTopScore);

					}
				} else {

					// On every frame without overlap, the music is told to play and the particles
					// are hidden. If the two separate after a win, the music resumes and the
					// celebration disappears.
					LevelSixActivity.this.mMusic.play();
					LevelSixActivity.this.particleSystem3
							.setVisible(false);
					LevelSixActivity.this.particleSystem2
							.setVisible(false);
					LevelSixActivity.this.particleSystem1
							.setVisible(false);
					LevelSixActivity.this.particleSystem
							.setVisible(false);
				}

				// Touching any line restarts the level
				for (int i = 0; i < 209; i++) {

				// Touching a line while the ball is in play (not yet detached by the win) starts
				// one fresh instance of this level and finishes the current one. The loop still
				// completes for the current frame.
				if (line[i].collidesWith(face) && face.hasParent()) {
					// finish() marks the activity as finishing, so any further hit in this frame
					// or a later one skips startActivity.
					if (!LevelSixActivity.this.isFinishing()) {
						LevelSixActivity.this.startActivity(new Intent(
								getBaseContext(), LevelSixActivity.class));
					}
					finish();
					// The hit line turns red and the music is paused. Every other line is set back
					// to green on each frame.
					line[i].setColor(1, 0, 0);
					if (LevelSixActivity.this.mMusic.isPlaying()) {
						LevelSixActivity.this.mMusic.pause();
					}
					
				} else {
					line[i].setColor(0, 1, 0);
				}
				}
							}
		});

		return scene;
	}
	
	 /**
	  * Runs whenever the activity leaves the foreground, including when finish() hands over to a
	  * new level instance.
	  */
	 @Override
	    protected void onPause() {
			System.out.println("ONPAUSEEE");
	        // Stop the engine and music if running, otherwise start the engine and pause the music.
	        if(this.mEngine.isRunning()){
	        	System.out.println("ONPAUSEEE1");
	            this.mEngine.stop();
	            this.mMusic.pause();
	        }else {
	        	System.out.println("ONPAUSEEE2");
	        	this.mEngine.start();
	        	this.mMusic.pause();
	        }
	        // Android requires the superclass onPause call and throws at runtime without it.
	        super.onPause();
	    }
	    
	    /**
	     * Back returns to the splash screen and is consumed, so the platform's default back
	     * handling does not run.
	     */
	    @Override
    	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    		System.out.println("AAAAAAAA" + keyCode);
    		boolean handled;
    		if(keyCode==KeyEvent.KEYCODE_BACK)	
    		{
    			this.startActivity(new Intent(getBaseContext(),
    					SplashScreen.class));
    			finish();
    			handled = true;
    		}else if (keyCode == KeyEvent.KEYCODE_MENU || event.getAction() == KeyEvent.ACTION_DOWN 
    				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
    			System.out.println("BBBBBBB" + keyCode);
    			// Key-down events carry ACTION_DOWN, so every key other than Back reaches this
    			// branch. Volume keys are left alone; any other key toggles the engine between
    			// running and stopped, acting as a pause switch.
    			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
    				// Volume keys leave the engine state unchanged.
    			} else {
    			if (this.mEngine.isRunning())	
    			{
    				System.out.println("CCCCCCCC" + keyCode);
    	            this.mEngine.stop();
    	        }else {
    	        	System.out.println("DDDDDDDD" + keyCode);
    	        	this.mEngine.start();
    	        }
    		}
    			// The key is still passed on to the superclass, so the system acts on volume keys
    			// as usual.
    			handled = super.onKeyDown(keyCode, event);
    		}  else {
    			handled=super.onKeyDown(keyCode, event);
            }
    		return handled;
    	}
	
}
