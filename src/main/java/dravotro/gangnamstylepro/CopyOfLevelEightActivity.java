/*
 * Runs one landscape AndEngine level: the player steers a small sprite with a left analog stick,
 * turns it with a right stick, and must reach an animated target that starts in the top-right
 * corner without touching a grid of spinning lines and squares. The engine calls
 * onCreateEngineOptions, onCreateResources and onCreateScene in that order, and each step relies
 * on fields set by the one before it. One per-frame handler registered in onCreateScene does every
 * collision check. Hitting an obstacle relaunches this activity. Reaching the target pauses the
 * music, saves the best time and an unlock flag in shared preferences, and slides in a result
 * panel with stars and two buttons.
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
 * The level's entities live only as locals inside onCreateScene, so the anonymous handlers there
 * share them by capture; only resources, the music and the four particle systems are kept as
 * fields.
 */
public class CopyOfLevelEightActivity extends SimpleBaseGameActivity{
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 800;
	/**
	 * The scene is laid out in fixed camera pixels: the fill resolution policy stretches this 800
	 * by 480 area to the screen, so every hard-coded coordinate below assumes these sizes.
	 */
	private static final int CAMERA_HEIGHT = 480;
	/**
	 * Upper bound on live particles in each of the four firework systems.
	 */
	private static final int PARTICLES_MAX = 200;

	/**
	 * Each particle system spawns between RATE_MIN and RATE_MAX particles per second, chosen by
	 * the engine within that range.
	 */
	private static final float RATE_MIN = 8;
	private static final float RATE_MAX = 12;
	// ===========================================================
	// Fields
	// ===========================================================

	private Airpush airpush;

	/**
	 * The same camera is handed to both analog controls, which draw in camera space over the game
	 * scene.
	 */
	private Camera mCamera;

	private BitmapTextureAtlas mBitmapTextureAtlas;

	private ITextureRegion mFaceTextureRegion;

	private PhysicsWorld mPhysicsWorld;

	private Body mGroundBody;

	private TextureRegion mMusicTextureRegion;

	private TextureRegion mScoreTextureRegion;

	private TextureRegion mLevelStar;

	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;

	private TextureRegion mParallaxLayerBack;

	private ITextureRegion mOnScreenControlBaseTextureRegion;

	private ITextureRegion mOnScreenControlKnobTextureRegion;

	private BitmapTextureAtlas mOnScreenControlTexture;

	/**
	 * Set only when multitouch exists but the device cannot tell fingers apart; it moves the
	 * rotation stick from the bottom-right corner to the top-right corner so the two thumbs land
	 * in different rows.
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;

	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;

	/**
	 * Six frames cut from a 2 by 3 tile sheet, matching the six frame durations passed to animate
	 * in onCreateScene.
	 */
	private TiledTextureRegion mPlayerTextureRegion;

	private BitmapTextureAtlas mBitmapTextureAtlasMusic;

	private BitmapTextureAtlas mBitmapTextureAtlasScore;

	private BitmapTextureAtlas mBitmapTextureAtlasParticle;

	/**
	 * One fire texture is shared by all four particle systems; they differ only in emitter
	 * position, direction and colour.
	 */
	private TextureRegion mParticleTextureRegion;

	private BitmapTextureAtlas mBitmapTextureOnGameEnd;

	private TextureRegion	mLevelSelect;

	private TextureRegion	mRestart;

	private TextureRegion	mScreenEnd;

	private TextureRegion	mLevelStarTwo;

	private TextureRegion	mLevelStarThree;

	private BitmapTextureAtlas mGagnTextureRegionlTexture;

	private ITextureRegion mGagnTextureRegion;

	/**
	 * Looping level track; besides sound, whether it is playing acts as the flag that lets the win
	 * branch run only once.
	 */
	private Music mMusic;

	private Font mFont;

	/**
	 * The four firework systems sit at the four screen corners and stay hidden until the target is
	 * reached.
	 */
	private SpriteParticleSystem particleSystem;

	private SpriteParticleSystem particleSystem1;

	private ParticleSystem<Sprite> particleSystem2;

