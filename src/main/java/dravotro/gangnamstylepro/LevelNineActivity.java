/*
 * Runs one game level: the player steers a ball with two on-screen sticks from the left edge to an
 * animated dancer in the top-right corner, past a grid of spinning lines and squares. The engine
 * calls onCreateEngineOptions, onCreateResources and onCreateScene in that order; textures, fonts
 * and music loaded into fields by the second are used by the third. A per-frame update handler
 * built in onCreateScene does all the game logic. Touching an obstacle relaunches the level.
 * Reaching the dancer stops the timer, stores the best time and a clear flag in shared
 * preferences, shows fireworks and slides in a star-rating popup with replay and level-select
 * buttons. onPause and onKeyDown start or stop the engine.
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
 * Holds every texture region, font, music object and particle system as a field, because
 * onCreateResources fills them and onCreateScene reads them later. The scene objects themselves
 * are locals captured by anonymous listeners and handlers.
 */
public class LevelNineActivity extends SimpleBaseGameActivity {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 800;
	/**
	 * With the 800 width this fixes the camera's world size. The bounds check in the velocity
	 * stick listener (780 and 460) and the particle emitter positions are written against these
	 * sizes.
	 */
	private static final int CAMERA_HEIGHT = 480;
	private Airpush airpush ;
	/**
	 * Cap on live particles per system. The four systems each get their own cap of 200.
	 */
	private static final int PARTICLES_MAX = 200;
	/**
	 * RATE_MIN and RATE_MAX are the particles-per-second range handed to each
	 * SpriteParticleSystem. The system emits between 8 and 12 particles each second.
	 */
	private static final float RATE_MIN = 8;
	private static final float RATE_MAX = 12;
	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;
	
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private ITextureRegion mFaceTextureRegion;
	private Font mFont;
	private Font mBestScore;
	private BitmapTextureAtlas mBitmapTextureAtlasMusic;
	private TextureRegion mMusicTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
	private TiledTextureRegion mPlayerTextureRegion;
	private PhysicsWorld mPhysicsWorld;

	private Body mGroundBody;

	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private TextureRegion mParallaxLayerBack;
	private BitmapTextureAtlas mBitmapTextureOnGameEnd;
	private TextureRegion mScreenEnd;
	private TextureRegion mRestart;
	private TextureRegion mLevelSelect;
	private TextureRegion mLevelStar;
	private TextureRegion mLevelStarTwo;
	private TextureRegion mLevelStarThree;
	private Font mFontScore;
	/**
	 * Set in onCreateEngineOptions when the device has multi-touch but cannot track fingers
	 * separately. onCreateScene reads it to move the rotation stick to the top-right corner
	 * instead of the bottom-right.
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;
	private TextureRegion mScoreTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlasScore;
	private BitmapTextureAtlas mBitmapTextureAtlasParticle;
	private TextureRegion mParticleTextureRegion;
	private Music mMusic;
	private BitmapTextureAtlas mGagnTextureRegionlTexture;
	private ITextureRegion mGagnTextureRegion;
	/**
	 * The four corner fireworks. They are fields so they exist for the whole scene, and the update
	 * handler captures them to show or hide them.
	 */
	private SpriteParticleSystem particleSystem;
	private SpriteParticleSystem particleSystem1;
	private SpriteParticleSystem particleSystem3;
	private ParticleSystem<Sprite> particleSystem2;
	

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera shows world coordinates 0..800 by 0..480. Every position in onCreateScene is
		// given in these units.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// FillResolutionPolicy stretches the 800x480 view to fill the whole screen, so the aspect
		// ratio may not be kept on other screen shapes.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);
		// Two sticks are used at once, one for movement and one for rotation, so the engine must
		// report more than one pointer.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		// Places the onscreen controls apart when the device can't tell fingers apart
		if(MultiTouch.isSupported(this)) {
			if(!MultiTouch.isSupportedDistinct(this)) {
				this.mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
				Toast.makeText(this, "MultiTouch detected, but your device has problems distinguishing between fingers.\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
		}
		
		
		// Without this flag the engine has no music manager, and MusicFactory.createMusicFromAsset
		// in onCreateResources would have nothing to attach the track to.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		// Each createFromAsset call below resolves its file name under this folder in the app's
		// assets. The base path is static, so it holds until something sets it again.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");
		// The 48x48 atlas holds only the ball image. Its size is also used later to work out the
		// screen centre for the obstacle grid.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 48, 48, TextureOptions.BILINEAR);
		this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "ball.png", 0, 0);
		this.mBitmapTextureAtlas.load();
		
		// Base and knob share one 256x128 atlas. The base sits at x=0 and the knob at x=128, so
		// each may be up to 128 pixels wide without overlap.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
		this.mOnScreenControlTexture.load();
		
		
		//--------------Player texture -----------------------///
		
		this.mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(this.getTextureManager(), 256, 480, TextureOptions.BILINEAR);
		// The sprite sheet is cut into 2 columns by 3 rows, giving 6 frames. The animate call in
		// onCreateScene cycles frames 0 to 5, which matches this count.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this, "gang.png", 0, 0, 2, 3);
		this.mBitmapTextureAtlasPlayer.load();
		
		//--------------Top strip----------------//
		
		this.mBitmapTextureAtlasMusic = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		// The image is loaded at offset (182, 427) within an 800x480 atlas. The region only covers
		// the image itself, so the offset just sets where it sits in the atlas.
		this.mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMusic, this, "strip_top.png", 182, 427);
		this.mBitmapTextureAtlasMusic.load();
		
