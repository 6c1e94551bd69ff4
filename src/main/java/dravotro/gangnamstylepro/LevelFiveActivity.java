/*
 * One level of a touch game built on AndEngine, in which the player steers a ball with an
 * on-screen analog stick past a grid of spinning, pulsing line segments to reach an animated
 * dancer. The engine calls onCreateEngineOptions, then onCreateResources, then onCreateScene, so
 * each step relies on fields filled by the step before it. After that, a per-frame update handler
 * in the scene runs the game. Reaching the dancer pauses the music, shows four particle fountains,
 * stores the best time and unlocks the next level in shared preferences, and slides in an end
 * panel with a star rating and two buttons. Touching any line relaunches the activity, which
 * restarts the level.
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
 * SimpleBaseGameActivity drives the lifecycle: engine options, then resources, then the scene.
 * Every hard-coded coordinate here is in the 800 by 480 camera space.
 */
public class LevelFiveActivity extends SimpleBaseGameActivity{
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH  = 800;
	/**
	 * The ball's movement box below (0 to 780, 0 to 460) is these camera sizes minus 20.
	 */
	private static final int CAMERA_HEIGHT = 480;

	/**
	 * Each of the four fountains spawns a random rate between these two bounds, in particles per
	 * second.
	 */
	private static final float RATE_MIN = 8;
	private static final float RATE_MAX = 12;

	/**
	 * Each fountain keeps at most this many particles alive at once.
	 */
	private static final int PARTICLES_MAX = 200;

	// ===========================================================
	// Fields
	// ===========================================================
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	/**
	 * Each atlas is created and loaded in onCreateResources, and regions cut from it are drawn
	 * only once the atlas is loaded.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mBitmapTextureAtlasParticle;
	private BitmapTextureAtlas mBitmapTextureAtlasMusic;
	private BitmapTextureAtlas mBitmapTextureAtlasScore;
	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
	private BitmapTextureAtlas mBitmapTextureOnGameEnd;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private PhysicsWorld mPhysicsWorld;

	private TextureRegion mParallaxLayerBack;
	private TextureRegion mParticleTextureRegion;
	private TextureRegion mMusicTextureRegion;
	private TextureRegion mScoreTextureRegion;
	/**
	 * The regions from here to mLevelStarThree share one 1024 by 480 atlas and make up the
	 * end-of-level panel.
	 */
	private TextureRegion mScreenEnd;
	private TextureRegion mRestart;
	private TextureRegion mLevelSelect;
	private TextureRegion mLevelStar;
	private TextureRegion mLevelStarTwo;
	private TextureRegion mLevelStarThree;
	/**
	 * Cut into 2 columns by 3 rows, giving the six animation frames that the dancer cycles
	 * through.
	 */
	private TiledTextureRegion mPlayerTextureRegion;
	private ITextureRegion mFaceTextureRegion;
	private ITextureRegion mGagnTextureRegion;

	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;

	/**
	 * Set only when multitouch exists but fingers can't be told apart; it moves the rotation stick
	 * to the top of the screen.
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;

	private BitmapTextureAtlas mGagnTextureRegionlTexture;
	private Camera mCamera;

	private Font mFont;
	private Font mBestScore;
	private Font mFontScore;

	private Body mGroundBody;
	/**
	 * Loaded and set to loop in onCreateResources. The update handler then plays or pauses it each
	 * frame, depending on whether the ball overlaps the dancer.
	 */
	private Music mMusic;
	/**
	 * The four fountains stay hidden until the level is won.
	 */
	private SpriteParticleSystem particleSystem;
	private SpriteParticleSystem particleSystem1;
	private ParticleSystem<Sprite> particleSystem2;
	private SpriteParticleSystem particleSystem3;

	private Airpush airpush;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The true argument requests fullscreen. FillResolutionPolicy stretches the fixed 800 by
		// 480 camera to the whole screen, so coordinates never depend on the device resolution.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);

