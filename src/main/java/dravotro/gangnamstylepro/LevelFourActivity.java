/*
 * One level of an AndEngine game: the player steers a ball past rotating obstacle lines to reach
 * an animated dancer sprite in the top-right corner. The framework calls onCreateEngineOptions,
 * onCreateResources and onCreateScene in that order, so fields set in the first two are ready when
 * the scene is built. In the scene, a left analog stick sets the ball's velocity and a right stick
 * sets its rotation, and a repeating timer shows the engine's elapsed seconds as the score. A
 * per-frame handler ends the level when the ball touches the dancer and restarts the activity when
 * it touches a checked line. onPause and onKeyDown toggle the engine between running and stopped.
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
 * Texture, font and music fields are filled in onCreateResources and only read afterwards; sprites
 * built in onCreateScene are locals captured by the anonymous listeners and handlers.
 */
public class LevelFourActivity extends SimpleBaseGameActivity  {
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;

	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 800;
	/**
	 * The play-area limits 780 and 460 in the velocity listener and the particle emitter positions
	 * are written as literals or offsets from these sizes, so they must be changed together.
	 */
	private static final int CAMERA_HEIGHT = 480;

	/**
	 * The maximum number of particles held by each {@link SpriteParticleSystem}.
	 */
	private static final int PARTICLES_MAX = 200;

	/**
	 * Each particle system spawns between RATE_MIN and RATE_MAX particles per second.
	 */
	private static final float RATE_MIN = 8f;
	private static final float RATE_MAX = 12f;

	private Airpush airpush;

	// ===========================================================
	// Fields
	// ===========================================================

	private BitmapTextureAtlas mBitmapTextureAtlas;
	/**
	 * Loaded from ball.png into a 48x48 atlas; it is the texture of the player's ball.
	 */
	private ITextureRegion mFaceTextureRegion;
	private Camera mCamera;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	private PhysicsWorld mPhysicsWorld;
	private Body mGroundBody;
	private Font mFont;
	private Font mBestScore;
	/**
	 * A 30px black font, used only for the final time shown on the end panel.
	 */
	private Font mFontScore;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
	private BitmapTextureAtlas mBitmapTextureAtlasScore;
	/**
	 * Cut into 2 columns by 3 rows, giving six frames with indices 0..5, which the dancer's
	 * animate call cycles through.
	 */
	private TiledTextureRegion mPlayerTextureRegion;
	/**
	 * Holds strip_playing.png; despite its name it is drawn at the bottom edge by the sprite
	 * called faceMusic.
	 */
	private TextureRegion mScoreTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlasMusic;
	/**
	 * Holds strip_top.png; it is drawn at the top edge by the sprite called faceScore.
	 */
	private TextureRegion mMusicTextureRegion;
	private BitmapTextureAtlas mBitmapTextureOnGameEnd;
	/**
	 * The panel background, the two buttons and the three star images all share one 1024x480
	 * atlas, packed side by side.
	 */
	private TextureRegion mScreenEnd;
	private TextureRegion mRestart;
	private TextureRegion mLevelStar;
	private TextureRegion mLevelStarTwo;
	private TextureRegion mLevelStarThree;
	private TextureRegion mLevelSelect;
	private TextureRegion mParticleTextureRegion;
	private TextureRegion mParallaxLayerBack;
	/**
	 * Set in onCreateEngineOptions when multitouch exists but fingers cannot be told apart; it
	 * moves the right stick to the top of the screen.
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;
	/**
	 * The four corner fountains; they stay hidden until the level is won.
	 */
	private SpriteParticleSystem particleSystem;
	private SpriteParticleSystem particleSystem1;
	private ParticleSystem<Sprite> particleSystem2;
	private SpriteParticleSystem particleSystem3;
	private Music mMusic;
	private ITextureRegion mGagnTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlasParticle;
	private BitmapTextureAtlas mGagnTextureRegionlTexture;
	

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera shows world coordinates 0..800 by 0..480, which all sprite positions below
		// use.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// Full screen, fixed landscape; FillResolutionPolicy stretches the 800x480 view to fill
		// the whole surface without keeping the aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);
		// Multitouch is requested so both analog sticks can be held at once.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		// Three cases: distinct multitouch keeps the default layout, indistinct multitouch sets
		// the layout flag and warns, and no multitouch only shows a warning.
		if(MultiTouch.isSupported(this)) {
			if(!MultiTouch.isSupportedDistinct(this)) {
				this.mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
				Toast.makeText(this, "MultiTouch detected, but your device has problems distinguishing between fingers.\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
		}
		
		// Without this the engine has no music manager, and createMusicFromAsset in
		// onCreateResources could not get one.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		

		return engineOptions;
	}

	@Override
	public void onCreateResources() {

		// All image names below are looked up under the assets folder gangnam/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");

		// Each atlas must be large enough for the images placed in it at their offsets, and it is
		// loaded to the GPU only after its regions are created.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(),48, 48, TextureOptions.BILINEAR);
		this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "ball.png", 0, 0);
		this.mBitmapTextureAtlas.load();

		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128,TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		// The knob is packed at x=128, so base and knob sit side by side in the 256-wide atlas.
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
		this.mOnScreenControlTexture.load();

		this.mBitmapTextureAtlasPlayer= new BitmapTextureAtlas(this.getTextureManager(), 256, 480,TextureOptions.BILINEAR);
		// With 2 columns and 3 rows the region yields the six animation frames.
		this.mPlayerTextureRegion= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this, "gang.png", 0, 0, 2, 3);
		this.mBitmapTextureAtlasPlayer.load();
		