		//--------------Playing strip----------------//
		
		this.mBitmapTextureAtlasScore = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		// The playing strip is placed at (107, 0) inside its own 800x480 atlas. In onCreateScene
		// it is drawn at the bottom of the screen at (182, 457).
		this.mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasScore, this, "strip_playing.png", 107, 0);
		this.mBitmapTextureAtlasScore.load();
		
		//--------------Particle texture-----------------------///
	
		this.mBitmapTextureAtlasParticle = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The particle atlas uses premultiplied-alpha filtering. Each particle system's blend
		// initializer (SRC_ALPHA, ONE) then adds colour on top, so overlapping sparks brighten
		// instead of covering each other.
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasParticle, this, "particle_fire.png", 0, 0);
		this.mBitmapTextureAtlasParticle.load();

		
		
		//-----------Load music------------//
		MusicFactory.setAssetBasePath("mfx/");

		// If the asset fails to load, the exception is only logged and mMusic stays null. Every
		// later call on mMusic (setVolume, play, pause, isPlaying) depends on this load having
		// succeeded.
		try {
			this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "gang.mp3");
			this.mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		// When sound is switched off the track is still created but muted, so the play and pause
		// calls elsewhere in this class need no separate sound check.
		if(SplashScreen.SOUND_ON == false){
			this.mMusic.setVolume(0);
		}
		//---------------------------------------------//
		
		//-----------Load font texture-------------//
		
		final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// mFont draws glyphs from this 256x256 fontTexture; mBestScore and mFontScore each have
		// their own.
		this.mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
		// mFont and mBestScore are built the same way: bold default typeface, size 15,
		// anti-aliased, green. Only mFont is passed to the three Text objects in onCreateScene.
		this.mBestScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
		this.mFont.load();
		this.mBestScore.load();
		// This 1024x1024 atlas has no TextureOptions argument, so it uses the engine's default
		// filtering rather than the BILINEAR used elsewhere.
		mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
		// The background image is loaded at y=188 in its atlas. In onCreateScene it is anchored to
		// the bottom of the screen, using its own height.
		mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "bg_03.png", 0, 188);
		mAutoParallaxBackgroundTexture.load();
		//---------------------------------------//
		
		//-------------Load on game end texture------//
		this.mBitmapTextureOnGameEnd = new BitmapTextureAtlas(this.getTextureManager(), 1024, 480,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScreenEnd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "pop_bg.png", 0, 0);
		mRestart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_rply_focus.png", 342, 0);
		mLevelSelect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_lev_focus.png", 342, 54);
		mLevelStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_1.png", 500, 0);
		mLevelStarTwo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_2.png", 651, 0);
		mLevelStarThree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_3.png", 803, 0);
		this.mBitmapTextureOnGameEnd.load();
		// The large black 30-point font is used only for the final time printed on the end popup.
		this.mFontScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true, Color.BLACK);
		this.mFontScore.load();
	}

	@Override
	public Scene onCreateScene() {
		// FPSLogger logs the frame rate at regular intervals while the engine runs. It takes no
		// part in gameplay.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// The physics world gets Earth gravity pointing down the screen (positive y). The ball is
		// moved by a PhysicsHandler, not by a Box2D body.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);

		this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());

		final Scene scene = new Scene();
		// Black background colour, with parallax motion advancing 5 units per second. Combined
		// with the layer factor of -5 below, the single image scrolls continuously sideways.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = getVertexBufferObjectManager();
		// The layer sprite is placed at y = 480 minus the image height, so its bottom edge sits on
		// the bottom of the screen.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack, vertexBufferObjectManager)));
			 scene.setBackground(autoParallaxBackground);
			 int mCurrentEaseFunctionSet=0;
			 // Row 0 of SplashScreen.EASEFUNCTIONS is taken once. Its first entry is the easing
			 // curve for every popup slide in the win branch of the update handler.
			 final IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];	
		//----------------Game end popup----------------//
			 final Sprite mScoreEndBg = new Sprite(235, 134, this.mScreenEnd, this.getVertexBufferObjectManager());
			 // The three star sprites share the same target position (325, 220). Only one of them
			 // is attached on a win, chosen by the finishing time.
			 final Sprite mStar = new Sprite(325, 220, this.mLevelStar, this.getVertexBufferObjectManager());
			 final Sprite mStarTwo = new Sprite(325, 220, this.mLevelStarTwo, this.getVertexBufferObjectManager());
			 final Sprite mStarThree = new Sprite(325, 220, this.mLevelStarThree, this.getVertexBufferObjectManager());
			
			 // The replay button follows the finger while touched. On release it starts a new
			 // instance of this activity and finishes the current one, which resets the level and
			 // the elapsed-time clock.
			 final Sprite mRestart=new Sprite(281, 283, this.mRestart, this.getVertexBufferObjectManager())
			 {
				 @Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						// Centres the sprite under the touch point by taking away half its width
						// and height from the scene coordinates.
						this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
						// Only the release starts the new activity. Down and move events just drag
						// the button.
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(getBaseContext(), LevelNineActivity.class));
							finish();
						}
						return true;
					}
			 };	
			 	{
			 	mRestart.setScale(1);
				// With binding on, a sprite that got the ACTION_DOWN keeps getting the move and up
				// events even after the finger leaves its area. That is why the drag-then-release
				// in the button handlers reaches isActionUp.
				scene.setTouchAreaBindingOnActionDownEnabled(true);
				};
			 // Same drag-and-release behaviour as the replay button, but the release opens the
			 // FreeRun activity instead of relaunching this level.
			 final Sprite mLevel=new Sprite(431, 283, this.mLevelSelect, this.getVertexBufferObjectManager())
			 {
				 @Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(getBaseContext(), FreeRun.class));
							finish();
						}
						return true;
					}
			 };	
			 	{
			 	mLevel.setScale(1);
				scene.setTouchAreaBindingOnActionDownEnabled(true);
				};
			 // Screen centre minus half the ball image size. The obstacle squares below are placed
			 // at offsets from this point.
			 final float centerX = (CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2;
				final float centerY = (CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2;
					// Each cycle lasts 6 seconds: a full 0 to 360 degree turn runs alongside a
					// scale up from 1 to 1.5 over 3 seconds and back down over 3 seconds. The
					// LoopEntityModifier repeats this forever.
					final LoopEntityModifier entityModifier=new LoopEntityModifier(new ParallelEntityModifier(new RotationModifier(6,0, 360),new SequenceEntityModifier(new ScaleModifier(3, 1, 1.5f), new ScaleModifier(3, 1.5f, 1f))));
						Sprite faceScore;
						// The sprite named faceScore shows the region loaded from "strip_top.png"
						// at the top of the screen. faceMusic below shows "strip_playing.png"
						// along the bottom.
						scene.attachChild(faceScore=new Sprite( 107, 0, this.mMusicTextureRegion, this.getVertexBufferObjectManager()));
						Sprite faceMusic;
						scene.attachChild(faceMusic=new Sprite( 182, 457, this.mScoreTextureRegion, this.getVertexBufferObjectManager()));
						// The array is sized 1000, but only indices 0 to 205 are filled. The
						// nested loop fills 0 to 199 and the six edge lines fill 200 to 205. The
						// collision loop reads exactly indices 0 to 205, so both ranges must
						// change together.
						final Line line [] = new Line[1000];
						// Each rectangle gets its own copy of the modifier
						final Rectangle centerRectangle[] = new Rectangle[15];
						// Twelve 32x32 squares form a grid with columns at centreX -200, -50 and
						// +100 and rows at centreY -200, -100, -16 and +100. Only indices 0 to 11
						// are filled, matching the collision loop bound of 12.
						centerRectangle[0] = new Rectangle(centerX-50,  centerY-16, 32, 32, this.getVertexBufferObjectManager());
						// All rectangles rotate and scale in lockstep, each through its own
						// deepCopy of the modifier.
						centerRectangle[0].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(centerRectangle[0]);
						centerRectangle[1] = new Rectangle(centerX-200,  centerY-16, 32, 32, this.getVertexBufferObjectManager());
						centerRectangle[1].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(centerRectangle[1]);
						centerRectangle[2] = new Rectangle(centerX+100,  centerY-16, 32, 32, this.getVertexBufferObjectManager());
						centerRectangle[2].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(centerRectangle[2]);
						centerRectangle[3] = new Rectangle(centerX+100,  centerY-100, 32, 32, this.getVertexBufferObjectManager());
						centerRectangle[3].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(centerRectangle[3]);
						centerRectangle[4] = new Rectangle(centerX-50,  centerY-100, 32, 32, this.getVertexBufferObjectManager());
						centerRectangle[4].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(centerRectangle[4]);
						centerRectangle[5] = new Rectangle(centerX-200,  centerY-100, 32, 32, this.getVertexBufferObjectManager());
						centerRectangle[5].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(centerRectangle[5]);
						centerRectangle[6] = new Rectangle(centerX+100,  centerY-200, 32, 32, this.getVertexBufferObjectManager());
						centerRectangle[6].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(centerRectangle[6]);
						centerRectangle[7] = new Rectangle(centerX-50,  centerY-200, 32, 32, this.getVertexBufferObjectManager());
						centerRectangle[7].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(centerRectangle[7]);
						centerRectangle[8] = new Rectangle(centerX-200,  centerY-200, 32, 32, this.getVertexBufferObjectManager());
						centerRectangle[8].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(centerRectangle[8]);
						centerRectangle[9] = new Rectangle(centerX+100,  centerY+100, 32, 32, this.getVertexBufferObjectManager());
						centerRectangle[9].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(centerRectangle[9]);
						centerRectangle[10] = new Rectangle(centerX-50,  centerY+100, 32, 32, this.getVertexBufferObjectManager());
						centerRectangle[10].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(centerRectangle[10]);
						centerRectangle[11] = new Rectangle(centerX-200,  centerY+100, 32, 32, this.getVertexBufferObjectManager());
						centerRectangle[11].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(centerRectangle[11]);		

						// A four-step sequence lasting 2 + 2 + 3 + 3 = 10 seconds. It stretches
						// the x and y scales separately, grows to 5 while turning 180 degrees,
						// then shrinks back to 1 while rotating from 180 to 0. Its listener
						// callbacks are empty.
						final SequenceEntityModifier entityModifiers=new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
							
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								
								
							}
							
							@Override
							public void onModifierFinished(
									IModifier<IEntity> pEntityModifier,
									IEntity pEntity) {
								
							}
						},new ScaleModifier(2, 1, 0.75f,1,2), new ScaleModifier(2, 0.75f, 2,2,1.25f),new ParallelEntityModifier(new ScaleModifier(3, 2f, 5,1.25f,5),new RotationByModifier(3, 180)),new ParallelEntityModifier( new ScaleModifier(3,5,1), new RotationModifier(3,180,0)));
						
						// Runs the 10-second sequence alongside a 6-second full turn and loops the
						// pair.
						final LoopEntityModifier entityModifierL=new LoopEntityModifier(new ParallelEntityModifier(new RotationModifier(6,0, 360),entityModifiers));
				
						// Six short diagonal lines run down the left edge at y 0, 90, 180, 290,
						// 360 and 454. Each spins and pulses with its own copy of the shared
						// modifier.
						line[200] = new Line(0, 0, 16, 16, this.getVertexBufferObjectManager());
					line[200].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(line[200]);
						line[201] = new Line(0, 180, 16, 196, this.getVertexBufferObjectManager());
						line[201].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(line[201]);
						line[202] = new Line(0, 290, 16, 306, this.getVertexBufferObjectManager());
						line[202].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(line[202]);
						line[203] = new Line(0, 454, 16, 470, this.getVertexBufferObjectManager());
						line[203].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(line[203]);
						line[204] = new Line(0, 90, 16, 110, this.getVertexBufferObjectManager());
						line[204].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(line[204]);
						line[205] = new Line(0, 360, 16, 380, this.getVertexBufferObjectManager());
						line[205].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(line[205]);
					// Builds 25 columns by 8 rows of short horizontal lines, stored at index
					// j*25+i. That covers indices 0 to 199, just below the edge lines at 200.
					for(int i=0;i<25;i++)
					{
						for(int j=0;j<8;j++)
						{
						 // Each line is 16 pixels long and flat. Its row y is j*65 and its x
						 // starts at 40*i+46+j. For example, i=0, j=0 gives (46,0) to (62,0), and
						 // i=2, j=1 gives (127,65) to (143,65). The last row (j=7) sits at y=455,
						 // so rows cover 0 to 455.
						 line[j*25+i] = new Line((40*i)+30+j+16, (j)*35+j*30, (40*i)+(30)+j+32, (j)*35+j*30, this.getVertexBufferObjectManager());
						line[j*25+i].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(line[j*25+i]);
						
						}
					}

			 // The dancer starts flush with the right edge at the top, at x = 800 minus the width
			 // of one tile. The update handler tests the ball against it to decide the win.
			 final AnimatedSprite faces= new AnimatedSprite(CAMERA_WIDTH-this.mPlayerTextureRegion.getWidth(), 0 , this.mPlayerTextureRegion, this.getVertexBufferObjectManager())
			 {

					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
						return true;
					}
			 };
			 // The last of the three setTouchAreaBindingOnActionDownEnabled(true) calls on the
			 // scene. Once this is set, a bound touch area keeps getting the rest of a gesture
			 // that began on it.
			 faces.setScale(1);
			 scene.attachChild(faces);
			 // Each of the 6 frames shows for 400 ms, cycling frames 0 to 5. The true argument
			 // makes it loop until stopAnimation is called on a win.
			 scene.setTouchAreaBindingOnActionDownEnabled(true);
			 //---------------------------------------------//
				faces.animate(new long[]{400, 400,400, 400, 400, 400}, 0, 5, true);
				//----------------Player scene------------------//
				final Sprite face = new Sprite(10, 240, this.mFaceTextureRegion, this.getVertexBufferObjectManager());
				// The PhysicsHandler moves the ball each frame by its velocity, which the velocity
				// stick sets. Registering it on the ball makes it update only while the ball is
				// attached to the scene.
				final PhysicsHandler physicsHandler = new PhysicsHandler(face);
				face.registerUpdateHandler(physicsHandler);
				// The ball starts at (10, 240), halfway down the left edge.
				scene.attachChild(face);
		//----------------------Analog sticks-------------------//
		 /* Velocity control (left). Taking a look at AnalogOnScreenControl constructor:
         * AnalogOnScreenControl(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates, pVertexBufferObject, pAnalogOnScreenControlListener)
         * @param pX is the X position of the AnalogOnScreenControl
         * @param pY is the Y position of the AnalogOnScreenControl
         * @param pControlBaseTextureRegion is The TextureRegion showing the border, in which the AnalogOnScreenControl's knob can move.
         * @param pControlKnobTextureRegion is The TextureRegion of the knob that moves inside the base.
         * @param pTimeBetweenUpdates is The minimum amount of seconds between reports to the IAnalogOnScreenControlListener.
         */
		
        final float velocityOnScreenControlY = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();

        // The left stick sits in the bottom-left corner, with its base flush with the screen
        // bottom. It reports at most once every 0.1 seconds.
        final AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl(0, velocityOnScreenControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
                
                /* Moves the face while it is inside the screen, otherwise pushes it back. */
                public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
                        
                	// Stick values run from -1 to 1, so full deflection gives 150 pixels per
                	// second on each axis. The bounds 780 and 460 keep the 20-pixel margin clear
                	// of the right and bottom edges.
                	if( face.getX() > 0 && face.getX()< 780 && face.getY() > 0 && face.getY() < 460)
                		physicsHandler.setVelocity(pValueX * 150, pValueY * 150);
                	else
                	{
                		// Outside the bounds the ball is stopped and nudged 5 pixels back per
                		// report. For example, at x=783 it moves to 778, which is inside, so the
                		// next report lets the stick steer again.
                		physicsHandler.setVelocity(pValueX * 0, pValueY * 0);
                		if(face.getX() > 780)
                			face.setX(face.getX()-5);
                		if( face.getY() > 460)
                			face.setY(face.getY()-5);
                		if( face.getX() < 0)
                			face.setX(face.getX()+5);
                		if( face.getY() < 0)
                			face.setY(face.getY()+5);
                	}
                }

                public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
                        /* Nothing. */
                }
        });
        // Standard alpha blending with alpha 0.5 makes only the base translucent. The knob is not
        // changed.
        velocityOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        velocityOnScreenControl.getControlBase().setAlpha(0.5f);
        // The stick is set as a child scene, so it is drawn above the game scene and gets touches
        // first.
        scene.setChildScene(velocityOnScreenControl);
        
        /* Rotation control. */
        final float rotationOnScreenControlX;
        final float rotationOnScreenControlY;
        // Both branches use the right edge for X. Only Y differs: 0 (top-right) when the device
        // cannot tell fingers apart, or the velocity stick's Y (bottom-right) otherwise.
        if(this.mPlaceOnScreenControlsAtDifferentVerticalLocations) {
                rotationOnScreenControlX = CAMERA_WIDTH - this.mOnScreenControlBaseTextureRegion.getWidth();
                rotationOnScreenControlY = 0;
        } else {
                rotationOnScreenControlX = CAMERA_WIDTH - this.mOnScreenControlBaseTextureRegion.getWidth();
                rotationOnScreenControlY = velocityOnScreenControlY;
        }
        
        final AnalogOnScreenControl rotationOnScreenControl = new AnalogOnScreenControl(rotationOnScreenControlX, rotationOnScreenControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
                
                public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
                        // A centred knob (0, 0) is skipped, so the ball keeps its last heading
                        // when the stick is released.
                        if(pValueX != 0 || pValueY != 0) {
                                // atan2(x, -y) measures the angle clockwise from straight up,
                                // since screen y grows downward. Stick up (0, -1) gives 0 degrees,
                                // right (1, 0) gives 90, and down (0, 1) gives 180.
                                face.setRotation(MathUtils.radToDeg((float) Math.atan2(pValueX, -pValueY)));
                        }
                }

                public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
                        /* Nothing. */
                }
        });
        rotationOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        rotationOnScreenControl.getControlBase().setAlpha(0.5f);
        // Chaining the rotation stick as a child of the velocity stick keeps both sticks above the
        // game scene at once.
        velocityOnScreenControl.setChildScene(rotationOnScreenControl);
        
        // Emitter just off the bottom-left corner at (-32, 448). Its three siblings sit at the
        // other corners: (800, 448), (-32, 0) and (800, 0).
        this.particleSystem = new SpriteParticleSystem(new PointParticleEmitter(-32, 448), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

		this.particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		// Horizontal speed is picked between 35 and 45 pixels per second and vertical between 0
		// and -10. The sparks drift right and slightly upward, and the acceleration below bends
		// them further up.
		this.particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, -10));
		this.particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, -11));
		this.particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		// Particles start yellow (red 1, green 1, blue 0).
		this.particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 0));
		// Each particle lives 6.5 seconds, the same moment the alpha fade below reaches zero, so
		// sparks vanish just as they are removed.
		this.particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		// Over the first 5 seconds of its life, each particle scales from 0.5 to 2.
		this.particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
		// Between 2.5 and 5.5 seconds the colour moves from yellow to white. The arguments give
		// red 1 to 1, green 1 to 1 and blue 0 to 1.
		this.particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 1, 1, 0, 1));
		// Between 2.5 and 6.5 seconds alpha falls from 1 to 0.
		this.particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(this.particleSystem);
		
		// Mirror image of the first system from the bottom-right. The signs of the x velocity and
		// x acceleration are flipped, and particles start green and fade to white.
		this.particleSystem1 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, 448), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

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
		// Top-left system: the signs of the y velocity and y acceleration are flipped so sparks
		// fall, and they start blue.
		this.particleSystem2 = new SpriteParticleSystem(new PointParticleEmitter(-32,0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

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
		
		// Top-right system, combining both flips: sparks go left and down, and start red. All four
		// turn white over the same 2.5 to 5.5 second window.
		this.particleSystem3 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH,0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

		this.particleSystem3.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		this.particleSystem3.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, 10));
		this.particleSystem3.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, 11));
		this.particleSystem3.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		this.particleSystem3.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 0, 0));
		this.particleSystem3.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		this.particleSystem3.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
		this.particleSystem3.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 0, 1, 0, 1));
		this.particleSystem3.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(this.particleSystem3);
		// All fireworks stay hidden until the player reaches the dancer. The update handler shows and
		// hides them from then on.
		particleSystem3.setVisible(false);
		// Hiding a particle system stops it being drawn.
		particleSystem2.setVisible(false);
		particleSystem1.setVisible(false);
		particleSystem.setVisible(false);
        //----------------------------------------------//
		mMusic.play();