	private SpriteParticleSystem particleSystem3;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Builds the camera and engine options; multitouch is requested because the two sticks are
		// meant to be held at the same time.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		// Only the case of multitouch that cannot separate fingers flips the layout flag;
		// otherwise the default layout puts both sticks at the bottom.
		if(MultiTouch.isSupported(this)) {
			if(MultiTouch.isSupportedDistinct(this)) {
			} else {
				this.mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
				Toast.makeText(this, "MultiTouch detected, but your device has problems distinguishing between fingers.\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
		}
		// Music support must be enabled here, before onCreateResources calls MusicFactory, or the
		// engine has no music manager to hand out.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	/**
	 * Loads every texture, font and the music before the scene exists; each atlas is loaded only
	 * after all of its regions are placed, so the regions are uploaded with it.
	 */
	@Override
	public void onCreateResources() {
		// The base path applies to every createFromAsset call that follows, so all images here
		// come from the gangnam asset folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 48, 48, TextureOptions.BILINEAR);
		this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "line.png", 0, 0);
		this.mBitmapTextureAtlas.load();

		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
		this.mOnScreenControlTexture.load();

		this.mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(this.getTextureManager(), 256, 480, TextureOptions.BILINEAR);
		// Cuts the sheet into 2 columns by 3 rows, giving frames 0 to 5.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this, "gang.png", 0, 0, 2, 3);
		this.mBitmapTextureAtlasPlayer.load();
		
		this.mBitmapTextureAtlasMusic = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMusic, this,"strip_top.png",182,427);
		this.mBitmapTextureAtlasMusic.load();
		
		this.mBitmapTextureAtlasScore = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasScore, this,"strip_playing.png",107,0);
		this.mBitmapTextureAtlasScore.load();
		