		// Multitouch is needed because both analog sticks may be held at the same time.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		// Distinct multitouch needs no change. When the device can't distinguish fingers, the flag
		// moves the rotation stick to the top; see where it is read in onCreateScene.
		if(MultiTouch.isSupported(this)) {
			if(MultiTouch.isSupportedDistinct(this)) {

			} else {
				this.mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
				Toast.makeText(this, "MultiTouch detected, but your device has problems distinguishing between fingers.\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
		}	

		// The music manager used to load the level track only exists when music is requested here.
		engineOptions.getAudioOptions().setNeedsMusic(true);

		return engineOptions;
	}


	@Override
	public void onCreateResources() {
		// Asset names below resolve under this prefix, so "ball.png" loads from gangnam/ball.png.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 48, 48, TextureOptions.BILINEAR);
		this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "ball.png", 0, 0);

		this.mBitmapTextureAtlas.load();

		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		// The base is placed at x 0 and the knob at x 128 in a 256-wide atlas, so each image must
		// be at most 128 pixels wide.
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
		this.mOnScreenControlTexture.load();

		this.mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(this.getTextureManager(), 256, 480, TextureOptions.BILINEAR);
		// The 2 by 3 grid must match the six frame durations passed to animate in onCreateScene.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this, "gang.png", 0, 0 ,2 ,3);
		this.mBitmapTextureAtlasPlayer.load();

		this.mBitmapTextureAtlasMusic = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		// The offset 182, 427 inside an 800 by 480 atlas leaves 618 by 53 pixels for this image.
		this.mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMusic, this, "strip_top.png", 182, 427);
		this.mBitmapTextureAtlasMusic.load();