// FOR TIMER*
final Text elapsedText = new Text(107, 0, this.mFont, "", "Seconds elapsed: XXXXX".length(), this.getVertexBufferObjectManager());
// Reads the stored best time under key "Nine" in the "LevelScore" preferences, or shows "NotSet"
// on the first play. It is read once here, so a new record only appears on the next launch.
final Text bestScore = new Text(350, 0, this.mFont, "Best Score :"+getSharedPreferences("LevelScore",MODE_PRIVATE).getString("Nine", "NotSet"), this.getVertexBufferObjectManager());
final Text level = new Text(630, 0, this.mFont, "Level : 9",this.getVertexBufferObjectManager());
			scene.attachChild(level);
			scene.attachChild(bestScore);
scene.attachChild(elapsedText);
		// The callback writes the engine's total running time in seconds, so the clock counts from
		// when this engine started, not from the first move.
		ITimerCallback timerCallback = new ITimerCallback() 
	    {
	     @Override
	        public void onTimePassed(final TimerHandler pTimerHandler) 
	        {
	           // The text was made with room for 22 characters, the length of "Seconds elapsed:
	           // XXXXX". That holds the float string written here.
	           elapsedText.setText("" + mEngine.getSecondsElapsedTotal());
	        }
	    };
	   
	    // Fires every 0.05 seconds and repeats. It is unregistered on a win, which freezes the
	    // shown time.
	    final TimerHandler newTimerHandler = new TimerHandler(0.05f, true, timerCallback);
	    scene.registerUpdateHandler(newTimerHandler);
	//------------------------ADD COLLISION DETECTION-------------------------//
	    scene.registerUpdateHandler(new IUpdateHandler() {
		
		

		@Override
		public void onUpdate(float pSecondsElapsed) {

			// This is a box overlap test between the dancer and the ball. It runs every frame,
			// whether or not the ball has already been detached.
			if(faces.collidesWith(face))
			{
				 // The music is paused inside this block, so the block runs only on the first
				 // frame of contact. After that the ball is detached and no longer moves, so the
				 // contact stays but nothing repeats.
				 if(mMusic.isPlaying())
		         {
				 mMusic.pause();
				 // Stops on frame 2, leaving the dancer in one still pose.
				 faces.stopAnimation(2);
				  particleSystem3.setVisible(true);
	              particleSystem2.setVisible(true);
	              particleSystem1.setVisible(true);
	              particleSystem.setVisible(true);
	               // A missing score defaults to "1000000" so the first clear always beats it. The
	               // time is stored as a string and parsed back as a float each time.
	               if(Float.parseFloat(getSharedPreferences("LevelScore",MODE_PRIVATE).getString("Nine","1000000"))>mEngine.getSecondsElapsedTotal())
					getSharedPreferences("LevelScore",MODE_PRIVATE).edit().putString("Nine", ""+mEngine.getSecondsElapsedTotal()).commit();
				 
				// Removing the timer freezes the on-screen clock. The engine's total time keeps
				// running, which is why the star choice and popup text read getSecondsElapsedTotal
				// again.
				scene.unregisterUpdateHandler(newTimerHandler);
				// Writes "Clear" under "LevelNine" in the "Level" preferences. commit() writes to
				// storage before returning.
				getSharedPreferences("Level", MODE_PRIVATE).edit().putString("LevelNine", "Clear").commit();
				scene.detachChild(elapsedText);
				scene.detachChild(level);
				scene.detachChild(bestScore);
				// Detaching the ball also makes face.hasParent() false, which disables both
				// obstacle loops below. Its PhysicsHandler stops moving it too.
				scene.detachChild(face);
				
                 String time = ""+mEngine.getSecondsElapsedTotal();
                 // Under 13 seconds earns three stars and 13 to 20 seconds earns two. Anything
                 // else earns one, including exactly 13.0 or exactly 20.0, because the middle test
                 // uses strict bounds. For example, 12.4 gives three stars and 13.0 gives one.
                 if(Double.parseDouble(time) <13)
                 {
                	 System.out.println("Double1"+time);
                	 // MoveModifier takes duration, fromX, toX, fromY, toY. Over one second the
                	 // star slides from (0, 2200), far below the 480-pixel screen, to (325, 220).
                	 mStarThree.registerEntityModifier(new MoveModifier(1,0, 325, 2200, 220, currentEaseFunctionsSet[0]));	 
					
	     			scene.attachChild(mStarThree);               
                 }
                 else if(Double.parseDouble(time) >13 && Double.parseDouble(time) <20 )
                 {
                	 System.out.println("Double2"+time);
                	 
                	 mStarTwo.registerEntityModifier(new MoveModifier(1,0, 325, 2200, 220, currentEaseFunctionsSet[0]));	 
					
	     			scene.attachChild(mStarTwo);
                 }
                 else
                 {
                	 System.out.println("Double3"+time);
                	 
                	 mStar.registerEntityModifier(new MoveModifier(1,0, 325, 2200, 220, currentEaseFunctionsSet[0]));	 
					
	     			scene.attachChild(mStar);
                 }
                 // The popup background and both buttons slide in over the same one second and
                 // with the same easing, so they land together.
                 mScoreEndBg.registerEntityModifier(new MoveModifier(1,0, 235, 1340, 134, currentEaseFunctionsSet[0]));
         		
         		 mRestart.registerEntityModifier(new MoveModifier(1, (0), 281, 2830, 283, currentEaseFunctionsSet[0]));
         		
         		 mLevel.registerEntityModifier(new MoveModifier(1, (0), 431, 2830, 283, currentEaseFunctionsSet[0]));
         		
         		 scene.attachChild(mScoreEndBg);
         		
	     			
	     			 scene.attachChild(mRestart);
	     			 // Buttons get touches only after registerTouchArea, which happens here on a
	     			 // win. Until then they are neither drawn nor touchable.
	     			 scene.registerTouchArea(mRestart);
		         		
		     		
		     			scene.attachChild(mLevel);
		     			scene.registerTouchArea(mLevel);
		     			 // Prints the finishing time in the large black font over the popup. It is
		     			 // created here because the time is only known at this point.
		     			 final Text levelTopScore = new Text(340, 160, mFontScore, ""+mEngine.getSecondsElapsedTotal(), getVertexBufferObjectManager());
				          
				    	 scene.attachChild(levelTopScore);
		         	
		         }
			}
			else
			{
				// This branch runs on every frame the face is away from the dancer. It keeps the music
				// going and the fireworks hidden.
				mMusic.play();

				particleSystem3.setVisible(false);
	              particleSystem2.setVisible(false);
	              particleSystem1.setVisible(false);
	              particleSystem.setVisible(false);
			}

			// The bound 206 covers indices 0 to 205, the grid plus the six edge lines. Each line
			// is tinted green while clear and red on contact.
			for(int i = 0; i < 206; i++) {
                      // The hasParent() check stops hits after a win, once the ball has been
                      // detached.
                      if(line[i].collidesWith(face) && face.hasParent()) {
                           
                      	// Touching any obstacle while the ball is in play (attached) restarts the
                      	// level by launching one fresh instance of this activity and finishing
                      	// this one. The new engine starts its elapsed time again.
                      	if(!isFinishing()){
                      	startActivity(new Intent(getBaseContext(), LevelNineActivity.class));
                      	}
        				finish();
                              // The colour change and music pause still run after finish(),
                              // because finishing only asks the system to close the activity. The
                              // update handler may also run more frames before it closes.
                              line[i].setColor(1, 0, 0);
                              if(mMusic.isPlaying())
                  			{
                                 mMusic.pause();
                  			}
                      } else {
                              line[i].setColor(0, 1, 0);
                      }
			}
			// Tests the 12 filled squares, indices 0 to 11, with the same restart and colour rules
			// as the lines.
			for(int i = 0; i < 12; i++) {
                // Contact with a square restarts the level the same way a line does, but only
                // while the ball is attached.
                if(centerRectangle[i].collidesWith(face) && face.hasParent()) {
                     
                	if(!isFinishing()){
                	startActivity(new Intent(getBaseContext(), LevelNineActivity.class));
                	}
    				finish();
                        centerRectangle[i].setColor(1, 0, 0);
                        if(mMusic.isPlaying())
            			{
                           mMusic.pause();
            			}
                } else {
                        centerRectangle[i].setColor(0, 1, 0);
                }
	}
			
		}
		

		// The handler keeps no state of its own, so reset has nothing to clear.
		@Override
		public void reset() {
			
		}
	});

    //------------------------COLLISION DONE---------------------------//           
		        
		return scene;
	}

	 /**
	  * Toggles the engine. A running engine is stopped and the music paused; otherwise the engine
	  * is started (super.onPause() stops it right after) and the music paused.
	  */
	 @Override
	    protected void onPause() {
	    	// The engine's isRunning() state chooses the branch. Both branches pause the music.
	    	System.out.println("ONPAUSEEE");
			if(mEngine.isRunning()){
				System.out.println("ONPAUSEEE1");
				mEngine.stop();
		    	mMusic.pause();
		    }else{
		    	System.out.println("ONPAUSEEE2");
		            // Android requires every onPause override to call super.onPause(). The base
		            // game activity also uses it to pause its own engine and rendering.
		            mEngine.start();
		            mMusic.pause();
		    }
		    super.onPause();
		    
	    }
		@Override
	    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
	    	// The back key goes to SplashScreen and finishes this activity. Returning true stops
	    	// the default back handling from running too.
	    	System.out.println("AAAAAAAA"+pKeyCode);
	       if(pKeyCode == KeyEvent.KEYCODE_BACK){
	    	      	startActivity(new Intent(getBaseContext(), SplashScreen.class));
	    	      	finish();            
	            return true;
	        }else if(pKeyCode == KeyEvent.KEYCODE_MENU || pEvent.getAction() == KeyEvent.ACTION_DOWN || pEvent.getAction() == MotionEvent.ACTION_CANCEL){
	        	System.out.println("BBBBBBB"+pKeyCode);
	            
	        	// Volume keys are left out, so changing the volume does not toggle the game. They
	        	// still reach super.onKeyDown, which adjusts the volume.
	        	if(pKeyCode!=KeyEvent.KEYCODE_VOLUME_DOWN && pKeyCode!=KeyEvent.KEYCODE_VOLUME_MUTE && pKeyCode!=KeyEvent.KEYCODE_VOLUME_UP)
	        	{
	        		
	            // Any other key toggles the engine between stopped and running. This freezes or
	            // resumes updates without pausing the music.
	            if (mEngine.isRunning()) {
	            	System.out.println("CCCCCCCC"+pKeyCode);
	                mEngine.stop();
	            } else {
	            	System.out.println("DDDDDDDD"+pKeyCode);
	                mEngine.start();
	            }
	        	}
	        }
	       
	        // Every key except back is also passed to the base activity for its default handling.
	        return super.onKeyDown(pKeyCode, pEvent);
	    }
	
}