		// Premultiplied alpha fits the additive GL_SRC_ALPHA and GL_ONE blending that the particle
		// initializers set later.
		this.mBitmapTextureAtlasParticle = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasParticle, this, "particle_fire.png", 0, 0);
		this.mBitmapTextureAtlasParticle.load();
		
		// Music assets use their own base path. An IOException is only logged, and the level
		// carries on without a track.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "gang.mp3");
			this.mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		
		// With sound off the track is muted rather than left unplayed, so play, pause and
		// isPlaying still drive the win logic the same way.
		if(SplashScreen.SOUND_ON==false){
			this.mMusic.setVolume(0f);
		}
		
		// Each of the three fonts has its own 256 by 256 texture, so their glyphs don't overwrite
		// each other.
		final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// 15-point bold green font for the top status line of elapsed time, best score and level
		// label.
		this.mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
		this.mBestScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
		this.mFont.load();
		this.mBestScore.load();
		
		// Background atlas with default options; the single layer sits 188 pixels down inside it.
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "bg_03.png", 0, 188);
		this.mAutoParallaxBackgroundTexture.load();
		
		
		// Packs all six end-screen images side by side in one 1024 by 480 atlas, at x offsets 0,
		// 342, 500, 651 and 803, with the two buttons stacked at y 0 and 54.
		this.mBitmapTextureOnGameEnd = new BitmapTextureAtlas(this.getTextureManager(), 1024, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScreenEnd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "pop_bg.png", 0, 0);
		this.mRestart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_rply_focus.png", 342, 0);
		this.mLevelSelect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_lev_focus.png", 342, 54);
		this.mLevelStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_1.png", 500, 0);
		this.mLevelStarTwo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_2.png", 651, 0);
		this.mLevelStarThree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_3.png", 803, 0);

		
		this.mBitmapTextureOnGameEnd.load();
		
		// Larger black font, used only for the final time shown on the result panel.
		this.mFontScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true, Color.BLACK);
		this.mFontScore.load();
	}

	private Font mFontScore;
	/**
	 * Builds the whole level: background, obstacles, target, player, two sticks, hidden fireworks,
	 * status texts, the result panel kept aside for later, and the per-frame game logic.
	 */
	@Override
	public Scene onCreateScene() {
		// Logs the frame rate to the debug log while the level runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		
		this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());
		
		/* The actual scene. */
		final Scene scene = new Scene();

		// Black background with one scrolling layer, positioned so its bottom edge meets the
		// bottom of the 480-pixel camera.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack, vertexBufferObjectManager)));
		scene.setBackground(autoParallaxBackground);
		
		// Picks ease-function set 0; its first entry drives every result-panel slide below.
		int mCurrentEaseFunctionSet = 0;
		final IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];
	    	// The result panel, all three star variants and both buttons are made now but attached
	    	// only on a win; the stars share one spot because exactly one is ever shown.
	    	Sprite mScoreEndBg = new Sprite(235, 134, this.mScreenEnd, this.getVertexBufferObjectManager());
	    	Sprite mStar = new Sprite(325, 220, this.mLevelStar, this.getVertexBufferObjectManager());
	    	Sprite mStarTwo = new Sprite(325, 220, this.mLevelStarTwo, this.getVertexBufferObjectManager());
	    	Sprite mStarThree = new Sprite(325, 220, this.mLevelStarThree, this.getVertexBufferObjectManager());
	    	
	    	// Replay button: while touched it follows the finger, centred on it, and on release it
	    	// starts a fresh copy of this activity and finishes the current one. It receives
	    	// touches only after the win registers it as a touch area.
	    	Sprite mRestart = new Sprite(281, 283, this.mRestart, this.getVertexBufferObjectManager())
		    {
		    	@Override
		        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		        {
		    			this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2f, pSceneTouchEvent.getY() - this.getHeight() / 2f);
		    			if (pSceneTouchEvent.isActionUp()) {
		    			CopyOfLevelEightActivity.this.startActivity(new Intent(getBaseContext(),CopyOfLevelEightActivity.class));
		   				CopyOfLevelEightActivity.this.finish();
		    			}
		                return true;
		        }
		    };
		    mRestart.setScale(1f);
	    
	    	// Binding on action down keeps later move and up events going to the area that got the
	    	// down, so a dragged button still gets its release even if the finger slips off it.
	    	scene.setTouchAreaBindingOnActionDownEnabled(true);
	    
	    	
	    	
	    	
	    	// Level-select button: same drag-then-release handling as replay, but the release
	    	// opens SelectLevel.
	    	Sprite mLevel = new Sprite(431, 283, this.mLevelSelect, this.getVertexBufferObjectManager())
		    {
		    	@Override
		        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		        {
		    			this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2f, pSceneTouchEvent.getY() - this.getHeight() / 2f);
		    			if (pSceneTouchEvent.isActionUp()) {
		    			CopyOfLevelEightActivity.this.startActivity(new Intent(getBaseContext(),SelectLevel.class));
		   				CopyOfLevelEightActivity.this.finish();
		    			}
		                return true;
		        }
		    };
		    mLevel.setScale(1f);
	    
	    	scene.setTouchAreaBindingOnActionDownEnabled(true);
	    	
		
		
		// Screen centre corrected by the line texture size; the obstacle squares are laid out as
		// offsets from this point.
		final float centerX = (CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2;
		final float centerY = (CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2;
	
			// Endless spin of one full turn every 6 seconds while the scale pulses 1 to 1.5 and
			// back over 3 plus 3 seconds. Each obstacle gets its own deepCopy because a modifier
			// keeps its own running time and cannot drive several entities at once.
			LoopEntityModifier entityModifier = new LoopEntityModifier(new ParallelEntityModifier(
			new RotationModifier(6, 0, 360),
			new SequenceEntityModifier(
				new ScaleModifier(3, 1, 1.5f),
				new ScaleModifier(3, 1.5f, 1)
			)
		));
			
			// Top status strip at (107, 0), drawn under the status texts that share that row.
			Sprite faceScore = new Sprite(107, 0, this.mMusicTextureRegion, this.getVertexBufferObjectManager());
			scene.attachChild(faceScore);
			
			// Bottom strip along y 457.
			Sprite faceMusic = new Sprite(182, 457, this.mScoreTextureRegion, this.getVertexBufferObjectManager());
		scene.attachChild(faceMusic);
		
		
		// Only slots 0 to 205 are filled and checked each frame; the grid loop fills 0 to 199 and
		// the six edge lines fill 200 to 205.
		final Line[] line = new Line[1000];
		// Six 32 by 32 squares, slots 0 to 5, in two rows at centreY minus 16 and minus 70, with x
		// offsets of minus 200, minus 50 and plus 100 from centreX.
		final	Rectangle [] centerRectangle = new Rectangle[15];
		
		
		centerRectangle[0] = new Rectangle(centerX-50, centerY-16, 32, 32, this.getVertexBufferObjectManager());
		centerRectangle[0].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(centerRectangle[0]);
				
		centerRectangle[1] = new Rectangle(centerX-200, centerY-16, 32, 32, this.getVertexBufferObjectManager());
		centerRectangle[1].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(centerRectangle[1]);
				
		centerRectangle[2] = new Rectangle(centerX+100, centerY-16, 32, 32, this.getVertexBufferObjectManager());
		centerRectangle[2].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(centerRectangle[2]);
		
		centerRectangle[3] = new Rectangle(centerX+100, centerY-70, 32, 32, this.getVertexBufferObjectManager());
		centerRectangle[3].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(centerRectangle[3]);
		
		centerRectangle[4] = new Rectangle(centerX-50, centerY-70, 32, 32, this.getVertexBufferObjectManager());
		centerRectangle[4].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(centerRectangle[4]);
		
		centerRectangle[5] = new Rectangle(centerX-200, centerY-70, 32, 32, this.getVertexBufferObjectManager());
		centerRectangle[5].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(centerRectangle[5]);
		
		final SequenceEntityModifier entityModifiers = new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() { 
					          @Override
					          public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) { 
					            
					          } 
					 
					          @Override
					          public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) { 
									
					          } },
					
									new ScaleModifier(2, 1, 0.75f, 1, 2),
									new ScaleModifier(2, 0.75f, 2, 2, 1.25f),
									new ParallelEntityModifier(
									new ScaleModifier(3, 2, 5, 1.25f, 5),
									new RotationByModifier(3,180)
									),
									new ParallelEntityModifier(
									new ScaleModifier(3, 5, 1),
									new RotationModifier(3, 180, 0)
									)
								);
				
		LoopEntityModifier loopEntityModifier = new LoopEntityModifier(new ParallelEntityModifier(
				new RotationModifier(6, 0, 360),
				entityModifiers
			));
		
		// Six short diagonal lines hug the left edge at different heights, adding obstacles beside
		// the player's start at (10, 240).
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
		
		
		// Grid of 200 short horizontal lines, 25 columns by 8 rows; slot j*25+i gives each pair a
		// unique index from 0 to 199. A line starts at x = i*40 + j + 46 and y = 65*j and runs 16
		// pixels right, so i=2, j=3 spans x 129 to 145 at y 195 and the rows fall at y 0, 65 and
		// so on down to 455.
		for(int i=0; i<25; i++)
		{
			
			for(int j=0; j<8; j++)
			{
				Line lines = new Line(i*40+0+j+30+16, j*35+0+j*30, i*40+0+j+30+16+16, j*35+0+j*30, this.getVertexBufferObjectManager());
				line[(j*25)+i] = lines;
				line[(j*25)+i].registerEntityModifier(entityModifier.deepCopy());
				scene.attachChild(line[(j*25)+i]);
				
			}
		}
		
		/* The animated target sprite. */
		final AnimatedSprite faces = new AnimatedSprite(CAMERA_WIDTH - this.mPlayerTextureRegion.getWidth(), 0, this.mPlayerTextureRegion, this.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				return true;
			};
		};
		faces.setScale(1);
		scene.attachChild(faces);
		
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// Plays frames 0 to 5 for 400 ms each and loops; the duration array needs one entry per
		// frame in that range.
		faces.animate(new long[]{400, 400, 400, 400, 400, 400},0,5,true);
		

		// The player sprite starts at (10, 240); the PhysicsHandler moves it each frame by the
		// velocity that the left stick sets.
		final Sprite face = new Sprite(10, 240, this.mFaceTextureRegion, this.getVertexBufferObjectManager());
		final PhysicsHandler physicsHandler = new PhysicsHandler(face);
		face.registerUpdateHandler(physicsHandler);
		scene.attachChild(face);
		

		// Velocity stick in the bottom-left corner, its top edge placed so the base touches the
		// bottom of the camera.
		final float velocityControlY = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();
		final AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl(0, velocityControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
				// Inside the area the stick sets a speed of up to 150 pixels per second on each
				// axis. Outside it the speed drops to zero and each callback nudges the sprite 5
				// pixels back; from x 785 that gives 780, still not under the 780 limit, then 775,
				// which is inside again.
				if(face.getX()>0 && face.getX()<CAMERA_WIDTH-20 && face.getY()>0 && face.getY()<CAMERA_HEIGHT-20)
				{
					physicsHandler.setVelocity(pValueX * 150, pValueY * 150);
				}else
				{
					physicsHandler.setVelocity(pValueX * 0, pValueY * 0);
					if(face.getX()>CAMERA_WIDTH-20)
					{
						face.setX(face.getX()-5);
					}
					if(face.getY()>CAMERA_HEIGHT-20)
					{
						face.setY(face.getY()-5);
					}
					if(face.getX()<0)
					{
						face.setX(face.getX()+5);
					}
					if(face.getY()<0)
					{
						face.setY(face.getY()+5);
					}
				}
				
			}

			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
			}
		});
		// Normal alpha blending with half alpha makes the stick base see-through over the level.
		velocityOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		velocityOnScreenControl.getControlBase().setAlpha(0.5f);
		// The velocity stick is the scene's child scene and the rotation stick is the velocity
		// stick's child, so both stacked layers draw and take touches above the level.
		scene.setChildScene(velocityOnScreenControl);

		// Rotation stick in the right-hand corner, at the bottom by default or at the top when the
		// device cannot separate fingers.
		final float rotationControlY = (this.mPlaceOnScreenControlsAtDifferentVerticalLocations) ? 0 : velocityControlY;
		final float rotationControlX = CAMERA_WIDTH - this.mOnScreenControlBaseTextureRegion.getWidth();
		final AnalogOnScreenControl rotationOnScreenControl = new AnalogOnScreenControl(rotationControlX, rotationControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
				// A centred stick is ignored so the sprite keeps its last heading. atan2(x, -y)
				// measures clockwise from straight up: stick up gives 0 degrees and stick right
				// gives 90.
				if(pValueX != 0 || pValueY != 0) {
					face.setRotation(MathUtils.radToDeg((float)Math.atan2(pValueX, -pValueY)));
				}
			}

			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
			}
		});
		rotationOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		rotationOnScreenControl.getControlBase().setAlpha(0.5f);
		velocityOnScreenControl.setChildScene(rotationOnScreenControl);
		
		
		
		
		
		// Bottom-left fireworks: particles start at (-32, 448), fly right at 35 to 45 and up at up
		// to 10, and keep speeding up right and up. They start yellow, grow from 0.5 to 2 times
		// size over 5 seconds, whiten between 2.5 and 5.5 seconds, and fade to transparent right
		// at their 6.5-second expiry.
		particleSystem = new SpriteParticleSystem(new PointParticleEmitter(-32, CAMERA_HEIGHT - 32), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, vertexBufferObjectManager);

		

		// GL_ONE as destination factor blends additively, so overlapping particles brighten into a
		// glow.
		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, -10));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, -11));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 0));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f,2f));
		particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1,1,1,1, 0, 1));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));

		scene.attachChild(particleSystem);
		
		
		
		// Bottom-right mirror of the first system: emitted at the right edge, moving and speeding
		// up leftward and upward, green fading to white.
		this.particleSystem1 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, CAMERA_HEIGHT - 32), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, vertexBufferObjectManager);

		

		this.particleSystem1.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		this.particleSystem1.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, -10));
		this.particleSystem1.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, -11));
		this.particleSystem1.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		this.particleSystem1.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 1, 0));
		this.particleSystem1.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		this.particleSystem1.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f,2f));
		this.particleSystem1.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0,1,1,1, 0, 1));
		this.particleSystem1.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));

		scene.attachChild(this.particleSystem1);
		
		
		
		
		// Top-left system, moving and speeding up rightward and downward, blue turning white.
		this.particleSystem2 = new SpriteParticleSystem(new PointParticleEmitter(-32, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, vertexBufferObjectManager);

		

		this.particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		this.particleSystem2.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, 10));
		this.particleSystem2.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, 11));
		this.particleSystem2.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		this.particleSystem2.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 0, 1));
		this.particleSystem2.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		this.particleSystem2.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f,2f));
		this.particleSystem2.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0,1,0,1, 1, 1));
		this.particleSystem2.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(this.particleSystem2);
		
		
		
		
		
		// Top-right system, moving and speeding up leftward and downward, red turning to white.
		this.particleSystem3 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, vertexBufferObjectManager);

		

		this.particleSystem3.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		this.particleSystem3.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, 10));
		this.particleSystem3.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, 11));
		this.particleSystem3.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		this.particleSystem3.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 0, 0));
		this.particleSystem3.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		this.particleSystem3.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f,2f));
		this.particleSystem3.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1,1,0,1, 0, 1));
		this.particleSystem3.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));

		scene.attachChild(this.particleSystem3);
		
		// All fireworks stay hidden until the target is reached; the per-frame handler shows them
		// on a win.
		particleSystem3.setVisible(false);
		particleSystem2.setVisible(false);
		particleSystem1.setVisible(false);
		particleSystem.setVisible(false);
		// The track starts with the scene; from here on its playing state also gates the win
		// branch.
		mMusic.play();
		
		// Starts empty with room for 22 characters, the length of the sample string; the timer
		// writes only the bare seconds value, such as 12.345678, which fits.
		final Text elapsedText = new Text(107, 0, this.mFont, "", "Seconds elapsed: XXXXX".length(), this.getVertexBufferObjectManager());
		// Reads the stored best time for this level, showing NotSet until one has been saved.
		final Text bestScore = new Text(350, 0, this.mFont, "Best Score :"+getSharedPreferences("LevelScore", MODE_PRIVATE).getString("EightNew", "NotSet"), this.getVertexBufferObjectManager());
		final Text level = new Text(630, 0, this.mFont, "Level : 17", this.getVertexBufferObjectManager());
		
		scene.attachChild(level);
		scene.attachChild(bestScore);
		scene.attachChild(elapsedText);
		
		// Every 0.05 seconds the status line shows the engine's total running seconds, which is
		// also the time later saved and scored, not a separately started level clock.
		final ITimerCallback timerCallback = new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				elapsedText.setText("" + CopyOfLevelEightActivity.this.mEngine.getSecondsElapsedTotal());
			}
		};
		final TimerHandler  newTimerHandler = new TimerHandler(0.05f, true, timerCallback);
		scene.registerUpdateHandler(newTimerHandler);
		
		
		// Game logic runs once per frame: first the target check, then the obstacle checks.
		scene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// Pausing the music is what keeps this branch from running again: the detached
				// player stays where it was, still overlaps the target, and later frames find
				// isPlaying false.
				if(faces.collidesWith(face))
				{
					if(mMusic.isPlaying())
					{
						mMusic.pause();
						// Freezes the target on frame 2.
						faces.stopAnimation(2);
						particleSystem3.setVisible(true);
						particleSystem2.setVisible(true);
						particleSystem1.setVisible(true);
						particleSystem.setVisible(true);
						// The braceless if guards only the write that follows; the default of
						// 1000000 makes the first win always save. The other steps run on every
						// win.
						if(Float.parseFloat(getSharedPreferences("LevelScore", MODE_PRIVATE).getString("EightNew", "1000000"))>mEngine.getSecondsElapsedTotal())
								
						getSharedPreferences("LevelScore", MODE_PRIVATE).edit().putString("EightNew", ""+mEngine.getSecondsElapsedTotal()).commit();
						// Stops the 0.05-second timer from writing to the elapsed-time text.
						scene.unregisterUpdateHandler(newTimerHandler);
						// Marks the next level as cleared in a separate preference file.
						getSharedPreferences("Level", MODE_PRIVATE).edit().putString("LevelNineNew", "Clear").commit();
						scene.detachChild(elapsedText);
						scene.detachChild(level);
						scene.detachChild(bestScore);
						// Detaching the player makes face.hasParent() false, so the obstacle loops
						// below can no longer relaunch the level once it is won.
						scene.detachChild(face);
						// Star rating by total seconds: under 13 gives star_3, over 13 and under
						// 20 gives star_2, anything else gives star_1. So 12.4 earns star_3, 15
						// earns star_2, and exactly 13.0 or 25 earn star_1.
						String time=""+mEngine.getSecondsElapsedTotal();
						if(Double.parseDouble(time)<13)
						{
							System.out.println("Double1"+time);
							// Slides the star in over one second from far below the screen, (0,
							// 2200), up to its place at (325, 220).
							mStarThree.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStarThree);
						}
						else if(Double.parseDouble(time)>13 && Double.parseDouble(time)<20)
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
						// The panel and both buttons use the same one-second slide from y values
						// ten times their resting ones.
						mScoreEndBg.registerEntityModifier(new MoveModifier(1, 0, 235, 1340, 134, currentEaseFunctionsSet[0]));
						mRestart.registerEntityModifier(new MoveModifier(1, 0, 281, 2830, 283, currentEaseFunctionsSet[0]));
						mLevel.registerEntityModifier(new MoveModifier(1, 0, 431, 2830, 283, currentEaseFunctionsSet[0]));
				    	scene.attachChild(mScoreEndBg);
				    	scene.attachChild(mRestart);
				    	// Buttons become touchable only now, so they cannot fire while the level
				    	// is being played.
				    	scene.registerTouchArea(mRestart);
				    	scene.attachChild(mLevel);
				    	scene.registerTouchArea(mLevel);
				    	// Shows the final total seconds on the panel in the 30-point black font.
				    	final Text levelTopScore = new Text(340, 160, CopyOfLevelEightActivity.this.mFontScore, ""+CopyOfLevelEightActivity.this.mEngine.getSecondsElapsedTotal(), CopyOfLevelEightActivity.this.getVertexBufferObjectManager());
				    	scene.attachChild(levelTopScore);
				    	
					}
				}else
				{
					// Runs every frame while the player is off the target: keeps the track playing
					// and the fireworks hidden.
					mMusic.play();
					particleSystem3.setVisible(false);
					particleSystem2.setVisible(false);
					particleSystem1.setVisible(false);
					particleSystem.setVisible(false);
				}
				// Checks all 206 filled line slots: the 200 grid lines plus the six left-edge
				// lines.
				for(int i=0; i<206; i++){
					if(line[i].collidesWith(face) && face.hasParent()) {
						// Touching any line before the win restarts the level by launching a fresh
						// instance once and finishing this one. The loop still runs to the end, so
						// the other lines are recoloured during this frame too.
						if(!CopyOfLevelEightActivity.this.isFinishing()){ startActivity(new Intent(getBaseContext(),CopyOfLevelEightActivity.class)); }
						CopyOfLevelEightActivity.this.finish();
						line[i].setColor(1, 0, 0);
						if(mMusic.isPlaying())
							mMusic.pause();
					} else {
						line[i].setColor(0, 1, 0);
					}
				}
			
				// The same hit rule applies to the six squares: a touch relaunches the level once
				// and turns that square red, while squares not touched are set back to green.
				for(int i=0; i<6; i++){
					if(centerRectangle[i].collidesWith(face) && face.hasParent()) {
						if(!CopyOfLevelEightActivity.this.isFinishing()){ startActivity(new Intent(getBaseContext(),CopyOfLevelEightActivity.class)); }
						CopyOfLevelEightActivity.this.finish();
						centerRectangle[i].setColor(1, 0, 0);
						if(mMusic.isPlaying())
							mMusic.pause();
					} else {
						centerRectangle[i].setColor(0, 1, 0);
					}
				}

				
			}
		
			});

		return scene;
	}
	private Font mBestScore;
	@Override
    protected void onPause() {
		 System.out.println("ONPAUSEEE");
    	if(this.mEngine.isRunning())
    	{
	    	System.out.println("ONPAUSEEE1");
    		this.mEngine.stop();
    		// The music is paused here and in the else branch.
    		this.mMusic.pause();
    		
    	}
    	else
    	{
	    	System.out.println("ONPAUSEEE2");
    		this.mEngine.start();
    		this.mMusic.pause();
    	
    	}
        super.onPause();
    }
    
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    	
    	System.out.println("AAAAAAAA"+keyCode);
    	
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		startActivity(new Intent(getBaseContext(),SplashScreen.class));
    		CopyOfLevelEightActivity.this.finish();
			 return true;
    	}
		// Key-down callbacks carry ACTION_DOWN, so this test passes for every key that reaches
		// here, not only Menu.
		if(keyCode == KeyEvent.KEYCODE_MENU || event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_CANCEL){
			System.out.println("BBBBBBB"+keyCode);
			if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
			{
				// Volume keys leave the engine state untouched.
			}
			else
			{
		    	// Any other key toggles the engine: one press stops it and freezes the clock used
		    	// for scoring, and the next press restarts it.
		    	if(this.mEngine.isRunning())
		    	{
		    		System.out.println("CCCCCCCC"+keyCode);
		    		this.mEngine.stop();
		    		
		    		
		    	}
		    	else
		    	{
		    		System.out.println("DDDDDDDD"+keyCode);
		    		this.mEngine.start();
		    	
		    	}
			}
		}
		// Other keys, including the volume keys, also go on to the default handling.
		return super.onKeyDown(keyCode, event);
    }

}