		this.mBitmapTextureAtlasScore = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasScore, this, "strip_playing.png", 107, 0);
		this.mBitmapTextureAtlasScore.load();

		// Premultiplied alpha suits the additive blending that the fountains set per particle.
		this.mBitmapTextureAtlasParticle = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasParticle, this, "particle_fire.png", 0, 0);
		this.mBitmapTextureAtlasParticle.load();

		MusicFactory.setAssetBasePath("mfx/");

		try {
			// If the asset can't be read, the exception is only logged and mMusic keeps its prior
			// value.
			this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "gang.mp3");
			this.mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		// Sound off means volume zero rather than stopping playback, so the play/pause logic in
		// the update handler behaves the same either way.
		if(!SplashScreen.SOUND_ON)
		{
			this.mMusic.setVolume(0.0f);
		}
		final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// Each of the three fonts draws into its own 256 by 256 texture.
		this.mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
		this.mBestScore=new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);

		// Loading uploads each font's glyph texture; text drawn with an unloaded font would not
		// appear.
		this.mFont.load();
		this.mBestScore.load();

		// No TextureOptions argument is given here, so the library default filtering is used.
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "bg_03.png", 0, 188);

		this.mAutoParallaxBackgroundTexture.load();

		// The x offsets 0, 342, 500, 651 and 803 place the images side by side, so each must be
		// narrower than the gap to the next. For example, star_1 at 500 must be under 151 pixels
		// wide before star_2 begins at 651.
		this.mBitmapTextureOnGameEnd = new BitmapTextureAtlas(this.getTextureManager(), 1024, 480 , TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScreenEnd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "pop_bg.png", 0,0);
		this.mRestart =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_rply_focus.png", 342,0);
		this.mLevelSelect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_lev_focus.png", 342,54);
		this.mLevelStar =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_1.png", 500,0);
		this.mLevelStarTwo =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_2.png", 651,0);
		this.mLevelStarThree =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_3.png", 803,0);

		this.mBitmapTextureOnGameEnd.load();

		// A larger, 30-pixel black font used only for the final time shown on the end panel.
		this.mFontScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true, Color.BLACK);
		this.mFontScore.load();
	}

	@SuppressWarnings("unused")
	@Override
	public Scene onCreateScene() {
		// Logs the frame rate periodically.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);

		this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());
		final Scene scene = new Scene();

		// A black clear colour plus a parallax value that grows by 5 per second. With the layer
		// factor of -5 below, the back layer scrolls about 25 pixels per second.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		// The layer is bottom-aligned: its y is the camera height minus the image height.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack, vertexBufferObjectManager)));
		scene.setBackground(autoParallaxBackground);

		final int mCurrentEaseFunctionSet = 0;
		// Only row 0 of the shared ease-function table is used, and only its first entry, for
		// every end-panel slide.
		final IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];

		// The end-panel sprites are built now but attached only on a win. All three stars share
		// 325, 220 because just one of them is ever attached.
		final Sprite mScoreEndBg = new Sprite(235, 134, mScreenEnd ,  this.getVertexBufferObjectManager());
		final Sprite mStar = new Sprite(325 , 220, mLevelStar ,  this.getVertexBufferObjectManager());
		final Sprite mStarTwo = new Sprite(325 , 220,mLevelStarTwo ,  this.getVertexBufferObjectManager());
		final Sprite mStarThree = new Sprite(325 , 220, mLevelStarThree ,  this.getVertexBufferObjectManager());
		
		// Follows the finger while pressed and relaunches this activity when released. It only
		// receives touches once registered as a touch area after a win.
		final Sprite mRestart = new Sprite(281 , 283,this.mRestart ,  this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				if (pSceneTouchEvent.isActionUp()) {
					LevelFiveActivity.this.startActivity(new Intent(LevelFiveActivity.this.getBaseContext(),LevelFiveActivity.class));
					LevelFiveActivity.this.finish();
				}
				return true;
			}
		};

		mRestart.setScale(1);
		// Once a press starts on an area, its later move and up events stay bound to it, so the
		// release reaches a button even as it moves under the finger.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		// Behaves like the replay button but opens SelectLevel on release.
		final Sprite mLevel = new Sprite(431 , 283,this.mLevelSelect ,  this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				if (pSceneTouchEvent.isActionUp()) {
					LevelFiveActivity.this.startActivity(new Intent(LevelFiveActivity.this.getBaseContext(),SelectLevel.class));
					LevelFiveActivity.this.finish();
				}
				return true;
			}
		};

		mLevel.setScale(1);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		final float faceX = (CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2;
		final float faceY = (CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2;

		// One full turn every 6 seconds, running alongside a 3-second grow to 1.5x and a 3-second
		// shrink back, looped forever. Each line gets its own deepCopy, because one modifier
		// instance holds a single shared progress.
		final LoopEntityModifier entityModifier = new LoopEntityModifier(new ParallelEntityModifier(new RotationModifier(6, 0, 360), new SequenceEntityModifier( new ScaleModifier(3, 1.0f, 1.5f), new ScaleModifier(3, 1.5f, 1f))));

		final Sprite face;

		// The strip_top image runs along the top at x 107, and the strip_playing image along the
		// bottom at y 457.
		final Sprite faceScore = new Sprite(107, 0,mMusicTextureRegion,vertexBufferObjectManager);
		scene.attachChild(faceScore);

		Sprite faceMusic = new Sprite(182, 457, mScoreTextureRegion, vertexBufferObjectManager);
		scene.attachChild(faceMusic);
		// Only indices 0 to 155 are filled: 0 to 149 by the grid loop and 150 to 155 by the six
		// left-edge lines. The update loop checks exactly these 156.
		final Line line[] = new Line[1000]; 
		// These six short diagonals sit at x 0, each at a different height down the left edge.
		line[150] = new Line(0, 0, 16, 16, vertexBufferObjectManager);
		line[150].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[150]);

		line[151] = new Line(0, 180, 16, 196, vertexBufferObjectManager);
		line[151].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[151]);

		line[152] = new Line(0, 290, 16, 306, vertexBufferObjectManager);
		line[152].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[152]);

		line[153] = new Line(0, 454, 16, 470, vertexBufferObjectManager);
		line[153].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[153]);

		line[154] = new Line(0, 90, 16, 110, vertexBufferObjectManager);
		line[154].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[154]);

		line[155] = new Line(0, 360, 16, 380, vertexBufferObjectManager);
		line[155].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[155]);

		// Builds 25 columns by 6 rows of 16-pixel horizontal segments. x starts at 40j + i + 46
		// and y is 90i, and the entry goes to index i*25+j. For example, j 2 and i 3 spans x 129
		// to 145 at y 270 and is stored at index 77.
		for (int j = 0; j < 25; j++) {
			for (int i = 0; i < 6; i++) {
				Line line2 = new Line(j*40 + 0 + i + 30 + 16, i * 60 + 0 + i * 30, j*40 + 0 + i + 30 + 32, i * 60 + 0 + i * 30, vertexBufferObjectManager);
				line[i*25+j] = line2;
				line[i*25+j].registerEntityModifier(entityModifier.deepCopy());
				scene.attachChild(line[i*25+j]);
			}
		}

		// The dancer is pinned to the top-right corner. Its touch handler would centre it under
		// the finger.
		final AnimatedSprite faces = new AnimatedSprite(CAMERA_WIDTH - this.mPlayerTextureRegion.getWidth(), 0, this.mPlayerTextureRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				return true;
			}
		};

		faces.setScale(1);
		scene.attachChild(faces);

		scene.setTouchAreaBindingOnActionDownEnabled(true);

		// Frames 0 to 5 at 400 ms each, looping, for a 2.4-second dance cycle.
		faces.animate(new long[]{400,400,400,400,400,400},0,5,true);

		// The ball starts at the left middle. The PhysicsHandler moves it each frame by the
		// velocity that the left stick sets.
		face = new Sprite(10,240,this.mFaceTextureRegion, vertexBufferObjectManager);
		final PhysicsHandler physicsHandler = new PhysicsHandler(face);
		face.registerUpdateHandler(physicsHandler);


		scene.attachChild(face);
		final float velocityControlY = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();
		// The 0.1 argument is the interval, in seconds, between listener updates while the stick
		// is used.
		AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl(0, velocityControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, vertexBufferObjectManager, new AnalogOnScreenControl.IAnalogOnScreenControlListener() {

			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
				// Inside the box, stick values from -1 to 1 become up to 100 pixels per second.
				// Outside it, the ball stops and each update nudges it 5 pixels back. For example,
				// x 783 becomes 778, and the next update restores the velocity.
				if(face.getX() > 0 && face.getX() < 780 && face.getY() > 0 && face.getY() < 460) {
					physicsHandler.setVelocity(pValueX * 100, pValueY * 100);
				}
				else
				{
					physicsHandler.setVelocity(pValueX * 0, pValueY * 0);
					if(face.getX() >  780)
					{
						face.setX(face.getX() - 5);
					}


					if(face.getY()>   460)
					{
						face.setY(face.getY() - 5);

					}

					if(face.getX() < 0)
					{
						face.setX(face.getX() + 5);
					}

					if(face.getY() < 0)
					{
						face.setY(face.getY() + 5);
					}
				}
			}

			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
			}
		});
		// Standard alpha blending lets the half-transparent base show the level beneath.
		velocityOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		velocityOnScreenControl.getControlBase().setAlpha(0.5f);

		// A scene shows one child scene, so the second stick is nested inside the first rather
		// than added beside it.
		scene.setChildScene(velocityOnScreenControl);

		/* Add another AnalogOnScreenControl that controls the rotation of our face. */
		final float rotationControlY;
		// Both sticks share the bottom row unless the flag moved this one to the top-left of the
		// right side.
		if(this.mPlaceOnScreenControlsAtDifferentVerticalLocations) {
			rotationControlY = 0;
		} else {
			rotationControlY = velocityControlY;
		}
		final float rotationControlX = CAMERA_WIDTH - this.mOnScreenControlBaseTextureRegion.getWidth();
		AnalogOnScreenControl rotationOnScreenControl = new AnalogOnScreenControl(rotationControlX, rotationControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, vertexBufferObjectManager, new AnalogOnScreenControl.IAnalogOnScreenControlListener() {

			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
				// A centred stick is ignored so the ball keeps its last angle. atan2(x, -y) gives
				// 0 degrees for straight up (y = -1) and 90 degrees for right (x = 1).
				if(pValueX != 0 || pValueY != 0) {
					face.setRotation(MathUtils.radToDeg((float)Math.atan2(pValueX, -pValueY)));
				}
			}

			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) { }
		});
		velocityOnScreenControl.setChildScene(rotationOnScreenControl);

		rotationOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		rotationOnScreenControl.getControlBase().setAlpha(0.5f);

		// The bottom-left fountain starts just off-screen at (-32, 448) and sends particles right
		// and slightly up. Each particle starts yellow, grows from 0.5 to 2 over 5 seconds, and
		// shifts to white between 2.5 and 5.5 seconds. It fades out from 2.5 seconds to reach zero
		// alpha at its 6.5-second expiry.
		particleSystem = new SpriteParticleSystem(new PointParticleEmitter(-32, CAMERA_HEIGHT - 32), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion ,getVertexBufferObjectManager());

		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, -10));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, -11));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0f, 360f));
		particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 0));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0,     5, .5f, 2f));
		particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f,   5.5f, 1, 1, 1,1, 0, 1));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f,  6.5f, 1, 0));


		scene.attachChild(particleSystem);

		// 2nd Particle System 
		particleSystem1 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH , CAMERA_HEIGHT - 32), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion,getVertexBufferObjectManager());

		// The bottom-right fountain mirrors the first with leftward velocity and acceleration. Its
		// particles start green, with red and blue rising to 1, so they turn white.
		particleSystem1.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		particleSystem1.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35,    -45, 0, -10));
		particleSystem1.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, -11));
		particleSystem1.addParticleInitializer(new RotationParticleInitializer<Sprite>(0f, 360f));
		particleSystem1.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 1, 0));
		particleSystem1.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		particleSystem1.addParticleModifier(new ScaleParticleModifier<Sprite>(0,     5, .5f, 2f));
		particleSystem1.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f,   5.5f, 0, 1, 1,1, 0, 1));
		particleSystem1.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f,  6.5f, 1, 0));

		scene.attachChild(particleSystem1);

		// 3rd Particle System 
		particleSystem2 = new SpriteParticleSystem(new PointParticleEmitter(-32, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion ,getVertexBufferObjectManager());

		// The top-left fountain aims right and downward, using positive y velocity and
		// acceleration. Its particles start blue and shift to white.
		particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		particleSystem2.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, 10));
		particleSystem2.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, 11));
		particleSystem2.addParticleInitializer(new RotationParticleInitializer<Sprite>(0f, 360f));
		particleSystem2.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 0, 1));
		particleSystem2.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		particleSystem2.addParticleModifier(new ScaleParticleModifier<Sprite>(0,     5, .5f, 2f));
		particleSystem2.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f,   5.5f, 0, 1, 0,1, 1, 1));
		particleSystem2.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f,  6.5f, 1, 0));


		scene.attachChild(particleSystem2);

		// 4th Particle System 
		particleSystem3 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH ,0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion ,getVertexBufferObjectManager());

		// The top-right fountain aims left and downward. Its particles start red and shift to
		// white.
		particleSystem3.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		particleSystem3.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, 10));
		particleSystem3.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, 11));
		particleSystem3.addParticleInitializer(new RotationParticleInitializer<Sprite>(0f, 360f));
		particleSystem3.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 0, 0));
		particleSystem3.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		particleSystem3.addParticleModifier(new ScaleParticleModifier<Sprite>(0,     5, .5f, 2f));
		particleSystem3.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f,   5.5f, 1, 1, 0,1, 0, 1));
		particleSystem3.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f,  6.5f, 1, 0));


		scene.attachChild(particleSystem3);
		// Hidden systems are still updated, so they keep emitting unseen and appear already full
		// when a win makes them visible.
		particleSystem3.setVisible(false);
		particleSystem2.setVisible(false);
		particleSystem1.setVisible(false);
		particleSystem.setVisible(false);
		mMusic.play();
		// The text buffer holds at most 22 characters, the length of the template string, and the
		// elapsed seconds written into it must fit.
		final Text elapsedText=new Text(107, 0, this.mFont, "", "Seconds elapsed: XXXXX".length(),vertexBufferObjectManager);
		// Reads the stored time under key "Five", showing "NotSet" when absent. It is read once,
		// when the scene is built.
		final Text bestScore = new Text(350, 0, this.mFont, "" + "Best Score :" + getSharedPreferences("LevelScore", MODE_PRIVATE).getString("Five", "NotSet"),vertexBufferObjectManager);
		scene.attachChild(bestScore);
		scene.attachChild(elapsedText);

		final Text level = new Text(630, 0,  this.mFont, "Level : " + 5, vertexBufferObjectManager);
		scene.attachChild(level);
		
		// Every 0.05 seconds, shows the engine's total elapsed seconds. That same value is the
		// score saved on a win.
		ITimerCallback timerCallback = new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				elapsedText.setText("" + mEngine.getSecondsElapsedTotal());
			}

		};
		final TimerHandler newTimerHandler = new TimerHandler(0.05f,true,timerCallback);
		scene.registerUpdateHandler(newTimerHandler);
		scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// Runs every frame: checks for a win, then checks each line against the ball.
				if(faces.collidesWith(face))
				{
					// The isPlaying check makes this block run once. After the pause, later frames
					// where the ball still overlaps the dancer skip it.
					if(mMusic.isPlaying())
					{
						mMusic.pause();
						faces.stopAnimation(2);
						particleSystem3.setVisible(true);
						particleSystem2.setVisible(true);
						particleSystem1.setVisible(true);
						particleSystem.setVisible(true);
						// With no stored time, the default 1000000 always loses. A smaller new
						// time replaces the old one; for example, a stored "9.5" is overwritten by
						// 8.2.
						if(Float.parseFloat(getSharedPreferences("LevelScore", MODE_PRIVATE).getString("Five", "1000000"))>mEngine.getSecondsElapsedTotal())
						{
							getSharedPreferences("LevelScore", MODE_PRIVATE).edit().putString("Five", "" +mEngine.getSecondsElapsedTotal() ).commit();
						}
						// Unregistering the timer freezes the elapsed-time text at the winning
						// value.
						scene.unregisterUpdateHandler(newTimerHandler);
						// Marks the next level as cleared in a separate preferences file.
						getSharedPreferences("Level", MODE_PRIVATE).edit().putString("LevelSix", "Clear" ).commit();
						scene.detachChild(elapsedText);
						scene.detachChild(level);
						scene.detachChild(bestScore);
						scene.detachChild(face);
						
						// Under 8.7 seconds earns star_3, between 8.7 and 12 earns star_2, and
						// anything else earns star_1, including exactly 8.7 and 12 or more. For
						// example, 10.3 earns star_2.
						String time=mEngine.getSecondsElapsedTotal()+"";
						if(Double.parseDouble(time)<8.7)
						{
							System.out.println("Double1"+time);
							// Over 1 second, slides from (0, 2200), far below the screen, to the
							// star's resting spot at (325, 220).
							mStarThree.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStarThree);
						}
						else if(Double.parseDouble(time)>8.7 && Double.parseDouble(time)<12)
						{
							System.out.println("Double2"+time);
							mStarTwo.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStarTwo);
						}
						else
						{
							System.out.println("Double3"+time);
							mStar.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStar);
						}
						// The panel and both buttons slide in the same way from far below to their
						// fixed positions.
						mScoreEndBg.registerEntityModifier(new MoveModifier(1, 0, 235, 1340, 134, currentEaseFunctionsSet[0]));
						mRestart.registerEntityModifier(new MoveModifier(1, 0, 281, 2830, 283, currentEaseFunctionsSet[0]));
						mLevel.registerEntityModifier(new MoveModifier(1, 0, 431, 2830, 283, currentEaseFunctionsSet[0]));
						scene.attachChild(mScoreEndBg);
						scene.attachChild(mRestart);
						// The buttons are registered as touch areas only now, so they can't be
						// pressed during play.
						scene.registerTouchArea(mRestart);
						scene.attachChild(mLevel);
						scene.registerTouchArea(mLevel);
						// Shows the final time on the panel in the larger score font.
						final Text levelTopScore = new Text(340, 160, mFontScore, "" +mEngine.getSecondsElapsedTotal(),vertexBufferObjectManager);
						scene.attachChild(levelTopScore);
					}
				}
				else
				{
					// Each frame without an overlap resumes the music and hides the fountains.
					mMusic.play();
					particleSystem3.setVisible(false);
					particleSystem2.setVisible(false);
					particleSystem1.setVisible(false);
					particleSystem.setVisible(false);
				}
				// Checks all 156 filled lines, indices 0 to 155, against the ball every frame.
				for (int i = 0; i < 156; i++) {
					if(face.hasParent() && line[i].collidesWith(face))
					{
						// Touching any line restarts this level by relaunching the activity and
						// finishing the current one. Once the dancer is reached the ball is
						// detached, and a line that sweeps over it then no longer counts.
						if(!LevelFiveActivity.this.isFinishing()){ LevelFiveActivity.this.startActivity(new Intent(LevelFiveActivity.this.getBaseContext(),LevelFiveActivity.class)); }
						// finish() makes isFinishing return true, so a second line hit in the same
						// frame does not launch another copy.
						LevelFiveActivity.this.finish();
						// Each line is red on the frame it touches the ball and is reset to green
						// on every other frame.
						line[i].setColor(1, 0, 0);
						if(mMusic.isPlaying())
						{
							mMusic.pause();
						}
					}
					else 
						line[i].setColor(0, 1, 0);
				}
			}
		});

		return scene;
	}

	// ===========================================================
	// Methods
	@Override
	protected void onPause() {
		System.out.println("ONPAUSEEE");
		// Pausing stops a running engine and pauses the music; if the engine is already stopped it
		// is started instead, and the music is paused too.
		if (this.mEngine.isRunning()) {
			System.out.println("ONPAUSEEE1");
			this.mEngine.stop();
			mMusic.pause();
		}else {
			System.out.println("ONPAUSEEE2");
			this.mEngine.start();
			mMusic.pause();
		}
		super.onPause();
	}
	/**
	 * The Back key opens SplashScreen and ends this activity. Other non-volume keys toggle the
	 * engine between running and stopped, acting as a pause button.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("AAAAAAAA"+keyCode);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LevelFiveActivity.this.startActivity(new Intent(LevelFiveActivity.this.getBaseContext(),SplashScreen.class));
			LevelFiveActivity.this.finish();
			return true;
		}

		// onKeyDown receives key-down events, so getAction() equals ACTION_DOWN and this branch is
		// taken for every key that gets this far.
		if (keyCode == KeyEvent.KEYCODE_MENU || event.getAction()==KeyEvent.ACTION_DOWN || event.getAction()==MotionEvent.ACTION_CANCEL)
		{
			System.out.println("BBBBBBB"+keyCode);
			// Volume keys are excluded so adjusting the volume never pauses or resumes the game.
			if(!(keyCode== KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE || keyCode==KeyEvent.KEYCODE_VOLUME_UP))
			{
				if (this.mEngine.isRunning()) {
					System.out.println("CCCCCCCC"+keyCode);
					this.mEngine.stop();
				}else {
					System.out.println("DDDDDDDD"+keyCode);
					this.mEngine.start();
				}
			}
		}
		// Passing the event on lets the system still handle it, for example the volume keys.
		return super.onKeyDown(keyCode, event);
	}
	// ===========================================================

}
