/*
 * Runs one timed AndEngine level in which the player steers a small sprite with an analog stick
 * past a field of spinning lines and squares to reach an animated character in the top-right
 * corner. onCreateEngineOptions fixes an 800 by 480 landscape camera and decides where the sticks
 * go, onCreateResources loads the textures, fonts and looping track, and onCreateScene builds the
 * scene plus one per-frame update handler that drives the game. Touching any obstacle relaunches
 * this activity. Reaching the character stops the clock, saves the best time and a clear flag in
 * shared preferences, and slides in a result popup with one of three star images. The popup
 * buttons and the back key leave by starting another activity and finishing this one.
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
 * Resources loaded in onCreateResources are kept in fields so onCreateScene can build sprites from
 * them, while the scene objects live in final locals that the listeners and the update handler
 * capture.
 */
public class CopyOfLevelNineActivity extends SimpleBaseGameActivity {
	

    /**
     * Camera size in scene units, stretched to the screen by FillResolutionPolicy; the player
     * bounds check, the emitters at x = 800 and the sprite placements are all written against
     * these two values.
     */
    private static final int CAMERA_WIDTH = 800;
    private static final int CAMERA_HEIGHT = 480;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private Camera mCamera;
	private ITextureRegion mFaceTextureRegion;
	private TextureRegion mParallaxLayerBack;
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private PhysicsWorld mPhysicsWorld;
	private TiledTextureRegion mPlayerTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
	private BitmapTextureAtlas mBitmapTextureAtlasMusic;
	private TextureRegion mMusicTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlasScore;
	private TextureRegion mScoreTextureRegion;
	/**
	 * Created in onCreateResources and set to loop; it must exist before onCreateScene runs,
	 * because the update handler reads isPlaying to tell whether the win sequence has already run.
	 */
	private Music mMusic;
	private Font mFont;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	private ITextureRegion mGagnTextureRegion;
	private Body mGroundBody;
	private TextureRegion mScreenEnd;
	private BitmapTextureAtlas mBitmapTextureOnGameEnd;
	private Font mFontScore;
	private TextureRegion mLevelStar;
	private BitmapTextureAtlas mBitmapTextureAtlasParticle;
	private TextureRegion mParticleTextureRegion;
	private SpriteParticleSystem particleSystem;
	private Airpush airpush;
	/**
	 * Each corner particle system spawns between RATE_MIN and RATE_MAX particles per second and
	 * keeps at most PARTICLES_MAX alive; with a 6.5 s lifetime, 12 per second keeps about 78
	 * alive, well under the cap.
	 */
	private static final int PARTICLES_MAX = 200;

	private static final float RATE_MIN = 8;
	private static final float RATE_MAX = 12;

	private TextureRegion mLevelSelect;
	private TextureRegion mLevelStarTwo;
	private TextureRegion mLevelStarThree;
	private SpriteParticleSystem particleSystem1;
	private ParticleSystem<Sprite> particleSystem2;
	private BitmapTextureAtlas mGagnTextureRegionlTexture;
	private SpriteParticleSystem particleSystem3;
	private TextureRegion mRestart;
	private Font mBestScore;