		this.mBitmapTextureAtlasMusic = new BitmapTextureAtlas(this.getTextureManager(), 800, 480,TextureOptions.BILINEAR);
		// The 182,427 offset only places the image inside the atlas; its position on screen is set
		// later by its sprite.
		this.mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMusic, this, "strip_top.png", 182,427);
		this.mBitmapTextureAtlasMusic.load();
		
		this.mBitmapTextureAtlasScore= new BitmapTextureAtlas(this.getTextureManager(), 800, 480,TextureOptions.BILINEAR);
		this.mScoreTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasScore, this, "strip_playing.png",107,0);
		this.mBitmapTextureAtlasScore.load();
		
		// Premultiplied alpha suits the additive GL_SRC_ALPHA/GL_ONE blending the particle systems
		// use, so overlapping sparks add up in brightness.
		this.mBitmapTextureAtlasParticle = new BitmapTextureAtlas(this.getTextureManager(), 32, 32,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasParticle, this, "particle_fire.png", 0, 0);
		this.mBitmapTextureAtlasParticle.load();
		
		

		// The music file is read from the assets folder mfx/.
		MusicFactory.setAssetBasePath("mfx/");
		 try {
             this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "gang.mp3");
             // Looping keeps the track going for the whole level; it is paused on a win and in
             // onPause.
             this.mMusic.setLooping(true);
     } catch (final IOException e) {
             Debug.e(e);
     }
		 // When the global sound flag is off the track still plays, only at volume 0, so the
		 // play/pause/isPlaying checks in the scene act the same either way.
		 if(!SplashScreen.SOUND_ON){
				this.mMusic.setVolume(0);
			}
		 
		 
		 // Fonts must be loaded before any Text uses them; mFont is 15px bold green and draws
		 // every on-screen label.
		 final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
			this.mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
			this.mBestScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
			this.mFont.load();
			this.mBestScore.load();
			
			// The background layer is placed at y=188 inside a 1024x1024 atlas with default
			// texture options.
			this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
			this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "bg_03.png", 0, 188);
			this.mAutoParallaxBackgroundTexture.load();
			
			
			// Offsets in this atlas: panel at x=0, buttons stacked at x=342 (y=0 and y=54), and
			// the three stars at x=500, 651 and 803.
			this.mBitmapTextureOnGameEnd = new BitmapTextureAtlas(this.getTextureManager(), 1024, 480,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.mScreenEnd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "pop_bg.png", 0, 0);
			this.mRestart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_rply_focus.png", 342, 0);
			this.mLevelSelect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_lev_focus.png", 342, 54);
			this.mLevelStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_1.png", 500, 0);
			this.mLevelStarTwo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_2.png", 651, 0);
			this.mLevelStarThree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_3.png", 803, 0);
			this.mBitmapTextureOnGameEnd.load();
			
			this.mFontScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true, Color.BLACK);
			this.mFontScore.load();
	}

	@Override
	public Scene onCreateScene() {
		
		// Logs the frame rate periodically while the engine runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());

		final Scene scene = new Scene();
		// A black background whose parallax value advances 5 units per second; with the layer
		// factor of -5, the layer shifts 25 units per second.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		// The layer is aligned to the bottom edge: y = 480 minus its height.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack, vertexBufferObjectManager)));
		scene.setBackground(autoParallaxBackground);
		
		// All end-panel slide-ins use the first ease function of the first set defined in
		// SplashScreen.
		int mCurrentEaseFunctionSet = 0;
		final IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];
		
		// End-panel sprites are built now but attached only on a win; the three stars share
		// position 325,220, and only one of them is ever attached.
		final Sprite	mScoreEndBg = new Sprite(235, 134, this.mScreenEnd,
				getVertexBufferObjectManager());
		final Sprite	mStar = new Sprite(325, 220, this.mLevelStar,
				getVertexBufferObjectManager());
		final Sprite	mStarTwo = new Sprite(325, 220, this.mLevelStarTwo,
				getVertexBufferObjectManager());
		final Sprite	mStarThree = new Sprite(325, 220, this.mLevelStarThree,
				getVertexBufferObjectManager());
		// The replay button follows the finger and, on release, starts a fresh instance of this
		// level and finishes the current one.
		final Sprite mRestart = new Sprite(281, 283, this.mRestart,
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// Centres the sprite on the touch point by subtracting half its width and height.
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth()
						/ 2, pSceneTouchEvent.getY() - this.getHeight()
						/ 2);
				if (pSceneTouchEvent.isActionUp()) {
					startActivity(new Intent(getBaseContext(),
							LevelFourActivity.class));
					finish();
				}
				return true;
			}
		};
		mRestart.setScale(1.0f);
		// With binding on action down, once a press lands on a touch area, later move and up
		// events go to that area even if the finger leaves it, which lets the buttons be dragged
		// and still receive the release.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// The level-select button works like replay but opens SelectLevel on release.
		final Sprite mLevel = new Sprite(431, 283, this.mLevelSelect,
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth()
						/ 2, pSceneTouchEvent.getY() - this.getHeight()
						/ 2);
				if (pSceneTouchEvent.isActionUp()) {
					startActivity(new Intent(getBaseContext(),
							SelectLevel.class));
					finish();
				}
				return true;
			}
		};
		mLevel.setScale(1.0f);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		final float centerX = (CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2;
		final float centerY = (CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2;

		// Each loop rotates a line through 360 degrees over 6 s while scaling it 1 to 1.5 and back
		// over 3 s each; every line gets a deepCopy because a modifier instance keeps its own
		// elapsed time.
		final LoopEntityModifier entityModifier = new LoopEntityModifier(new ParallelEntityModifier(new RotationModifier(6, 0, 360), new SequenceEntityModifier(new ScaleModifier(3, 1, 1.5f),
								new ScaleModifier(3, 1.5f, 1))));

		// Top strip at 107,0; the elapsed-time text is drawn over it at the same position.
		final Sprite faceScore = new Sprite(107, 0, this.mMusicTextureRegion, this.getVertexBufferObjectManager());
		scene.attachChild(faceScore);
		// Bottom strip at 182,457.
		final Sprite faceMusic = new Sprite(182, 457, this.mScoreTextureRegion, this.getVertexBufferObjectManager());
		scene.attachChild(faceMusic);

		// Obstacle lines; indices 0..35 are checked for collisions each frame
		final Line[] line = new Line[50];
		// First row: b=0..11 fills indices 0..11, each 32 units long, centred at x=b*30, y=b*40;
		// b=3 gives a segment from (74,120) to (106,120).
		for (int b = 0; b <= 11; b++) {
			 final Line lines = new Line(b * 30 + 0 - 16, b*40 + 0 , b * 30 + 0 + 16, b*40 + 0, getVertexBufferObjectManager());
			line[b] = lines;
			line[b].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(line[b]);		
		}
		
		// Second row: b=2..13 fills indices 12..23, centred at x=b*70; b=13 gives
		// (894,520)-(926,520), outside the 800x480 view.
		for (int b = 2; b <= 13; b++) {
			final Line lines = new Line(b * 70 + 0 - 16, b*40 + 0 , b * 70 + 0 + 16, b*40 + 0, getVertexBufferObjectManager());
			line[b+10] = lines;
			line[b+10].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(line[b+10]);		
		}
		
		// Third row: b=4..15 fills indices 24..35, centred at x=b*100; b=4 gives
		// (384,160)-(416,160). Indices 36..49 stay null, so the collision loop must not pass 35.
		for (int b = 4; b <= 15; b++) {
			 final	Line lines = new Line(b * 100 + 0 - 16, b*40 + 0 , b * 100 + 0 + 16, b*40 + 0, getVertexBufferObjectManager());
			 line[b+20] = lines;
			line[b+20].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(line[b+20]);		
		}
		
		// The goal sprite, placed flush with the right edge at the top: x = 800 minus one tile's
		// width.
		final AnimatedSprite faces = new AnimatedSprite(CAMERA_WIDTH - this.mPlayerTextureRegion.getWidth(), 0, this.mPlayerTextureRegion, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);
				return true;
			}
		};

		faces.setScale(1.0f);
		scene.attachChild(faces);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// Six frames at 400 ms each, frames 0 to 5, looping.
		faces.animate(new long[] { 400, 400, 400, 400, 400,400 },0,5, true);
	
		// The ball starts at the left edge, halfway down the screen.
		final Sprite face = new Sprite(10, 240, this.mFaceTextureRegion, vertexBufferObjectManager);
		
		// The PhysicsHandler moves the ball each update by its velocity, which only the left stick
		// sets.
		final PhysicsHandler physicsHandler = new PhysicsHandler(face);
		face.registerUpdateHandler(physicsHandler);
		
		scene.attachChild(face);

		/* Velocity control (left). */
		final float velocityOnScreenControlX = 0;
		// The left stick sits in the bottom-left corner: y = 480 minus the base height.
		final float velocityOnScreenControlY = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();
		// 0.1f is the time in seconds between listener calls while the knob is held.
		final AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl(velocityOnScreenControlX, velocityOnScreenControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
				
				// Inside the open range 0<x<780 and 0<y<460, knob values in -1..1 scale to up to
				// 100 units per second per axis; a knob at x=0.5 gives 50 units/s rightward.
				// Exactly 0 or 780 counts as outside.
				if((face.getX() > 0 && face.getX() < 780 ) && ((face.getY() > 0 && face.getY() < 460))){
					physicsHandler.setVelocity(pValueX * 100, pValueY * 100);
				}else{
					// Outside the play area: stop and nudge the ball back in
					physicsHandler.setVelocity(pValueX * 0, pValueY * 0);
					// Each outside edge is pushed back 5 units per listener call; x=783 becomes
					// 778, which is inside, so the next call restores stick control.
					if(face.getX() > 780){
					face.setX(face.getX() - 5);	
					}
					if(face.getY() > 460){
						face.setY(face.getY() - 5);
					}
					if(face.getX() < 0){
						face.setX(face.getX() + 5);
					}
					if(face.getY() < 0){
						face.setY(face.getY() + 5);
					}
				}
			}

			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
			}
		});
		// The stick base is drawn half transparent so the scene shows through it.
		velocityOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		velocityOnScreenControl.getControlBase().setAlpha(0.5f);

		// As a child scene, the stick is drawn over the level and gets touches first; the rotation
		// stick is nested under it below.
		scene.setChildScene(velocityOnScreenControl);

		/* Rotation control (right). */
		final float rotationOnScreenControlX;
		final float rotationOnScreenControlY;
		// Both branches put the right stick at the right edge; only the height differs, top in the
		// indistinct-multitouch case, otherwise level with the left stick.
		if(this.mPlaceOnScreenControlsAtDifferentVerticalLocations) {
			rotationOnScreenControlX = CAMERA_WIDTH - this.mOnScreenControlBaseTextureRegion.getWidth();
			rotationOnScreenControlY = 0;
		} else {
			rotationOnScreenControlX = CAMERA_WIDTH - this.mOnScreenControlBaseTextureRegion.getWidth();
			rotationOnScreenControlY = velocityOnScreenControlY;
		}

		final AnalogOnScreenControl rotationOnScreenControl = new AnalogOnScreenControl(rotationOnScreenControlX, rotationOnScreenControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
			
				
				// Zero input is skipped so releasing the knob keeps the last heading. atan2(x, -y)
				// gives 0 degrees for knob up (y=-1) and 90 for knob right (x=1); rotation never
				// changes the ball's velocity.
				if((pValueX != 0) || (pValueY != 0)) {
					face.setRotation(MathUtils.radToDeg((float)Math.atan2(pValueX, -pValueY)));
				}
			}

			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
			}
		});
		rotationOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		rotationOnScreenControl.getControlBase().setAlpha(0.5f);

		velocityOnScreenControl.setChildScene(rotationOnScreenControl);
		
		//Particle: Left Down

		this.particleSystem = new SpriteParticleSystem(new PointParticleEmitter(-32, CAMERA_HEIGHT - 32), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

		// GL_ONE makes the blending additive, so overlapping sparks brighten.
		this.particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		// The emitter sits just off the bottom-left corner at (-32, 448); velocity x 35..45 and y
		// 0..-10 send sparks right and upward.
		this.particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, -10));
		this.particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, -11));
		this.particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		// Sparks start yellow.
		this.particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 0));
		// Each spark lives 6.5 s.
		this.particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		// Scale grows from 0.5 to 2 over each spark's first 5 s.
		this.particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
		// Between 2.5 s and 5.5 s blue rises from 0 to 1 while red and green stay 1, fading yellow
		// to white.
		this.particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 1, 1, 0 , 1));
		// Alpha drops from 1 to 0 between 2.5 s and 6.5 s, so a spark is fully faded when it
		// expires.
		this.particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1.0f, 0.0f));
		
		scene.attachChild(this.particleSystem);
		
		//Right Down
		
		this.particleSystem1 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, CAMERA_HEIGHT - 32), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

		this.particleSystem1.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		// Mirror of the bottom-left fountain: the emitter is at the right edge and sparks move
		// left and upward.
		this.particleSystem1.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, -10));
		this.particleSystem1.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, -11));
		this.particleSystem1.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		// Starts green; red and blue rise to 1 below, fading it to white.
		this.particleSystem1.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 1, 0));
		this.particleSystem1.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		this.particleSystem1.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
		this.particleSystem1.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 1, 1, 0 , 1));
		this.particleSystem1.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1.0f, 0.0f));
		
		scene.attachChild(this.particleSystem1);
		
		//Left Up
		
		this.particleSystem2 = new SpriteParticleSystem(new PointParticleEmitter(-32, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

		this.particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		// Top-left fountain: positive y velocity and acceleration send sparks right and downward.
		this.particleSystem2.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, 10));
		this.particleSystem2.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, 11));
		this.particleSystem2.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		// Starts blue; red and green rise to 1 below, fading it to white.
		this.particleSystem2.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 0, 1));
		this.particleSystem2.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		this.particleSystem2.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
		this.particleSystem2.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 0, 1, 1 , 1));
		this.particleSystem2.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1.0f, 0.0f));
		
		scene.attachChild(this.particleSystem2);
		
		//Right Up
		
		this.particleSystem3 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

		this.particleSystem3.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		// Top-right fountain: sparks move left and downward.
		this.particleSystem3.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, 10));
		this.particleSystem3.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, 11));
		this.particleSystem3.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		// Starts red; green and blue rise to 1 below, fading it to white.
		this.particleSystem3.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 0, 0));
		this.particleSystem3.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		this.particleSystem3.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
		this.particleSystem3.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 0, 1, 0 , 1));
		this.particleSystem3.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1.0f, 0.0f));
		
		scene.attachChild(this.particleSystem3);
		
		// Hiding only stops drawing; the systems keep emitting and updating, so sparks are already
		// spread across the screen when they appear.
		this.particleSystem3.setVisible(false);
		this.particleSystem2.setVisible(false);
		this.particleSystem1.setVisible(false);
		this.particleSystem.setVisible(false);
		
		// Music starts once the scene is built; the update handler keeps calling play on every
		// frame without a win collision.
		this.mMusic.play();
		
		//Score
		final Text elapsedText = new Text(107, 0, this.mFont, "", "Seconds elapsed: XXXXX".length(), getVertexBufferObjectManager());
		// Shows the stored best time for key "Four" in preferences "LevelScore", or NotSet before
		// the first clear.
		final Text bestScore = new Text(350, 0, this.mFont, "Best Score :"+  getSharedPreferences("LevelScore", MODE_PRIVATE).getString("Four",
				"NotSet"), getVertexBufferObjectManager());
		scene.attachChild(bestScore);
		scene.attachChild(elapsedText);
		
		//Level No
		final Text level = new Text(630, 0, this.mFont, "Level : 4", getVertexBufferObjectManager());
		scene.attachChild(level);

		// Every 0.05 s the score text shows the engine's running total of seconds; its
		// 22-character capacity (the length of "Seconds elapsed: XXXXX") holds a float string such
		// as 12.345678.
		final TimerHandler newTimerHandler = new TimerHandler(0.05f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				elapsedText.setText("" + LevelFourActivity.this.mEngine.getSecondsElapsedTotal());

			}
		});
		
		scene.registerUpdateHandler(newTimerHandler);
		
		
		
		// Runs every frame: first the goal check, then the obstacle checks.
		scene.registerUpdateHandler(new IUpdateHandler() {
		@Override
		public void reset() {
		
		}
		@Override
		public void onUpdate(float pSecondsElapsed) {
			
			// collidesWith tests the two sprites' shapes for overlap.
			if (faces.collidesWith(face)){
				// The isPlaying guard makes the win block run once: it pauses the music, so later
				// colliding frames skip it. The ball stays where it was when detached, so the test
				// keeps matching.
				if (LevelFourActivity.this.mMusic.isPlaying()) {
				LevelFourActivity.this.mMusic.pause();
				faces.stopAnimation(2);
				LevelFourActivity.this.particleSystem3.setVisible(true);
				LevelFourActivity.this.particleSystem2.setVisible(true);
				LevelFourActivity.this.particleSystem1.setVisible(true);
				LevelFourActivity.this.particleSystem.setVisible(true);
				// The stored value is a string parsed as a float; the default 1000000 lets the
				// first clear always be saved. A stored 10.5 and a new 9.2 overwrites it with 9.2.
				if(Float.parseFloat(getSharedPreferences("LevelScore", MODE_PRIVATE).getString("Four",
						"1000000")) > (LevelFourActivity.this.mEngine.getSecondsElapsedTotal())){
				    getSharedPreferences("LevelScore", MODE_PRIVATE).edit().putString("Four",
						"" + LevelFourActivity.this.mEngine.getSecondsElapsedTotal()).commit();
				}
				
				scene.unregisterUpdateHandler(newTimerHandler);
				// Writes the value Clear under key LevelFive in preferences "Level".
				getSharedPreferences("Level", MODE_PRIVATE).edit().putString("LevelFive",
						"Clear").commit();
				scene.detachChild(elapsedText);
				scene.detachChild(level);
				scene.detachChild(bestScore);
				scene.detachChild(face);
				
				// The total seconds are turned into a string and parsed back for the star choice:
				// under 8.7 gives three stars, above 8.7 and under 12 gives two, and anything
				// else, including exactly 8.7, gives one. For example, 10.0 gives two.
				String time = ""
						+ LevelFourActivity.this.mEngine.getSecondsElapsedTotal();
				if (Double.parseDouble(time) < 8.7) {
					System.out.println("Double1" + time);
					// MoveModifier arguments are duration, fromX, toX, fromY, toY: over 1 s the
					// star slides from (0,2200), far below the view, to its spot at (325,220).
					mStarThree.registerEntityModifier(new MoveModifier(1, 0,
							325, 2200, 220, currentEaseFunctionsSet[0]));
					scene.attachChild(mStarThree);
				} else if (Double.parseDouble(time) > 8.7
						&& Double.parseDouble(time) < 12) {
					System.out.println("Double2" + time);
					mStarTwo.registerEntityModifier(new MoveModifier(1, 0, 325,
							2200, 220, currentEaseFunctionsSet[0]));
					scene.attachChild(mStarTwo);
				} else {
					System.out.println("Double3" + time);
					mStar.registerEntityModifier(new MoveModifier(1, 0, 325,
							2200, 220, currentEaseFunctionsSet[0]));
					scene.attachChild(mStar);
				}
				
				// The panel slides in from (0,1340) to (235,134), and the buttons from y=2830 up
				// to y=283.
				mScoreEndBg.registerEntityModifier(new MoveModifier(1, 0, 235,
						1340, 134, currentEaseFunctionsSet[0]));
				mRestart.registerEntityModifier(new MoveModifier(1, 0, 281,
						2830, 283, currentEaseFunctionsSet[0]));
				mLevel.registerEntityModifier(new MoveModifier(1, 0, 431, 2830,
						283, currentEaseFunctionsSet[0]));

				scene.attachChild(mScoreEndBg);

				scene.attachChild(mRestart);
				// The buttons become touch areas only here, so they cannot be pressed before a
				// win.
				scene.registerTouchArea(mRestart);

		        scene.attachChild(mLevel);
		        scene.registerTouchArea(mLevel);
				
				
				// Shows the final time on the panel at 340,160 in the 30px black font.
				final Text levelTopScore = new Text(340, 160, LevelFourActivity.this.mFontScore, "" + LevelFourActivity.this.mEngine.getSecondsElapsedTotal(), LevelFourActivity.this.getVertexBufferObjectManager());
				scene.attachChild(levelTopScore);
				}
				
			}else{
				// On every frame without a goal collision, the music is kept playing and the
				// fountains are kept hidden.
				LevelFourActivity.this.mMusic.play();
				LevelFourActivity.this.particleSystem3.setVisible(false);
				LevelFourActivity.this.particleSystem2.setVisible(false);
				LevelFourActivity.this.particleSystem1.setVisible(false);
				LevelFourActivity.this.particleSystem.setVisible(false);
			}
			// Covers exactly the three rows filled above, indices 0..35.
			for (int b = 0; b <= 35; b++) {
			if(line[b].collidesWith(face)){
				// A collision can last several frames before the activity is destroyed; the
				// isFinishing check makes only the first frame start a new instance.
				if (!isFinishing()) {
					startActivity(new Intent(getBaseContext(),
							LevelFourActivity.class));
				}
				finish();
				// A hit line turns red and every other line is reset to green on each frame.
				line[b].setColor(1, 0, 0);
				if (LevelFourActivity.this.mMusic.isPlaying()) {
				LevelFourActivity.this.mMusic.pause();
				}
			}else{
				line[b].setColor(0, 1, 0);
			}
			}
			
		}
		
		});
		
		return scene;
	}

	

	@Override
	protected void onPause() {
		System.out.println("ONPAUSEEE");
		// Acts as a toggle: stops the engine and music if running, and starts the engine if it was
		// already stopped, for example by the key toggle below. The music is paused either way.
		if (this.mEngine.isRunning()) {
			System.out.println("ONPAUSEEE1");
			mEngine.stop();
			this.mMusic.pause();
		} else {
			System.out.println("ONPAUSEEE2");
			mEngine.start();
			this.mMusic.pause();
		}
		// Android requires the super call, or it throws when onPause returns.
		super.onPause();
	}

	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("AAAAAAAA"+ keyCode);
		// Back always goes to SplashScreen, finishes this level, and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				startActivity(new Intent(getBaseContext(),
						SplashScreen.class));
				finish();
				return true;
		}else if (keyCode == KeyEvent.KEYCODE_MENU
				|| event.getAction() == KeyEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			System.out.println("BBBBBBB"+ keyCode);
			// Volume keys go to the default handling so the system volume still works.
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
					|| keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
					|| keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				return super.onKeyDown(keyCode, event);
			} else {
				// Any other key toggles the engine between stopped and running; the music is not
				// paused here.
				if (this.mEngine.isRunning()) {
					System.out.println("CCCCCCCC"+ keyCode);
					mEngine.stop();
				} else {
					System.out.println("DDDDDDDD"+ keyCode);
					mEngine.start();
				}
			}

		}
		// Keys handled in the toggle branch still fall through to the default handling.
		return super.onKeyDown(keyCode, event);
	}

}