	/**
	 * Set only when the device reports multi-touch without distinct finger tracking; onCreateScene
	 * then puts the rotation stick at the top edge instead of the bottom row.
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;

	@Override
	public EngineOptions onCreateEngineOptions() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);
		// Multi-touch lets the velocity and rotation sticks be held at the same time.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		// A device that cannot tell fingers apart may confuse two sticks on the same row, so only
		// that case raises the flag; the toast explains the new layout to the player.
		if(MultiTouch.isSupported(this)) {
			if(!MultiTouch.isSupportedDistinct(this)) {
				this.mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
				Toast.makeText(this, "MultiTouch detected, but your device has problems distinguishing between fingers.\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
			} else {
				/* Everything is just fine. */
			}
		} else {
			Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
		}
		// Music has to be enabled here, before onCreateResources asks the engine for its music
		// manager to create the track.
		engineOptions.getAudioOptions().setNeedsMusic(true);

		return engineOptions;
	 }

	@Override
	public void onCreateResources() {

	 	// Every createFromAsset below resolves its file name under the gangnam/ asset folder; the
	 	// base path is global to the factory, so it must be set before the first load.
	 	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");
	 	
		// This 48 by 48 atlas holds only line.png, whose region becomes the player-steered sprite
		// and also supplies the size used to centre the square obstacles.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 48, 48, TextureOptions.BILINEAR);
		this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "line.png", 0, 0);
	
		this.mBitmapTextureAtlas.load();
		// Base and knob share one 256 by 128 atlas, side by side at x 0 and 128, so each image
		// must fit inside a 128 by 128 cell.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
		
		this.mOnScreenControlTexture.load();	
		
		this.mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(this.getTextureManager(), 256, 480, TextureOptions.BILINEAR);
		// gang.png is cut into 2 columns by 3 rows, giving frames 0 to 5 of the animated goal
		// character.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this, "gang.png", 0, 0,2,3);

		this.mBitmapTextureAtlasPlayer.load();
		
		// The offsets passed here only set where the pixels sit inside each 800 by 480 atlas, not
		// where any sprite later appears on screen.
		this.mBitmapTextureAtlasMusic = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMusic, this, "strip_top.png", 182, 427);

		this.mBitmapTextureAtlasMusic.load();
		
		this.mBitmapTextureAtlasScore = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasScore, this, "strip_playing.png", 107, 0);

		this.mBitmapTextureAtlasScore.load();
		
		// The particle image must fit in this 32 by 32 atlas; all four corner systems share the
		// one region.
		this.mBitmapTextureAtlasParticle = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasParticle, this, "particle_fire.png", 0, 0);

		this.mBitmapTextureAtlasParticle.load();
		
		// Music assets come from mfx/; looping keeps the track running until the update handler
		// pauses it.
		MusicFactory.setAssetBasePath("mfx/");
		try {
				this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "gang.mp3");
				this.mMusic.setLooping(true);
			} catch (final IOException e) {
				Debug.e(e);
			}
		// With sound switched off on the splash screen the track still plays, only at zero volume,
		// so the isPlaying checks in the update handler behave the same either way.
		if(SplashScreen.SOUND_ON==false)
	    {
	    	mMusic.setVolume(0);
	    }
		
		// Each 15-point bold green font gets its own 256 by 256 glyph atlas and must be loaded
		// before any Text is built with it.
		final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        this.mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
        this.mBestScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
        this.mFont.load();
        this.mBestScore.load();
        
        this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
        // bg_03.png is stored 188 pixels down inside the 1024-square atlas; onCreateScene pins it
        // to the bottom of the screen.
        this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "bg_03.png", 0, 188);
		this.mAutoParallaxBackgroundTexture.load();
		
		// One 1024 by 480 atlas holds the popup background, both buttons and all three star images
		// at x offsets 0, 342, 500, 651 and 803, so these images must not overlap inside it.
		this.mBitmapTextureOnGameEnd = new BitmapTextureAtlas(this.getTextureManager(), 1024,480,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScreenEnd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "pop_bg.png", 0, 0);
		this.mRestart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_rply_focus.png", 342, 0);
		this.mLevelSelect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_lev_focus.png", 342, 54);
		this.mLevelStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_1.png", 500, 0);
		this.mLevelStarTwo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_2.png", 651, 0);
		this.mLevelStarThree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_3.png", 803, 0);
		this.mBitmapTextureOnGameEnd.load();	
		// The 30-point black font prints the final time on the result popup.
		this.mFontScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true, Color.BLACK);		
	    this.mFontScore.load();
		
	}

	@Override
	public Scene onCreateScene() {
	    // FPSLogger writes the frame rate to the log while the engine runs.
	    this.mEngine.registerUpdateHandler(new FPSLogger());

	    // A Box2D world with Earth gravity along +y and a default body are created here, but the
	    // player is moved by the PhysicsHandler below.
	    this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());

		final Scene scene = new Scene();
		// Black background whose parallax value grows by 5 each second; the single layer uses
		// factor -5, so its offset changes by 25 units a second and it scrolls without end. The
		// layer is pinned to the bottom edge at y = 480 minus its height.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0f, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack, vertexBufferObjectManager)));
		 
		scene.setBackground(autoParallaxBackground);
		
		// Index 0 picks the first set in SplashScreen.EASEFUNCTIONS, and only that set's first
		// function eases the popup slide-ins.
		final int mCurrentEaseFunctionSet = 0;
		final IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];
		// The popup sprites are built now at their resting positions but are attached only after
		// the win, when a MoveModifier slides each one in.
		final Sprite mScoreEndBg=new Sprite(235 , 134 , this.mScreenEnd,this.getVertexBufferObjectManager())		;
		final Sprite mStar=new Sprite(325, 220, this.mLevelStar,this.getVertexBufferObjectManager());
		final Sprite mStarTwo=new Sprite(325, 220, this.mLevelStarTwo,this.getVertexBufferObjectManager());
		final Sprite mStarThree=new Sprite(325, 220, this.mLevelStarThree,this.getVertexBufferObjectManager());
		final Sprite mRestart=new Sprite(281, 283, this.mRestart,this.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// While pressed, the button follows the finger, centred under it; it gets touches
				// only after the win, when the update handler registers it as a touch area.
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				if (pSceneTouchEvent.isActionUp()) {
				// Starting a fresh instance and finishing the current one is how the level
				// restarts: the new activity builds a new scene, clock and obstacles.
				CopyOfLevelNineActivity.this.startActivity(new Intent(getBaseContext(), CopyOfLevelNineActivity.class));
				CopyOfLevelNineActivity.this.finish();
				}

			
				return true;
				
			}
		};
		mRestart.setScale(1.0f);
		// With binding on action down, move and up events keep going to the area that received the
		// down even after the finger leaves it, so a drag that ends off the button still delivers
		// its up.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		final Sprite mLevel=new Sprite(431, 283, this.mLevelSelect,this.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				if (pSceneTouchEvent.isActionUp()) {
				// Releasing the level button opens FreeRun and closes this level.
				CopyOfLevelNineActivity.this.startActivity(new Intent(getBaseContext(), FreeRun.class));
				CopyOfLevelNineActivity.this.finish();
				}
				return true;
				
			}
		};
		mLevel.setScale(1.0f);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		    // The square obstacles are offset from this point: centerX = (800 - image width) / 2
		    // and centerY = (480 - image height) / 2, using the player image size.
		    final float centerX = (CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2;
		final float centerY = (CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2;
		
		// Spins from 0 to 360 degrees over 6 s while scaling from 1 to 1.5 and back in two 3 s
		// steps; both branches end together at 6 s, so each pass of the loop restarts with no
		// jump.
		final LoopEntityModifier entityModifier = new LoopEntityModifier(
							    new ParallelEntityModifier(      
										    					new RotationModifier(6, 0, 360),
											            		new SequenceEntityModifier(
											                    				    new ScaleModifier(3, 1.0f, 1.5f),
											            							new ScaleModifier(3, 1.5f, 1.0f)
										            )
								   )
				); 
			
		
		
		// The strip loaded under the music name is drawn at the top, (107, 0), behind the timer
		// and best-score labels, and the one loaded under the score name is drawn at the bottom,
		// (182, 457).
		Sprite faceScore=new  Sprite(107, 0, this.mMusicTextureRegion,this.getVertexBufferObjectManager()	);
		scene.attachChild(faceScore);
		Sprite faceMusic=new Sprite(182, 457, this.mScoreTextureRegion,this.getVertexBufferObjectManager() );
		scene.attachChild(faceMusic);

		// Slots 0 to 199 hold the grid lines and slots 200 to 205 the six edge lines; the
		// collision loop walks exactly these 206 slots, so a new line must fall in that range or
		// the loop bound must move with it.
		Line[] line=new Line[1000];
	
		// Twelve squares fill slots 0 to 11 in three columns and four rows, at x offsets -200, -50
		// and +100 and y offsets -200, -100, -16 and +100 from the centre point; the collision
		// loop reads only those twelve slots.
		Rectangle[] centerRectangle=new Rectangle[15];
	
		centerRectangle[0]=new Rectangle(centerX-50, centerY - 16, 32,32,getVertexBufferObjectManager());
		// Each of the twelve rectangles, like each line below, gets its own deepCopy of this
		// modifier.
		centerRectangle[0].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(centerRectangle[0]);
		
		centerRectangle[1]=new Rectangle(centerX- 200, centerY - 16, 32,32,getVertexBufferObjectManager());
		centerRectangle[1].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(centerRectangle[1]);
		
		centerRectangle[2]=new Rectangle(centerX+100, centerY - 16, 32,32,getVertexBufferObjectManager());
		centerRectangle[2].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(centerRectangle[2]);
		
		centerRectangle[3]=new Rectangle(centerX+100, centerY - 100, 32,32,getVertexBufferObjectManager());
		centerRectangle[3].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(centerRectangle[3]);
		
		centerRectangle[4]=new Rectangle(centerX-50, centerY - 100, 32,32,getVertexBufferObjectManager());
		centerRectangle[4].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(centerRectangle[4]);
		
		centerRectangle[5]=new Rectangle(centerX-200, centerY - 100, 32,32,getVertexBufferObjectManager());
		centerRectangle[5].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(centerRectangle[5]);
		
		centerRectangle[6]=new Rectangle(centerX+100, centerY - 200, 32,32,getVertexBufferObjectManager());
		centerRectangle[6].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(centerRectangle[6]);
		
		centerRectangle[7]=new Rectangle(centerX-50, centerY - 200, 32,32,getVertexBufferObjectManager());
		centerRectangle[7].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(centerRectangle[7]);
		
		centerRectangle[8]=new Rectangle(centerX-200, centerY - 200, 32,32,getVertexBufferObjectManager());
		centerRectangle[8].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(centerRectangle[8]);
		
		centerRectangle[9]=new Rectangle(centerX+100, centerY + 100, 32,32,getVertexBufferObjectManager());
		centerRectangle[9].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(centerRectangle[9]);
		
		centerRectangle[10]=new Rectangle(centerX-50, centerY + 100, 32,32,getVertexBufferObjectManager());
		centerRectangle[10].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(centerRectangle[10]);
		
		centerRectangle[11]=new Rectangle(centerX-200, centerY + 100, 32,32,getVertexBufferObjectManager());
		centerRectangle[11].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(centerRectangle[11]);
	
		// Scales X and Y separately: X goes from 1 to 0.75 with Y from 1 to 2 over 2 s, then X
		// from 0.75 to 2 with Y from 2 to 1.25 over 2 s, then both rise to 5 while turning 180
		// degrees over 3 s, and finally both return to 1 while turning from 180 back to 0 over 3
		// s, 10 s in all. Its listener does nothing on start or finish.
		SequenceEntityModifier entityModifiers = new SequenceEntityModifier(
			        new IEntityModifier.IEntityModifierListener() {
			        		
			                @Override
			                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			                }

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pEntityModifier, IEntity pEntity) {
								
							}
			                
			        },

			        new ScaleModifier(2, 1.0f, 0.75f,1.0f,2.0f),
			        new ScaleModifier(2, 0.75f, 2.0f,2.0f,1.25f),
			        new ParallelEntityModifier(    
										        new ScaleModifier(3, 2.0f, 5.0f,1.25f,5.0f),
				    		            		new RotationByModifier(3, 180)
	    		            		
			        ),
			        new ParallelEntityModifier(    
					        new ScaleModifier(3, 5.0f ,1.0f),
		    		            		new RotationModifier(3, 180,0)
        		
				    		        )
			        	
			        	       
			);
				
		// Pairs the 10 s sequence with a 6 s full turn; a parallel modifier lasts as long as its
		// longest child, so each pass of this loop takes 10 s.
		new LoopEntityModifier(	     
	    		 						        new ParallelEntityModifier(   		
	    		 							        		new RotationModifier(6, 0, 360),
											            		entityModifiers
       		
	    		        )
       	    ); 
		
		// Six short diagonal lines line the left edge from x 0 to 16, at y 0, 90, 180, 290, 360
		// and 454, and spin and pulse like the other obstacles.
		line[200]=new Line(0, 0, 16, 16, this.getVertexBufferObjectManager());
		line[200].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[200]);
		line[201]=new Line(0, 180, 16, 196, this.getVertexBufferObjectManager());
		line[201].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[201]);
		
		line[202]=new Line(0, 290, 16, 306, this.getVertexBufferObjectManager());
		line[202].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[202]);
		line[203]=new Line(0, 454, 16, 470, this.getVertexBufferObjectManager());
		line[203].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[203]);
		
		line[204]=new Line(0, 90, 16, 110, this.getVertexBufferObjectManager());
		line[204].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[204]);
		line[205]=new Line(0, 360, 16, 380, this.getVertexBufferObjectManager());
		line[205].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[205]);
		
		// Grid of 25 columns by 8 rows of short line obstacles, stored in line[0..199].
		 for(int j= 0;j< 25;j++){
			for(int i=0;i<8;i++) {
				// For column j and row i, the line runs 16 units horizontally from x = 40j + i +
				// 46 to 40j + i + 62 at y = 65i. For j = 2 and i = 3 that is x 129 to 145 at y
				// 195, stored in slot 3 * 25 + 2 = 77. Columns from j = 19 onward start past x =
				// 800, outside the camera.
				final Line lines= new Line(j * 40 + 0 + i + 30 + 16, i * 35 + 0 + i * 30, j * 40 + 0 + i + 30 + 32, i * 35 + 0 + i * 30, this.getVertexBufferObjectManager());
				line[i*25+j] = lines;
				line[i*25+j].registerEntityModifier(entityModifier.deepCopy());
				scene.attachChild(line[i*25+j]);
				
			}
		}
		
		
		
		// The goal character starts in the top-right corner, at x = 800 minus one frame width and
		// y = 0; overlapping it with the player sprite ends the level.
		final AnimatedSprite faces= new  AnimatedSprite(CAMERA_WIDTH-mPlayerTextureRegion.getWidth() , 0, this.mPlayerTextureRegion,this.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				return true;
			}
		};
		faces.setScale(1.0f);
		scene.attachChild(faces);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// Frames 0 through 5 show for 400 ms each and loop forever, one cycle every 2.4 s.
		faces.animate(new long[]{400, 400, 400, 400,400,400}, 0, 5, true);	
		
	

		
		// The player marker starts at (10, 240), on the left edge halfway down, and moves by the
		// velocity on its PhysicsHandler plus the small nudges in the stick callback.
		final Sprite face = new Sprite(10,240, this.mFaceTextureRegion, this.getVertexBufferObjectManager());
		
		
		 
		final PhysicsHandler physicsHandler = new PhysicsHandler(face);
	    face.registerUpdateHandler(physicsHandler);
		scene.attachChild(face);

		// The velocity stick sits in the bottom-left corner, its top at 480 minus the base height.
		// The 0.1f makes the control report its knob every 0.1 s, even when centred, so the
		// callback below also serves as a periodic bounds check.
		final float velocityOnScreenControlY = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();
		AnalogOnScreenControl velocityOnScreenControl =  new AnalogOnScreenControl(0, velocityOnScreenControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {

			@Override  
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
				
				// Knob values run from -1 to 1 and are scaled to at most 150 units per second on
				// each axis; with the knob half right, pValueX = 0.5 gives 75. Stick control
				// applies only while the marker's corner lies strictly inside 0 to 780 by 0 to
				// 460, the screen less a 20-unit margin.
				if(face.getX() > 0 && face.getX() < CAMERA_WIDTH-20 && face.getY() > 0 && face.getY() < CAMERA_HEIGHT-20)
				{
					physicsHandler.setVelocity(pValueX * 150, pValueY * 150);
					
				}
				else
				{
					// Outside the playfield: stop and nudge the face back inside.
					physicsHandler.setVelocity(pValueX * 0, pValueY * 0);
					// Each report moves the marker 5 units back across the edge it crossed, which
					// at one report per 0.1 s is 50 units a second. For x = 783, one nudge gives
					// 778, which is inside, so the next report hands control back to the stick.
					if(face.getX() > CAMERA_WIDTH-20){
						face.setX(face.getX()-5);
					}
					if(face.getY() > CAMERA_HEIGHT-20){
						face.setY(face.getY()-5);
					}
					if(face.getX() < 0){
						face.setX(face.getX()+5);
					}
					if(face.getY() < 0){
						face.setY(face.getY()+5);
					}
						
				}
			}

			
			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
			}
		});
		// Standard alpha blending with alpha 0.5 makes the stick base half see-through over the
		// level.
		velocityOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		velocityOnScreenControl.getControlBase().setAlpha(0.5f);
		// As a child scene, the stick draws over the level and receives touches before it.
		scene.setChildScene(velocityOnScreenControl);
		
		// The rotation stick sits in the bottom-right corner, or at the top edge when the
		// multi-touch flag was raised.
		final float rotationOnScreenControlY = this.mPlaceOnScreenControlsAtDifferentVerticalLocations ? 0 : velocityOnScreenControlY;
		final float rotationOnScreenControlX = CAMERA_WIDTH - this.mOnScreenControlBaseTextureRegion.getWidth();
		final AnalogOnScreenControl rotationOnScreenControl = new AnalogOnScreenControl(rotationOnScreenControlX, rotationOnScreenControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {

			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
				// atan2(x, -y) measures the angle clockwise from straight up, because screen y
				// grows downward: knob up (0, -1) gives 0 degrees and knob right (1, 0) gives 90.
				// A centred knob is skipped, so the marker keeps its last heading.
				if(pValueX != 0 || pValueY != 0) {
					face.setRotation(MathUtils.radToDeg((float)Math.atan2(pValueX, -pValueY)));
				}
			}

			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
				/* Nothing. */
			}
		});
		rotationOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		rotationOnScreenControl.getControlBase().setAlpha(0.5f);
		// A scene holds a single child scene, so the rotation stick is nested under the velocity
		// stick rather than set on the level scene, where it would replace the first stick.
		velocityOnScreenControl.setChildScene(rotationOnScreenControl);
		
		// Four emitters sit just off the corners: bottom-left here, then bottom-right, top-left
		// and top-right. Each particle starts in one colour, blends to white between 2.5 and 5.5 s
		// of life, grows from scale 0.5 to 2 over its first 5 s, fades from opaque to clear
		// between 2.5 and 6.5 s, and expires at 6.5 s, exactly as its alpha reaches zero.
		particleSystem = new SpriteParticleSystem(new PointParticleEmitter(-32, 448), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

		// Additive blending (source alpha, one) makes overlapping particles brighter where they
		// pile up.
		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		// Particles leave at 35 to 45 units per second to the right and 0 to 10 upward, then
		// accelerate 5 right and 11 up, so this stream climbs away from the bottom-left corner.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, -10));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, -11));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		// Starts yellow; the colour modifier keeps red and green at 1 and raises blue from 0 to 1,
		// ending white.
		particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1.0f, 1.0f, 0.0f));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 5.0f, 0.5f, 2));
		particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 1, 1, 0, 1));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(particleSystem);
		
		// Mirrors the first system from the bottom-right corner, with x velocity and acceleration
		// negated so the particles drift left; they start green, and red and blue rise to white.
		particleSystem1 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, 448), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

		particleSystem1.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		particleSystem1.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, -10));
		particleSystem1.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, -11));
		particleSystem1.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particleSystem1.addParticleInitializer(new ColorParticleInitializer<Sprite>(0.0f, 1.0f, 0.0f));
		particleSystem1.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		particleSystem1.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 5.0f, 0.5f, 2));
		particleSystem1.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 1, 1, 0, 1));
		particleSystem1.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(particleSystem1);
		
		// The top-left emitter flips the vertical terms to 0 to 10 down with 11 down acceleration;
		// particles start blue, and red and green rise to white.
		particleSystem2 = new SpriteParticleSystem(new PointParticleEmitter(-32, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

		particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		particleSystem2.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, 10));
		particleSystem2.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, 11));
		particleSystem2.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particleSystem2.addParticleInitializer(new ColorParticleInitializer<Sprite>(0.0f, 0.0f, 1.0f));
		particleSystem2.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		particleSystem2.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 5.0f, 0.5f, 2));
		particleSystem2.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 0, 1, 1, 1));
		particleSystem2.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(particleSystem2);
		
		// The top-right emitter sends particles left and down, starting red, with green and blue
		// rising to white.
		particleSystem3 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

		particleSystem3.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		particleSystem3.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, 10));
		particleSystem3.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, 11));
		particleSystem3.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particleSystem3.addParticleInitializer(new ColorParticleInitializer<Sprite>(1.0f, 0.0f, 0.0f));
		particleSystem3.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		particleSystem3.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 5.0f, 0.5f, 2));
		particleSystem3.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 0, 1, 0, 1));
		particleSystem3.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(particleSystem3);
		// The four systems are hidden, not stopped: they keep emitting while invisible, so the
		// corners are already filled when the win shows them.
		particleSystem3.setVisible(false);
		particleSystem2.setVisible(false);
		particleSystem1.setVisible(false);
		particleSystem.setVisible(false);
		// Music starts with the level, and the update handler takes a playing track to mean the
		// win has not happened yet.
		mMusic.play();
		// The timer label starts empty with room for 22 characters, the length of the sample
		// string, and every later text must fit in that space.
		final Text elapsedText=new Text(107, 0, this.mFont,"", "Seconds elapsed: XXXXX".length() , this.getVertexBufferObjectManager());
		// Reads the best time saved under NineNew in the LevelScore preferences, showing NotSet
		// before any win.
		final Text bestScore=new Text(350, 0, this.mFont,"Best Score :" + getSharedPreferences("LevelScore", MODE_PRIVATE).getString("NineNew", "NotSet"), this.getVertexBufferObjectManager());
		final Text level=new Text(630, 0, this.mFont,"Level : 18", this.getVertexBufferObjectManager());
		scene.attachChild(level);
		scene.attachChild(bestScore);
		scene.attachChild(elapsedText);
	    // Every 0.05 s, about 20 times a second, the label is overwritten with the engine's total
	    // seconds since it started, the same value that is saved and graded at the win.
	    final ITimerCallback timerCallback = new ITimerCallback() {
	        @Override
	        public void onTimePassed(final TimerHandler pTimerHandler) {
	            elapsedText.setText("" + CopyOfLevelNineActivity.this.mEngine.getSecondsElapsedTotal());
	        }
	    };

        final TimerHandler newTimerHandler = new TimerHandler(0.05f, true, timerCallback);

    	
		
		scene.registerUpdateHandler(newTimerHandler);
		// Per-frame game logic: first the check against the goal character, then collision tests
		// against all 206 lines and the 12 squares.
		scene.registerUpdateHandler(new IUpdateHandler() {
	           
            @Override  
            public void onUpdate(float pSecondsElapsed) {  
            	// The win branch pauses the music, so the isPlaying check lets it run once; later
            	// overlapping frames skip it. On every frame without the overlap, the music is
            	// played and the particles are hidden.
            	if(faces.collidesWith(face)) 
            	{   
            	if(mMusic.isPlaying())
                {
            		
					mMusic.pause();
					faces.stopAnimation(2);
					particleSystem3.setVisible(true);
					particleSystem2.setVisible(true);
					particleSystem1.setVisible(true);
					particleSystem.setVisible(true);
					// The best time is stored as a string, and the parse default of 1000000 lets
					// the first win always replace it; a stored 25.3 with 18.7 s elapsed becomes
					// 18.7.
					if(Float.parseFloat(getSharedPreferences("LevelScore", MODE_PRIVATE).getString("NineNew", "1000000")) > mEngine.getSecondsElapsedTotal())
		            {
		               
		            	getSharedPreferences("LevelScore", MODE_PRIVATE).edit().putString("NineNew",""+mEngine.getSecondsElapsedTotal()).commit();
		            	
		            }
 					// Unregistering the timer freezes the clock label, and the clear flag
 					// LevelNineNew is then written to the Level preferences.
 					scene.unregisterUpdateHandler(newTimerHandler );
					getSharedPreferences("Level", MODE_PRIVATE).edit().putString("LevelNineNew", "Clear").commit();
					scene.detachChild(elapsedText);
	            	scene.detachChild(level);
					scene.detachChild(bestScore);
					// Detaching the marker ends its PhysicsHandler updates and makes hasParent
					// false, which switches off the obstacle checks below, so touching an obstacle
					// after the win no longer restarts the level.
					scene.detachChild(face);
	                final String time = "" + mEngine.getSecondsElapsedTotal();
                	// Stars by finish time: under 13 s shows star_3, between 13 and 20 s shows
                	// star_2, otherwise star_1; 15.2 s, for example, gives star_2. The chosen
                	// image slides over 1 s from (0, 2200) up to (325, 220).
                	if(Double.parseDouble(time) < 13)
                	{
                		System.out.println("Double1" + time);
                		mStarThree.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
                		scene.attachChild(mStarThree);
                	}
                	else if(Double.parseDouble(time) > 13  && Double.parseDouble(time) < 20)
                	{
                		System.out.println("Double2" + time);
                		mStarTwo.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
                		scene.attachChild(mStarTwo);
                	}
                	else	
                	{
                		System.out.println("Double3" + time);
                		mStar.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
                		scene.attachChild(mStar);
                	}
                	// The popup background and both buttons slide in the same way from far below
                	// their resting spots, and only now are the buttons registered as touch areas.
                	mScoreEndBg.registerEntityModifier(new MoveModifier(1, 0, 235, 1340, 134, currentEaseFunctionsSet[0]));
                	mRestart.registerEntityModifier(new MoveModifier(1, 0, 281, 2830, 283, currentEaseFunctionsSet[0]));
                	mLevel.registerEntityModifier(new MoveModifier(1, 0, 431, 2830, 283, currentEaseFunctionsSet[0]));
                	scene.attachChild(mScoreEndBg); 
					scene.attachChild(mRestart); 
					scene.registerTouchArea(mRestart);
					scene.attachChild(mLevel); 
					scene.registerTouchArea(mLevel);
        	
					// The final time is printed in the large black font at (340, 160), over the
					// popup.
					final Text levelTopScore=new Text(340,160, CopyOfLevelNineActivity.this.mFontScore,"" + mEngine.getSecondsElapsedTotal(),  CopyOfLevelNineActivity.this.getVertexBufferObjectManager());
                	scene.attachChild(levelTopScore);
                }
            }
            	else
                 {
            		mMusic.play();
               		particleSystem3.setVisible(false);
					particleSystem2.setVisible(false);
					particleSystem1.setVisible(false);
					particleSystem.setVisible(false);  
             	}
                // Each line is tested every frame, turning red when it overlaps the marker while
                // the marker is still attached.
                for(int i=0;i<=205;i++) {
            	// Touching any obstacle before the win restarts this level by launching a fresh
            	// instance once and finishing this one. The loop still finishes the current frame
            	// after that.
            	if(line[i].collidesWith(face) && face.hasParent()) {
            		
            		if(!CopyOfLevelNineActivity.this.isFinishing()){ CopyOfLevelNineActivity.this.startActivity(new Intent(getBaseContext(), CopyOfLevelNineActivity.class)); }
            		CopyOfLevelNineActivity.this.finish();
                     line[i].setColor(1, 0, 0);
                     if(mMusic.isPlaying())
                     {
                    	 mMusic.pause();
                    }
            	}
            	
            	else {
                 // A line that is not touched is repainted green every frame, so it stays red only
                 // on frames where it touches the marker.
                 line[i].setColor(0, 1, 0);
            	}
            	
               }
                // The same restart and colouring rule applies to the twelve squares, slots 0 to
                // 11.
                for(int i=0;i<=11;i++)
                
                {
                	 if(centerRectangle[i].collidesWith(face) && face.hasParent()) {
                		

                		if(!CopyOfLevelNineActivity.this.isFinishing()){ CopyOfLevelNineActivity.this.startActivity(new Intent(getBaseContext(), CopyOfLevelNineActivity.class)); }
                		CopyOfLevelNineActivity.this.finish();
                		 centerRectangle[i].setColor(1, 0, 0);
                         if(mMusic.isPlaying())
                         {
                        	 mMusic.pause();
                        }
                	 }
                 else {
                	 centerRectangle[i].setColor(0, 1, 0);
                		 
                	 }
                }
              }
           
            
  
    // Nothing to reset; the handler keeps no state of its own.
    @Override  
    public void reset() {  
    }  
  });  

	    return scene;
	
	}
	
	
	 @Override
	    protected void onPause() {
	    	System.out.println("ONPAUSEEE");
	    	// onPause toggles the engine: a running engine is stopped, and a stopped one is started
	    	// again. The music is paused in both cases.
	    	if(mEngine.isRunning()==true)
	    	{
	    		System.out.println("ONPAUSEEE1");
	    		this.mEngine.stop();
	    		mMusic.pause();
	    	}
	    	else
	    	{
	    		System.out.println("ONPAUSEEE2");
	    		 this.mEngine.start();
	    		 mMusic.pause();
	    		
	    	}
	        // Android requires every onPause override to reach super.onPause.
	        super.onPause();
	    }
	 
	 @Override
		public boolean onKeyDown(final int keyCode, final KeyEvent event) {

			boolean handled = false;

			System.out.println("AAAAAAAA" + keyCode);
			// Back always leaves to SplashScreen and consumes the key, so the superclass never
			// sees it.
			if (keyCode == KeyEvent.KEYCODE_BACK) {

				handled = true;
				startActivity(new Intent(getBaseContext(),SplashScreen.class));
         		finish();

			} else {
				// onKeyDown receives key-down events, so this test passes for any of them, and
				// each press other than a volume key flips the engine between running and stopped.
				if ((keyCode == KeyEvent.KEYCODE_MENU || event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_CANCEL)) {
					System.out.println("BBBBBBB" + keyCode);
					if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
					{
						// Volume keys do not pause or resume the engine.
					}
					else if (this.mEngine.isRunning())
					{
						System.out.println("CCCCCCCC" + keyCode);
						this.mEngine.stop();
					} else {
						System.out.println("DDDDDDDD" + keyCode);
						this.mEngine.start();

					}
				}

				// Keys other than back still go to the superclass, and its result is returned.
				handled = super.onKeyDown(keyCode, event);
			}

			return handled;
		}

 
}
